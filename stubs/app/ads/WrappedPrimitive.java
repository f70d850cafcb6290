// Stands in for Tink's wrapped primitive over a primitive set.
package app.ads;

public class WrappedPrimitive {
    public WrappedPrimitive(com.google.android.gms.internal.ads.a1_2 source) {
    }
}
