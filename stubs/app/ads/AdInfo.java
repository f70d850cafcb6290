// Stands in for the Mobile Ads SDK's loaded-ad description.
package app.ads;

public class AdInfo {
}
