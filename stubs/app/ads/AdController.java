// Stands in for the Mobile Ads SDK's ad controller.
package app.ads;

public class AdController {
}
