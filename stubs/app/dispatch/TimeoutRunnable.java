package app.dispatch;

/** Stand-in for Play Billing's acknowledge timeout: reports SERVICE_TIMEOUT. */
public class TimeoutRunnable implements Runnable {
    public final AcknowledgeListener listener;

    public TimeoutRunnable(AcknowledgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgeResponse(new BillingResult(-3));
    }
}
