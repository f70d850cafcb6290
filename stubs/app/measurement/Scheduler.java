// Stands in for the measurement SDK's worker scheduler; plain: nothing runs.
package app.measurement;

public class Scheduler {
    public void checkOnThread() {
    }

    public void post(Runnable runnable) {
    }
}
