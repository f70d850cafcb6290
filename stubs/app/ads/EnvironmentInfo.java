// Stands in for Mobile Ads SDK environment info passed to a web view.
package app.ads;

public class EnvironmentInfo {
}
