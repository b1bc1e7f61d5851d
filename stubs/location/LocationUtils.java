// Stand-in for AndroidX LocationManagerCompat (name as the code uses it).
package location;

import android.location.LocationManager;

public final class LocationUtils {
    private LocationUtils() {
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager != null && locationManager.isLocationEnabled();
    }
}
