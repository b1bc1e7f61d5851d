// Stand-in for the fused provider's LocationCallback as PassiveLocationHelper names it (same as w6.f_2).
package fused;

public abstract class FusedCallback extends w6.f_2 {
}
