package tasks;

/** Stand-in for Play services' Continuation (name as the code uses it). */
public interface TaskCompletionHandler {
    Object applyConfig(Task task);
}
