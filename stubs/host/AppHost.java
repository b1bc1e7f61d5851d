package host;

import app.data.AppUtils;
import util.IdHolder;

/** Stand-in for AdMob's service holder (not rebuilt): hands out its utility class and id holder. */
public final class AppHost {
    public static final AppHost instance = new AppHost();
    public final AppUtils utils = new AppUtils();
    public final IdHolder idHolder = new IdHolder();

    private AppHost() {
    }
}
