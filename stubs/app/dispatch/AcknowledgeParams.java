package app.dispatch;

/** Stand-in for Play Billing's AcknowledgePurchaseParams. */
public class AcknowledgeParams {
    public String purchaseToken;
}
