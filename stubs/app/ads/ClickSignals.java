// Stands in for Mobile Ads SDK click signals passed to a web view.
package app.ads;

public class ClickSignals {
}
