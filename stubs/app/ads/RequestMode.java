// Stands in for a Mobile Ads SDK request mode.
package app.ads;

public enum RequestMode {
    DEFAULT
}
