/*
 * Drives the match practice under Robolectric with the two-phrase lesson from
 * WritingPracticeActivityTest.lessonIntent, and clicks buttons in the phrase and translation
 * columns by their label. A wrong pick must leave the translation enabled. A right pick must
 * disable both cells. Matching the last pair must finish the screen and start
 * PracticeFinishActivity.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.taltanix.chinesephrases.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchPracticeActivityTest {

    /**
     * Returns the button whose label equals text exactly. Every child of the column is cast to
     * Button, so any other view type fails the cast. When no label matches, the test fails with an
     * AssertionError that names the missing text.
     */
    private static Button cell(LinearLayout column, String text) {
        for (int i = 0; i < column.getChildCount(); i++) {
            Button button = (Button) column.getChildAt(i);
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void pairsEachPhraseWithItsTranslation() {
        MatchPracticeActivity activity = Robolectric.buildActivity(MatchPracticeActivity.class,
                WritingPracticeActivityTest.lessonIntent(MatchPracticeActivity.class)).setup().get();
        LinearLayout phrases = activity.findViewById(R.id.match_phrases);
        LinearLayout translations = activity.findViewById(R.id.match_translations);

        cell(phrases, "你好").performClick();
        // Choosing the phrase and then a translation that does not belong to it takes the
        // wrong-answer path. That translation must stay clickable so it can be matched later.
        cell(translations, "Goodbye").performClick();
        assertEquals(activity.getString(R.string.match_wrong), activity.feedbackText.getText().toString());
        assertTrue(cell(translations, "Goodbye").isEnabled());

        cell(translations, "Hello").performClick();
        assertEquals(activity.getString(R.string.match_right), activity.feedbackText.getText().toString());
        assertFalse(cell(phrases, "你好").isEnabled());
        assertFalse(cell(translations, "Hello").isEnabled());
        // Only one of the two pairs is matched, so the practice must still be running.
        assertFalse(activity.isFinishing());

        // Goodbye stayed enabled after the wrong pick, so it can now complete the second pair and
        // end the practice.
        cell(phrases, "再见").performClick();
        cell(translations, "Goodbye").performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeFinishActivity.class.getName(), next.getComponent().getClassName());
    }
}
