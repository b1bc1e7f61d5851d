package com.bradania.android.sdk.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.CancellationSignal;

import com.bradania.android.sdk.location.helper.LocationCallback;
import com.bradania.android.sdk.location.helper.LocationHelperFactory;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LocationUtils {

    public static String getCountryCode(Context context, Location location) {
        return GeoUtils.getCountryCode(context, location);
    }

    /** The city of the location by the geocoder, or null. */
    public static String getCityName(Context context, Location location, boolean english) {
        if (location == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, english ? Locale.US : Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse permission is enough.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** A location no less accurate than maxAccuracy metres and no older than maxAge ms. */
    public static boolean isLocationValid(Location location, int maxAccuracy, long maxAge) {
        // With maxAccuracy 50, an accuracy of 30 passes. A fix stamped ahead of the clock has a
        // negative age and also passes.
        return location != null && location.getAccuracy() <= maxAccuracy
                && System.currentTimeMillis() - location.getTime() <= maxAge;
    }

    /** The freshest last known location of any provider no older than maxAge ms, or null. */
    public static Location getLastKnownLocation(Context context, long maxAge) {
        if (!hasLocationPermission(context)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked. The newest fix time wins, not the best accuracy.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        // Null when the newest fix is older than maxAge; Long.MAX_VALUE accepts any age.
        return best != null && System.currentTimeMillis() - best.getTime() <= maxAge ? best : null;
    }

    /** A current fix, waiting up to timeout ms; the last known location when none arrives; may be null. Blocks. */
    public static Location requestLocation(Context context, long timeout) {
        if (!hasLocationPermission(context)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A one-slot array lets the lambdas store the fix. Each provider gets its own executor,
        // and the first non-null fix releases the latch.
        final Location[] fix = new Location[1];
        CountDownLatch done = new CountDownLatch(1);
        try {
            for (String provider : lm.getProviders(true)) {
                lm.getCurrentLocation(provider, new CancellationSignal(), Executors.newSingleThreadExecutor(), location -> {
                    if (location != null && fix[0] == null) {
                        fix[0] = location;
                        done.countDown();
                    }
                });
            }
            // A last fix under 60 s old is returned at once, without waiting. With timeout 120000,
            // a 45 s old fix is returned; with timeout 30000, the age filter drops it first.
            Location last = getLastKnownLocation(context, timeout);
            if (last != null && System.currentTimeMillis() - last.getTime() < 60_000) {
                return last;
            }
            // Waits at most timeout ms; running out of time is not treated as an error.
            done.await(timeout, TimeUnit.MILLISECONDS);
        } catch (SecurityException e) {
            return null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see it.
            Thread.currentThread().interrupt();
        }
        // Without a current fix, falls back to any last known location regardless of age, which
        // may be null.
        return fix[0] != null ? fix[0] : getLastKnownLocation(context, Long.MAX_VALUE);
    }

    /** A new fix of a location helper: kept as the SDK's last location. */
    public static void processNewLocation(Context context, Location location) {
        saveLocation(context, location);
    }

    public static void saveLocation(Context context, Location location) {
        // A null location is ignored, so the previously saved one survives.
        if (location != null) {
            AppSettings.getInstance(context).setLastLocation(location);
        }
    }

    public static boolean hasPermission(Context context) {
        return hasLocationPermission(context);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // LocationManager.isLocationEnabled exists from API level 28.
        return lm != null && lm.isLocationEnabled();
    }

    /** Whether the fused provider is there (here the Play services stand-in over LocationManager). */
    public static boolean isFusedAvailable(Context context) {
        return isLocationEnabled(context);
    }

    /** The freshest last known fix of any provider, or, when saved is true and there is none, the SDK's saved one. */
    public static Location getLastKnownLocation(Context context, boolean saved) {
        Location location = getLastKnownLocation(context, Long.MAX_VALUE);
        // The saved location is used only when no provider has a fix and saved is true.
        return location == null && saved ? AppSettings.getInstance(context).getLastLocation() : location;
    }

    public static boolean isValid(Location location, int maxAccuracy, long maxAge) {
        return isLocationValid(location, maxAccuracy, maxAge);
    }

    public static String toDebugString(Location location) {
        return location == null ? "null" : location.getProvider() + " " + location.getLatitude() + ","
                + location.getLongitude() + " acc=" + location.getAccuracy() + " t=" + location.getTime();
    }

    /** One fix through the helper the saved config picks. */
    public static void requestOneTimeLocation(Context context, LocationCallback callback) {
        LocationHelperFactory.create(context).requestOneTimeLocation(callback);
    }
}
