package host;

import android.content.Context;

/** Stand-in for an ads request's parameters, plain: its context and ad unit. */
public final class RequestParams {
    public Context context;
    public final Info info = new Info();

    public static final class Info {
        public String adUnitId;
    }
}
