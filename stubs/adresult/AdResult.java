package adresult;

/** Stand-in for an AdMob result (not rebuilt). */
public class AdResult {
}
