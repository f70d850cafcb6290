package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's SkuDetails: a product the store knows, with no price. */
public class SkuDetails {
    /** The details JSON. */
    public final JSONObject b = new JSONObject();

    public SkuDetails(String sku) {
        try {
            b.put("productId", sku);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** getSku. */
    public String a() {
        return b.optString("productId");
    }
}
