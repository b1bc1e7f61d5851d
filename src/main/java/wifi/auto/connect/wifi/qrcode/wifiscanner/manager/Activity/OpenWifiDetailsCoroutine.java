/*
 * Starts QrCodeDetailsActivity from the QR code screen, passing the network name and password as
 * the "WifiName" and "WifiPassword" string extras. invoke builds a fresh copy through create,
 * carrying the same activity and strings, and runs invokeSuspend once; the body does not suspend.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.content.Context;
import android.content.Intent;


import continuations.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

// Opens the details screen for a scanned Wi-Fi network.
public final class OpenWifiDetailsCoroutine extends SuspendLambda implements Function2 {
    public final QrCodeActivity activity;
    public final String wifiName;
    public final String wifiPassword;

    public OpenWifiDetailsCoroutine(QrCodeActivity activity, String wifiName, String wifiPassword, Continuation continuation) {
        super(continuation);
        this.activity = activity;
        this.wifiName = wifiName;
        this.wifiPassword = wifiPassword;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        OpenWifiDetailsCoroutine coroutine = (OpenWifiDetailsCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String name = this.wifiName;
        String password = this.wifiPassword;
        return new OpenWifiDetailsCoroutine(this.activity, name, password, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // A failed resume result is rethrown here, so no activity is started.
        ResultKt.throwOnFailure(result);
        Context context = this.activity;
        // The details screen must read these same extra keys. A null name or password is stored as
        // a null extra rather than being left out.
        context.startActivity(new Intent(context, QrCodeDetailsActivity.class).putExtra("WifiName", this.wifiName).putExtra("WifiPassword", this.wifiPassword));
        return Unit.INSTANCE;
    }
}
