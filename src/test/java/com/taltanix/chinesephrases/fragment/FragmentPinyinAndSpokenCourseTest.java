/*
 * Tests the course tab, tab 3 of MainActivity, on a fixed 360 by 640 dp mdpi screen so row
 * positions stay predictable. setUp resets preferences, starts AppHost's server, stores the
 * language setting and builds the home activity; tearDown stops the server. The row helper scrolls
 * and idles before fetching a holder. open taps a lesson row, waits for the lesson its thread
 * loads to start DailyPhrasesCatalogueActivity, and checks that intent's target; icon builds that
 * lesson activity from the intent to learn which drawable it shows.
 */
package com.taltanix.chinesephrases.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.DailyPhrasesCatalogueActivity;
import com.taltanix.chinesephrases.activity.MainActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.clockin.model.PhraseItem;
import app.common.AppPreferences;
import app.common.Preferences;

/**
 * The course tab, opened from the home screen's tab bar: pinyin header at row 0, its first six
 * lessons at rows 1 to 6 (collapsed), the spoken course header at row 7 and its eight lessons at
 * rows 8 to 15 (expanded).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FragmentPinyinAndSpokenCourseTest {
    private ActivityController<MainActivity> home;
    private MainActivity activity;
    private FragmentPinyinAndSpokenCourse fragment;

    @Before
    public void setUp() throws Exception {
        AppPreferences.instance = null;
        // The lesson screen asks the server for the audio it misses.
        AppHost.startServer();
        // Stored before the activity is built, so the home screen reads it when it starts.
        Preferences.getInstance().putInt(Preferences.KEY_LANGUAGE, -1);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        activity = home.get();
        fragment = AppHost.tab(activity, 3);
    }

    @After
    public void tearDown() {
        // Stopping the server after every test lets the next setUp start it again.
        AppHost.stopServer();
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = fragment.recyclerView;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the row and waits for the lesson its thread loads. */
    private Intent open(int position) {
        row(position).itemView.performClick();
        // The lesson loads on a thread, so the test polls until an intent is queued. peek leaves
        // the intent in place, and the following get removes it.
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyPhrasesCatalogueActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int icon(Intent intent) {
        DailyPhrasesCatalogueActivity lesson = Robolectric.buildActivity(DailyPhrasesCatalogueActivity.class, intent).setup().get();
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable constants.
        return shadowOf(lesson.iconImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSpokenLessonOpensWithItsSentences() throws Exception {
        // Row 8 holds the first spoken lesson, so 8 + 1 opens the second one, whose position extra
        // is 1 and whose icon is icon_1.
        Intent intent = open(8 + 1);
        ArrayList<?> list = (ArrayList<?>) intent.getSerializableExtra("selectList");
        assertEquals(2, list.size());
        assertEquals("courtesy_1", ((PhraseItem) list.get(0)).getAudioUrl());
        assertEquals("Courtesy", intent.getStringExtra("selectCatalogue"));
        assertEquals(1, intent.getIntExtra("position", -1));
        // Spoken lessons carry no "pinyin" extra; that extra marks a pinyin lesson, as the next
        // test shows.
        assertFalse(intent.hasExtra("pinyin"));
        assertEquals(R.drawable.icon_1, icon(intent));
    }

    @Test
    public void aPinyinLessonOpensWithItsSyllables() throws Exception {
        // Row 1 holds the first pinyin lesson, so 1 + 1 opens the second one, with position 1 and
        // pinyin_icon_2.
        Intent intent = open(1 + 1);
        ArrayList<?> list = (ArrayList<?>) intent.getSerializableExtra("selectList");
        PhraseItem first = (PhraseItem) list.get(0);
        // Only the last two characters of the audio path are compared, which holds the syllable
        // and tone, o1, whatever comes before them.
        assertEquals("o1", first.getAudioUrl().substring(first.getAudioUrl().length() - 2));
        assertEquals("pinyin", intent.getStringExtra("pinyin"));
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(R.drawable.pinyin_icon_2, icon(intent));
    }

    @Test
    public void aPinyinLessonLoadingWhenTheHomeScreenClosesOpensNothing() {
        // The first open loads pinyinLessons, and the second tap starts loading again; the home
        // screen is then destroyed while that load runs.
        open(1 + 1);
        List<?> loaded = fragment.pinyinLessons;
        row(1 + 1).itemView.performClick();
        home.pause().stop().destroy();
        // The test waits for the list reference to change, which shows that the reload finished,
        // and then for the handler to drain message 0; only then can it tell that no lesson was
        // started.
        AppHost.waitFor(() -> fragment.pinyinLessons != loaded);
        AppHost.waitFor(() -> !fragment.pinyinHandler.hasMessages(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aHeaderExpandsAndCollapsesItsSection() {
        TextView label = row(0).itemView.findViewById(R.id.settings_item_title);
        assertEquals(activity.getString(R.string.info_title_all), label.getText().toString());
        row(0).itemView.performClick();
        label = row(0).itemView.findViewById(R.id.settings_item_title);
        // Each tap on a header toggles its label between info_title_all and
        // info_title_limitnumber; after two taps the list is back to 16 rows, 1 + 6 + 1 + 8.
        assertEquals(activity.getString(R.string.info_title_limitnumber), label.getText().toString());
        row(0).itemView.performClick();
        label = row(0).itemView.findViewById(R.id.settings_item_title);
        assertEquals(activity.getString(R.string.info_title_all), label.getText().toString());
        assertEquals(16, fragment.adapter.getItemCount());
    }

    private static int iconOf(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theHeadersShowTheSeventhAndEighthLessonsGreyedForANonMember() {
        row(0).itemView.performClick();
        // Expanding the pinyin section adds its seventh and eighth lessons at rows 7 and 8. That
        // gives 18 rows, 1 + 8 + 1 + 8, and pushes the spoken header to row 9.
        assertEquals(18, fragment.adapter.getItemCount());
        assertEquals(R.drawable.pinyin_icon_7, iconOf(((PinyinViewHolder) row(7)).iconView));
        assertEquals(R.drawable.pinyin_icon_8, iconOf(((PinyinViewHolder) row(8)).iconView));
        // The spoken course header (now row 9) collapses its section, then shows all again.
        row(9).itemView.performClick();
        // Collapsing the spoken section drops two rows, from 18 to 16, so a collapsed section
        // still shows six lessons.
        assertEquals(16, fragment.adapter.getItemCount());
        row(9).itemView.performClick();
        assertEquals(18, fragment.adapter.getItemCount());
        // Spoken lessons now occupy rows 10 to 17, so row 16 is the seventh (Time) and row 17 the
        // eighth, both with grey icons.
        CourseViewHolder seventh = (CourseViewHolder) row(16);
        assertEquals("Time", seventh.title.getText().toString());
        assertEquals(R.drawable.icon_6_gray, iconOf(seventh.icon));
        assertEquals(R.drawable.icon_7_gray, iconOf(((CourseViewHolder) row(17)).icon));
    }

    @Test
    public void theSeventhSpokenLessonAsksANonMemberToGoPro() throws Exception {
        // Row 8 + 6 is the seventh spoken lesson; for a non-member, tapping it shows a dialog
        // instead of queuing an intent.
        row(8 + 6).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProVersionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The sixth lesson is free.
        assertEquals("Dining", open(8 + 5).getStringExtra("selectCatalogue"));
    }
}
