/*
 * Check-change listener whose mode decides both the expected target type and the action taken.
 * Modes 0, 1 and 2 treat the target as WifiScannerActivity. When the button becomes checked and
 * there are current items, they sort the repository items in place by one filter and then call
 * filter(). Any other mode treats the target as a Chip: it passes the change to the Chip's group
 * and then to the chip's own listener. The target is cast by mode, so a mode that doesn't match
 * its target throws ClassCastException.
 */
package wifi.auto.connect.wifi.qrcode.wifiscanner.manager.Activity;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import coroutines.SortMode;
import kotlin.jvm.internal.Intrinsics;
import repository.ListComparator;
import app.repository.PasswordGeneratorRepository;
import checkable.CheckedStateListener;
import chipgroup.CheckableGroup;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public FilterCheckListener(KeyEvent.Callback view, int i) {
        this.mode = i;
        this.target = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int mode = this.mode;
        KeyEvent.Callback view = this.target;
        switch (mode) {
            case 2:
                WifiScannerActivity activity = (WifiScannerActivity) view;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unchecking does nothing. Only the button that becomes checked triggers a sort,
                // so switching between buttons sorts once.
                if (isChecked) {
                    List currentItems = activity.currentItems();
                    // With no current items, the repository list stays unsorted and filter() is
                    // not called.
                    if (!currentItems.isEmpty()) {
                        final PasswordGeneratorRepository repo = activity.passwordRepository();
                        // The list is sorted in place, and the cast requires the repository's
                        // items to be an ArrayList.
                        ArrayList e = (ArrayList) repo.items;
                        final SortMode by = SortMode.THIRD_FILTER;
                        // Sorting comes before filter(), so anything filter() reads from the
                        // repository sees the new order.
                        CollectionsKt.sortWith(e, new ListComparator(by, 1));
                        activity.filter();
                    }
                }
                break;

            // Same steps as mode 2, with SECOND_FILTER and comparator argument 2.
            case 1:
                WifiScannerActivity activity1 = (WifiScannerActivity) view;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                if (isChecked) {
                    List currentItems = activity1.currentItems();
                    if (!currentItems.isEmpty()) {
                        final PasswordGeneratorRepository repo = activity1.passwordRepository();
                        ArrayList e = (ArrayList) repo.items;
                        final SortMode k = SortMode.SECOND_FILTER;
                        CollectionsKt.sortWith(e, new ListComparator(k, 2));
                        activity1.filter();
                    }
                }
                break;

            // Same steps again, with FIRST_FILTER and comparator argument 0.
            case 0:
                WifiScannerActivity activity2 = (WifiScannerActivity) view;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                if (isChecked) {
                    List arrayList4 = activity2.currentItems();
                    if (!arrayList4.isEmpty()) {
                        final PasswordGeneratorRepository repo = activity2.passwordRepository();
                        ArrayList e = (ArrayList) repo.items;
                        final SortMode by = SortMode.FIRST_FILTER;
                        CollectionsKt.sortWith(e, new ListComparator(by, 0));
                        activity2.filter();
                    }
                }
                break;
            default:
                // Any mode above 2 or below 0 treats the target as a Chip.
                Chip chip = (Chip) view;
                CheckedStateListener internalListener = chip.j;
                if (internalListener != null) {
                    i6_2 listenerHolder = (i6_2) internalListener;
                    final CheckableGroup chipsInputEditText = (CheckableGroup) listenerHolder.b;
                    // The result of the group's check or uncheck decides whether
                    // notifyCheckedChanged runs. Unchecking passes the group's selectionRequired
                    // flag.
                    if (isChecked ? chipsInputEditText.check(chip) : chipsInputEditText.uncheck(chip, chipsInputEditText.selectionRequired)) {
                        chipsInputEditText.notifyCheckedChanged();
                    }
                }
                // A non-null listener in field i then receives the same button and state, whether
                // or not the group was notified.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    break;
                }
                break;
        }
    }
}
