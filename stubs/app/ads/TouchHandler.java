// Stands in for the Mobile Ads SDK's touch handler.
package app.ads;

import android.view.MotionEvent;

public interface TouchHandler {
    void handleTouch(MotionEvent event);
}
