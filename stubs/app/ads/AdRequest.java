// Stands in for Mobile Ads' query-info request: the wrapped request parcel.
package app.ads;

public class AdRequest {
    public Wrapper wrapper;

    public static class Wrapper {
        public Object data;
    }
}
