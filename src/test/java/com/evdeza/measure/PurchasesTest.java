/*
 * Tests the premium side of MapsActivity: the ad banner, the premium dialog's rows and buttons,
 * and purchases restored at start. Purchase state lives in static MapsActivity flags and in
 * BillingClient.purchases. unpaid resets all of them before every test, and a test can seed
 * purchases before the activity is built. The dialog checks look up views by the ids in ROWS and
 * BUTTONS, six of each.
 */
package com.evdeza.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    /**
     * ROWS and BUTTONS each hold six ids, in the order the tests index them.
     */
    static final int[] ROWS = {R.id.row_1, R.id.row_2, R.id.row_3, R.id.row_4, R.id.row_5, R.id.row_6};
    static final int[] BUTTONS = {R.id.buttonRemoveAdsForever, R.id.buttonRemoveAdsYearly, R.id.buttonElevation,
            R.id.buttonGeocoding, R.id.buttonDirection, R.id.buttonContour};

    @Before
    public void unpaid() {
        // The flags and the purchase list are static, so without this reset the purchases from one
        // test would carry over into the next.
        BillingClient.purchases.clear();
        MapsActivity.adsRemoved = false;
        MapsActivity.elevationPurchased = false;
        MapsActivity.geocodingPurchased = false;
        MapsActivity.directionPurchased = false;
        MapsActivity.contourPurchased = false;
    }

    static View openPremiumDialog(MapsActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_premium);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /**
     * True if any of the five purchase flags is set.
     */
    static boolean anyPurchase() {
        return MapsActivity.adsRemoved || MapsActivity.elevationPurchased || MapsActivity.geocodingPurchased
                || MapsActivity.directionPurchased || MapsActivity.contourPurchased;
    }

    @Test
    public void startsUnpaidWithAllPremiumRowsAndHidesTheBannerThatFailedToLoad() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            ViewGroup adContainer = activity.findViewById(R.id.ad_view_container);
            // Idling lets the banner's load attempt finish. The banner must remain the container's
            // first child while the container itself is hidden.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.adView, adContainer.getChildAt(0));
            assertEquals(View.GONE, adContainer.getVisibility());
            assertFalse(anyPurchase());
            View dialog = openPremiumDialog(activity);
            for (int row : ROWS) {
                assertEquals(View.VISIBLE, dialog.findViewById(row).getVisibility());
            }
        }
    }

    @Test
    public void everyPurchaseFlowFromTheDialogLeavesTheUserUnpaid() {
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            for (int button : BUTTONS) {
                // The dialog is reopened for every button, because each click leads on to a
                // confirmation dialog.
                openPremiumDialog(activity).findViewById(button).performClick();
                AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // For all six buttons, confirming must close the dialog without setting any flag;
                // afterwards no toast may have been shown.
                assertFalse(confirm.isShowing());
            }
            assertFalse(anyPurchase());
            assertEquals(0, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void purchasesRecordedInTheStoreAreRestoredAtStartAndTheirRowsHidden() {
        // Seeding the list before setup means these purchases are found while the activity starts:
        // a lifetime ad removal and a contour subscription.
        BillingClient.purchases.add(new Purchase("inapp", "remove_ads_lifetime"));
        BillingClient.purchases.add(new Purchase("subs", "contour_1"));
        try (ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup()) {
            MapsActivity activity = controller.get();
            assertTrue(MapsActivity.adsRemoved);
            assertTrue(MapsActivity.contourPurchased);
            assertFalse(MapsActivity.elevationPurchased || MapsActivity.geocodingPurchased || MapsActivity.directionPurchased);
            assertEquals(activity.getString(R.string.purchase_acknowledged), ShadowToast.getTextOfLatestToast());
            assertTrue(BillingClient.purchases.get(1).c());
            // With ads removed, the container must be both hidden and emptied, not only hidden as
            // in the unpaid case.
            ViewGroup adContainer = activity.findViewById(R.id.ad_view_container);
            assertEquals(View.GONE, adContainer.getVisibility());
            assertEquals(0, adContainer.getChildCount());
            View dialog = openPremiumDialog(activity);
            // Expected visibility for ROWS in order: the first two rows and the last are hidden,
            // and the middle three stay visible.
            int[] visibility = {View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE};
            for (int i = 0; i < ROWS.length; i++) {
                assertEquals(visibility[i], dialog.findViewById(ROWS[i]).getVisibility());
            }
        }
    }
}
