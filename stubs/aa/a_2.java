package aa;

import com.bradania.android.sdk.download.EventSource;
import com.bradania.android.sdk.download.EventSourceListener;

/** Stand-in for oksse's RealServerSentEvent as its line parser sees it (name as the build left it): listener a, retry time f, last event id g. */
public abstract class a_2 implements EventSource {
    public final EventSourceListener a;
    public long f = 3000;
    public String g;

    protected a_2(EventSourceListener listener) {
        this.a = listener;
    }
}
