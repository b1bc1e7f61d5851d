package la;

import ja.e_2;

/**
 * Stand-in for Kotlin's ContinuationImpl (name as the code uses it): holds the completion; the Java
 * bodies built on it run through invokeSuspend.
 */
public abstract class ContinuationBase implements e_2 {
    public final e_2 completion;

    protected ContinuationBase(e_2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
