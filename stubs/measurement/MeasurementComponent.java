// Stands in for a Play measurement component over the runtime.
package measurement;

public class MeasurementComponent {
    public MeasurementRuntime runtime;

    public void assertWorkerThread() {
    }

    public void assertInitialized() {
    }
}
