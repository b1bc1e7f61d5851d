// Stand-in for Play services' LocationCallback (w6.f_2).
package w6;

import com.google.android.gms.location.LocationResult;

public abstract class f_2 {
    public abstract void onLocationResult(LocationResult result);
}
