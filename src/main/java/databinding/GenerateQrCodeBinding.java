package databinding;

import android.view.View;

/** View binding of activity_generate_qr_code under the name the click listener uses; the body is nb.a_2. */
public final class GenerateQrCodeBinding extends nb.a_2 {
    private GenerateQrCodeBinding(View root) {
        super(root);
    }

    public static GenerateQrCodeBinding bind(View root) {
        return new GenerateQrCodeBinding(root);
    }
}
