// Stand-in for a merged Play services name (m0_2); mode 0: the checkLocationSettings remote call (location on, else RESOLUTION_REQUIRED).
package androidx.recyclerview.widget;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import java.util.function.BiConsumer;

public class m0_2 implements BiConsumer<Context, Task> {
    private final int mode;
    private final Object request;

    public m0_2(int mode, Object request) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public void accept(Context context, Task task) {
        LocationManager lm = context.getSystemService(LocationManager.class);
        if (lm.isLocationEnabled()) {
            task.setResult(new LocationSettingsResponse());
        } else {
            task.setException(new ApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
        }
    }
}
