// Stand-in for Play services' ParcelableGeofence as GeofenceBroadcastReceiver names it (body in v6.q_2).
package geofencestore;

import android.os.Parcel;
import android.os.Parcelable;

public class GeofenceRecord extends v6.q_2 {
    protected GeofenceRecord(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<GeofenceRecord> CREATOR = new Parcelable.Creator<GeofenceRecord>() {
        @Override
        public GeofenceRecord createFromParcel(Parcel in) {
            return new GeofenceRecord(in);
        }

        @Override
        public GeofenceRecord[] newArray(int size) {
            return new GeofenceRecord[size];
        }
    };
}
