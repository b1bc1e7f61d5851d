/*
 * Acts on items chosen from the tools popup menu. Feedback builds a mail chooser and FAQ builds an
 * activity intent, and both are started by the single call at the end. Rate launches the store
 * details page itself and returns early. Any other item id does nothing but still reports the
 * click as handled.
 */
package app.ui.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.FaqActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

public final class ToolsMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final PasswordGeneratorFragment fragment;

    public ToolsMenuItemClickListener(PasswordGeneratorFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intent intent;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_feedback) {
            // SENDTO with a mailto URI limits the choice to apps that handle mail; the subject
            // adds the app name from the string resources.
            Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@mail.example", null));
            emailIntent.putExtra("android.intent.extra.EMAIL", "address");
            emailIntent.putExtra("android.intent.extra.SUBJECT", "FeedBack For " + this.fragment.requireContext().getString(R.string.app_name));
            emailIntent.putExtra("android.intent.extra.TEXT", "");
            // The chooser wraps the mail intent so the user picks an app each time, even when a
            // default is set.
            intent = Intent.createChooser(emailIntent, "Send Email...");
        } else {
            if (itemId == R.id.menu_rate) {
                Activity activity = this.fragment.requireActivity();
                String pName = this.fragment.requireActivity().getPackageName();
                Intrinsics.checkNotNullExpressionValue(pName, "getPackageName(...)");
                // Falls back to the market scheme when no browser handles the store link
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(pName))));
                    return true;
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(pName))));
                    return true;
                }
            }
            if (itemId != R.id.menu_faq) {
                // Unknown ids return true, consuming the click without starting anything.
                return true;
            }
            intent = new Intent(this.fragment.requireContext(), FaqActivity.class);
        }
        this.fragment.startActivity(intent);
        // True tells PopupMenu the click was handled.
        return true;
    }
}
