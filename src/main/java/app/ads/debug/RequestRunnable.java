/*
 * Runs one of several actions for a PendingRequest, chosen by kind. Kind 0 calls the request's own
 * process with its context. Kind 1 runs a debug-signals linking sequence on the registry's shared
 * debugSignals object, using the request's context and ids. Every other kind passes the context to
 * debugSignals.a.
 */
package app.ads.debug;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

import services.ServiceRegistry;

public final class RequestRunnable implements Runnable {

    public final int kind;

    public final PendingRequest owner;

    /**
     * Every branch stores the same owner, so kind matters only in run. Kind 3, like any unlisted
     * value, falls to the default case there.
     */
    public RequestRunnable(PendingRequest owner, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.owner = owner;
                return;
            case 2:
                this.owner = owner;
                return;
            case 3:
                this.owner = owner;
                return;
            default:
                this.owner = owner;
        }
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                PendingRequest target = this.owner;
                target.process(target.context);
                return;
            case 1:
                PendingRequest request = this.owner;

                Objects.requireNonNull(request);

                com.google.android.gms.ads.internal.util.b_2 debugSignals = ServiceRegistry.instance.debugSignals;
                Context context = request.context;
                String requestId = request.requestId;
                String clientId = request.clientId;
                String debugToken = request.debugToken;
                // h() is read before and after b, so e runs only when h() changes from false to
                // true and the debug token is non-empty.
                boolean wasLinked = debugSignals.h();
                boolean linked = debugSignals.b(context, requestId, clientId);
                // The result of b is written to d while debugSignals.a is held as the monitor.
                synchronized (debugSignals.a) {
                    debugSignals.d = linked;
                }
                if (debugSignals.h()) {
                    if (!wasLinked && !TextUtils.isEmpty(debugToken)) {
                        debugSignals.e(context, clientId, debugToken, requestId);
                    }
                    Log2.d("Device is linked for debug signals.");
                    debugSignals.i(context, "The device is successfully linked for troubleshooting.", false, true);
                    return;
                }
                // When h() is still false after the store, c is called with the same context and
                // ids in place of the log and i call.
                debugSignals.c(context, requestId, clientId);
                return;
            case 2:
                request = this.owner;

                Objects.requireNonNull(request);

                debugSignals = ServiceRegistry.instance.debugSignals;
                debugSignals.a(request.context);
                return;
            // This repeats kind 2, so kind 2, kind 3 and any other unlisted value behave alike.
            default:
                request = this.owner;

                Objects.requireNonNull(request);

                debugSignals = ServiceRegistry.instance.debugSignals;
                debugSignals.a(request.context);
        }

    }
}
