package tasks;

/** Stand-in for Play services' Task as Firebase Remote Config's callbacks name it, plain: a completed task with its result. */
public class Task {
    public final Object result;

    public Task(Object result) {
        this.result = result;
    }
}
