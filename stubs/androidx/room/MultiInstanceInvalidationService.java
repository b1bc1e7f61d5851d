package androidx.room;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Room's MultiInstanceInvalidationService: one process here, so there is nothing to relay between instances. */
public class MultiInstanceInvalidationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
