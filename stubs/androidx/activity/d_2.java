// Stand-in for a merged Runnable (name as the build left it): kind 20 starts AutoPositionTracker's GPS callbacks.
package androidx.activity;

import com.bradania.android.sdk.positioning.AutoPositionTracker;

public final class d_2 implements Runnable {
    private final int kind;
    private final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 20) {
            AutoPositionTracker.startGpsUpdates((AutoPositionTracker) target);
        }
    }
}
