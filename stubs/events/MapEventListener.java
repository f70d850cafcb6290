package events;

/** Stand-in for Mobile Ads' OnInitializationCompleteListener. */
public interface MapEventListener {
    void onEvent(MapEvent mapEvent);
}
