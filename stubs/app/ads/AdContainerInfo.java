// Stands in for the Mobile Ads SDK's ad container description.
package app.ads;

public class AdContainerInfo {
}
