// Stands in for Play services' parcel helper class of a call service (its static init marker).
package callservice;

public class CallParcelHelper {
    public static final int MARKER = 0;
}
