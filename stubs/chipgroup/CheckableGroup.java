package chipgroup;

import android.widget.CompoundButton;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Material's CheckableGroup (a ChipGroup's checked set): check/uncheck report whether the set changed. */
public class CheckableGroup {
    public boolean selectionRequired;
    public final Set<CompoundButton> checked = new LinkedHashSet<>();

    /**
     * Never clears others, unlike Material's single selection.
     */
    public boolean check(CompoundButton button) {
        return checked.add(button);
    }

    public boolean uncheck(CompoundButton button, boolean selectionRequired) {
        if (selectionRequired && checked.size() == 1 && checked.contains(button)) {
            return false;
        }
        return checked.remove(button);
    }

    /** No group listener here. */
    public void notifyCheckedChanged() {
    }
}
