/*
 * Runs AnswerChecker under Robolectric so that localize can read the app's string resources. One
 * test pins the matching rules and the other pins the lookup of catalogue names.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnswerCheckerTest {

    @Test
    public void punctuationSpacesAndCaseAreIgnored() {
        assertTrue(AnswerChecker.isMatch("你好！", "你好"));
        assertTrue(AnswerChecker.isMatch("Ni hao, WiFi?", "nihao wifi"));
        // A fragment or a reordering must fail, so the tests demand a whole-text match in order,
        // not a match on shared characters.
        assertFalse(AnswerChecker.isMatch("你好！", "你"));
        assertFalse(AnswerChecker.isMatch("你好！", "好你"));
    }

    @Test
    public void catalogueNameIsLocalizedWhenThereIsSuchAString() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Introduction", AnswerChecker.localize("intro_title", app));
        // A name with no string resource of that name comes back unchanged.
        assertEquals("Daily life", AnswerChecker.localize("Daily life", app));
    }
}
