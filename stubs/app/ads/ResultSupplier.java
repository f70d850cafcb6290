// Stands in for a Mobile Ads SDK supplier interface (marker: no member is called).
package app.ads;

public interface ResultSupplier {
}
