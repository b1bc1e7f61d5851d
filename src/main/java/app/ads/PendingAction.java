/*
 * Runnable that, when run, picks a callback method by its action code: 0 calls a() with no
 * arguments, and any other code calls e() with the stored name. The Bundle passed to the
 * constructor is not kept.
 */
package app.ads;

import android.os.Bundle;

public final class PendingAction implements Runnable {

    public final int action;
    public final String name;
    public final MainThreadCallback owner;

    public PendingAction(MainThreadCallback mainThreadCallback, String name, Bundle extras, int action) {
        this.action = action;
        this.owner = mainThreadCallback;
        this.name = name;
    }

    @Override
    public final void run() {
        int action = this.action;
        MainThreadCallback wrapper = this.owner;
        // Only 0 is a special case, so 1 and -5 alike reach e(name).
        switch (action) {
            case 0:
                wrapper.callback.a();
                return;
            default:
                wrapper.callback.e(name);
                return;
        }
    }
}
