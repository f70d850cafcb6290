package app.dispatch;

/** Stand-in for Play Billing's fixed BillingResults (response codes as in BillingResponseCode). */
public class ResponseCode {
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1);
    public static final BillingResult FEATURE_NOT_SUPPORTED = new BillingResult(-2);
    public static final BillingResult ALREADY_CONNECTED = new BillingResult(0);
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3);
    public static final BillingResult INVALID_PURCHASE_TOKEN = new BillingResult(5);
    public static final BillingResult ALREADY_CONNECTING = new BillingResult(5);
}
