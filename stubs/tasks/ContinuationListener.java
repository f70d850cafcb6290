// Stands in for Play services' continuation completion listener (zze/zzd in Tasks).
package tasks;

public class ContinuationListener {
    public Object continuation;
    public int mode;
    public Promise resultTask;

    public void fail(Exception e) {
        resultTask.setException(e);
    }
}
