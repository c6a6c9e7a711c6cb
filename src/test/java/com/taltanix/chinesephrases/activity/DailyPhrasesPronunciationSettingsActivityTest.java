/*
 * Drags the speed bar on the pronunciation settings screen to its start and checks that the stored
 * player speed is 0.5, read back through a fresh preferences instance.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppPreferences;
import app.common.Preferences;

@RunWith(RobolectricTestRunner.class)
public class DailyPhrasesPronunciationSettingsActivityTest {

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        Preferences.getInstance().putInt(Preferences.KEY_LANGUAGE, -1);
    }

    @Test
    public void theSpeedBarStoresTheSpeed() {
        DailyPhrasesPronunciationSettingsActivity activity =
                Robolectric.buildActivity(DailyPhrasesPronunciationSettingsActivity.class).setup().get();
        SentencesListActivityTest.drag(activity.speedSeekBar, 0f);
        // The speed must equal 0.5 within 0.001.
        assertEquals(0.5f, AppPreferences.getInstance(activity).getPlayerSpeed(), 0.001f);
    }
}
