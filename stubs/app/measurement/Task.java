// Stands in for the measurement SDK's component with a scheduler.
package app.measurement;

public class Task {
    public void ensureReady() {
    }

    public Scheduler scheduler() {
        return new Scheduler();
    }
}
