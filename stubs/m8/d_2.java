package m8;

/** Stand-in for UMP's OnConsentFormLoadSuccessListener (name as the build left it). */
public interface d_2 {
    void a(u6.h_2 consentForm);
}
