// Stands in for the Mobile Ads SDK's debug-signals linking request.
package app.ads.debug;

import android.content.Context;

public class PendingRequest {
    public Context context;
    public String requestId;
    public String clientId;
    public String debugToken;
    public Object source;
    public Object id;
    public Object data;

    public void process(Context context) {
    }
}
