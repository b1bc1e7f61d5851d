/*
 * Caches the views of one generated-password row, found once from the inflated
 * custom_password_generator_item layout so that binding does not search the view tree again.
 * PasswordGeneratorRepository fills the date, time and password text, shows either the password or
 * the view button, and attaches listeners to the view and delete buttons.
 */
package app.repository;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordViewHolder extends RecyclerView.ViewHolder {
    public final ImageView deleteButton;
    public final TextView passwordView;
    public final TextView dateView;
    public final TextView timeView;
    public final ImageView viewButton;

    /**
     * Each lookup is null-checked, so a layout missing any of these ids fails when the holder is
     * created rather than later during binding.
     */
    public PasswordViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.dateView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_time);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.timeView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_password);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.passwordView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.deleteButton = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.iv_view);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.viewButton = (ImageView) findViewById5;
    }
}
