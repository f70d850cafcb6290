// Stands in for Play services' parcel helper class (its static init marker).
package binder;

public class ParcelHelper {
    public static final int MARKER = 0;
}
