/*
 * Routes a click on a list row's button to one of seven actions, chosen by the int kind fixed at
 * construction. Every kind except 2 starts a job on a new coroutine scope over the IO dispatcher,
 * passing owner and data, and for kinds 0, 1, 3 and 4 the stored position as well. onClick returns
 * without waiting for that job. Kind 2 instead updates a password row's views and records its
 * position in the repository's selection set. Kind 5 and the default branch also drop the row from
 * the adapter on the click thread right after launching.
 */
package app.repository;

import android.view.View;


import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.IPAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.MacAddressEntity;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PasswordGeneratorModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.PingSpeedModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiInterferenceModel;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Model.WifiSpeed;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and each branch casts owner and data to its own types, so a
     * mismatch with the kind throws ClassCastException on click.
     */
    public final int kind;
    /**
     * Holds an adapter, view holder or repository depending on kind: the holder for kind 2, the
     * repository for kind 3.
     */
    public final Object owner;
    /**
     * Index captured when the listener is made; onClick uses it as is and never re-reads the row's
     * current adapter position.
     */
    public final int position;
    /**
     * Holds the row model for most kinds; for kind 2 it is the PasswordGeneratorRepository, the
     * reverse of kind 3.
     */
    public final Object data;

    /**
     * Suits callers that have the position before the model, and stores the same four values as
     * the other constructor.
     */
    public ActionClickListener(RecyclerView.Adapter adapter, int position, Object data, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
        this.data = data;
    }

    public ActionClickListener(Object owner, Object data, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object data = this.data;
        Object owner = this.owner;
        switch (this.kind) {
            case 0: {
                QrHistoryAdapter adapter = (QrHistoryAdapter) owner;
                IPAddressEntity entity = (IPAddressEntity) data;
                // Each branch null-checks its owner and data first, so a null throws before any
                // job starts or any view changes.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(entity, "$model");
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new IpAddressJob(adapter, entity, position).invoke((Continuation) continuation));
                return;
            }
            case 1: {
                QrHistoryAdapter adapter = (QrHistoryAdapter) owner;
                MacAddressEntity entity = (MacAddressEntity) data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(entity, "$model");
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MacAddressJob(adapter, entity, position).invoke((Continuation) continuation));
                return;
            }
            case 2: {
                PasswordViewHolder holder = (PasswordViewHolder) owner;
                PasswordGeneratorRepository repository = (PasswordGeneratorRepository) data;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // Shows the password text and hides the very button that was clicked.
                holder.passwordView.setVisibility(View.VISIBLE);
                holder.viewButton.setVisibility(View.GONE);
                ((Set) repository.selection).add(position);
                return;
            }
            case 3: {
                PasswordGeneratorRepository repository = (PasswordGeneratorRepository) owner;
                PasswordGeneratorModel model = (PasswordGeneratorModel) data;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(model, "$item");
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PasswordGeneratorJob(repository, model, position).invoke((Continuation) continuation));
                return;
            }
            case 4: {
                QrHistoryAdapter adapter = (QrHistoryAdapter) owner;
                PingSpeedModel model = (PingSpeedModel) data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PingSpeedJob(adapter, model, position).invoke((Continuation) continuation));
                return;
            }
            case 5: {
                SpeedHistoryAdapter adapter = (SpeedHistoryAdapter) owner;
                WifiSpeed speed = (WifiSpeed) data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(speed, "$model");
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new WifiSpeedJob(adapter, speed).invoke(completion));
                // WifiSpeedJob gets no position, so the row is dropped here. A negative or
                // too-large position is ignored. Removing index 1 of 3 passes (1, 2) to notifyItemRangeChanged.
                if (position >= 0) {
                    List items = adapter.items;
                    if (position < items.size()) {
                        items.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, items.size());
                    }
                }
                return;
            }
            // Reached by any kind outside 0 to 5; QrHistoryAdapter passes 6 for interference rows.
            default: {
                QrHistoryAdapter adapter = (QrHistoryAdapter) owner;
                WifiInterferenceModel model = (WifiInterferenceModel) data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WifiInterferenceJob(model, adapter).invoke((Continuation) continuation));
                // removeEntry runs right after the launch, not after the job ends.
                // QrHistoryAdapter bounds-checks this index only in mode 3; otherwise an
                // out-of-range position makes ArrayList.remove throw IndexOutOfBoundsException.
                adapter.removeEntry(position);
                return;
            }
        }
    }

}
