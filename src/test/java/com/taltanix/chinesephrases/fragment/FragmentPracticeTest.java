/*
 * Tests the practice tab, tab 1 of MainActivity, through its real views. In single mode, one of
 * four options matches the played syllable; in double mode, a left part and a right part join into
 * the played phrase. open builds the home screen, waits for the fragment's database thread to fill
 * the syllables and phrases, then advances the main looper past the delayed first question and
 * rewarded ad. Each test resets AppPreferences and the static rightWrongWords list. It then checks
 * scores, lives and mistake records through the fragment's views and through sp, and assertPlayed
 * polls until the relevant player's shadow reaches STARTED.
 */
package com.taltanix.chinesephrases.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.MainActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.activity.ReviewActivity;
import com.taltanix.chinesephrases.activity.SingleAndDoubleSettingAcitivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.AppPreferences;
import app.common.core.model.PracticeRecord;

/**
 * The practice tab, opened from the home screen's tab bar and tapped through its real views.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentPracticeTest {
    private AppPreferences sp;
    private ActivityController<MainActivity> host;
    private FragmentPractice fragment;
    /** The answer of the question last answered wrong. */
    private String missedAnswer;

    @Before
    public void setUp() {
        AppHost.prepareHost();
        AppPreferences.instance = null;
        // The list is static and outlives a single test within the JVM; clearing it keeps earlier
        // mistakes out of the records checked here.
        FragmentPractice.rightWrongWords.clear();
        // Settings written through sp before open() are in place when the tab starts and reads its
        // mode and lives.
        sp = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private void open() throws InterruptedException {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = AppHost.tab(host.get(), 1);
        // The database thread replaces the default syllables and adds the phrases.
        AppHost.waitFor(() -> !fragment.pinyinSyllables.contains("fáng") && fragment.pinyinPhrases.size() > 4);
        // This short real-time pause lets the database thread run past the point where the fields
        // changed before the looper is advanced.
        Thread.sleep(50);
        // The first question (after 100 ms) and the rewarded ad (after 500 ms).
        idle(600);
    }

    private static void idle(long ms) {
        // idleFor advances Robolectric's paused main-looper clock by the given time and runs every
        // task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the looper until the player's track has started (the voice is looked up on a thread). */
    private static void assertPlayed(Object owner) {
        AppHost.waitFor(() -> {
            // Both the fragment and ReviewActivity keep their track in playerUtil.mediaPlayer;
            // that field is null until the first track is set up, which the check allows for.
            MediaPlayer player = owner instanceof FragmentPractice ? ((FragmentPractice) owner).playerUtil.mediaPlayer
                    : ((ReviewActivity) owner).playerUtil.mediaPlayer;
            return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
        });
    }

    private TextView[] leftOptions() {
        return new TextView[]{fragment.optionView1, fragment.optionView2, fragment.optionView3, fragment.optionView4};
    }

    private TextView[] rightOptions() {
        return new TextView[]{fragment.rightOption1, fragment.rightOption2, fragment.rightOption3, fragment.rightOption4};
    }

    private static TextView showing(TextView[] options, String text, boolean equal) {
        for (TextView option : options) {
            // Returns the first option whose equality with the text matches `equal`; passing false
            // finds a wrong option, and null means every option gave the other result.
            if (option.getText().toString().equals(text) == equal) {
                return option;
            }
        }
        return null;
    }

    private static int background(View view) {
        // Returns the drawable's resource id, which tells circle_right, circle_wrong and
        // circle_border_selected apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Taps a wrong option in single mode (answering right while every option shows the answer). */
    private TextView answerWrong() {
        while (true) {
            // Read fresh on every pass, because each right answer moves on to a new question.
            String answer = fragment.singleOptions.get(fragment.answerIndex);
            TextView wrong = showing(leftOptions(), answer, false);
            if (wrong != null) {
                // Saved before the tap, so the test keeps the answer of the question that was
                // actually missed.
                missedAnswer = answer;
                wrong.performClick();
                return wrong;
            }
            // When every option shows the answer, no wrong tap is possible; the question is
            // answered right and the loop waits 400 ms for the next one.
            showing(leftOptions(), answer, true).performClick();
            idle(400);
        }
    }

    @Test
    public void rightAnswerIsMarkedAndCounted() throws Exception {
        sp.setSingleDoubleMode(true);
        open();
        assertEquals(View.GONE, fragment.doubleModeLayout.getVisibility());
        String answer = fragment.singleOptions.get(fragment.answerIndex);
        // The answer is a syllable of the EN table, and its voice plays.
        assertPlayed(fragment);
        // A first start shows no answers yet.
        assertEquals("0", fragment.correctCountText.getText().toString());
        TextView right = showing(leftOptions(), answer, true);
        right.performClick();
        assertEquals(R.drawable.circle_right, background(right));
        assertEquals("1", fragment.correctCountText.getText().toString());
        // Lives start at 5 in this test, and a right answer leaves them untouched.
        assertEquals("5", fragment.lifeCountText.getText().toString());
    }

    @Test
    public void wrongAnswerIsMarkedCountedRecordedAndCostsALife() throws Exception {
        sp.setSingleDoubleMode(true);
        open();
        TextView wrong = answerWrong();
        String answer = missedAnswer;
        assertEquals(R.drawable.circle_wrong, background(wrong));
        assertEquals(R.drawable.circle_right, background(showing(leftOptions(), answer, true)));
        assertEquals("1", fragment.wrongCountText.getText().toString());
        // A miss costs one life, taking it from 5 to 4, and the new count is shown and also stored
        // in preferences.
        assertEquals("4", fragment.lifeCountText.getText().toString());
        assertEquals(4, sp.getPracticeLifeCount());
        List<PracticeRecord> records = sp.getRightWrongWords();
        // The newest record is last, holding both the expected answer and the text that was
        // tapped.
        PracticeRecord last = records.get(records.size() - 1);
        assertEquals(answer, last.getCorrectAnswer());
        assertEquals(wrong.getText().toString(), last.getWrongAnswer());
    }

    @Test
    public void reviewListsTheMistakeAndPlaysIt() throws Exception {
        sp.setSingleDoubleMode(true);
        open();
        TextView wrong = answerWrong();
        String answer = missedAnswer;
        fragment.reviewIconRight.performClick();
        Intent review = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());

        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        RecyclerView list = activity.findViewById(R.id.review_recycler);
        idle(100);
        // The mistake is the last record; it shows the chosen text first, then the answer.
        View row = list.getChildAt(list.getAdapter().getItemCount() - 1);
        assertEquals(wrong.getText().toString(), ((TextView) row.findViewById(R.id.itemText01)).getText().toString());
        assertEquals(answer, ((TextView) row.findViewById(R.id.itemText02)).getText().toString());
        row.findViewById(R.id.seedContainer).performClick();
        assertPlayed(activity);
    }

    @Test
    public void modeSettingSwitchesToTwoPartPhrases() throws Exception {
        sp.setSingleDoubleMode(true);
        open();
        fragment.settingsButton.performClick();
        Intent setting = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(SingleAndDoubleSettingAcitivity.class.getName(), setting.getComponent().getClassName());
        // Pausing and stopping the home screen mimics the setting screen covering it; the later
        // restart and resume give the tab its chance to pick up the new mode.
        host.pause().stop();

        SingleAndDoubleSettingAcitivity activity = Robolectric.buildActivity(SingleAndDoubleSettingAcitivity.class, setting).setup().get();
        // Choosing the double option and pressing back finishes the setting screen with double
        // mode stored.
        activity.findViewById(R.id.rl_doubleOption).performClick();
        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
        host.restart().resume();
        idle(10);

        assertEquals(View.VISIBLE, fragment.doubleModeLayout.getVisibility());
        String phrase = fragment.doubleAnswers.get(fragment.answerIndex);
        // Double-mode answers are phrases containing a space; the assertion below shows the left
        // and right parts join exactly into the phrase.
        assertTrue(phrase.contains(" "));
        assertPlayed(fragment);
        // The left part and the right part, tapped in turn, join into the played phrase.
        TextView left = showing(leftOptions(), fragment.doubleOptionsLeft.get(fragment.answerIndex), true);
        TextView right = showing(rightOptions(), fragment.doubleOptionsRight.get(fragment.answerIndex), true);
        assertEquals(phrase, left.getText().toString() + right.getText().toString());
        left.performClick();
        right.performClick();
        assertEquals(R.drawable.circle_right, background(left));
        assertEquals(R.drawable.circle_right, background(right));
        assertEquals("1", fragment.correctCountText.getText().toString());
    }

    @Test
    public void aWrongJoinEndingOnTheFirstLeftOptionIsRecordedAndStaysMarked() throws Exception {
        // false selects double mode, the opposite of the true used for the single-mode tests
        // above.
        sp.setSingleDoubleMode(false);
        open();
        String phrase = fragment.doubleAnswers.get(fragment.answerIndex);
        // A right part that is not the answer's, followed by the first left option, always forms a
        // wrong join, whatever the left option shows.
        TextView right = showing(rightOptions(), fragment.doubleOptionsRight.get(fragment.answerIndex), false);
        right.performClick();
        fragment.optionView1.performClick();
        // After a full second the wrong mark is still up, because a miss pauses longer than a
        // right answer before the next question.
        idle(1000);
        // The marks stay up for the longer pause after a miss, and the miss is the played phrase's.
        assertEquals(R.drawable.circle_wrong, background(right));
        List<PracticeRecord> records = sp.getRightWrongWords();
        assertEquals(phrase, records.get(records.size() - 1).getCorrectAnswer());
    }

    @Test
    public void closingTheHomeScreenTakesThePracticeTabOffTheEventBus() throws Exception {
        open();
        host.pause().stop().destroy();
        // The default EventBus keeps a strong reference to each registered subscriber, so
        // destroying the home screen has to unregister the tab.
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void noLivesLeftShowsTheExitDialog() throws Exception {
        sp.setSingleDoubleMode(true);
        // With no lives left, a tap opens the exit dialog instead of being scored, so the option
        // keeps its selected border.
        sp.setPracticeLifeCount(0);
        open();
        fragment.optionView1.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tap was not scored.
        assertEquals(R.drawable.circle_border_selected, background(fragment.optionView1));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent pro = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ProVersionActivity.class.getName(), pro.getComponent().getClassName());
    }

    @Test
    public void rewardedAdGivesALifeBack() throws Exception {
        sp.setSingleDoubleMode(true);
        // Starting at 3, the reward brings lives to 4, and the later miss brings them back to 3
        // rather than 2.
        sp.setPracticeLifeCount(3);
        open();
        fragment.lifeIcon.performClick();
        assertEquals(View.VISIBLE, fragment.adOverlay.getVisibility());
        assertEquals(View.VISIBLE, fragment.rewardButton.getVisibility());
        fragment.rewardButton.performClick();
        assertEquals("4", fragment.lifeCountText.getText().toString());
        // The next miss costs one life, not the one just earned as well.
        fragment.closeAdView.performClick();
        answerWrong();
        assertEquals(3, sp.getPracticeLifeCount());
    }

    @Test
    public void aLifeComesBackEveryTwoHoursAndTheOverlayCountsDown() throws Exception {
        // The recovery start was two and a half hours ago (the app's own clock is the wall clock).
        sp.setSingleDoubleMode(true);
        sp.setPracticeLifeCount(3);
        // One life returns per two hours: 150 minutes ago restores one life, 3 to 4, with 30
        // minutes already spent toward the next. That leaves 90 minutes; after one more second,
        // the countdown reads 01:29 and some seconds.
        sp.setLifeLeftTime(String.valueOf(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(150)));
        open();
        assertEquals("4", fragment.lifeCountText.getText().toString());
        fragment.lifeIcon.performClick();
        idle(1000);
        assertTrue(fragment.countdownText.getText().toString().startsWith("01:29:"));
        assertEquals(View.VISIBLE, fragment.countdownLabel.getVisibility());
    }
}
