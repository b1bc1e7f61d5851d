package app;

/** Stand-in for a library's callback wrapper (name as the code uses it): the wrapped target. */
public class CallbackHolder implements androidx.appcompat.widget.u3_2 {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
