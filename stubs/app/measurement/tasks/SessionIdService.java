package app.measurement.tasks;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.d1_2;

/** Stand-in for Firebase Analytics' session-id delivery: hands the id to the receiver. */
public class SessionIdService {
    public void deliverSessionId(d1_2 receiver, Long sessionId) {
        try {
            receiver.c0(sessionId);
        } catch (RemoteException e) {
        }
    }
}
