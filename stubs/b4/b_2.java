// Stand-in for a click listener the build merged (b4.b_2): mode 8 closes its dialog.
package b4;

import android.app.Dialog;
import android.view.View;

public final class b_2 implements View.OnClickListener {
    private final Dialog dialog;
    private final int mode;

    public b_2(Dialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 8) {
            dialog.dismiss();
        }
    }
}
