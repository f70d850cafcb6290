// Stands in for Mobile Ads' CustomEventAdapter.
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {
}
