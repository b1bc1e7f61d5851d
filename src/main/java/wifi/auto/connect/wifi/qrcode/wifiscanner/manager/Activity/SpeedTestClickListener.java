/*
 * Click handler for the speed test screen, with its action chosen by mode. Mode 0 forwards to the
 * back-press dispatcher. Mode 1 uses the start button's label to decide between starting a
 * BradaniaSDK speed test and interrupting one; on stop it resets the gauge and the activity's
 * testRunning flag. Any other mode launches a history coroutine on the IO dispatcher. It then
 * builds the history bottom sheet on the calling thread, with a SpeedHistoryAdapter over the
 * activity's historyList.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.bradania.android.sdk.BradaniaSDK;

import java.util.ArrayList;

import app.repository.SpeedHistoryAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import gauge.Gauge;
import snackbar.Snackbar;
import wifi.auto.connect.wifi.qrcode.wifiscanner.manager.R;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

// Handles back, start/stop test and history clicks on the speed test screen.
public final class SpeedTestClickListener implements View.OnClickListener {
    public final int mode;
    public final TestSpeedActivity activity;

    public SpeedTestClickListener(TestSpeedActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int marker;
        switch (this.mode) {
            case 0:
                marker = TestSpeedActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                marker = TestSpeedActivity.INIT_MARKER;

                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The start button's clickable state gates the whole toggle. When it is not
                // clickable, a snackbar reports that no Wi-Fi is connected and nothing else
                // changes.
                if (((TextView) this.activity.getBinding().tvStartTest).isClickable()) {
                    ((TextView) this.activity.getBinding().tvPing).setText("-- ms");
                    ((TextView) this.activity.getBinding().tvDownload).setText("-- Mb/s");
                    ((TextView) this.activity.getBinding().tvUpload).setText("-- Mb/s");
                    // The three result fields have already been reset to placeholders, for both
                    // start and stop. The label text serves as the state: "Speed Test" means idle
                    // and starts a test, and any other label is taken as running and interrupts
                    // it.
                    if (Intrinsics.areEqual(((TextView) this.activity.getBinding().tvStartTest).getText().toString(), "Speed Test")) {
                        BradaniaSDK.SpeedTest.startTest(this.activity);
                    } else {
                        // On stop, the label is set back to "Speed Test", so the next click starts
                        // a new test. testRunning is cleared, so ExitTestCallback finishes the
                        // screen on back without asking.
                        BradaniaSDK.SpeedTest.interruptTest();
                        ((TextView) this.activity.getBinding().tvStatus).setText("Test Stopped");
                        ((ImageView) this.activity.getBinding().ivStatus).setVisibility(View.GONE);
                        ((PointerSpeedometer) this.activity.getBinding().speedometer).speedTo(0.0F, 0L);
                        Gauge gauge = (PointerSpeedometer) this.activity.getBinding().speedometer;
                        // With percent 0, the formula yields (max - min) * 0 * 0.01 + min, which
                        // is the gauge minimum. Values above 100 clamp to max, and values below 0
                        // clamp to min. For example, min 0, max 100 and percent 50 give 50.
                        float percent = 0;
                        // Moves the needle to the given percentage of the gauge range.
                        gauge.speedTo(percent > 100.0F ? gauge.getMaxSpeed()
                                : percent < 0.0F ? gauge.getMinSpeed()
                                : (gauge.getMaxSpeed() - gauge.getMinSpeed()) * percent * 0.01F + gauge.getMinSpeed(), 0L);
                        ((PointerSpeedometer) this.activity.getBinding().speedometer).setWithTremble(false);
                        ((PointerSpeedometer) this.activity.getBinding().speedometer).setActivated(false);
                        this.activity.testRunning = false;
                        ((TextView) this.activity.getBinding().tvStartTest).setText("Speed Test");
                    }
                } else {
                    RelativeLayout rootLayout = (RelativeLayout) this.activity.getBinding().rootLayout;
                    int[] styleAttrs = Snackbar.STYLE_ATTRS;
                    Snackbar.make(rootLayout, rootLayout.getResources().getText(R.string.no_wifi_connected)).show();
                }
                break;
            default:
                marker = TestSpeedActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The history coroutine is launched before the sheet is built and runs on the IO
                // dispatcher. The sheet code below reads historyList without waiting for it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> TestSpeedHistoryCoroutineKt.TestSpeedHistoryCoroutine(this.activity, completion));
                BottomSheetDialog sheet = new BottomSheetDialog(this.activity);
                sheet.setContentView(LayoutInflater.from(this.activity).inflate(R.layout.custom_bottomsheet_history, null));
                sheet.setCancelable(true);
                sheet.setCanceledOnTouchOutside(true);
                sheet.show();
                View cancelView = sheet.findViewById(R.id.iv_cancel);
                if (cancelView != null) {
                    cancelView.setOnClickListener(new DismissDialogClickListener(sheet, 6));
                }

                // The cancel icon is optional in the layout, but the delete icon must exist or
                // this null check fails.
                View deleteView = sheet.findViewById(R.id.iv_deleteAllHistory);
                Intrinsics.checkNotNull(deleteView);
                deleteView.setOnClickListener(new DialogActionClickListener2(sheet, this.activity, 5));
                // historyList must be set before this click; otherwise an uninitialized-property
                // exception naming "arrayList" is thrown.
                ArrayList historyList = this.activity.historyList;
                if (historyList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayList");
                    throw null;
                }

                // An empty list only switches to the "no history found" text; the adapter is still
                // set up below on the hidden RecyclerView.
                if (historyList.isEmpty()) {
                    View noHistoryView = sheet.findViewById(R.id.tv_noHistoryFound);
                    Intrinsics.checkNotNull(noHistoryView);
                    noHistoryView.setVisibility(View.VISIBLE);
                    View historyView = sheet.findViewById(R.id.rv_qrHistory);
                    Intrinsics.checkNotNull(historyView);
                    historyView.setVisibility(View.GONE);
                }

                RecyclerView recyclerView = (RecyclerView) sheet.findViewById(R.id.rv_qrHistory);
                Intrinsics.checkNotNull(recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                ArrayList list = this.activity.historyList;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("arrayList");
                    throw null;
                }

                // Each history click replaces any earlier adapter with a new one over the
                // activity's list.
                this.activity.historyAdapter = new SpeedHistoryAdapter(this.activity, list);
                RecyclerView historyRecyclerView = (RecyclerView) sheet.findViewById(R.id.rv_qrHistory);
                Intrinsics.checkNotNull(historyRecyclerView);
                SpeedHistoryAdapter adapter = this.activity.historyAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                historyRecyclerView.setAdapter(adapter);
        }

    }
}
