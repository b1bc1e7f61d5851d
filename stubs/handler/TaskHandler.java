package handler;

/** Stand-in for a library's string handler. */
public interface TaskHandler {
    boolean handle(String value);
}
