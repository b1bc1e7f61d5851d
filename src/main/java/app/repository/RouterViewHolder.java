/*
 * Caches the four text views of one router default-password row. PasswordGeneratorRepository fills
 * them in onBindViewHolder for type 1, using the brand, type, username and password of each
 * RouterDefaultPasswordModel.
 */
package app.repository;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlin.jvm.internal.Intrinsics;

public final class RouterViewHolder extends RecyclerView.ViewHolder {
    /**
     * bandView shows the brand value, because the adapter sets it from getBrand.
     */
    public final TextView bandView;
    public final TextView passwordView;
    public final TextView typeView;
    public final TextView usernameView;

    /**
     * Each lookup is null-checked, so the inflated layout must contain all five ids, including
     * ll_root.
     */
    public RouterViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tv_routerBand);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.bandView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_routerType);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.typeView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_defaultUsername);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.usernameView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_defaultPassword);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.passwordView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.ll_root);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        LinearLayout layout = (LinearLayout) findViewById5;
    }
}
