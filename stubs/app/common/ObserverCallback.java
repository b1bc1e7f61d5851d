package app.common;

/** Stand-in: Kotlin's Function1 as a LiveData observer's callback (body: qa.l_2). */
public interface ObserverCallback extends qa.l_2 {
}
