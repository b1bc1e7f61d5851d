package tasks;

/** Stand-in for Play services' SuccessContinuation (name as the code uses it). */
public interface TaskSuccessHandler {
    Task onFetchConfig(Object result);
}
