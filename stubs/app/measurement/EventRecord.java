// Stands in for the measurement SDK's user attribute parcel.
package app.measurement;

public class EventRecord {
    public final Object value;

    /**
     * Keeps only value; name, timestamp and origin are dropped, unlike the SDK's parcel.
     */
    public EventRecord(String name, long timestamp, Object value, String origin) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
