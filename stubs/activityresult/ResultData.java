package activityresult;

import android.content.Intent;

/** Stand-in for AndroidX ActivityResult under the name the code uses: the result code and data. */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
