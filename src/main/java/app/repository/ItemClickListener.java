/*
 * Handles a tap on one row of the QR history list, with the type given at construction choosing
 * what the tap does. Type 0 starts WifiEntityJob for the row on a coroutine scope backed by the IO
 * dispatcher. Any other type decodes the row's stored QR bytes into a bitmap and opens
 * QrCodeDetailsActivity, passing the network name and password as extras.
 */
package app.repository;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;


import java.util.ArrayList;

import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity.QrCodeDetailsActivity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ItemClickListener implements View.OnClickListener {
    public final QrHistoryAdapter adapter;
    public final int position;
    public final int type;

    /**
     * The position is fixed when the listener is built, so a click always acts on that index,
     * wherever the row sits by then.
     */
    public ItemClickListener(QrHistoryAdapter qrHistoryAdapter, int i, int i2) {
        this.type = i2;
        this.adapter = qrHistoryAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                QrHistoryAdapter qrHistoryAdapter = this.adapter;
                int i = this.position;
                Intrinsics.checkNotNullParameter(qrHistoryAdapter, "this$0");
                // A new IO-backed scope is created on each click, so the job runs off the main
                // thread and onClick returns without waiting for it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WifiEntityJob(qrHistoryAdapter, i).invoke((kotlin.coroutines.Continuation) continuation));
                return;
            default:
                QrHistoryAdapter qrHistoryAdapter2 = this.adapter;
                int i2 = this.position;
                Intrinsics.checkNotNullParameter(qrHistoryAdapter2, "this$0");
                ArrayList arrayList = qrHistoryAdapter2.items;
                // The bitmap goes to QrCodeDetailsActivity through a static field rather than the
                // Intent. It must therefore be set before startActivity below, or the new screen
                // reads an older value.
                QrCodeDetailsActivity.qrBitmap = BitmapFactory.decodeByteArray(((WifiEntity) arrayList.get(i2)).getQr(), 0, ((WifiEntity) arrayList.get(i2)).getQr().length);
                Activity activity = qrHistoryAdapter2.activity;
                activity.startActivity(new Intent(activity, QrCodeDetailsActivity.class).putExtra("WifiName", ((WifiEntity) arrayList.get(i2)).getName()).putExtra("WifiPassword", ((WifiEntity) arrayList.get(i2)).getPassword()));
                return;
        }
    }
}
