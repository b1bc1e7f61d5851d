/*
 * Handles clicks on the tool entries of the tools screen, with a type code fixed at construction
 * selecting the action. Code 0 shows a popup menu anchored on the clicked view and hands item
 * clicks to ToolsMenuItemClickListener. Codes 1 and 2 open the QR code and router default password
 * activities. Every other code opens the password generator activity. Activities start through the
 * fragment, so the fragment must still be attached when the click arrives.
 */
package app.ui.tools;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.GenerateQrCodeActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.PasswordGeneratorActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.RouterDefaultPasswordActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

public final class HomeCardClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is set once and never changed.
     */
    public final int type;

    public final PasswordGeneratorFragment fragment;

    public HomeCardClickListener(PasswordGeneratorFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PasswordGeneratorFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                int requestCode = PasswordGeneratorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The popup needs the clicked view as its anchor, so a null view throws here.
                Intrinsics.checkNotNull(view);
                PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
                // Menu items are inflated from custom_setting_popup before the listener is
                // attached and the menu is shown.
                popupMenu.getMenuInflater().inflate(R.menu.custom_setting_popup, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new ToolsMenuItemClickListener(fragment));
                popupMenu.show();
                return;
            }
            case 1: {
                int requestCode = PasswordGeneratorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), GenerateQrCodeActivity.class));
                return;
            }
            case 2: {
                int requestCode = PasswordGeneratorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), RouterDefaultPasswordActivity.class));
                return;
            }
            // Reached by code 3 and by any code not listed above, negative ones included.
            default: {
                int requestCode = PasswordGeneratorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), PasswordGeneratorActivity.class));
                return;
            }
        }
    }
}
