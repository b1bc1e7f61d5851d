// Stand-in for a merged name the build left in kotlin.reflect (s); here Play services' GeofenceStatusCodes.getStatusCodeString (n).
package kotlin.reflect;

public final class s {
    public static String n(int statusCode) {
        return "unknown status code: " + statusCode;
    }
}
