// Stands in for Mobile Ads' request configuration holding the AdRequestParcel.
package app.ads;

public class AdRequestData {
    public RequestInfo info;
}
