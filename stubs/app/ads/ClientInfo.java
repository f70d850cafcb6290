// Stands in for Mobile Ads SDK client info.
package app.ads;

public interface ClientInfo {
    Object getDid();

    int getDst();

    Object getExtra();

    Object getInt();
}
