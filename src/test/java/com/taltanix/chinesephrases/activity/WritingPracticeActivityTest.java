/*
 * Runs the writing practice on a two-phrase lesson whose phrases are serialized to JSON with Gson.
 * Answers are typed into inputEdit, and the main looper is advanced 2000 ms for the delayed move
 * to the next phrase. The tests cover accepted and rejected input, the end that starts
 * PracticeFinishActivity with its rating dialog, saving the place through the exit dialog and
 * resuming from it, taps during the delay, and a single pinyin syllable. lessonIntent and phrase
 * are public static, so MatchPracticeActivityTest builds the same lesson.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.taltanix.chinesephrases.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.clockin.model.PhraseItem;
import app.common.AppPreferences;

/**
 * The writing practice as the lesson screen's writing card starts it, and the finish screen it
 * ends at.
 */
@RunWith(RobolectricTestRunner.class)
public class WritingPracticeActivityTest {

    @Before
    public void setUp() {
        // A fresh preferences singleton keeps saved writing progress and the rated flag of one
        // test from affecting the next.
        AppPreferences.instance = null;
    }

    /** The extras DailyPhrasesCatalogueActivity's writing card sends for lesson 3. */
    public static Intent lessonIntent(Class<?> screen) {
        List<PhraseItem> phrases = new ArrayList<>();
        phrases.add(phrase("你好", "nǐ hǎo", "Hello", "greetings_1"));
        phrases.add(phrase("再见", "zài jiàn", "Goodbye", "greetings_2"));
        // The values 3 and 0 put here match the arguments of the getWritingProcess(0, 3) check in
        // theBackDialogSavesThePlace.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("PRAME_TYPE", 3)
                .putExtra("PHRASES_TYPE", 0)
                .putExtra("phrasesArray", new Gson().toJson(phrases));
    }

    public static PhraseItem phrase(String original, String transliterate, String translate, String audio) {
        PhraseItem item = new PhraseItem();
        item.originalText = original;
        item.transliterateText = transliterate;
        item.translateText = translate;
        item.audioUrl = audio;
        return item;
    }

    private static WritingPracticeActivity start() {
        // Each call builds a new intent, so repeated calls open the same lesson afresh.
        return start(lessonIntent(WritingPracticeActivity.class));
    }

    private static WritingPracticeActivity start(Intent intent) {
        WritingPracticeActivity activity = Robolectric.buildActivity(WritingPracticeActivity.class, intent).setup().get();
        // The field the user types in has the focus, as on a device.
        shadowOf(activity).setCurrentFocus(activity.inputEdit);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rightAndWrongAnswersAreToldApartAndTheEndOpensTheFinishScreen() {
        WritingPracticeActivity activity = start();
        assertEquals("Hello", activity.translateText.getText().toString());

        // A different phrase is rejected: the check icon stays hidden and the feedback stays the
        // input hint.
        activity.inputEdit.setText("再会");
        assertEquals(View.GONE, activity.checkIcon.getVisibility());
        assertEquals(activity.getString(R.string.hint_input), activity.feedbackText.getText().toString());

        // The answer with a trailing full-width exclamation mark is accepted, so trailing
        // punctuation does not spoil a match.
        activity.inputEdit.setText("你好！");
        assertEquals(View.VISIBLE, activity.checkIcon.getVisibility());
        assertEquals(activity.getString(R.string.tips_correct), activity.feedbackText.getText().toString());
        // After the 2000 ms delay the second phrase is shown.
        idle(2000);
        assertEquals("Goodbye", activity.translateText.getText().toString());

        activity.inputEdit.setText("再见");
        // The last right answer plus the delay finishes the practice and starts the finish screen.
        idle(2000);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeFinishActivity.class.getName(), next.getComponent().getClassName());

        // The finish screen asks for a rating until the user rates.
        PracticeFinishActivity finish = Robolectric.buildActivity(PracticeFinishActivity.class, next).setup().get();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Rating through the positive button sets the rated flag in the finish screen's
        // preferences.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(finish.sp.isRated());
        // reset clears the recorded dialogs, so a null latest dialog shows that the second finish
        // screen opened none.
        ShadowDialog.reset();
        Robolectric.buildActivity(PracticeFinishActivity.class, next).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theBackDialogSavesThePlace() {
        WritingPracticeActivity activity = start();
        // One right answer plus the delay moves the practice to the second phrase before the exit.
        activity.inputEdit.setText("你好");
        idle(2000);
        activity.findViewById(R.id.img_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        // After one answered phrase, the stored progress for this lesson is 1.
        assertEquals(1, activity.sp.getWritingProcess(0, 3));

        // A new screen for the same lesson resumes on Goodbye instead of starting over.
        WritingPracticeActivity again = start();
        assertEquals("Goodbye", again.translateText.getText().toString());
        assertFalse(again.isFinishing());
    }

    @Test
    public void tapsWithinTheTwoSecondsAfterARightAnswer() {
        WritingPracticeActivity activity = start();
        activity.inputEdit.setText("你好");
        // Next then does not move on a second time: "Goodbye" comes, once.
        activity.nextButton.performClick();
        // Next pressed during the delay does not end the practice.
        assertFalse(activity.isFinishing());
        idle(2000);
        assertEquals("Goodbye", activity.translateText.getText().toString());

        // After the last answer the answer and the sound can still be asked for.
        activity.inputEdit.setText("再见");
        // Both of these must work without error after the last answer.
        activity.toggleText.performClick();
        activity.playButton.performClick();
    }

    @Test
    public void aSyllableWithoutCombinationsInTheDatabaseIsAccepted() {
        // The pinyin extra and a one-item list holding the syllable hǎo (audio hao3) are used;
        // typing the exact syllable must show the check icon.
        WritingPracticeActivity activity = start(lessonIntent(WritingPracticeActivity.class)
                .putExtra("pinyin", "pinyin")
                .putExtra("phrasesArray", new Gson().toJson(Collections.singletonList(phrase("hǎo", "hǎo", "hǎo", "hao3")))));
        activity.inputEdit.setText("hǎo");
        assertEquals(View.VISIBLE, activity.checkIcon.getVisibility());
    }
}
