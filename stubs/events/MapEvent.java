package events;

/** Stand-in for Mobile Ads' InitializationStatus. */
public class MapEvent {
}
