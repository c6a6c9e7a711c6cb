/*
 * Plays a lesson's phrases on the pronunciation screen and records takes with the microphone. It
 * runs on the host media shadows, which play for AppHost.MEDIA_DURATION and leave a file when a
 * recording stops. Setup creates empty CN audio files for two greeting phrases in the download
 * folder. The test moves the main looper clock forward by fixed amounts so playback can end, and
 * checks each row's play, stop and record icons. It ends by closing the screen in the middle of a
 * take and checking that the recorder was released.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;

import app.common.AppPreferences;
import app.common.FileDownloader;

@RunWith(RobolectricTestRunner.class)
public class DailyPhrasesPronunciationPraticeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppPreferences.instance = null;
        AppHost.prepareHost();
        // The lesson's audio, as the lesson screen leaves it in the app's folder.
        File dir = FileDownloader.getDownloadDir(RuntimeEnvironment.getApplication());
        // The folder is made first, since createNewFile throws when the parent folder is missing.
        dir.mkdirs();
        // The loop creates greetings_1_CN.mp3 and greetings_2_CN.mp3.
        for (int i = 1; i <= 2; i++) {
            new File(dir, "greetings_" + i + "_CN.mp3").createNewFile();
        }
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due in that time; 0 runs
     * only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the resource id the view's drawable was made from, so icons can be compared by id.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRowPlaysAndATakeIsRecordedAndPlayedBack() {
        // The extras the lesson screen's pronunciation card sends.
        Intent intent = WritingPracticeActivityTest.lessonIntent(DailyPhrasesPronunciationPraticeActivity.class)
                .putExtra("PRAME_TYPE", 0)
                .putExtra("selectCatalogue", "Greetings")
                .putExtra("selectType", -1);
        ActivityController<DailyPhrasesPronunciationPraticeActivity> screen = Robolectric.buildActivity(
                DailyPhrasesPronunciationPraticeActivity.class, intent).setup();
        DailyPhrasesPronunciationPraticeActivity activity = screen.get();
        // Runs the tasks already queued after setup, before the permission request and the first
        // row's playback are checked.
        idle(0);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        DailyPhrasesPronunciationPraticeActivity.SimpleAdapter adapter = activity.adapter;
        // The first row opens and plays by itself; its icon is back to play when it ends.
        assertTrue(adapter.audioPlayer.isPlaying());
        // Waiting the media length plus 100 ms takes the shadow player past its end.
        idle(AppHost.MEDIA_DURATION + 100);
        assertFalse(adapter.audioPlayer.isPlaying());

        // A tapped row opens (the other closes) and plays.
        DailyPhrasesPronunciationPraticeActivity.SimpleAdapter.ViewHolder first =
                (DailyPhrasesPronunciationPraticeActivity.SimpleAdapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        DailyPhrasesPronunciationPraticeActivity.SimpleAdapter.ViewHolder row =
                (DailyPhrasesPronunciationPraticeActivity.SimpleAdapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1);
        row.itemLayout.performClick();
        // 500 ms gives the tapped row time to open, the first row to close and playback to start.
        idle(500);
        assertEquals(View.GONE, first.expandableLayout.getVisibility());
        assertEquals(View.VISIBLE, row.expandableLayout.getVisibility());
        assertTrue(adapter.audioPlayer.isPlaying());
        assertEquals(R.drawable.pronunciation_stop, image(row.playIcon));
        // After one media length the row's icon is back to play.
        idle(AppHost.MEDIA_DURATION);
        assertEquals(R.drawable.pronunciation_play, image(row.playIcon));

        // The mic records a take while the wave runs; a second tap stops it and plays it back.
        assertEquals(R.drawable.record_none, image(row.recordIcon));
        row.pronunciationIcon.performClick();
        assertTrue(adapter.recording);
        assertNotNull(adapter.recorder);
        assertEquals(R.drawable.mic_recording, image(row.pronunciationIcon));
        assertEquals(View.VISIBLE, row.waveView.getVisibility());
        row.pronunciationIcon.performClick();
        assertFalse(adapter.recording);
        assertNull(adapter.recorder);
        // The take's path is storageDir plus the catalogue and the row index: "Greetings" and row
        // 1 give Greetings1.3gp. The file exists only because the host recorder's stop writes it.
        assertTrue(new File(DailyPhrasesPronunciationPraticeActivity.storageDir + "Greetings1.3gp").exists());
        assertTrue(adapter.recordingPlayer.isPlaying());
        assertEquals(R.drawable.pronunciation_stop, image(row.recordIcon));
        idle(AppHost.MEDIA_DURATION + 100);
        assertFalse(adapter.recordingPlayer.isPlaying());
        assertEquals(R.drawable.record_play, image(row.recordIcon));

        // Closing the screen during a take stops it and frees the microphone.
        row.pronunciationIcon.performClick();
        // The recorder is kept in a local first, because the adapter sets its field to null once a
        // take stops. Its shadow state can then still be read after destroy.
        MediaRecorder recorder = adapter.recorder;
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }
}
