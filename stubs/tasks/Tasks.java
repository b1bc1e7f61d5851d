package tasks;

import task.Task;
import task.TaskImpl;

/** Stand-in for Play services' Tasks: forException = a task already failed. */
public final class Tasks {
    private Tasks() {
    }

    public static Task forException(Exception exception) {
        return new TaskImpl(null, exception);
    }
}
