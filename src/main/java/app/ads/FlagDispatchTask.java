/*
 * Runnable that, when run, hands its stored index and boolean to the owner's callback method f;
 * the Uri and Bundle given to the constructor are not kept.
 */
package app.ads;

import android.net.Uri;
import android.os.Bundle;

public final class FlagDispatchTask implements Runnable {

    public final MainThreadCallback owner;
    public final int index;
    public final boolean enabled;

    public FlagDispatchTask(MainThreadCallback mainThreadCallback, int index, Uri uri, boolean enabled, Bundle extras) {
        this.owner = mainThreadCallback;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.owner.callback.f(index, enabled);
    }
}
