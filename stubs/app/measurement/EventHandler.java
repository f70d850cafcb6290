// Stands in for the measurement SDK's binder handler over its service.
package app.measurement;

public class EventHandler {
    public AppService service;
}
