// Stand-in for Play services' Task (c7.q_2): h() complete, i() successful, g() result, l() result or its ApiException.
package c7;

public class q_2 {
    private volatile boolean complete;
    private Object result;
    private RuntimeException exception;

    public synchronized void setResult(Object value) {
        result = value;
        complete = true;
    }

    public synchronized void setException(RuntimeException e) {
        exception = e;
        complete = true;
    }

    public boolean h() {
        return complete;
    }

    public synchronized boolean i() {
        return complete && exception == null;
    }

    public synchronized Object g() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Object l() {
        if (exception != null) {
            throw exception;
        }
        return result;
    }
}
