/*
 * Checks three things on the introduction screen: a stored language index changes its title, a
 * rightward swipe finishes it, and stopping it deletes a file in the cache folder. Each test first
 * clears the preference instance and writes -1 as the language, so a test that sets its own index
 * does so from a known value.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.taltanix.chinesephrases.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.common.AppPreferences;
import app.common.Preferences;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        Preferences.getInstance().putInt(Preferences.KEY_LANGUAGE, -1);
    }

    @Test
    public void storedLanguageIsApplied() {
        // Index 1 is simplified Chinese.
        Preferences.getInstance().putInt(Preferences.KEY_LANGUAGE, 1);
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.mian_title_text);
        assertEquals("软件介绍", title.getText().toString());
    }

    @Test
    public void swipeRightFinishes() {
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        // From x 300 to x 900 is a rightward swipe of 600 pixels.
        swipe(activity, 300, 900);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cacheIsClearedWhenTheAppGoesToTheBackground() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.mp3");
        ActivityController<IntroductionActivity> controller = Robolectric.buildActivity(IntroductionActivity.class).setup();
        // The file is created after setup, so only the pause and stop that follow can remove it.
        assertTrue(cached.createNewFile());
        controller.pause().stop();
        assertFalse(cached.exists());
    }

    private static void swipe(IntroductionActivity activity, float fromX, float toX) {
        // All three events share one down time and take 100 ms in all, with y moving from 500 to
        // 520. The middle move lands halfway, at (fromX + toX) / 2, which is 600 for this swipe.
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 510, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 520, 0));
    }
}
