// Stands in for Play measurement's conditional user property parcel.
package measurement;

public class ConditionalProperty {
    public ConditionalProperty(String appId, String origin, EventRecord property, long creationTimestamp,
            boolean active, String triggerEventName, EventData triggeredEvent, long triggerTimeout,
            EventData timedOutEvent, long timeToLive, EventData expiredEvent) {
    }
}
