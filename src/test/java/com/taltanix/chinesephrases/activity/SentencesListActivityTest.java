/*
 * Exercises the sentence list screen, its playlist settings screen and the PlayerService returned
 * by AppHost.prepareHost. Playback is followed by advancing Robolectric's main-looper clock in
 * multiples of AppHost.MEDIA_DURATION. Each test builds the screen from an intent carrying two
 * greeting sentences, a catalogue name and a lesson position. Progress is read from
 * SentencesListActivity's static currentIndex, adapter and PlayCount, which every test shares.
 * Cases cover playing in turn with pause and continue, use before the service connects, tapping a
 * row, stored loop and speed settings, and downloading audio for a later lesson from a local
 * server.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.service.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.clockin.model.PhraseItem;
import app.common.AppPreferences;
import app.common.FileDownloader;
import app.common.Preferences;

@RunWith(RobolectricTestRunner.class)
public class SentencesListActivityTest {
    /**
     * The service instance the host wires up; tests read its startTime and mediaPlayer directly.
     */
    private PlayerService player;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        // Resets the preferences singleton and stores -1 as the language before the host is
        // prepared, so every test starts from the same language value.
        Preferences.getInstance().putInt(Preferences.KEY_LANGUAGE, -1);
        player = AppHost.prepareHost();
    }

    /**
     * The screen as a lesson opens it: the greetings sentences; lessons 0 to 2 have their audio
     * bundled, later ones download it.
     */
    private static Intent intent(int lesson) {
        // Builds two items numbered 1 and 2, so their audioUrl values are greetings_1 and
        // greetings_2.
        ArrayList<PhraseItem> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            PhraseItem item = new PhraseItem();
            item.originalText = "你好" + i;
            item.transliterateText = "ni hao " + i;
            item.translateText = "Hello " + i;
            item.audioUrl = "greetings_" + i;
            list.add(item);
        }
        return new Intent(RuntimeEnvironment.getApplication(), SentencesListActivity.class)
                .putExtra("selectList", list)
                .putExtra("selectCatalogue", "Greetings")
                .putExtra("position", lesson);
    }

    private static SentencesListActivity open(int lesson) {
        // setup runs create, start and resume. Idling for zero time then runs the tasks already
        // due without moving the clock.
        SentencesListActivity activity = Robolectric.buildActivity(SentencesListActivity.class, intent(lesson)).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms and runs every task due by then, so delayed playback
        // steps happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Drags a seek bar from its middle to the given fraction of its width and lets go. */
    static void drag(View bar, float fraction) {
        // All touches are at the bar's vertical middle. The down event starts at half the width,
        // and the move and up events land at fraction times the width; for example, 1f on a
        // 200-pixel bar ends at x = 200, the right end. The event times 0, 10 and 20 keep the
        // events in order.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, fraction * bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, fraction * bar.getWidth(), y, 0));
    }

    @Test
    public void playsTheRowsInTurnAndPausesAndContinues() {
        SentencesListActivity activity = open(0);
        activity.findViewById(R.id.bt_play).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_pause).getVisibility());
        // Each sentence plays once in the learner's language and twice in Chinese, then the next.
        idle(3 * AppHost.MEDIA_DURATION + 100);
        assertEquals(1, SentencesListActivity.currentIndex);
        assertEquals(1, SentencesListActivity.adapter.selectedPosition);

        activity.findViewById(R.id.bt_pause).performClick();
        // Recorded so the continue step can show that the start time was reset after the pause.
        long paused = System.currentTimeMillis();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_con).getVisibility());
        // Ten media lengths pass with no progress: the index stays on row 1 and PlayCount stays 0.
        idle(10 * AppHost.MEDIA_DURATION);
        assertEquals(1, SentencesListActivity.currentIndex);
        assertEquals(0, SentencesListActivity.PlayCount);

        // Waits until the wall clock has moved past paused, so startTime can be strictly greater.
        // A continue in the same millisecond would tie and fail the check.
        AppHost.waitFor(() -> System.currentTimeMillis() > paused);
        activity.findViewById(R.id.bt_con).performClick();
        // The study time recorded when the sentence ends counts from here, without the pause.
        assertTrue(player.startTime > paused);
        // One media length after continuing, the row's first play has ended, so PlayCount becomes
        // 1.
        idle(AppHost.MEDIA_DURATION + 100);
        assertEquals(1, SentencesListActivity.PlayCount);
        // After the last sentence the list starts again at the first.
        idle(2 * AppHost.MEDIA_DURATION + 100);
        assertEquals(0, SentencesListActivity.currentIndex);
    }

    @Test
    public void theScreenWorksAndClosesBeforeItsPlayerConnects() {
        // As on a device before the connection callback has run.
        Application app = RuntimeEnvironment.getApplication();
        // Making the service unbindable and nulling iService keeps the screen without a player for
        // the whole test.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlayerService.class));
        SentencesListActivity.iService = null;
        ActivityController<SentencesListActivity> screen = Robolectric.buildActivity(SentencesListActivity.class, intent(0)).setup();
        shadowOf(screen.get()).clickMenuItem(R.id.menu_setting);
        assertEquals(PlayListSettingActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing, stopping and destroying must all complete even though no player was ever bound.
        screen.pause().stop().destroy();
    }

    @Test
    public void aTappedRowPlays() {
        SentencesListActivity activity = open(0);
        // Position 1 is the second sentence. Clicking its item view selects it and starts the
        // player at once.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, SentencesListActivity.adapter.selectedPosition);
        assertTrue(player.mediaPlayer.isPlaying());
        // Its sentence plays to the end, then again in Chinese.
        idle(AppHost.MEDIA_DURATION + 100);
        assertEquals(1, SentencesListActivity.currentIndex);
        assertEquals(1, SentencesListActivity.PlayCount);
    }

    @Test
    public void playlistSettingsAreStoredAndTheSpeedIsPlayed() {
        SentencesListActivity activity = open(0);
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        PlayListSettingActivity settings = Robolectric.buildActivity(PlayListSettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Clicking the switch turns loop play on. Dragging the speed bar to its full width sets
        // the top speed, which the preferences store as 2.
        settings.loopSwitch.performClick();
        drag(settings.speedSeekBar, 1f);
        AppPreferences sp = AppPreferences.getInstance(settings);
        assertTrue(sp.isLoopPlay());
        assertEquals(2f, sp.getPlayerSpeed(), 0.001f);

        activity.findViewById(R.id.bt_play).performClick();
        // The player started by play must carry the stored speed of 2 in its playback params.
        assertEquals(2f, player.mediaPlayer.getPlaybackParams().getSpeed(), 0.001f);
    }

    @Test
    public void missingAudioIsDownloadedThenPlayed() throws Exception {
        // The finally block stops the server even when an assertion fails.
        AppHost.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Registers the device before opening lesson 3, whose audio is downloaded rather than
            // bundled.
            AppHost.registerDevice();
            SentencesListActivity activity = open(3);
            activity.findViewById(R.id.bt_play).performClick();
            // The expected file name is the first item's audioUrl plus _EN and .mp3. waitFor polls
            // until the download has written it.
            File audio = new File(FileDownloader.getDownloadDir(app), "greetings_1_EN.mp3");
            AppHost.waitFor(audio::exists);
            // The whole file the server holds.
            assertArrayEquals(Files.readAllBytes(new File("stubs/appserver/files/greetings_1_EN.mp3").toPath()),
                    Files.readAllBytes(audio.toPath()));

            // A second press plays the audio that has now been downloaded.
            activity.findViewById(R.id.bt_play).performClick();
            assertTrue(player.mediaPlayer.isPlaying());
        } finally {
            AppHost.stopServer();
        }
    }
}
