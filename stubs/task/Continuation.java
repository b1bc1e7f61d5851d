package task;

/** Stand-in for Play services' Continuation. */
public interface Continuation {
    Object then(Task task);
}
