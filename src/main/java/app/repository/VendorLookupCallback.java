/*
 * Receives the reply to a vendor-name lookup for one BSSID, started while
 * PasswordGeneratorRepository binds a scanner row. A successful response stores the body text in
 * the adapter's BSSID map and posts it to the captured holder. A failed call or an unsuccessful
 * status posts SetErrorTextRunnable instead. Every view change goes through the activity's
 * runOnUiThread.
 */
package app.repository;

import java.io.IOException;
import java.util.Map;

import app.receiver.VendorNameUpdate;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class VendorLookupCallback implements Callback {
    public final PasswordGeneratorRepository adapter;
    public final String bssid;
    public final WifiViewHolder holder;

    public VendorLookupCallback(PasswordGeneratorRepository adapter, String bssid, WifiViewHolder holder) {
        this.adapter = adapter;
        this.bssid = bssid;
        this.holder = holder;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        adapter.activity.runOnUiThread(new SetErrorTextRunnable(holder, 0));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            ResponseBody body = (ResponseBody) response.body();
            String vendorName;
            try {
                // A null body becomes "Unknown", and an IOException while reading the body is
                // rethrown unchecked from the callback.
                vendorName = body != null ? body.string() : null;
            } catch (IOException e) {
                throw rethrow(e);
            }
            if (vendorName == null) {
                vendorName = "Unknown";
            }
            ((Map) adapter.selection).put(bssid, vendorName);
            adapter.activity.runOnUiThread(new VendorNameUpdate(holder, 22, vendorName));
            return;
        }
        // An unsuccessful HTTP status uses SetErrorTextRunnable with 1; a failed call in onFailure
        // uses 0.
        adapter.activity.runOnUiThread(new SetErrorTextRunnable(holder, 1));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
