package app.dispatch;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener. */
public interface AcknowledgeListener {
    void onAcknowledgeResponse(BillingResult billingResult);
}
