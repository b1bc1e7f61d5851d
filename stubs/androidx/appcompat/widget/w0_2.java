package androidx.appcompat.widget;

/** Stand-in for Firebase Analytics' trigger-registration callback (merged name as the build left it), plain: b the trigger URI, c its owner; w marks it done. */
public final class w0_2 {
    public final Object b;
    public final Object c;
    public boolean done;

    public w0_2(Object triggerUri, Object owner) {
        this.b = triggerUri;
        this.c = owner;
    }

    public void w() {
        done = true;
    }
}
