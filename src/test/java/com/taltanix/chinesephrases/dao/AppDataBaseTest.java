/*
 * Opens the bundled database through AppDataBase and checks through PinyinDao that every name the
 * resource arrays give the screens finds its rows. It also checks that each row's voice names
 * exist as tracks/<name>.mp3 assets and its example names exist as string resources. Queries run
 * on one worker thread and block for their result, since Room rejects main-thread queries. Each
 * test reopens the database by clearing the static INSTANCE first and closes it afterwards, so no
 * two tests share a connection.
 */
package com.taltanix.chinesephrases.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import com.taltanix.chinesephrases.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.clockin.model.CharacterEntry;
import app.clockin.model.FullPinyinModel;
import app.clockin.model.SentenceEntry;
import app.data.dao.PinyinDao;

/**
 * The bundled chinaese.db as AppDataBase opens it, read through the DAOs with the names the screens
 * take from the resource arrays.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {
    private Application app;
    private Resources res;
    private PinyinDao dao;
    /**
     * Single worker reused by every off call and shut down after each test.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void openDatabase() {
        // Clearing INSTANCE makes getInstance open a fresh database for this test.
        AppDataBase.INSTANCE = null;
        app = RuntimeEnvironment.getApplication();
        res = app.getResources();
        dao = AppDataBase.getInstance(app).getPinyinDao();
    }

    @After
    public void closeDatabase() {
        // Closed and cleared so the next test's openDatabase builds a new instance.
        AppDataBase.INSTANCE.close();
        AppDataBase.INSTANCE = null;
        worker.shutdown();
    }

    /** Room refuses queries on the main thread; the screens query from worker threads too. */
    private <T> T off(Callable<T> query) throws Exception {
        return worker.submit(query).get();
    }

    private void assertTrack(String voice) {
        try {
            // Opening and closing the asset shows that it exists. An IOException becomes a test
            // failure naming the missing path.
            app.getAssets().open("tracks/" + voice + ".mp3").close();
        } catch (IOException e) {
            throw new AssertionError("no tracks/" + voice + ".mp3");
        }
    }

    private void assertString(String name) {
        // getIdentifier returns 0 for an unknown name, so a nonzero id means the string exists.
        // The name itself is the failure message.
        assertNotEquals(name, 0, res.getIdentifier(name, "string", app.getPackageName()));
    }

    @Test
    public void eachCatalogueLessonHasItsSentencesAndVoices() throws Exception {
        String[] catalogues = res.getStringArray(R.array.Catalogues);
        // The capitalised and lower-case catalogue arrays must list the same names in the same
        // order.
        assertEquals(Arrays.asList(catalogues), Arrays.asList(res.getStringArray(R.array.catalogues)));
        for (String catalogue : catalogues) {
            List<SentenceEntry> lesson = off(() -> dao.findSentencesByCatalogue(catalogue));
            assertFalse(catalogue, lesson.isEmpty());
            assertString(catalogue);
            for (SentenceEntry sentence : lesson) {
                // The original, the transliteration and all three translations must be present and
                // non-empty.
                assertFilled(sentence.getOriginalText(), sentence.getTransliterateText(), sentence.getTranslateDefault(),
                        sentence.getTranslateTW(), sentence.getTranslateJP());
                // Each sentence needs three tracks: its audioUrl as it is, with _CN and with _EN,
                // e.g. greetings_1, greetings_1_CN and greetings_1_EN.
                assertTrack(sentence.getAudioUrl());
                assertTrack(sentence.getAudioUrl() + "_CN");
                assertTrack(sentence.getAudioUrl() + "_EN");
            }
        }
        // The first sentence of the first catalogue is the one the screen tests use.
        SentenceEntry hello = off(() -> dao.findSentencesByCatalogue(catalogues[0])).get(0);
        assertEquals("你好", hello.getOriginalText());
        assertEquals("nǐ hǎo", hello.getTransliterateText());
        assertEquals("Hello", hello.getTranslateDefault());
        assertEquals("greetings_1", hello.getAudioUrl());
    }

    /**
     * Fails on any null or empty value. The assert carries no message, so a failing field is known
     * only by its place in the argument list.
     */
    private static void assertFilled(String... values) {
        for (String value : values) {
            assertTrue(value != null && !value.isEmpty());
        }
    }

    @Test
    public void eachSyllableOfTheTableHasItsToneVoiceAndExample() throws Exception {
        // syllableArrays[tone - 1] picks the array for each tone, so tone 3 reads
        // phonetic_list_syllables_tone3.
        int[] syllableArrays = {R.array.phonetic_list_syllables, R.array.phonetic_list_syllables_tone2,
                R.array.phonetic_list_syllables_tone3, R.array.phonetic_list_syllables_tone4};
        // Collects the marked syllables of all four tones, to compare with getAllTones afterwards.
        Set<String> marked = new HashSet<>();
        for (int tone = 1; tone <= 4; tone++) {
            for (String syllable : res.getStringArray(syllableArrays[tone - 1])) {
                marked.add(syllable);
                // The lambda needs an effectively final copy of the loop's tone.
                final int t = tone;
                List<FullPinyinModel> rows = off(() -> t == 1 ? dao.findByTone1(syllable) : t == 2 ? dao.findByTone2(syllable)
                        : t == 3 ? dao.findByTone3(syllable) : dao.findByTone4(syllable));
                // Each marked syllable must match exactly one row.
                assertEquals(syllable, 1, rows.size());
                FullPinyinModel row = rows.get(0);
                // From the row, picks the tone voice, the example voice and the final voice at
                // index t - 1; for t = 2 these come from the three tone-2 getters.
                String[] voiceExampleFinal = {
                        new String[]{row.getPinyinTone1Voice(), row.getPinyinTone2Voice(), row.getPinyinTone3Voice(), row.getPinyinTone4Voice()}[t - 1],
                        new String[]{row.getPinyinTone1ExampleVoice(), row.getPinyinTone2ExampleVoice(), row.getPinyinTone3ExampleVoice(), row.getPinyinTone4ExampleVoice()}[t - 1],
                        new String[]{row.getPinyinFinal1Voice(), row.getPinyinFinal2Voice(), row.getPinyinFinal3Voice(), row.getPinyinFinal4Voice()}[t - 1]};
                for (String voice : voiceExampleFinal) {
                    assertTrack(voice);
                }
                // The example name and the example translation, each with _pinyin appended, must
                // be string resource names.
                assertString(new String[]{row.getPinyinTone1ExampleName(), row.getPinyinTone2ExampleName(),
                        row.getPinyinTone3ExampleName(), row.getPinyinTone4ExampleName()}[t - 1] + "_pinyin");
                assertString(new String[]{row.getPinyinTone1ExampleTranslate(), row.getPinyinTone2ExampleTranslate(),
                        row.getPinyinTone3ExampleTranslate(), row.getPinyinTone4ExampleTranslate()}[t - 1] + "_pinyin");
            }
        }
        // The practice draws its syllables from getAllTones, and finds a syllable's tone through the
        // marked vowels of pinyinTone1..4.
        assertEquals(marked, new HashSet<>(off(() -> dao.getAllTones())));
        // A syllable without a mark (tone0, pinyinNoneTone, tone) is looked up by its combination.
        for (String toneless : res.getStringArray(R.array.tone0)) {
            // Both lookups must return exactly one row for every syllable in tone0.
            assertEquals(toneless, 1, off(() -> dao.findEntriesByOriginalCombination(toneless)).size());
            assertEquals(toneless, 1, off(() -> dao.findByOriginalCombination(toneless)).size());
        }
        List<FullPinyinModel> ba = off(() -> dao.findEntriesByOriginalCombination("ba"));
        // The ba row holds all four marked forms, and bǎ leads back to the combination ba.
        assertEquals(Arrays.asList("bā", "bá", "bǎ", "bà"), Arrays.asList(ba.get(0).getPinyinTone1(),
                ba.get(0).getPinyinTone2(), ba.get(0).getPinyinTone3(), ba.get(0).getPinyinTone4()));
        assertEquals(Arrays.asList("ba"), off(() -> dao.findOriginalCombinationsByTone("bǎ")));
        // Two-syllable examples feed the practice's phrases, and each finds its voice.
        List<String> phrases = off(() -> dao.findExampleTransliteratesContaining(" "));
        // A space marks a two-syllable example, and mā ma must be among them.
        assertTrue(phrases.contains("mā ma"));
        for (String phrase : phrases) {
            List<String> voices = off(() -> dao.findExampleVoicesByTransliteration(phrase));
            // Each phrase needs at least one voice, and the first voice must exist as a track.
            assertFalse(phrase, voices.isEmpty());
            assertTrack(voices.get(0));
        }
    }

    @Test
    public void eachPinyinLessonAndInitialOrFinalHasItsRows() throws Exception {
        // A pinyin course lesson is the rows whose final voices are <final>1..4.
        for (String lesson : res.getStringArray(R.array.PinyinCatalogues)) {
            List<FullPinyinModel> rows = off(() -> dao.findByFinalVoices(lesson + "1", lesson + "2", lesson + "3", lesson + "4"));
            assertFalse(lesson, rows.isEmpty());
        }
        // The lesson a, expanded to a1 to a4, matches exactly two rows.
        assertEquals(2, off(() -> dao.findByFinalVoices("a1", "a2", "a3", "a4")).size());
        List<String> parts = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.pinyin_initials_titles)));
        parts.addAll(Arrays.asList(res.getStringArray(R.array.pinyin_finals_titles)));
        parts.addAll(Arrays.asList(res.getStringArray(R.array.pinyin_table_initial_rows)));
        parts.addAll(Arrays.asList(res.getStringArray(R.array.left_2right_hint_columns)));
        for (String part : parts) {
            // Empty entries in these arrays are skipped rather than queried.
            if (part.isEmpty()) {
                continue;
            }
            List<FullPinyinModel> rows = off(() -> dao.findByInitialAndFinal(part));
            // Each part must match one row. The part itself must be a track, and the row's example
            // voice, pronunciation name and example name with _pinyin must all exist.
            assertEquals(part, 1, rows.size());
            assertTrack(part);
            assertTrack(rows.get(0).getPinyinExampleVoice());
            assertString(rows.get(0).getPinyinExamplePronunciationName());
            assertString(rows.get(0).getPinyinExampleName() + "_pinyin");
        }
    }

    @Test
    public void aCharacterFindsItsStrokesAndTone() throws Exception {
        // The search text is the fragment character":"八 of the stored JSON, so the row whose JSON
        // holds that pair is found.
        List<CharacterEntry> found = off(() -> dao.findBckByCharacter("character\":\"八"));
        assertEquals(1, found.size());
        // The row's bck value is JSON with a definition string and a pinyin array.
        JSONObject info = new JSONObject(found.get(0).getBck());
        assertEquals("eight", info.getString("definition"));
        assertEquals("bā", info.getJSONArray("pinyin").getString(0));
        // The character's pinyin bā leads to the tone-1 row whose voice is ba1.
        assertEquals("ba1", off(() -> dao.findByTone1("bā")).get(0).getPinyinTone1Voice());
    }
}
