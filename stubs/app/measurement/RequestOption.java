// Stands in for the measurement SDK's setting key.
package app.measurement;

public class RequestOption {
    public static final RequestOption LOOKUP_KEY = new RequestOption();
}
