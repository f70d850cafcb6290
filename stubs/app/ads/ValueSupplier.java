// Stands in for the Mobile Ads SDK's value supplier.
package app.ads;

public interface ValueSupplier {
    Object supply();
}
