package app.common;

/** Stand-in: Kotlin's Function1 as a LiveData observer's callback. */
public interface ObserverCallback extends kotlin.jvm.functions.Function1 {
}
