/*
 * Click handler for the QR code screen, with its action chosen by mode. Mode 0 forwards to the
 * back-press dispatcher. Mode 1 toggles the scanner torch and its icon. Mode 2 opens an image
 * picker through the activity's launcher. Any other mode opens the history bottom sheet. The torch
 * state lives in the activity's torchOn flag, which this listener both reads and flips.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

// Handles back, torch, gallery pick and history clicks on the QR code screen.
public final class QrCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final QrCodeActivity activity;

    public QrCodeClickListener(QrCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int marker = QrCodeActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Going through the dispatcher runs any registered back callbacks instead of
                // finishing the activity directly.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                marker = QrCodeActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ImageView torchView;
                int iconRes;
                // torchOn is the only record of the torch state, so the flag, the camera torch and
                // the icon change together. For example, with torchOn false, a click sets it to
                // true, turns the torch on and shows ic_torchon.
                if (this.activity.torchOn) {
                    this.activity.torchOn = false;
                    ((DecoratedBarcodeView) this.activity.getBinding().barcodeScanner).a.setTorch(false);
                    torchView = (ImageView) this.activity.getBinding().ivTorch;
                    iconRes = R.drawable.ic_torchoff;
                } else {
                    this.activity.torchOn = true;
                    ((DecoratedBarcodeView) this.activity.getBinding().barcodeScanner).a.setTorch(true);
                    torchView = (ImageView) this.activity.getBinding().ivTorch;
                    iconRes = R.drawable.ic_torchon;
                }
                torchView.setImageResource(iconRes);
                break;
            case 2:
                marker = QrCodeActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intent intent = new Intent();
                // Any image MIME type is accepted; the picked result comes back through
                // imagePickerLauncher's callback.
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                this.activity.imagePickerLauncher.launch(intent);
                break;
            default:
                marker = QrCodeActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                BottomSheetDialog sheet = new BottomSheetDialog(this.activity);
                sheet.setContentView(LayoutInflater.from(this.activity).inflate(R.layout.custom_bottomsheet_history, null));
                sheet.setCancelable(true);
                sheet.setCanceledOnTouchOutside(true);
                // The loader coroutine is then launched on the IO dispatcher with the activity and
                // this sheet. The cancel and delete listeners below are attached without waiting
                // for it.
                sheet.show();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new QrCodeLoadCoroutine(this.activity, sheet).run((kotlin.coroutines.Continuation) continuation));
                View cancelView = sheet.findViewById(R.id.iv_cancel);
                // The cancel icon is optional in the layout. The delete icon is required and fails
                // its null check if absent.
                if (cancelView != null) {
                    cancelView.setOnClickListener(new DismissDialogClickListener(sheet, 4));
                }

                View deleteView = sheet.findViewById(R.id.iv_deleteAllHistory);
                Intrinsics.checkNotNull(deleteView);
                deleteView.setOnClickListener(new DialogActionClickListener2(this.activity, 3, sheet));
        }

    }
}
