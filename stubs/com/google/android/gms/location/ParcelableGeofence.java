// Stand-in for Play services' ParcelableGeofence (the Geofence that Geofence.Builder builds): a circle, its transitions and loitering delay, written to a Parcel as the geofencing intent carries it.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableGeofence implements Geofence, Parcelable {
    public final String requestId;
    public final int transitionTypes;
    public final double latitude;
    public final double longitude;
    public final float radius;
    public final int loiteringDelay;

    public ParcelableGeofence(String requestId, int transitionTypes, short type, double latitude, double longitude, float radius,
               long expiration, int responsiveness, int loiteringDelay) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.loiteringDelay = loiteringDelay;
    }

    protected ParcelableGeofence(Parcel in) {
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

    public static final Creator<ParcelableGeofence> CREATOR = new Creator<ParcelableGeofence>() {
        @Override
        public ParcelableGeofence createFromParcel(Parcel in) {
            return new ParcelableGeofence(in);
        }

        @Override
        public ParcelableGeofence[] newArray(int size) {
            return new ParcelableGeofence[size];
        }
    };
}
