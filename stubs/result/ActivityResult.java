package result;

import android.content.Intent;

/** Stand-in for AndroidX ActivityResult as this name uses it: the result code and data. */
public class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
