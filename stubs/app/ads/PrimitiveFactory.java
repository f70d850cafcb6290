// Stands in for Tink's PrimitiveWrapper.
package app.ads;

public interface PrimitiveFactory {
    Class<?> primitiveType();

    Object createKey(com.google.android.gms.internal.ads.a1_2 source);

    Class<?> inputType();
}
