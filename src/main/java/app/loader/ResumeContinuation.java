/*
 * Continuation object: when resumed, it stores the incoming result, sets the top bit of its state,
 * and passes itself back to g0_2.d.
 */
package app.loader;

import com.google.android.gms.internal.play_billing.g0_2;

import la.ContinuationBase;

import qa.Completion;

public final class ResumeContinuation extends ContinuationBase {
    public Completion completion;
    public Object result;
    /**
     * The top bit is set with OR, so the lower bits of state are kept.
     */
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks that the suspended call is being resumed
        state |= 0x80000000;
        return g0_2.d(null, this);
    }

    protected ResumeContinuation() {
        super(null);
    }
}
