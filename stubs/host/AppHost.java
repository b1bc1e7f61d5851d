package host;

import util.IdHolder;

/** Stand-in for the ads SDK's process-wide holder, plain: its id holder. */
public final class AppHost {
    public static final AppHost instance = new AppHost();
    public final IdHolder idHolder = new IdHolder();
}
