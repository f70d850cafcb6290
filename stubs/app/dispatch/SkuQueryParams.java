package app.dispatch;

import java.util.List;

/** Stand-in for Play Billing's SkuDetailsParams. */
public class SkuQueryParams {
    public String skuType;
    public List<String> skuList;
}
