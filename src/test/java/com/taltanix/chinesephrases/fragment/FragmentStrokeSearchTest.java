/*
 * Tests the stroke tab and the StrokePractice screen it opens, under Robolectric. host builds
 * MainActivity and takes the tab, and search types a query and fires the search action.
 * waitForStart polls for the started intent and passes it through a Parcel before practice builds
 * the screen from it. setUp clears the preference, database and search history statics. It also
 * makes DataSource name each asset file descriptor by its offset, which assertPlays relies on to
 * tell tracks apart. Lookups and playback run off the main thread, so tests poll with
 * AppHost.waitFor or sleep before idling the main looper.
 */
package com.taltanix.chinesephrases.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.MainActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.activity.StrokePractice;
import com.taltanix.chinesephrases.dao.AppDataBase;
import com.taltanix.chinesephrases.model.SvgsTextItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import app.common.AppPreferences;
import app.common.SearchHistory;

/**
 * The stroke tab, opened from the home screen's tab bar, searched through its edit field's search
 * action, and the practice screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentStrokeSearchTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.prepareHost();
        AppPreferences.instance = null;
        AppDataBase.INSTANCE = null;
        SearchHistory.preferences = null;
        app = RuntimeEnvironment.getApplication();
        // Robolectric keys a file-descriptor data source by this string. Two tracks packed in the
        // assets are therefore told apart only by their start offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    @After
    public void tearDown() {
        // Removes the transform so later test classes get Robolectric's default data source keys.
        DataSource.reset();
    }

    @Test
    public void searchOpensPracticeWithTheKnownCharacters() {
        FragmentStrokeSearch fragment = host();
        // 好 is not in Sheet9 and the letters are not characters: both are dropped.
        Intent started = search(fragment, "八 ok 好木");
        // The surviving characters are joined in query order, with spaces and separators gone.
        assertEquals("八木", started.getStringExtra("cnwords"));

        StrokePractice practice = practice(started);
        // The header is the character, two spaces, then the pinyin with its tone mark. The
        // definition comes from the same entry.
        assertEquals("八  bā", text(practice, R.id.header_view));
        assertEquals("eight", text(practice, R.id.definition));
        // Both characters sit in the grid.
        GridView grid = practice.findViewById(R.id.stroke_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("木", ((SvgsTextItem) grid.getAdapter().getItem(1)).getCharacter());
        // The page draws 八's two strokes, the first one first.
        String page = shadowOf(practice.webView).getLastLoadDataWithBaseURL().data;
        // Each stroke path is found by its animation delay together with the start of its d
        // attribute. Requiring second > first checks the strokes appear in drawing order.
        int first = page.indexOf("animation-delay: 0.0s\" d=\"M 42 24");
        int second = page.indexOf("animation-delay: 0.8s\" d=\"M 58 26");
        // Passing the page as the message prints the whole page when the check fails.
        assertTrue(page, page.startsWith("<!doctype html>") && first > 0 && second > first);
        assertTrue(page.endsWith("</html>\n"));
    }

    @Test
    public void aQueryWithNoKnownCharacterOrNoTextOpensNothing() throws InterruptedException {
        FragmentStrokeSearch fragment = host();
        // One query is only spaces and the other holds only an unknown character. Neither may
        // start practice or be saved to history.
        for (String text : new String[] {"  ", "好"}) {
            fragment.editText.setText(text);
            fragment.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The lookup runs on a thread of its own: give it time, then run the looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", SearchHistory.getInstance(app).getHistory()[0]);
    }

    @Test
    public void historyChipRepeatsTheSearchAndTheCloseIconClearsIt() {
        FragmentStrokeSearch fragment = host();
        // A successful search adds exactly one chip to the history row.
        search(fragment, "木八");
        assertEquals(1, fragment.historyLayout.getChildCount());

        // History shows while the keyboard is up, as the window reports it.
        keyboard(fragment, true);
        assertEquals(View.VISIBLE, fragment.historyLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.historyPanel.getVisibility());
        keyboard(fragment, false);
        assertEquals(View.GONE, fragment.historyLayout.getVisibility());

        // The chip's title shows the saved query. Clicking it runs the same search again, which
        // starts a second practice intent.
        TextView chip = fragment.historyLayout.getChildAt(0).findViewById(R.id.iv_title);
        assertEquals("木八", chip.getText().toString());
        chip.performClick();
        Intent again = waitForStart();
        assertEquals("木八", again.getStringExtra("cnwords"));
        // The repeated query leads with 木, so practice opens on 木.
        assertEquals("木  mù", text(practice(again), R.id.header_view));

        // The close icon clears both the chips on screen and the saved history.
        fragment.rootView.findViewById(R.id.top_close).performClick();
        assertEquals(0, fragment.historyLayout.getChildCount());
        assertEquals("", SearchHistory.getInstance(app).getHistory()[0]);
    }

    @Test
    public void nonMembersOverTheQuotaOrLengthAreOfferedPro() throws InterruptedException {
        // A stored count of 15 is over the quota for a non-member. The search action then shows a
        // dialog instead of searching, and its positive button opens the upgrade screen once the
        // looper has run.
        AppPreferences.getInstance(app).setStrokeSearchCount(15);
        FragmentStrokeSearch fragment = host();
        fragment.editText.setText("八");
        fragment.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProVersionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Under the quota, a query of 25 characters is still too long.
        AppPreferences.getInstance(app).setStrokeSearchCount(0);
        fragment.editText.setText("八八八八八八八八八八八八八八八八八八八八八八八八八");
        fragment.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new dialog must be showing. This proves the 25-character query was refused on length,
        // since the count is back to 0.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        // The wait gives any lookup time to start practice; none may start.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theSixteenthSearchLocksUntilTheWaitHasPassed() {
        FragmentStrokeSearch fragment = host();
        AppPreferences prefs = AppPreferences.getInstance(app);
        // Sixteen calls leave the count at 15, not 16.
        for (int i = 0; i < 16; i++) {
            fragment.updateSearchQuota();
        }
        assertEquals(15, prefs.getStrokeSearchCount());
        // A new tab view keeps the lock while the wait runs...
        host();
        assertEquals(15, prefs.getStrokeSearchCount());
        // ...and lifts it once the wait is over.
        prefs.setSearchLeftTime(String.valueOf(System.currentTimeMillis() - 2000));
        prefs.setSearchBtwLeftTime("1000");
        FragmentStrokeSearch unlocked = host();
        assertEquals(0, prefs.getStrokeSearchCount());
        // search asserts that StrokePractice starts, so the unlocked tab searches again.
        search(unlocked, "八");
    }

    @Test
    public void practiceArrowsAndGridMoveBetweenCharactersAndPlayThem() throws IOException {
        StrokePractice practice = practice(search(host(), "八木白"));
        // The first character's sound plays on opening.
        assertPlays(practice, "ba1");
        // searchItems fills off the main thread; the grid checks need all three characters loaded.
        AppHost.waitFor(() -> practice.searchItems.size() == 3);

        GridView grid = practice.findViewById(R.id.stroke_grid_view);
        // The click selects position 1, which is 木. The header, definition, selectedIndex and
        // voice follow it.
        grid.performItemClick(null, 1, 1);
        assertEquals("木  mù", text(practice, R.id.header_view));
        assertEquals("tree; wood", text(practice, R.id.definition));
        assertEquals(1, practice.selectedIndex);
        assertPlays(practice, "mu4");
        assertTrue(shadowOf(practice.webView).getLastLoadDataWithBaseURL().data.contains("animation-delay: 2.4s\" d=\"M 52 38"));

        practice.findViewById(R.id.right_Arrow).performClick();
        assertEquals("白  bái", text(practice, R.id.header_view));
        assertPlays(practice, "bai2");
        // Past the last character the arrow wraps to the first, and back again.
        practice.findViewById(R.id.right_Arrow).performClick();
        assertEquals("八  bā", text(practice, R.id.header_view));
        // Each tap looks its voice up on a thread of its own: let this one play before the next.
        assertPlays(practice, "ba1");
        // From 八 at index 0, the left arrow wraps to 白 at index 2, and currentIndex follows.
        practice.findViewById(R.id.left_Arrow).performClick();
        assertEquals("white; clear", text(practice, R.id.definition));
        assertEquals(2, practice.currentIndex);
        assertPlays(practice, "bai2");
        // The play button and the pronunciation button play the shown character again.
        for (int button : new int[] {R.id.play_imageView, R.id.playerPronun}) {
            // The old player is kept so waitFor can tell that the button made a new one. Otherwise
            // assertPlays could pass on the earlier playback.
            MediaPlayer before = practice.playerUtil.mediaPlayer;
            practice.findViewById(button).performClick();
            AppHost.waitFor(() -> practice.playerUtil.mediaPlayer != before);
            assertPlays(practice, "bai2");
        }
    }

    /** The practice screen's player plays tracks/voice.mp3, told by its place in the assets. */
    private void assertPlays(StrokePractice practice, String voice) throws IOException {
        // openFd throws IOException for a missing track. Its start offset plus "asset@" gives the
        // same key the setUp transform makes, so equals matches only a player loaded from this
        // track.
        DataSource track = DataSource.toDataSource("asset@" + app.getAssets().openFd("tracks/" + voice + ".mp3").getStartOffset());
        AppHost.waitFor(() -> practice.playerUtil.mediaPlayer != null
                && track.equals(shadowOf(practice.playerUtil.mediaPlayer).getDataSource()));
        // Checks that playback actually started, not only that the source was set.
        assertTrue(practice.playerUtil.mediaPlayer.isPlaying());
    }

    private FragmentStrokeSearch host() {
        // The 2 passed to AppHost.tab picks the stroke tab.
        return AppHost.tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);
    }

    /**
     * Searches text through the field's search action; returns the practice intent as the system
     * hands it over, once the history is saved.
     */
    private Intent search(FragmentStrokeSearch fragment, String text) {
        fragment.editText.setText(text);
        fragment.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = waitForStart();
        // Idling after the intent arrives runs the work the search posted to the main looper.
        // Callers read the history chips straight after this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return started;
    }

    /** The practice intent started, as the system hands it over: through a parcel, at once. */
    private Intent waitForStart() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes what it returns, so the lambda keeps the intent in a
        // one-slot array. The lambda can capture only an effectively final variable.
        AppHost.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(StrokePractice.class.getName(), started[0].getComponent().getClassName());
        // Writing and reading through a Parcel keeps only extras that can be parcelled, as a real
        // launch would. The parcel is recycled only after the copy is read.
        Parcel parcel = Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent passed = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return passed;
    }

    private static StrokePractice practice(Intent intent) {
        return Robolectric.buildActivity(StrokePractice.class, intent).setup().get();
    }

    /** The keyboard comes up (shown) or goes down: the window's visible part shrinks or grows. */
    private static void keyboard(FragmentStrokeSearch fragment, boolean shown) {
        View decor = fragment.getActivity().getWindow().getDecorView();
        Rect visible = new Rect();
        // Reads the current visible frame so the display can be made 250 px shorter, when the
        // keyboard is shown, or 250 px taller.
        decor.getWindowVisibleDisplayFrame(visible);
        // A layout pass before and one after, as the window lays itself out each time.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visible.height() + (shown ? -250 : 250));
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    private static String text(StrokePractice practice, int id) {
        return ((TextView) practice.findViewById(id)).getText().toString();
    }
}
