// Stands in for the measurement SDK's conditional user property parcel.
package app.measurement;

public class ConditionalProperty {
    public String appId;
    public EventRecord property;

    /**
     * Keeps only appId and property; the other arguments are dropped, unlike the SDK's parcel.
     */
    public ConditionalProperty(String appId, String origin, EventRecord property, long creationTimestamp,
            boolean active, String triggerEventName, CursorEvent timedOutEvent, long triggerTimeout,
            CursorEvent triggeredEvent, long timeToLive, CursorEvent expiredEvent) {
        this.appId = appId;
        this.property = property;
    }
}
