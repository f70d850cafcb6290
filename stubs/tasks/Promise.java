// Stands in for Play services' Task implementation: nothing runs it, so it keeps no state.
package tasks;

import java.util.concurrent.Executor;

public class Promise {
    public void setResult(Object result) {
    }

    public void setException(Exception e) {
    }

    public void cancel() {
    }

    /**
     * Always null here; a Play services Task throws until complete.
     */
    public Object getResult() {
        return null;
    }

    public void addSuccessListener(Executor executor, Object listener) {
    }

    public void addFailureListener(Executor executor, Object listener) {
    }

    public void addCancelListener(Executor executor, Object listener) {
    }
}
