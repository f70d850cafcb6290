// Stands in for the result-callback binder of a Play services call service.
package callservice;

import android.os.Binder;

import tasks.PromiseSource;

public class CallbackBinder extends Binder {
    /**
     * The completer is ignored, so no result ever reaches it.
     */
    public CallbackBinder(PromiseSource completer) {
    }
}
