/*
 * Opens the pro-version screen under Robolectric with a fresh AppPreferences set to non-member,
 * then idles the main looper so the billing results posted there are handled. One test checks the
 * shown price, the closed loading dialog and the two-page pager with its page dots. The other
 * clicks purchase and expects the failure toast, with membership still false.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.taltanix.chinesephrases.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ProVersionActivityTest {

    @Before
    public void setUp() {
        // Clearing the singleton makes getInstance build a new one for this test's application, so
        // preferences from an earlier test do not carry over. setMember(false) fixes the starting
        // state.
        AppPreferences.instance = null;
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setMember(false);
    }

    @Test
    public void opensWithThePriceAndBothPages() {
        ProVersionActivity activity = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
        // Billing results are posted as main-looper tasks. Without this idle the price would not
        // be set yet and the loading dialog would still be showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.STAND_IN_PRICE, ((TextView) activity.findViewById(R.id.priceText)).getText().toString());
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        activity.viewPager.setCurrentItem(1);
        // A dot's enabled state marks the current page: after moving to page 1 the second dot is
        // enabled and the first is not.
        assertFalse(activity.pageDotsLayout.getChildAt(0).isEnabled());
        assertTrue(activity.pageDotsLayout.getChildAt(1).isEnabled());
    }

    @Test
    public void unpaidPurchaseLeavesTheUserANonMember() {
        ProVersionActivity activity = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.purchaseBtn).performClick();
        // The purchase outcome is also posted to the looper. Idling lets the toast and the
        // membership check run before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.purchases_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.getInstance(activity).isMember());
    }
}
