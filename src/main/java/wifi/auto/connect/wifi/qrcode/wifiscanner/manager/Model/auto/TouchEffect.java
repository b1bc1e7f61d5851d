package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.auto;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes a view a button: it dims while pressed and calls the listener when tapped.
 */
public final class TouchEffect {
    private TouchEffect() {
    }

    public static void attach(View view, View.OnClickListener listener) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // CANCEL also restores full alpha, so a press that is dragged away or scrolled
                // does not leave the view dimmed.
                v.setAlpha(1f);
            }
            // Returning false leaves the event unconsumed, so the click listener still receives
            // the tap.
            return false;
        });
        view.setOnClickListener(listener);
    }
}
