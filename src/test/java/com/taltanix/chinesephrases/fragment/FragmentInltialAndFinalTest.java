/*
 * Tests the initials and finals page, shown when the first tab's pager is on page 1, by scrolling
 * its RecyclerView to a position, taking the bound view holder and tapping its views. Navigation
 * is checked through ShadowApplication's queue of started activity intents; nextStarted takes the
 * oldest one, or null when no activity was started. Initials open their detail screen directly,
 * while a final shows an upgrade dialog to a non-member, and its positive button leads to
 * ProVersionActivity.
 */
package com.taltanix.chinesephrases.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.activity.InltialAndFinalDetailActivity;
import com.taltanix.chinesephrases.activity.IntroductionActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.activity.TonesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import app.common.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FragmentInltialAndFinalTest {
    private FragmentInltialAndFinal fragment;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        fragment = (FragmentInltialAndFinal) FragmentFirstTest.shownPage(FragmentFirstTest.openFirstTab(1));
    }

    @Test
    public void introHeaderOpensIntroductionAndTones() {
        // Position 0 is the intro header, whose left panel opens IntroductionActivity and whose
        // right panel opens TonesActivity.
        HeaderTopViewHolder header = (HeaderTopViewHolder) holderAt(0);
        assertEquals("About pinyin", header.titleText.getText().toString());
        header.leftPanel.performClick();
        assertEquals(IntroductionActivity.class.getName(), nextStarted().getComponent().getClassName());
        header.rightPanel.performClick();
        assertEquals(TonesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void initialOpensItsDetail() {
        // Position 1 is the initials' header, 2 its first initial.
        InltialtemViewHolder initial = (InltialtemViewHolder) holderAt(2);
        assertEquals("b", initial.titleView.getText().toString());
        initial.rootView.performClick();
        Intent started = nextStarted();
        assertEquals(InltialAndFinalDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen learns which sound to show from the "InltialAndFinal" extra, which
        // carries the initial's own text.
        assertEquals("b", started.getStringExtra("InltialAndFinal"));
    }

    @Test
    public void finalAsksANonMemberToUpgrade() {
        // After the six initials come the finals' header and its first final.
        InltialtemViewHolder fin = (InltialtemViewHolder) holderAt(9);
        assertEquals("a", fin.titleView.getText().toString());
        fin.rootView.performClick();
        // No intent is queued, so the tap showed the dialog instead of opening a detail screen.
        assertNull(nextStarted());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unlock everything", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work started by the dialog button may be posted to the main looper, so it is run before
        // the queue is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProVersionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private RecyclerView.ViewHolder holderAt(int position) {
        // RecyclerView only binds holders for rows on screen. Scrolling first and idling to run
        // the layout pass lets findViewHolderForAdapterPosition return the holder rather than
        // null.
        fragment.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static Intent nextStarted() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // launches.
        return application.getNextStartedActivity();
    }
}
