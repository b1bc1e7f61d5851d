// Stand-in for the fused provider client implementation as PassiveLocationHelper names it (body in v6.c_2).
package fusedimpl;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import fused.FusedCallback;
import fused.FusedClient;

public class FusedClientImpl extends v6.c_2 implements FusedClient {
    public FusedClientImpl(Context context) {
        super(context);
    }

    @Override
    public void requestLocationUpdates(LocationRequest request, FusedCallback callback, Looper looper) {
        f(request, callback, looper);
    }

    @Override
    public void removeLocationUpdates(FusedCallback callback) {
        e(callback);
    }
}
