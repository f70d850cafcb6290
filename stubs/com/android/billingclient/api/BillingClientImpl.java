package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.dispatch.BillingResult;
import app.dispatch.BillingServiceConnection;
import app.dispatch.FlowParams;
import app.dispatch.PurchasesUpdatedListener;
import app.dispatch.ReceiverRegistration;
import app.dispatch.ResponseCode;
import app.dispatch.SkuQueryParams;

/**
 * Stand-in for Play Billing's BillingClientImpl, under the field and method names the app's
 * inlined copy of it uses. The store is in-process, so there is no service to bind: the client is
 * connected (state 2) once built, until endConnection closes it (state 3). It knows every product
 * asked for, without a price; a purchase flow ends cancelled.
 */
public class BillingClientImpl extends BillingClient {
    /** Client state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a = 2;
    /** Library version sent with the bind intent. */
    public String b = "3.0.3";
    /** The PURCHASES_UPDATED receiver registration. */
    public ReceiverRegistration d;
    /** The application context. */
    public Context e;
    /** The bound billing service (none here). */
    public Object f;
    /** The service connection. */
    public BillingServiceConnection g;
    /** Whether acknowledging is supported. */
    public boolean l = true;
    /** The background executor (none here). */
    public ExecutorService r_3;
    public final PurchasesUpdatedListener listener;

    public BillingClientImpl(String version, Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.d = new ReceiverRegistration(e);
        this.listener = listener;
    }

    /** isReady. */
    public boolean d() {
        return a == 2;
    }

    /** The result for a request that could not be started. */
    public BillingResult e() {
        return ResponseCode.SERVICE_DISCONNECTED;
    }

    /** Runs a request; here at once, so the timeout never fires. */
    public Future<Void> h(Callable<Void> request, long timeoutMillis, Runnable onTimeout) {
        FutureTask<Void> task = new FutureTask<>(request);
        task.run();
        return task;
    }

    @Override
    public void launchBillingFlow(Activity activity, FlowParams params) {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
    }

    @Override
    public Purchase.PurchasesResult b(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.skuType.equals(skuType)) {
                list.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(list);
    }

    @Override
    public void c(SkuQueryParams params, a2.i_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skuList) {
            details.add(new SkuDetails(sku));
        }
        // The listener is called before c returns, unlike Play Billing, which answers later from
        // its executor.
        listener.a(new BillingResult(BillingResponseCode.OK), details);
    }
}
