package app.dispatch;

/** Stand-in for Play Billing's BillingResult. */
public class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
