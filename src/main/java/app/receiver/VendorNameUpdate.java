package app.receiver;

import android.view.View;
import android.widget.TextView;

import app.repository.WifiViewHolder;

/**
 * Writes a looked-up vendor name into a scanner row's technology field and shows it.
 */
public final class VendorNameUpdate implements Runnable {
    public final WifiViewHolder holder;
    public final int kind;
    public final String name;

    public VendorNameUpdate(WifiViewHolder holder, int kind, String name) {
        this.holder = holder;
        this.kind = kind;
        this.name = name;
    }

    /**
     * Touches a view, so it must run on the main thread.
     */
    @Override
    public void run() {
        TextView technologyText = holder.technologyText;
        // A null name shows as an empty field, which is still made visible.
        technologyText.setText(name);
        technologyText.setVisibility(View.VISIBLE);
    }
}
