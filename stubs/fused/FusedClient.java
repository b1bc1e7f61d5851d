// Stand-in for the fused provider client as PassiveLocationHelper names it.
package fused;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

public interface FusedClient {
    void requestLocationUpdates(LocationRequest request, FusedCallback callback, Looper looper);

    void removeLocationUpdates(FusedCallback callback);
}
