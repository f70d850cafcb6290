// Stands in for a Mobile Ads SDK component type that ComponentProvider hands on.
package app.ads;

public class Tracker {
}
