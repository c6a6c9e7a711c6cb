/*
 * Opens the detail screen for the pinyin initial b against the local server. It checks the example
 * text, the sounds that taps play, and the video the screen downloads. One test registers first
 * and wraps the screen's PlayerUtil to record every asset path it plays. The other opens
 * unregistered and expects the refusal toast with the play button still shown. It then registers
 * and taps play to fetch the video.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.utils.PlayerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.AppPreferences;
import app.common.FileDownloader;

@RunWith(RobolectricTestRunner.class)
public class InltialAndFinalDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.prepareHost();
        AppPreferences.instance = null;
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void showsTheExamplesPlaysThemAndDownloadsTheVideo() throws Exception {
        AppHost.registerDevice();
        InltialAndFinalDetailActivity activity = open();
        List<String> played = new ArrayList<>();
        // Replacing playerUtil after setup keeps the real playback but records each path, so the
        // order of the taps can be checked.
        activity.playerUtil = new PlayerUtil(activity) {
            @Override
            public void playAsset(Context context, String path) {
                super.playAsset(context, path);
                played.add(path);
            }
        };
        // Waits until the server's example reaches the screen before reading the other fields.
        AppHost.waitFor(() -> text(activity, R.id.pinyin_example_text).equals("爸爸"));
        assertEquals("bà ba", text(activity, R.id.transliterate_text));
        assertEquals("dad", text(activity, R.id.example_name_text));
        assertEquals("b, like p in spin", text(activity, R.id.pronunciation_name_text));
        assertEquals("dad", text(activity, R.id.example_translate_text));
        assertEquals("Close the lips, then open them with a light puff of air.", text(activity, R.id.pronunciation_skill_text));
        activity.findViewById(R.id.example_layout).performClick();
        activity.findViewById(R.id.play_speaker_image).performClick();
        // The example row plays ba4_ex and the speaker plays b, in the order they were tapped.
        assertEquals(List.of("ba4_ex", "b"), played);

        File video = new File(FileDownloader.getDownloadDir(activity), "pinyin_b.mp4");
        // The play button hides once the download ends, so this wait marks its completion.
        AppHost.waitFor(() -> activity.play.getVisibility() == View.GONE);
        assertTrue(video.exists());
        // The video player is set to the local file's path.
        assertEquals(video.getPath(), activity.videoPlayer.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void aRefusedRequestIsToldAndAFirstTapOnDownloadFetchesTheVideo() {
        // Not registered yet: the server refuses the video's address.
        InltialAndFinalDetailActivity activity = open();
        // The toast is read only after the loading dialog closes, once the refusal has been
        // handled.
        AppHost.waitFor(() -> !activity.loadingDialog.isShowing());
        assertEquals("Network error. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.play.getVisibility());

        AppHost.registerDevice();
        activity.play.performClick();
        AppHost.waitFor(() -> activity.play.getVisibility() == View.GONE);
        assertTrue(new File(FileDownloader.getDownloadDir(activity), "pinyin_b.mp4").exists());
    }

    private static InltialAndFinalDetailActivity open() {
        // The InltialAndFinal extra names the sound; b gives pinyin_b.mp4 as the video file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InltialAndFinalDetailActivity.class)
                .putExtra("InltialAndFinal", "b");
        return Robolectric.buildActivity(InltialAndFinalDetailActivity.class, intent).setup().get();
    }

    private static String text(InltialAndFinalDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
