package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for Play Billing's Purchase: a purchased product, its token being the product id. */
public class Purchase {
    public final String skuType;
    /** The purchase JSON. */
    public final JSONObject c = new JSONObject();
    public boolean acknowledged;

    public Purchase(String skuType, String sku) {
        this.skuType = skuType;
        try {
            c.put("productId", sku);
            c.put("purchaseToken", sku);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** getPurchaseState. */
    public int a() {
        // Always PURCHASED in this stub, unlike Play Billing's Purchase, whose getPurchaseState
        // reads purchaseState from its JSON and can report PENDING.
        return PurchaseState.PURCHASED;
    }

    /** getSku. */
    public String b() {
        return c.optString("productId");
    }

    /** isAcknowledged. */
    public boolean c() {
        return acknowledged;
    }

    public static class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    /** Purchase.PurchasesResult: the list is getPurchasesList. */
    public static class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}
