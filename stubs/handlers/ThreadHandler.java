// Stands in for the Mobile Ads SDK's handler on its looper thread.
package handlers;

import android.os.Handler;
import android.os.Looper;

public class ThreadHandler extends Handler {
    public ThreadHandler(Looper looper) {
        super(looper);
    }
}
