/*
 * Click handler for the QR generation screen. It reads the network name and password typed into
 * the activity, builds an escaped WIFI: payload from them, and stores the helper's result as the
 * activity's bitmap before showing it with the network details; another branch opens a dialog for
 * naming and saving the code. One class serves several buttons: the constructor's mode picks the
 * branch in onClick, and each branch reads and writes state on the shared activity (its binding,
 * networkName, password and bitmap).
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.ur1;

import cachepolicy.CachePolicies;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.databinding.ActivityGenerateQrCodeBinding;
import kotlin.jvm.internal.Intrinsics;
import requestoptions.ImageRequestOptions;
import kotlin.text.StringsKt;
import util.UrlBuilder;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;

public final class GenerateQrClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The activity whose views and fields every branch works on; each branch checks it is non-null
     * under the Kotlin parameter name this$0 before use.
     */
    public final GenerateQrCodeActivity activity;

    public GenerateQrClickListener(GenerateQrCodeActivity generateQrCodeActivity, int mode) {
        this.mode = mode;
        this.activity = generateQrCodeActivity;
    }

    // Escapes the characters that have a special meaning in a WIFI: QR payload
    private static String escapeQrValue(String value) {
        // Builds a new string and leaves the argument unchanged; an empty value gives an empty
        // result.
        StringBuilder escaped = new StringBuilder();
        for (int index = 0; index < value.length(); index++) {
            char character = value.charAt(index);
            // Each of the five special characters gets one backslash in front, and because every
            // character is visited once, an existing backslash is doubled rather than escaped
            // again in a loop: a;b becomes a\;b and C:\x becomes C\:\\x.
            if (character == '\\' || character == ';' || character == ',' || character == ':' || character == '"') {
                escaped.append('\\');
            }
            escaped.append(character);
        }
        return escaped.toString();
    }

    // 0: go back, 1: create the QR code, otherwise: show the save dialog
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts at 1 and drops to 0 only when the trimmed network name is empty; it does nothing
        // but gate the create branch.
        int nameEntered = 1;
        int currentMode = this.mode;
        GenerateQrCodeActivity generateQrCodeActivity = this.activity;
        switch (currentMode) {
            case 0:
                Intrinsics.checkNotNullParameter(generateQrCodeActivity, "this$0");
                // Goes through the dispatcher, so any registered back callbacks run before the
                // default back behaviour.
                generateQrCodeActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(generateQrCodeActivity, "this$0");
                ActivityGenerateQrCodeBinding binding1 = generateQrCodeActivity.binding;
                // binding is set by the activity; reading it while still null throws
                // UninitializedPropertyAccessException, and the same check repeats before every
                // later use of binding.
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable networkNameText = ((EditText) binding1.edNetworkName).getText();
                Intrinsics.checkNotNullExpressionValue(networkNameText, "getText(...)");
                // Leading and trailing whitespace is trimmed before storing, so a name made only
                // of spaces counts as empty below.
                generateQrCodeActivity.networkName = StringsKt.trim(networkNameText).toString();
                ActivityGenerateQrCodeBinding binding2 = generateQrCodeActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable passwordText = ((EditText) binding2.edPassword).getText();
                Intrinsics.checkNotNullExpressionValue(passwordText, "getText(...)");
                // Both values are written to the activity before validation, so they are updated
                // even when the empty-name check below stops the branch.
                generateQrCodeActivity.password = StringsKt.trim(passwordText).toString();
                if (generateQrCodeActivity.getNetworkName().length() == 0) {
                    nameEntered = 0;
                }
                // With no name the branch shows a short toast and returns without hiding the
                // keyboard, generating anything or touching the result views.
                if (nameEntered == 0) {
                    Toast.makeText(generateQrCodeActivity, "Please Enter Network Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                ActivityGenerateQrCodeBinding binding3 = generateQrCodeActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding3.tvCreateQr;
                Intrinsics.checkNotNullExpressionValue(textView, "tvCreateQr");
                // The create button is passed as the view for hiding the soft keyboard.
                generateQrCodeActivity.hideKeyboard(textView);
                // The payload has the form WIFI:S:name;T:WPA;P:password;; with both values
                // escaped; an empty password marks an open network (T:nopass).
                StringBuilder qrBuilder = new StringBuilder("WIFI:S:").append(escapeQrValue(generateQrCodeActivity.getNetworkName())).append(generateQrCodeActivity.password.isEmpty() ? ";T:nopass;P:" : ";T:WPA;P:");
                String password = generateQrCodeActivity.password;
                if (password == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("password");
                    throw null;
                }
                // Example: name Home and password pa;ss give WIFI:S:Home;T:WPA;P:pa\;ss;; while an
                // empty password gives WIFI:S:Home;T:nopass;P:;;
                String qrContent = UrlBuilder.buildString(qrBuilder, escapeQrValue(password), ";;");
                // The result is kept in the activity's bitmap field, which the display step below
                // reads back and throws on if it is null.
                generateQrCodeActivity.bitmap = new ur1(25).l(qrContent);
                ActivityGenerateQrCodeBinding binding4 = generateQrCodeActivity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The result block becomes visible only after generation, and the text views below
                // then mirror the stored name and password.
                binding4.llResult.setVisibility(View.VISIBLE);
                ActivityGenerateQrCodeBinding binding5 = generateQrCodeActivity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding5.tvNetworkName).setText(generateQrCodeActivity.getNetworkName());
                ActivityGenerateQrCodeBinding binding6 = generateQrCodeActivity.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding6.tvPassword).setText(generateQrCodeActivity.password);
                // The security label follows the same empty-password rule as the payload: an empty
                // password shows None, otherwise WPA.
                ActivityGenerateQrCodeBinding binding7 = generateQrCodeActivity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding7.tvSecurityType).setText(generateQrCodeActivity.password.isEmpty() ? "None" : "WPA");
                // The request manager comes from Glide's retriever for this activity, so the load
                // is tied to the activity's lifecycle.
                RequestManager requestManager = Glide.getRetriever(generateQrCodeActivity).get(generateQrCodeActivity);
                Bitmap bitmap = generateQrCodeActivity.bitmap;
                if (bitmap != null) {
                    // The bitmap is loaded as a Drawable request with CachePolicies.NONE applied
                    // through ImageRequestOptions, and ProgressBarHidingListener in mode 0 is
                    // attached as the request listener before a target is set.
                    RequestBuilder<Drawable> requestBuilder = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(bitmap).apply(new ImageRequestOptions().withCachePolicy(CachePolicies.NONE)).listener(new ProgressBarHidingListener(generateQrCodeActivity, 0));
                    ActivityGenerateQrCodeBinding binding8 = generateQrCodeActivity.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // into() starts the load into the QR image view, and the branch ends there.
                    requestBuilder.into((ImageView) binding8.ivQrCode);
                    return;
                } else {
                    // Reached only when the bitmap field is null after generation.
                    Intrinsics.throwUninitializedPropertyAccessException("bitmap");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(generateQrCodeActivity, "this$0");
                // A new dialog is built on every click; nothing here keeps a reference to earlier
                // ones.
                final Dialog dialog = new Dialog(generateQrCodeActivity);
                // Feature id 1 is Window.FEATURE_NO_TITLE; it has to be requested before
                // setContentView, which comes after it.
                dialog.requestWindowFeature(1);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.custom_save_qr_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // copyFrom keeps the window's current attributes and only the size is overridden:
                // width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, which gives a full-width
                // dialog as tall as its content.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window2 = dialog.getWindow();
                Intrinsics.checkNotNull(window2);
                layoutParams.copyFrom(window2.getAttributes());
                layoutParams.width = -1;
                layoutParams.height = -2;
                Window window3 = dialog.getWindow();
                Intrinsics.checkNotNull(window3);
                window3.setAttributes(layoutParams);
                dialog.show();
                View findViewById = dialog.findViewById(R.id.ed_qrName);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                // The name field found in the dialog layout is passed to the save button's
                // listener below.
                final EditText editText = (EditText) findViewById;
                if (!generateQrCodeActivity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
                // The save button gets a DialogActionClickListener in mode 2 built from the name
                // field, the activity and this dialog.
                dialog.findViewById(R.id.tv_save).setOnClickListener(new DialogActionClickListener(editText, generateQrCodeActivity, dialog, 2));
                return;
        }
    }
}
