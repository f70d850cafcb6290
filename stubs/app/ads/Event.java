// Stands in for a Mobile Ads SDK event, also the native ad whose views DispatchHolder checks.
package app.ads;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

public class Event {
    public JSONObject assetsJson() {
        return null;
    }

    public JSONObject stateJson() {
        return null;
    }

    public void onTouch(View view, MotionEvent event) {
    }

    public void onClick(ViewGroup viewGroup) {
    }

    public Map<String, WeakReference<View>> viewMap() {
        return null;
    }
}
