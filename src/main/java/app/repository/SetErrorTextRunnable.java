/*
 * Runnable that writes a fixed status into a Wi-Fi row's technologyText and makes that view
 * visible. Kind 0 writes "Error", and any other kind, for example 1, writes "Unknown".
 */
package app.repository;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SetErrorTextRunnable implements Runnable {
    public final int kind;
    public final WifiViewHolder holder;

    public SetErrorTextRunnable(WifiViewHolder wifiViewHolder, int i) {
        this.kind = i;
        this.holder = wifiViewHolder;
    }

    @Override
    public final void run() {
        WifiViewHolder holder = this.holder;
        switch (this.kind) {
            case 0: {
                // Both branches null-check the holder before touching its view, so a null holder
                // throws when run.
                Intrinsics.checkNotNullParameter(holder, "$holder");
                TextView technologyText = holder.technologyText;
                technologyText.setText("Error");
                technologyText.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "$holder");
                TextView technologyText = holder.technologyText;
                technologyText.setText("Unknown");
                technologyText.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

}
