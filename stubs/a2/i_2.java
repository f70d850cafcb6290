package a2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import app.dispatch.BillingResult;

/** Stand-in for Play Billing's SkuDetailsResponseListener (minified). */
public interface i_2 {
    void a(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
