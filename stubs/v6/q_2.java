// Stand-in for Play services' ParcelableGeofence (v6.q_2): a circle, its transitions and loitering delay, written to a Parcel as the geofencing intent carries it.
package v6;

import android.os.Parcel;
import android.os.Parcelable;

public class q_2 implements w6.b_2, Parcelable {
    public final String requestId;
    public final int transitionTypes;
    public final double latitude;
    public final double longitude;
    public final float radius;
    public final int loiteringDelay;

    public q_2(String requestId, int transitionTypes, short type, double latitude, double longitude, float radius,
               long expiration, int responsiveness, int loiteringDelay) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.loiteringDelay = loiteringDelay;
    }

    protected q_2(Parcel in) {
        this(in.readString(), in.readInt(), (short) 1, in.readDouble(), in.readDouble(), in.readFloat(), -1L, 0, in.readInt());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(requestId);
        out.writeInt(transitionTypes);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeInt(loiteringDelay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<q_2> CREATOR = new Creator<q_2>() {
        @Override
        public q_2 createFromParcel(Parcel in) {
            return new q_2(in);
        }

        @Override
        public q_2[] newArray(int size) {
            return new q_2[size];
        }
    };
}
