/*
 * Click handler for QrCodeDetailsActivity, whose action is fixed for each instance by mode. The
 * history action builds and shows a bottom sheet. It then launches a coroutine on the IO
 * dispatcher that is handed the activity and that sheet, and wires the sheet's cancel and
 * delete-all icons. The settings action checks the launching intent for Wi-Fi name and password
 * extras before it opens the system Wi-Fi settings screen.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;


import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

// mode 0 goes back, mode 1 opens the history sheet, any other mode opens the Wi-Fi settings.
public final class QrCodeDetailsClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and final, so a given listener always performs the same action.
     */
    public final int mode;
    public final QrCodeDetailsActivity activity;

    public QrCodeDetailsClickListener(QrCodeDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        QrCodeDetailsActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    Bitmap bitmap = QrCodeDetailsActivity.qrBitmap;
                    // Throws NullPointerException if the activity is null, before any action runs.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            case 1:
                {
                    Bitmap bitmap = QrCodeDetailsActivity.qrBitmap;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    // The content must be set before the findViewById calls below, because they
                    // search inside this inflated layout. A null root inflates the layout without
                    // a parent.
                    dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.custom_bottomsheet_history, null));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    // The load runs on the IO dispatcher with default start. The sheet is already
                    // showing, so the load works on a visible dialog.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> QrCodeDetailsLoadCoroutineKt.QrCodeDetailsLoadCoroutine(activity, dialog, (kotlin.coroutines.Continuation) continuation));
                    View cancelButton = dialog.findViewById(R.id.iv_cancel);
                    // The cancel icon is optional: if the layout lacks it, no listener is set. A
                    // missing delete-all icon instead throws NullPointerException.
                    if (cancelButton != null) {
                        cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 5));
                    }
                    View deleteAllButton = dialog.findViewById(R.id.iv_deleteAllHistory);
                    Intrinsics.checkNotNull(deleteAllButton);
                    deleteAllButton.setOnClickListener(new DialogActionClickListener2(activity, 4, dialog));
                    return;
                }
            default:
                {
                    Bitmap bitmap = QrCodeDetailsActivity.qrBitmap;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Both extras are only checked for presence. A missing one throws
                    // NullPointerException and the settings screen does not open. The intent that
                    // is sent carries no extras.
                    Intrinsics.checkNotNull(activity.getIntent().getStringExtra("WifiName"));
                    Intrinsics.checkNotNull(activity.getIntent().getStringExtra("WifiPassword"));
                    activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    return;
                }
        }
    }
}
