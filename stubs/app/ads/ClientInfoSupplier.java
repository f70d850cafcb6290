// Stands in for a Mobile Ads SDK supplier of client info.
package app.ads;

public interface ClientInfoSupplier {
    ClientInfo get();
}
