/*
 * Checks the paid gate on the smart-list drawer entry, with a billing stub that records each item
 * asked for and then refuses the purchase. The stub is put in IabHelper's static field before the
 * main screen is built. The test taps the entry, confirms that only the pro dialog appears, and
 * presses its positive button to ask for the item. It then checks that the screen stays unpaid and
 * that a second tap still opens nothing.
 */
package com.evrevo.tweetypro.feature.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;

import com.android.vending.billing.UnpaidBillingService;
import com.evrevo.tweetypro.R;
import com.evrevo.tweetypro.TestApp;
import com.evrevo.tweetypro.util.Billingutil.IabHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Unpaid, the main screen's smart-list entry shows the pro dialog instead of the lists; its buy
 * action asks the billing service for the pro item, which is refused, and the app stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartListEntryTest {
    @Rule
    public TestApp app = new TestApp();

    @Test
    public void unpaidSmartListEntryShowsProDialogWhoseBuyStaysUnpaid() throws Exception {
        List<String> asked = new ArrayList<>();
        // The static billing service is replaced before the main screen exists, so the helper uses
        // this stub from its first call.
        IabHelper.sBillingService = new UnpaidBillingService() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                       String developerPayload) {
                // Each requested item id is recorded, then the parent stub's answer is returned
                // unchanged.
                asked.add(sku);
                return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
            }
        };
        app.signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> true);
        NavigationView nav = main.findViewById(R.id.nav_view_main);

        nav.getMenu().performIdentifierAction(R.id.nav_main_smart_lists, 0);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Unpaid, the entry starts no activity; the dialog is all that happens.
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> true);
        // The buy button asked for exactly this pro item; get(0) throws if no request reached the
        // stub.
        assertEquals("com.evrevo.tweety2.pro", asked.get(0));
        // The refused purchase leaves the screen's pro flag false.
        assertFalse(main.mIsSubcribedPro);
        nav.getMenu().performIdentifierAction(R.id.nav_main_smart_lists, 0);
        // A second tap on the entry is still gated.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
