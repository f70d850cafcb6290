// Stands in for Play measurement's default flag-read option.
package measurement;

public class RequestOption {
    public static final RequestOption DEFAULT_OPTION = new RequestOption();
}
