/*
 * Connects the app to the billing service, restores owned products into MapsActivity's static
 * flags, acknowledges purchases, and drives the premium purchase dialogs. connectBilling must run
 * first: it stores the context, builds the client and binds the service. Its setup listener then
 * reads existing in-app and subscription purchases, requests SKU details for both types and may
 * post the ad-free state as a local broadcast. The dialog methods read the price fields and call
 * startPurchase, which needs an entry in subsSkuDetails and an Activity context. New purchases
 * come back through onPurchasesUpdated, which sets the same flags and calls acknowledgePurchase;
 * endConnection tears the client down.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.evdeza.measure.MapsActivity;
import com.evdeza.measure.R;

import app.broadcast.LocalBroadcastManager;
import app.dispatch.AcknowledgeListener;
import app.dispatch.AcknowledgeParams;
import app.dispatch.AcknowledgeRunnable;
import app.dispatch.BillingResult;
import app.dispatch.BillingServiceConnection;
import app.dispatch.FlowParams;
import app.dispatch.PurchasesUpdatedListener;
import app.dispatch.ReceiverRegistration;
import app.dispatch.ResponseCode;
import app.dispatch.SetupListener;
import app.dispatch.SkuQueryParams;
import app.dispatch.TimeoutRunnable;
import app.dispatch.PurchasesReceiver;
import app.utils.BillingLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Registered as the client's purchases listener by passing this to the BillingClientImpl
 * constructor in connectBilling.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Replaced with a new client on each connectBilling call. acknowledgePurchase and
     * endConnection cast it to BillingClientImpl, so it must hold that type.
     */
    public BillingClient billingClient;
    /**
     * Must be an Activity when startPurchase runs, because it is cast for launchBillingFlow. It is
     * also used for every toast, dialog and string lookup.
     */
    public Context context;
    /**
     * Display prices inserted into the premium list and the confirmation messages exactly as
     * stored, with no formatting applied.
     */
    public String
            yearlyPrice,
            lifetimePrice,
            elevationPrice,
            geocodingPrice,
            directionPrice,
            contourPrice;
    /**
     * When true, the setup listener sends the ad-free state as a local broadcast after the
     * purchase checks.
     */
    public boolean notifyPremium;

    /**
     * SKU details keyed by product id. startPurchase reads only subsSkuDetails, so an id must be
     * present there before a flow can launch.
     */
    public Map<String, SkuDetails> inAppSkuDetails = new HashMap<>();
    public Map<String, SkuDetails> subsSkuDetails = new HashMap<>();

    /**
     * Launches the purchase flow for one subscription id, e.g. "contour_1". A null lookup, from an
     * unknown id or from details not yet stored, shows a toast instead.
     */
    public void startPurchase(String id){
        SkuDetails skuDetails = subsSkuDetails.get(id);
        if (skuDetails!=null) {
            FlowParams.Builder flowParamsBuilder = new FlowParams.Builder();
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            flowParamsBuilder.skuDetailsList = skuDetailsList;
            FlowParams billingFlowParams = flowParamsBuilder.build();
            // Throws ClassCastException if context is not an Activity.
            billingClient.launchBillingFlow((Activity) context, billingFlowParams);
        } else {
            Toast.makeText(context, "Something wrong with the billing process, please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Acknowledges one purchase by its token and shows a toast only when the result is OK. Any
     * other result reaches the listener and is silently ignored.
     */
    public final void acknowledgePurchase(Purchase purchase){

        // The purchase's c field is read as its JSON, and only the token is taken from it.
        JSONObject purchaseJson = purchase.c;
        // Reads "token" first and falls back to "purchaseToken". When neither key exists,
        // optString yields an empty string rather than null, and that empty token reaches the
        // INVALID_PURCHASE_TOKEN branch below.
        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
        acknowledgeParams.purchaseToken = purchaseToken;

        // On the synchronous paths this listener is called below with an error result. When
        // scheduling succeeds, it is handed to the AcknowledgeRunnable and TimeoutRunnable
        // instead.
        AcknowledgeListener listener = new AcknowledgeListener() {
            @Override
            public void onAcknowledgeResponse(BillingResult billingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                    Toast.makeText(context, context.getResources().getString(R.string.purchase_acknowledged), Toast.LENGTH_LONG).show();
                }
            }
        };

        // acknowledge through the billing client, reporting failures to the listener
        BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
        BillingResult result;
        // Checks run in a fixed order: d() first, then an empty token, then the l flag. The first
        // failing check picks the result.
        if (!clientImpl.d()) {
            result = ResponseCode.SERVICE_DISCONNECTED;
        } else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
            BillingLog.warn("BillingClient", "Please provide a valid purchase token.");
            result = ResponseCode.INVALID_PURCHASE_TOKEN;
        } else if (!clientImpl.l) {
            result = ResponseCode.FEATURE_NOT_SUPPORTED;
        } else {
            // Schedules the acknowledge work with a 30000 ms (30 s) timeout task. A non-null
            // return means the work was queued, so the method returns and leaves reporting to
            // those runnables; a null return falls through to the result of e().
            if (clientImpl.h(new AcknowledgeRunnable(clientImpl, acknowledgeParams, listener), 30000L, new TimeoutRunnable(listener)) != null) {
                return;
            }
            result = clientImpl.e();
        }
        // Reached only on the synchronous paths, so each error result reaches the listener once.
        listener.onAcknowledgeResponse(result);

    }

    /**
     * Stores the context and flag, builds a fresh client with this as purchases listener, then
     * starts the service connection. The setup listener runs synchronously here when setup ends
     * without a bind; otherwise it is passed to the BillingServiceConnection.
     */
    public void connectBilling(Context context, boolean notifyPremium){

        this.context = context;
        this.notifyPremium = notifyPremium;

        // build client
        BillingClientImpl clientImpl = new BillingClientImpl(null, context, this);
        billingClient = clientImpl;

        // setup billing in app purchase
        SetupListener setupListener = new SetupListener() {
            // Does not inspect billingResult: the same purchase checks, SKU queries and broadcast
            // run for every result, including BILLING_UNAVAILABLE.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // check in app purchase
                List<Purchase> purchases = billingClient.b("inapp").a;
                if (purchases != null) {
                    if (purchases.isEmpty()) {
                        Log.d("InAppBilling","No InApp Purchase found");
                    } else {
                        for (Purchase purchase : purchases) {
                            // Only PURCHASED entries set flags or get acknowledged.
                            // "remove_ads_lifetime" is the one in-app id mapped to adsRemoved, and
                            // flags are only set to true here, never cleared.
                            if (purchase.a() == Purchase.PurchaseState.PURCHASED){
                                if (purchase.b().equals("remove_ads_lifetime")){
                                    MapsActivity.adsRemoved = true;
                                }
                                // Not acknowledged.
                                if (!purchase.c())
                                    acknowledgePurchase(purchase);
                            }
                        }
                    }
                }

                // get sku for in app purchase
                List<String> InAppList = new ArrayList<>();
                InAppList.add("remove_ads_lifetime");

                ArrayList<String> inAppSkuList = new ArrayList<>(InAppList);

                SkuQueryParams params = new SkuQueryParams();
                // "inapp" and "subs" are the two product types queried; each query carries only
                // ids of its own type.
                params.skuType = "inapp";
                params.skuList = inAppSkuList;

                LifetimeSkuListener listener1 = new LifetimeSkuListener(BillingManager.this);

                // Requests details for the in-app list. The reply goes to LifetimeSkuListener,
                // which holds this manager.
                billingClient.c(params, listener1);

                // check all or some subscription
                List<Purchase> subscriptions = billingClient.b("subs").a;
                if (subscriptions != null) {
                    if (subscriptions.isEmpty()) {
                        Log.d("InAppBilling","No subscription found");
                    } else {
                        for (Purchase purchase : subscriptions) {
                            if (purchase.a() == Purchase.PurchaseState.PURCHASED) {
                                if (purchase.b().equals("remove_ads")){
                                    MapsActivity.adsRemoved = true;
                                }
                                if (purchase.b().equals("elevation_1")){
                                    MapsActivity.elevationPurchased = true;
                                }
                                if (purchase.b().equals("geocoding_1")){
                                    MapsActivity.geocodingPurchased = true;
                                }
                                if (purchase.b().equals("direction_1")){
                                    MapsActivity.directionPurchased = true;
                                }
                                if (purchase.b().equals("contour_1")){
                                    MapsActivity.contourPurchased = true;
                                }
                                // If the purchase has been made, but has
                                // not been acknowledged
                                if (!purchase.c())
                                    acknowledgePurchase(purchase);
                            }
                        }
                    }
                }

                // get price for subs purchase
                List<String> subsList = new ArrayList<>();
                // These five ids match the ones checked above and in onPurchasesUpdated. Adding a
                // product means updating all three places and the premium dialog.
                subsList.add("remove_ads");
                subsList.add("elevation_1");
                subsList.add("geocoding_1");
                subsList.add("direction_1");
                subsList.add("contour_1");
                ArrayList<String> subsSkuList = new ArrayList<>(subsList);

                SkuQueryParams params2 = new SkuQueryParams();
                params2.skuType = "subs";
                params2.skuList = subsSkuList;

                SkuPriceListener listener2 = new SkuPriceListener(BillingManager.this);

                // Subscription details go to SkuPriceListener, which holds this manager.
                billingClient.c(params2, listener2);

                // Inlines a LocalBroadcastManager send of the premium flag. Matching receivers are
                // collected under the receivers lock and queued as one BroadcastRecord; delivery
                // happens later from the handler, not during this call.
                if (BillingManager.this.notifyPremium){
                    Intent intent = new Intent("com.example.measure.broadcast_premium");
                    // Carries adsRemoved as left by the purchase checks above.
                    intent.putExtra("com.example.measure.premium", MapsActivity.adsRemoved);
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BillingManager.this.context);
                    synchronized (localBroadcastManager.receivers) {
                        ArrayList<LocalBroadcastManager.ReceiverRecord> entry = null;
                        String action = intent.getAction();
                        // The type is resolved through the app context's content resolver, so
                        // filters that match on MIME type can be tested.
                        String type = intent.resolveTypeIfNeeded(localBroadcastManager.appContext.getContentResolver());
                        Uri data = intent.getData();
                        String scheme = intent.getScheme();
                        Set<String> categories = intent.getCategories();
                        // FLAG_DEBUG_LOG_RESOLUTION on the intent turns on the verbose matching
                        // logs below.
                        final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                        if (debug)
                            Log.v(
                                    "LocalBroadcastManager",
                                    "Resolving type " + type + " scheme " + scheme + " of intent " + intent
                            );
                        // Receivers are looked up by action only. If there is no list for this
                        // action, nothing is queued.
                        ArrayList<LocalBroadcastManager.ReceiverRecord> arrayList = localBroadcastManager.actions.get(intent.getAction());
                        if (arrayList != null) {
                            if (debug)
                                Log.v("LocalBroadcastManager", "Action list: " + arrayList);
                            for (int i = 0; i < arrayList.size(); i++) {
                                LocalBroadcastManager.ReceiverRecord receiver = (LocalBroadcastManager.ReceiverRecord) arrayList.get(i);
                                if (debug)
                                    Log.v("LocalBroadcastManager", "Matching against filter " + receiver.filter);
                                // broadcasting marks a record already added during this send, so a
                                // record appearing twice in the list is added once.
                                if (receiver.broadcasting) {
                                    if (debug)
                                        Log.v("LocalBroadcastManager", "  Filter's target already added");
                                    continue;
                                }
                                // IntentFilter.match returns a non-negative value on success and a
                                // negative code naming the failing part, e.g. -3 for action, as
                                // the log below spells out.
                                int match = receiver.filter.match(
                                        action,
                                        type,
                                        scheme,
                                        data,
                                        categories,
                                        "LocalBroadcastManager"
                                );
                                if (match >= 0) {
                                    if (debug)
                                        Log.v(
                                                "LocalBroadcastManager",
                                                "  Filter matched!  match=0x" + Integer.toHexString(match)
                                        );
                                    if (entry == null)
                                        entry = new ArrayList<>();
                                    entry.add(receiver);
                                    receiver.broadcasting = true;
                                }
                                else if (debug) {
                                    Log.v("LocalBroadcastManager", "  Filter did not match: " + (
                                            match == -4 ? "category" :
                                                    match == -3 ? "action" :
                                                            match == -2 ? "data" :
                                                                    match == -1 ? "type" :
                                                                            "unknown reason"
                                    ));
                                }
                            }
                            // Flags are cleared before queuing so the next send starts fresh.
                            // Without this, these records would be skipped as already added on
                            // every later broadcast.
                            if (entry != null) {
                                for (int i = 0; i < entry.size(); i++) {
                                    entry.get(i).broadcasting = false;
                                }
                                localBroadcastManager.pendingBroadcasts.add(new LocalBroadcastManager.BroadcastRecord(intent, entry));
                                // Message 1 signals delivery. Posting it only when none is pending
                                // avoids stacking duplicate messages for the same queue.
                                if (!localBroadcastManager.handler.hasMessages(1)) {
                                    localBroadcastManager.handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                }

            }
        };

        // start connection to the billing service
        BillingResult setupResult;
        // An already valid connection, or state 1 (connecting) or 3 (closed), ends at once with a
        // result. Any other state moves to 1 and tries to bind.
        if (clientImpl.d()) {
            BillingLog.verbose("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = ResponseCode.ALREADY_CONNECTED;
        } else {
            // State is read directly from field a. The values 1 and 3 are the ones the log
            // messages name; any other value starts a connection.
            int clientState = clientImpl.a;
            if (clientState == 1) {
                BillingLog.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                setupResult = ResponseCode.ALREADY_CONNECTING;
            } else if (clientState == 3) {
                BillingLog.warn("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = ResponseCode.SERVICE_DISCONNECTED;
            } else {
                // Marks the client as connecting before any work, so a second call during binding
                // hits the ALREADY_CONNECTING branch.
                clientImpl.a = 1;
                ReceiverRegistration registration = clientImpl.d;
                PurchasesReceiver purchasesReceiver = (PurchasesReceiver) registration.receiver;
                Context registrationContext = (Context) registration.context;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The registered flag keeps the PURCHASES_UPDATED receiver from being registered
                // twice on the registration's context.
                if (!purchasesReceiver.registered) {
                    registrationContext.registerReceiver((PurchasesReceiver) purchasesReceiver.owner.receiver, filter);
                    purchasesReceiver.registered = true;
                }
                BillingLog.verbose("BillingClient", "Starting in-app billing setup.");
                // The setup listener travels with the connection object, so after a successful
                // bind it is not called in this method.
                clientImpl.g = new BillingServiceConnection(clientImpl, setupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is used, and only if it belongs to
                // com.android.vending and has a class name.
                List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName componentName = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                            // before any synchronous listener call.
                            if (clientImpl.e.bindService(bindIntent, clientImpl.g, 1)) {
                                BillingLog.verbose("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        BillingLog.warn("BillingClient", message);
                    }
                }
                // Every failed bind path lands here. State returns to 0 rather than 3, and the
                // result is BILLING_UNAVAILABLE.
                clientImpl.a = 0;
                BillingLog.verbose("BillingClient", "Billing service unavailable on device.");
                setupResult = ResponseCode.BILLING_UNAVAILABLE;
            }
        }
        // Reached only when no bind was started, so the listener runs synchronously with the
        // chosen result.
        setupListener.onBillingSetupFinished(setupResult);

    }

    // purchase successful or already have this
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // When purchase was success
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null) {

            // Each purchase is checked against three states with independent ifs, not else-if.
            // Since a() returns one value, at most one branch runs per purchase.
            for (Purchase purchase : purchases) {

                // PURCHASED sets the flag for the id and shows a toast. Both ad ids share one
                // message and the four feature ids share another; the purchase is then
                // acknowledged if c() is false.
                if (purchase.a() == Purchase.PurchaseState.PURCHASED){
                    // if remove ads success
                    if (purchase.b().equals("remove_ads")){
                        MapsActivity.adsRemoved = true;
                        Toast.makeText(context, context.getResources().getString(R.string.transaction_success_no_ads),Toast.LENGTH_LONG).show();
                    }

                    if (purchase.b().equals("remove_ads_lifetime")){
                        MapsActivity.adsRemoved = true;
                        Toast.makeText(context, context.getResources().getString(R.string.transaction_success_no_ads),Toast.LENGTH_LONG).show();
                    }

                    // if elevation buy is success
                    if (purchase.b().equals("elevation_1")){
                        MapsActivity.elevationPurchased = true;
                        Toast.makeText(context, context.getResources().getString(R.string.transaction_success_thanks_for_being_premium_user),Toast.LENGTH_LONG).show();
                    }

                    // if geocoding buy is success
                    if (purchase.b().equals("geocoding_1")){
                        MapsActivity.geocodingPurchased = true;
                        Toast.makeText(context, context.getResources().getString(R.string.transaction_success_thanks_for_being_premium_user),Toast.LENGTH_LONG).show();
                    }

                    // if direction buy is success
                    if (purchase.b().equals("direction_1")){
                        MapsActivity.directionPurchased = true;
                        Toast.makeText(context, context.getResources().getString(R.string.transaction_success_thanks_for_being_premium_user),Toast.LENGTH_LONG).show();
                    }

                    // if contour buy is success
                    if (purchase.b().equals("contour_1")){
                        MapsActivity.contourPurchased = true;
                        Toast.makeText(context, context.getResources().getString(R.string.transaction_success_thanks_for_being_premium_user),Toast.LENGTH_LONG).show();                    }

                    // Acknowledging comes after the flag is set, so the flag does not depend on
                    // the acknowledge result.
                    if (!purchase.c()){
                        // Not yet acknowledged
                        acknowledgePurchase(purchase);
                    }

                } if (purchase.a() == Purchase.PurchaseState.PENDING) {
                    // PENDING and UNSPECIFIED_STATE only show a dialog: no flag is set and nothing
                    // is acknowledged.
                    showMessage(context.getResources().getString(R.string.payment_pending));
                } if (purchase.a() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    showMessage(context.getResources().getString(R.string.payment_unknown));
                }

            }

            // When purchase was declined
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("InAppBilling","User Canceled"+billingResult.responseCode);
            // if already has item
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // ITEM_ALREADY_OWNED only shows a toast. Flags for owned items are set by
            // connectBilling's purchase check, not here.
            Toast.makeText(context, context.getResources().getString(R.string.you_are_already_have_this),Toast.LENGTH_LONG).show();
        } else {
            // Any other code, and OK with a null list, ends here and is only logged.
            Log.d("InAppBilling","Other code"+billingResult.responseCode);
        }
    }

    /**
     * Tears the client down in order: unregister the purchases receiver, detach the connection's
     * listener, unbind, clear f and stop the executor. A null client makes this a no-op. An
     * exception is logged, and the finally block still sets state 3 (closed), so a later start on
     * this client reports SERVICE_DISCONNECTED.
     */
    public void endConnection(){
        if (billingClient!=null){
            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
            try {
                // unregister sits inside the try, so a failure here is logged and still reaches
                // the state change in finally.
                clientImpl.d.unregister();
                BillingServiceConnection serviceConnection = clientImpl.g;
                if (serviceConnection != null) {
                    // Under the connection's lock, the listener is dropped and disconnected is
                    // set, so this connection no longer holds the setup listener.
                    synchronized (serviceConnection.lock) {
                        serviceConnection.listener = null;
                        serviceConnection.disconnected = true;
                    }
                }
                // Unbinds only when both the connection and f are set; f is cleared either way.
                if (clientImpl.g != null && clientImpl.f != null) {
                    BillingLog.verbose("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }
                clientImpl.f = null;
                ExecutorService executor = clientImpl.r_3;
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones, and the field is
                    // cleared so it is not shut down twice.
                    executor.shutdownNow();
                    clientImpl.r_3 = null;
                }
            } catch (Exception e) {
                String error = String.valueOf(e);
                BillingLog.warn("BillingClient", "There was an exception while ending connection: " + error);
            } finally {
                clientImpl.a = 3;
            }
        }
    }

    /**
     * Shows a plain message dialog whose OK button has no listener, so a click only dismisses it.
     */
    public void showMessage(String text){
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setPositiveButton("OK", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // custom dialog: get premium
    public void showPremiumDialog() {

        // Builds the premium list: each of six rows shows a price and a duration, is hidden once
        // its flag is true, and opens a confirmation dialog from its button. row_1 and row_2 both
        // follow adsRemoved, so owning either ad product hides both.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context);

        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View inflatedView = inflater.inflate(R.layout.custom_dialog_premium_list, null);

        // The view was inflated with a null parent, so the dialog supplies its layout container.
        builder.setView(inflatedView);

        builder.setTitle(context.getResources().getString(R.string.select_premium));

        // | Remove Ads Forever | //

        if (MapsActivity.adsRemoved) {
            inflatedView.findViewById(R.id.row_1).setVisibility(View.GONE);
        }

        TextView textViewRemoveAdsForeverPriceValue = inflatedView.findViewById(R.id.textViewRemoveAdsForeverPriceValue);
        textViewRemoveAdsForeverPriceValue.setText(lifetimePrice);

        TextView textViewRemoveAdsForeverDuration = inflatedView.findViewById(R.id.textViewRemoveAdsForeverDuration);
        textViewRemoveAdsForeverDuration.setText(context.getResources().getString(R.string.lifetime));

        Button buttonRemoveAdsForever = inflatedView.findViewById(R.id.buttonRemoveAdsForever);
        buttonRemoveAdsForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // show dialog
                    android.app.AlertDialog.Builder builder =
                            new android.app.AlertDialog.Builder(context);
                    builder.setTitle(context.getResources().getString(R.string.remove_ads_forever));
                    builder.setMessage(context.getResources().getString(R.string.price) + ": " + lifetimePrice + "\n\n" + context.getResources().getString(R.string.remove_ads_forever_content_1));
                    // Confirmation buttons use separate listener classes that receive this
                    // manager. The lifetime product goes through PurchaseLifetimeListener rather
                    // than calling startPurchase here.
                    builder.setPositiveButton(context.getResources().getString(R.string.continue_), new PurchaseLifetimeListener(BillingManager.this));
                    builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DismissRemoveAdsListener(BillingManager.this));
                    android.app.AlertDialog dialog = builder.create();
                    dialog.show();

            }
        });

        // | Remove Ads Yearly | //

        if (MapsActivity.adsRemoved) {
            inflatedView.findViewById(R.id.row_2).setVisibility(View.GONE);
        }

        TextView textViewRemoveAdsYearlyPriceValue = inflatedView.findViewById(R.id.textViewRemoveAdsYearlyPriceValue);
        textViewRemoveAdsYearlyPriceValue.setText(yearlyPrice);

        TextView textViewRemoveAdsYearlyDuration = inflatedView.findViewById(R.id.textViewRemoveAdsYearlyDuration);
        textViewRemoveAdsYearlyDuration.setText(context.getResources().getString(R.string.one_year));

        Button buttonRemoveAdsYearly = inflatedView.findViewById(R.id.buttonRemoveAdsYearly);
        buttonRemoveAdsYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show dialog
                android.app.AlertDialog.Builder builder =
                        new android.app.AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.remove_ads_yearly));
                builder.setMessage(context.getResources().getString(R.string.price) + ": " + yearlyPrice + "\n\n" + context.getResources().getString(R.string.remove_ads_yearly_content));
                builder.setPositiveButton(context.getResources().getString(R.string.continue_), new RemoveAdsListener(BillingManager.this));
                builder.setNegativeButton(context.getResources().getString(R.string.cancel), new RemoveAdsCancelListener(BillingManager.this));
                android.app.AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        // | Elevation | //

        if (MapsActivity.elevationPurchased) {
            inflatedView.findViewById(R.id.row_3).setVisibility(View.GONE);
        }

        TextView textViewElevationPriceValue = inflatedView.findViewById(R.id.textViewElevationPriceValue);
        textViewElevationPriceValue.setText(elevationPrice);

        TextView textViewElevationDuration = inflatedView.findViewById(R.id.textViewElevationDuration);
        // All four feature rows show three_months as their duration.
        textViewElevationDuration.setText(context.getResources().getString(R.string.three_months));

        Button buttonElevation = inflatedView.findViewById(R.id.buttonElevation);
        buttonElevation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show dialog
                android.app.AlertDialog.Builder builder =
                        new android.app.AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.buy_elevation));
                builder.setMessage(context.getResources().getString(R.string.price) + ": " + elevationPrice + "\n\n" + context.getResources().getString(R.string.buy_elevation_caption));
                builder.setPositiveButton(context.getResources().getString(R.string.continue_), new ElevationDialogListener(BillingManager.this));
                builder.setNegativeButton(context.getResources().getString(R.string.cancel), new ElevationCancelListener(BillingManager.this));
                android.app.AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        // | Geocoding | //

        if (MapsActivity.geocodingPurchased) {
            inflatedView.findViewById(R.id.row_4).setVisibility(View.GONE);
        }

        TextView textViewGeocodingPriceValue = inflatedView.findViewById(R.id.textViewGeocodingPriceValue);
        textViewGeocodingPriceValue.setText(geocodingPrice);

        TextView textViewGeocodingDuration = inflatedView.findViewById(R.id.textViewGeocodingDuration);
        textViewGeocodingDuration.setText(context.getResources().getString(R.string.three_months));

        Button buttonGeocoding = inflatedView.findViewById(R.id.buttonGeocoding);
        buttonGeocoding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show dialog
                android.app.AlertDialog.Builder builder =
                        new android.app.AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.buy_geocoding));
                builder.setMessage(context.getResources().getString(R.string.price) + ": " + geocodingPrice + "\n\n" + context.getResources().getString(R.string.buy_geocoding_caption));
                builder.setPositiveButton(context.getResources().getString(R.string.continue_), new GeocodingDialogListener(BillingManager.this));
                builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DismissHintListener(BillingManager.this));
                android.app.AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        // | Direction | //

        if (MapsActivity.directionPurchased) {
            inflatedView.findViewById(R.id.row_5).setVisibility(View.GONE);
        }

        TextView textViewDirectionPriceValue = inflatedView.findViewById(R.id.textViewDirectionPriceValue);
        textViewDirectionPriceValue.setText(directionPrice);

        TextView textViewDirectionDuration = inflatedView.findViewById(R.id.textViewDirectionDuration);
        textViewDirectionDuration.setText(context.getResources().getString(R.string.three_months));

        Button buttonDirection = inflatedView.findViewById(R.id.buttonDirection);
        buttonDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The direction and contour rows reuse the standalone dialogs below instead of
                // building one inline.
                showDirectionDialog();

            }
        });

        // | Contour | //
        if (MapsActivity.contourPurchased) {
            inflatedView.findViewById(R.id.row_6).setVisibility(View.GONE);
        }

        TextView textViewContourPriceValue = inflatedView.findViewById(R.id.textViewContourPriceValue);
        textViewContourPriceValue.setText(contourPrice);

        TextView textViewContourDuration = inflatedView.findViewById(R.id.textViewContourDuration);
        textViewContourDuration.setText(context.getResources().getString(R.string.three_months));

        Button buttonContour = inflatedView.findViewById(R.id.buttonContour);
        buttonContour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showContourDialog();

            }
        });

        // The list dialog's own Close button dismisses it. Row buttons open a second dialog on top
        // without closing this one.
        builder.setPositiveButton(context.getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        android.app.AlertDialog dialog = builder.create();
        dialog.show();

    }

    // add in-app contour
    public void showContourDialog(){
        // Confirms the contour purchase. Continue calls startPurchase("contour_1"), which shows a
        // toast if its details are missing, then dismisses; Cancel only dismisses.
        android.app.AlertDialog.Builder builder =
                new android.app.AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.buy_contour_generator));
        builder.setMessage(context.getResources().getString(R.string.price) + ": " + contourPrice + "\n\n" + context.getResources().getString(R.string.buy_contour_generator_caption));
        builder.setPositiveButton(context.getResources().getString(R.string.continue_), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startPurchase("contour_1");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    // add in-app direction
    public void showDirectionDialog(){
        // Same flow as showContourDialog, but for "direction_1" with the direction strings and
        // price.
        android.app.AlertDialog.Builder builder =
                new android.app.AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.buy_direction));
        builder.setMessage(context.getResources().getString(R.string.price) + ": " + directionPrice + "\n\n" + context.getResources().getString(R.string.buy_direction_caption));
        builder.setPositiveButton(context.getResources().getString(R.string.continue_), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startPurchase("direction_1");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

}
