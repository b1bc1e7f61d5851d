/*
 * Opens a chooser that shares the stored text as plain text when a dialog button is clicked.
 */
package app.data;

import android.content.DialogInterface;
import android.content.Intent;

import host.AppHost;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final ShareHost host;
    public final String text;

    public ShareClickListener(ShareHost host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareHost host = this.host;
        final AppUtils appUtils = AppHost.instance.utils;
        // The chooser is titled Share via and started from the host's context; which button was
        // pressed makes no difference.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        Intent shareIntent = Intent.createChooser(intent.putExtra(Intent.EXTRA_TEXT, text), "Share via");
        AppUtils.startActivity(host.context, shareIntent);
    }
}
