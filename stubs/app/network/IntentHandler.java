package app.network;

import android.content.Intent;

/** Stand-in for a library's intent callback (ConnectivityReceiver type 1). */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
