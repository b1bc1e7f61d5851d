package u6;

import android.util.Log;

/** Stand-in for UMP's FormError (name as the build left it): a code and a message. */
public final class r0_2 {
    public final int code;
    public final String message;

    public r0_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public r0_2 a() {
        Log.w("UMP", code + ": " + message);
        return this;
    }
}
