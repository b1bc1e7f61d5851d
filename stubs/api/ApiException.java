package api;

/** Stand-in for Play services' ApiException as the code names it (not rebuilt): its status code. */
public class ApiException extends Exception {
    public final Status status;

    public ApiException(int statusCode) {
        super(statusCode + ": ");
        this.status = new Status(statusCode);
    }

    public static final class Status {
        public final int statusCode;

        public Status(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
