/*
 * Opens the lesson screen with the extras the course tab sends for its fourth lesson. It checks
 * that the screen shows the matching icon and downloads each phrase's Chinese and English audio
 * from the local server. It also checks that the screen passes the phrase list to the four
 * practice screens behind its cards. Before each test, the preference instance is cleared, the
 * stored language is set to -1 and the server is started. The server is stopped after.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.clockin.model.PhraseItem;
import app.common.AppPreferences;
import app.common.FileDownloader;
import app.common.Preferences;

@RunWith(RobolectricTestRunner.class)
public class DailyPhrasesCatalogueActivityTest {

    @Before
    public void setUp() throws Exception {
        AppPreferences.instance = null;
        Preferences.getInstance().putInt(Preferences.KEY_LANGUAGE, -1);
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Clicks a card and returns the intent that click started, taking it off the shadow's queue so
     * the next call sees only its own start.
     */
    private static Intent next(DailyPhrasesCatalogueActivity activity, int card) {
        activity.findViewById(card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aSpokenLessonFetchesItsMissingAudioAndItsCardsOpenThePractices() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device is registered before the screen opens, so the screen's downloads are made as
        // a registered device.
        AppHost.registerDevice();
        // The extras the course tab sends for its fourth lesson.
        ArrayList<PhraseItem> list = new ArrayList<>();
        list.add(WritingPracticeActivityTest.phrase("多少钱", "duō shǎo qián", "How much is it?", "shopping_1"));
        list.add(WritingPracticeActivityTest.phrase("太贵了", "tài guì le", "Too expensive", "shopping_2"));
        Intent intent = new Intent(app, DailyPhrasesCatalogueActivity.class)
                .putExtra("selectList", list)
                .putExtra("selectCatalogue", "Shopping")
                .putExtra("position", 3);
        DailyPhrasesCatalogueActivity activity = Robolectric.buildActivity(DailyPhrasesCatalogueActivity.class, intent).setup().get();
        // The icon follows the position extra: 3 here gives icon_3.
        assertEquals(R.drawable.icon_3, shadowOf(activity.iconImage.getDrawable()).getCreatedFromResId());

        File dir = FileDownloader.getDownloadDir(app);
        // Each phrase's audio key gives a CN file and an EN file, so two phrases need four files.
        String[] names = {"shopping_1_CN.mp3", "shopping_2_CN.mp3", "shopping_1_EN.mp3", "shopping_2_EN.mp3"};
        // Each file has its own wait, so the downloads may finish in any order.
        for (String name : names) {
            AppHost.waitFor(() -> new File(dir, name).exists());
        }

        // The sentences screen gets the list as a serializable extra holding both phrases.
        Intent sentences = next(activity, R.id.sentencesCard);
        assertEquals(SentencesListActivity.class.getName(), sentences.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) sentences.getSerializableExtra("selectList")).size());
        Intent pronunciation = next(activity, R.id.pronunciationCard);
        assertEquals(DailyPhrasesPronunciationPraticeActivity.class.getName(), pronunciation.getComponent().getClassName());
        // The pronunciation screen gets the phrases as a JSON array string; index 1 is the second
        // phrase.
        assertEquals("太贵了", new Gson().fromJson(pronunciation.getStringExtra("phrasesArray"), PhraseItem[].class)[1].getOriginalText());
        assertEquals(WritingPracticeActivity.class.getName(), next(activity, R.id.writingCard).getComponent().getClassName());
        Intent match = next(activity, R.id.matchCard);
        assertEquals(MatchPracticeActivity.class.getName(), match.getComponent().getClassName());
        // The match screen must receive exactly the same JSON string as the pronunciation screen.
        assertEquals(pronunciation.getStringExtra("phrasesArray"), match.getStringExtra("phrasesArray"));
    }
}
