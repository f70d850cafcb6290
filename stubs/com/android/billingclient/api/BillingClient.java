package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.FlowParams;
import app.dispatch.SkuQueryParams;

/**
 * Stand-in for Play Billing's BillingClient. There is no store here: the purchases it holds are
 * only those a test puts into {@link #purchases}; nothing in the app can add one.
 */
public abstract class BillingClient {
    /** The purchases the store holds; empty unless a test adds one. */
    public static final List<Purchase> purchases = new ArrayList<>();

    /** launchBillingFlow: no payment can be taken, so the flow ends as cancelled. */
    public abstract void launchBillingFlow(Activity activity, FlowParams params);

    /** queryPurchases(skuType). */
    public abstract Purchase.PurchasesResult b(String skuType);

    /** querySkuDetailsAsync(params, listener). */
    public abstract void c(SkuQueryParams params, a2.i_2 listener);

    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }
}
