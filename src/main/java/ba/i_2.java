package ba;

import actions.ExitConfirmClickListener;

// The exit dialogs' positive button under the name the diagnostics screen uses.
public final class i_2 extends ExitConfirmClickListener {
    public i_2(int mode, Object owner) {
        super(mode, owner);
    }
}
