package app.dispatch;

/** Stand-in for Play Billing's BillingClientStateListener. */
public interface SetupListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
