// Stands in for the measurement SDK's service; plain: no data is kept.
package app.measurement;

import java.util.List;

public class AppService {
    public List<Runnable> pendingTasks;

    public void ensureInitialized() {
    }

    public Scheduler scheduler() {
        return new Scheduler();
    }

    public AdSlot findSlot(String appId) {
        return null;
    }

    public void storeProperty(ConditionalProperty property, AdSlot slot) {
    }

    public void clearProperty(ConditionalProperty property, AdSlot slot) {
    }

    public void runPendingTasks() {
    }
}
