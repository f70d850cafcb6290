// Stands in for the Mobile Ads SDK's clickable-view check.
package app.ads;

public interface ClickableViewCheck {
    void checkClickableViews();
}
