/*
 * Retrofit callback shared by the MAC vendor lookup and the public IP lookup. Mode 0 serves
 * MacAddressActivity and any other mode serves PublicIpLookupActivity, with the scheduler cast to
 * that activity. Every response and failure first hides the progress bar. A success then fills the
 * result views and saves a history entry from a coroutine on the IO dispatcher, and anything else
 * shows a toast. The address given at construction is the queried MAC or IP, and it is displayed
 * and stored unchanged.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;


import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.wifi.Scheduler;
import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PublicIpLookupModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class LookupResponseCallback implements Callback {
    public final int mode;
    public final String address;
    public final Scheduler scheduler;

    public LookupResponseCallback(Scheduler scheduler, String str, int i) {
        this.mode = i;
        this.scheduler = scheduler;
        this.address = str;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        int i = this.mode;
        Scheduler scheduler = this.scheduler;
        switch (i) {
            case 0:
                // Retrofit calls onFailure when no usable response was obtained, such as a network
                // or conversion error. The result views are left as they were.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                MacAddressActivity activity = (MacAddressActivity) scheduler;
                ProgressBar progressBar = (ProgressBar) activity.getBinding().progressBar;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "Failed to retrieve data", Toast.LENGTH_SHORT).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                PublicIpLookupActivity publicIpLookupActivity = (PublicIpLookupActivity) scheduler;
                ProgressBar progressBar2 = (ProgressBar) publicIpLookupActivity.getBinding().progressBar;
                progressBar2.setVisibility(View.GONE);
                Toast.makeText(publicIpLookupActivity, "Failed to retrieve data", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int i = this.mode;
        String str = this.address;
        Scheduler scheduler = this.scheduler;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                MacAddressActivity activity = (MacAddressActivity) scheduler;
                ProgressBar progressBar = (ProgressBar) activity.getBinding().progressBar;
                progressBar.setVisibility(View.GONE);
                // A non-2xx status, an empty body or found being false all fall through to the "No
                // data found" toast below.
                if (response.isSuccessful() && response.body() != null) {
                    MacAddressModel macAddressModel = (MacAddressModel) response.body();
                    // areEqual against TRUE treats a null model the same as found = false.
                    if (Intrinsics.areEqual(macAddressModel != null ? Boolean.valueOf(macAddressModel.getFound()) : null, Boolean.TRUE)) {
                        LinearLayout linearLayout = (LinearLayout) activity.getBinding().resultLayout;
                        linearLayout.setVisibility(View.VISIBLE);
                        TextView textView = (TextView) activity.getBinding().vendorText;
                        String str2;
                        // A null name falls back to "Unknown" and a null address to "No Address
                        // Found". These placeholders are also what gets saved, since the entity is
                        // built from the views.
                        if (macAddressModel == null || (str2 = macAddressModel.getName()) == null) {
                            str2 = "Unknown";
                        }
                        textView.setText(str2);
                        TextView textView2 = (TextView) activity.getBinding().addressText;
                        String str3;
                        if (macAddressModel == null || (str3 = macAddressModel.getAddress()) == null) {
                            str3 = "No Address Found";
                        }
                        textView2.setText(str3);
                        ((TextView) activity.getBinding().macText).setText(str);
                        // The entity takes the vendor and address from the text views when the
                        // lambda runs, so it stores exactly what is shown, fallbacks included,
                        // with id 0. The scope is created here and not kept, so the save is not
                        // bound to the activity's lifecycle.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveMacAddressCoroutineKt.saveMacAddressCoroutine(activity, new MacAddressEntity(0, str, ((TextView) activity.getBinding().vendorText).getText().toString(), ((TextView) activity.getBinding().addressText).getText().toString()), (Continuation) continuation));
                        return;
                    }
                }
                Toast.makeText(activity, "No data found for the given MAC", Toast.LENGTH_SHORT).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                PublicIpLookupActivity publicIpLookupActivity = (PublicIpLookupActivity) scheduler;
                ProgressBar progressBar2 = (ProgressBar) publicIpLookupActivity.getBinding().progressBar;
                progressBar2.setVisibility(View.GONE);
                // Same check as the MAC path, except that success means the status equals the
                // string "success".
                if (response.isSuccessful() && response.body() != null) {
                    PublicIpLookupModel publicIpLookupModel = (PublicIpLookupModel) response.body();
                    if (Intrinsics.areEqual(publicIpLookupModel != null ? publicIpLookupModel.getStatus() : null, "success")) {
                        LinearLayout linearLayout2 = (LinearLayout) publicIpLookupActivity.getBinding().resultLayout;
                        // The result block is shown and then filled. The location reads country, "
                        // ,", region name, "-", city: for example, country A, region B and city C
                        // give "A ,B-C". Java string concatenation writes a null part as "null".
                        linearLayout2.setVisibility(View.VISIBLE);
                        ((TextView) publicIpLookupActivity.getBinding().ispText).setText(publicIpLookupModel.getIsp());
                        ((TextView) publicIpLookupActivity.getBinding().locationText).setText(publicIpLookupModel.getCountry() + " ," + publicIpLookupModel.getRegionName() + "-" + publicIpLookupModel.getCity());
                        ((TextView) publicIpLookupActivity.getBinding().addressText).setText(str);
                        // The entity stores the address, then the location and the ISP, read back
                        // from the views.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveIpAddressCoroutineKt.saveIpAddressCoroutine(publicIpLookupActivity, new IPAddressEntity(0, str, ((TextView) publicIpLookupActivity.getBinding().locationText).getText().toString(), ((TextView) publicIpLookupActivity.getBinding().ispText).getText().toString()), (Continuation) continuation));
                        return;
                    }
                }
                // Reached on an unsuccessful status, a null body or any status other than
                // "success".
                Toast.makeText(publicIpLookupActivity, "No data found for the given IP", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
