// Stands in for the Mobile Ads SDK's web view size.
package app.ads;

public class ViewSize {
    public static ViewSize standard() {
        return new ViewSize();
    }
}
