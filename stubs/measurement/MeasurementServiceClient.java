// Stands in for Play measurement's service client (zzjm): plain, it connects to nothing.
package measurement;

public class MeasurementServiceClient extends MeasurementComponent {
    public MeasurementService service;

    public boolean isConnected() {
        return service != null;
    }

    public void refreshState() {
    }

    public void flushPending() {
    }

    public void sendQueued(MeasurementService service, Object parcelable, AdSlot slot) {
    }

    public void clearConditionalProperty(ConditionalProperty property) {
    }
}
