/*
 * Drives the full pinyin table page: tone buttons that rebuild the table, cell and header taps
 * that open a card inside the page's panel, and card buttons that step through syllables and play
 * audio. setUp replaces the fragment's player with a PlayerUtil subclass that calls the real
 * playAsset and records the path only once the shadow MediaPlayer has reached STARTED. As a
 * result, `played` lists, in order, only the tracks that truly began. The card's text loads
 * asynchronously, so waitForText polls through AppHost.waitFor before anything is read from
 * popupView.
 */
package com.taltanix.chinesephrases.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.utils.PlayerUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FragmentFullPinYinTableTest {
    private final List<String> played = new ArrayList<>();
    private FragmentFullPinYinTable fragment;

    @Before
    public void setUp() {
        AppHost.prepareHost();
        AppPreferences.instance = null;
        // The cast holds because FragmentFirstTest checks that page 0 of the first tab shows
        // FragmentFullPinYinTable.
        fragment = (FragmentFullPinYinTable) FragmentFirstTest.shownPage(FragmentFirstTest.openFirstTab(0));
        // The real player, noting each track it has started.
        fragment.player = new PlayerUtil(fragment.getContext()) {
            @Override
            public void playAsset(Context context, String path) {
                super.playAsset(context, path);
                // A path whose track did not start stays out of the list, so assertions on
                // `played` cover audio that actually began.
                if (shadowOf(mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED) {
                    played.add(path);
                }
            }
        };
    }

    @Test
    public void toneButtonsRebuildTheTable() {
        // The table opens on the first tone: bā is present and the second-tone má is not until
        // tone 2 is chosen.
        assertNotNull(find(R.id.cell_title, "bā"));
        assertNull(find(R.id.cell_title, "má"));
        click(R.id.tone_2_button);
        assertNull(find(R.id.cell_title, "bā"));
        assertNotNull(find(R.id.cell_title, "méi"));
        // mén stands in the last column.
        assertNotNull(find(R.id.cell_title, "mén"));
        click(R.id.all_tones_button);
        // With all tones selected, cells show the toneless forms, such as bu and mei.
        assertNotNull(find(R.id.cell_title, "bu"));
        assertNotNull(find(R.id.cell_title, "mei"));
    }

    @Test
    public void cellOpensTheCardAndPlaysTheSyllable() {
        clickParent(find(R.id.cell_title, "bā"));
        waitForText(R.id.example_text, "八月");
        // The card is shown by attaching popupView to the panel; click uses the same parent check
        // to decide where to look.
        assertSame(fragment.panel, fragment.popupView.getParent());
        assertEquals("bā yuè", text(R.id.transliteration_text));
        assertEquals("August", text(R.id.example_name_text));
        assertEquals("b + ā = bā", text(R.id.initial_hint_text));
        // Opening a cell plays the syllable's track, named by syllable and tone number (bā gives
        // ba1). The play button then plays the example track, ba1_ex.
        assertEquals(Arrays.asList("ba1"), played);

        click(R.id.play_button);
        // The second track may start asynchronously, so the test waits for the list to grow before
        // reading it.
        AppHost.waitFor(() -> played.size() == 2);
        assertEquals("ba1_ex", played.get(1));
    }

    @Test
    public void headersOpenTheCardOfTheirInitialOrFinal() {
        find(R.id.row_value, "b").performClick();
        waitForText(R.id.initial_hint_text, "b, like p in spin");
        assertEquals("爸爸", text(R.id.example_text));
        assertEquals(Arrays.asList("b"), played);

        // A tap while the card is open closes it.
        find(R.id.column_title, "a").performClick();
        // Detaching popupView from its parent is how the card closes; the second tap on the same
        // header reopens it with that final's content.
        assertNull(fragment.popupView.getParent());
        find(R.id.column_title, "a").performClick();
        waitForText(R.id.initial_hint_text, "a, as in father");
        assertEquals("八月", text(R.id.example_text));
        assertEquals(Arrays.asList("b", "a"), played);
    }

    @Test
    public void nextAndPreviousStepThroughTheSyllablesOfTheFinal() {
        clickParent(find(R.id.cell_title, "bā"));
        waitForText(R.id.example_text, "八月");
        click(R.id.next_button);
        // Next moves to the following syllable of the same final, from bā to mā, and Previous
        // returns, each step playing its own track.
        waitForText(R.id.example_text, "妈妈");
        assertEquals("mā", text(R.id.pinyin_text));
        click(R.id.previous_button);
        waitForText(R.id.example_text, "八月");
        assertEquals("bā", text(R.id.pinyin_text));
        assertEquals(Arrays.asList("ba1", "ma1", "ba1"), played);
    }

    @Test
    public void allTonesCardStepsThroughTheTonesAndPlaysThem() {
        click(R.id.all_tones_button);
        clickParent(find(R.id.cell_title, "ba"));
        // The all-tones card opens on the first tone, even though the cell tapped shows the
        // toneless ba.
        waitForText(R.id.pinyin_text, "bā");
        click(R.id.next_button);
        assertEquals("bá", text(R.id.pinyin_text));
        click(R.id.play_all_button);
        // The list is read without idling the looper, so it holds ba1 from opening the card, ba2
        // from Next, and the single ba2 that Play all starts before its click returns.
        assertEquals(Arrays.asList("ba1", "ba2", "ba2"), played);
    }

    @Test
    public void hintPlaysInitialFinalAndSyllable() {
        clickParent(find(R.id.cell_title, "bā"));
        waitForText(R.id.example_text, "八月");
        // Clearing drops the track played when the card opened, so only the hint's tracks are
        // counted.
        played.clear();
        click(R.id.initial_hint_text);
        // The hint plays the initial at once, the final a1 about 800 ms later, and the whole
        // syllable ba1 after a further pause, which may start off the looper and is therefore
        // waited for.
        assertEquals(Arrays.asList("b"), played);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(Arrays.asList("b", "a1"), played);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        AppHost.waitFor(() -> played.size() == 3);
        assertEquals("ba1", played.get(2));
    }

    private void click(int id) {
        // When a card is open its controls are searched in the panel; otherwise the page root is
        // searched. The fallback to rootView reaches controls such as the tone buttons when the
        // panel lacks the id.
        View root = fragment.popupView.getParent() != null ? fragment.panel : fragment.rootView;
        View view = root.findViewById(id);
        if (view == null) {
            view = fragment.rootView.findViewById(id);
        }
        assertTrue(view.performClick());
    }

    private static void clickParent(View view) {
        // The tappable cell is the parent of its cell_title text, so the click goes to that
        // parent.
        assertTrue(((View) view.getParent()).performClick());
    }

    private String text(int id) {
        // Reads only from popupView, so it suits fields of the open card and nothing else.
        return ((TextView) fragment.popupView.findViewById(id)).getText().toString();
    }

    private View find(int id, String text) {
        return find(fragment.panel, id, text);
    }

    private static View find(View view, int id, String text) {
        // A depth-first search that matches both id and text, because many cells share one id; any
        // view carrying the id is assumed to be a TextView. It returns null when no view matches.
        if (view.getId() == id && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void waitForText(int id, String expected) {
        AppHost.waitFor(() -> text(id).equals(expected));
    }
}
