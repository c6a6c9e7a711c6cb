package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.core.model.PracticeRecord;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
    }

    @Test
    public void practiceRecordIsStoredAndAnUnsetOneIsEmpty() {
        AppPreferences sp = AppPreferences.getInstance(app);
        assertTrue(sp.getRightWrongWords().isEmpty());

        List<PracticeRecord> records = new ArrayList<PracticeRecord>();
        records.add(new PracticeRecord("mā", "má"));
        sp.setRightWrongWords(records);

        // A new instance reads the storage again.
        AppPreferences.instance = null;
        List<PracticeRecord> stored = AppPreferences.getInstance(app).getRightWrongWords();
        assertEquals(1, stored.size());
        assertEquals("mā", stored.get(0).getCorrectAnswer());
        assertEquals("má", stored.get(0).getWrongAnswer());
    }
}
