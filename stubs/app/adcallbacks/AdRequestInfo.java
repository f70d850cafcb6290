package app.adcallbacks;

/** Stand-in for Mobile Ads' LoadAdError: no ad to show. */
public class AdRequestInfo {
}
