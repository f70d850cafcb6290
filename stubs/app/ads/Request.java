// Stands in for a Mobile Ads SDK value that DispatchRunnable passes on.
package app.ads;

public class Request {
}
