// Stands in for Play measurement's user attribute parcel.
package measurement;

public class EventRecord {
    public EventRecord(String name, long timestamp, Object value, String origin) {
    }
}
