/*
 * Process-wide ad settings: the ad-enabled flag, five ad unit ID strings and an open-ad integer,
 * each read and written through the single INSTANCE.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model;

import kotlin.jvm.internal.Intrinsics;

public final class MiledAppsStudio_Const {

    public static final MiledAppsStudio_Const INSTANCE = new MiledAppsStudio_Const();

    /**
     * Every setting is static, so all callers share one copy for the process; the flag starts
     * true, the open-ad value starts at 1 and the IDs start empty until a setter runs.
     */
    private static boolean isActive_adMob = true;
    private static String BANNER_AD_PUB_ID = "";
    private static String INTRESTITIAL_AD_PUB_ID = "";
    private static String OPEN_APP_AD_PUB_ID = "";
    private static String SPLASH_INTRESTITIAL_AD_PUB_ID = "";
    private static String RewadAds = "";
    private static int is_show_open_ad = 1;

    /**
     * Private, so INSTANCE is the only object; its methods just read and write the static fields.
     */
    private MiledAppsStudio_Const() {
    }

    public final boolean isActive_adMob() {
        return isActive_adMob;
    }

    public final void setActive_adMob(boolean active) {
        isActive_adMob = active;
    }

    public final String getBANNER_AD_PUB_ID() {
        return BANNER_AD_PUB_ID;
    }

    public final void setBANNER_AD_PUB_ID(String value) {
        // Each String setter throws on null, so the ID getters never return null; an empty ID
        // stays possible.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        BANNER_AD_PUB_ID = value;
    }

    public final String getINTRESTITIAL_AD_PUB_ID() {
        return INTRESTITIAL_AD_PUB_ID;
    }

    public final void setINTRESTITIAL_AD_PUB_ID(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        INTRESTITIAL_AD_PUB_ID = value;
    }

    public final String getOPEN_APP_AD_PUB_ID() {
        return OPEN_APP_AD_PUB_ID;
    }

    public final void setOPEN_APP_AD_PUB_ID(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        OPEN_APP_AD_PUB_ID = value;
    }

    public final String getSPLASH_INTRESTITIAL_AD_PUB_ID() {
        return SPLASH_INTRESTITIAL_AD_PUB_ID;
    }

    public final void setSPLASH_INTRESTITIAL_AD_PUB_ID(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        SPLASH_INTRESTITIAL_AD_PUB_ID = value;
    }

    public final String getRewadAds() {
        return RewadAds;
    }

    public final void setRewadAds(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        RewadAds = value;
    }

    public final int is_show_open_ad() {
        return is_show_open_ad;
    }

    /**
     * No range check: any int is stored as given.
     */
    public final void set_show_open_ad(int showOpenAd) {
        is_show_open_ad = showOpenAd;
    }
}
