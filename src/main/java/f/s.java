package f;

import runnables.ActionRunnable;

// The merged runnable under the name ShowDiagnosticsResultCoroutine uses.
public final class s extends ActionRunnable {
    public s(Object target, int mode, Object value) {
        super(target, mode, value);
    }
}
