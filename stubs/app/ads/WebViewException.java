// Stands in for the Mobile Ads SDK's web view creation failure.
package app.ads;

public class WebViewException extends Exception {
}
