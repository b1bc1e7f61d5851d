// Stand-in for Play services' LocationSettingsRequest (w6.i_2).
package w6;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class i_2 {
    public final List<LocationRequest> requests;

    public i_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
    }
}
