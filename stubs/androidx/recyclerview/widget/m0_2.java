// Stand-in for a merged Play services name (m0_2); mode 0: the checkLocationSettings remote call (location on, else RESOLUTION_REQUIRED).
package androidx.recyclerview.widget;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.function.BiConsumer;

import c7.q_2;

public class m0_2 implements BiConsumer<Context, q_2> {
    private final int mode;
    private final Object request;

    public m0_2(int mode, Object request) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public void accept(Context context, q_2 task) {
        LocationManager lm = context.getSystemService(LocationManager.class);
        if (lm.isLocationEnabled()) {
            task.setResult(new w6.j_2());
        } else {
            task.setException(new g6.d_2(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
        }
    }
}
