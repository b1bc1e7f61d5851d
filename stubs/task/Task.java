package task;

/** Stand-in for Play services' Task as the code names it: complete, with a result or a failure. */
public interface Task {
    boolean isSuccessful();

    Exception getException();
}
