package la;

import ja.e_2;

/**
 * Stand-in for Kotlin's SuspendLambda (name as the build left it): holds the completion; the Java
 * coroutine bodies built on it have no suspension point and run through invokeSuspend at once.
 */
public abstract class f_2 implements e_2 {
    public final e_2 completion;

    protected f_2(e_2 completion) {
        this.completion = completion;
    }

    public abstract e_2 create(Object value, e_2 completion);

    public abstract Object invokeSuspend(Object result);
}
