// Stands in for the Mobile Ads SDK's JSON source of a native ad.
package app.ads;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson();

    JSONObject getJson();
}
