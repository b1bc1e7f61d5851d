package host;

import app.data.AppUtils;

/** Stand-in for AdMob's service holder (not rebuilt): hands out its utility class. */
public final class AppHost {
    public static final AppHost instance = new AppHost();
    public final AppUtils utils = new AppUtils();

    private AppHost() {
    }
}
