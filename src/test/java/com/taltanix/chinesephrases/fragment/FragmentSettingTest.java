/*
 * Tests the home screen's settings tab under Robolectric. Each test seeds AppPreferences, builds
 * MainActivity through openTab, and then either reads the tab's text views or clicks its views and
 * rows. The application shadow reports which activity each click started. setUp clears the
 * preference and database singletons and any sticky EventBus events, so nothing carries over from
 * earlier tests. tearDown closes any database that was opened. Preferences are written before
 * openTab whenever the figures must show on first display.
 */
package com.taltanix.chinesephrases.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.AboutActivity;
import com.taltanix.chinesephrases.activity.CalendarActivity;
import com.taltanix.chinesephrases.activity.EveryTargetActivity;
import com.taltanix.chinesephrases.activity.LanguageActivity;
import com.taltanix.chinesephrases.activity.LoginActivity;
import com.taltanix.chinesephrases.activity.MainActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.activity.UserInfoActivity;
import com.taltanix.chinesephrases.dao.AppDataBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.core.data.EventRecorder;
import app.clockin.model.ClockInModel;
import app.common.AppPreferences;

/**
 * The settings tab as the home screen shows it: its figures, their refresh, and its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FragmentSettingTest {
    private Application app;
    private AppPreferences sp;
    /**
     * Both this field and settings are replaced on every openTab call. theRowsOpenTheirScreens
     * calls openTab twice, so its later checks read the second activity and tab.
     */
    private MainActivity home;
    private FragmentSetting settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Nulling these statics makes getInstance build new objects over this test's application.
        // Otherwise the objects built for an earlier test's application would be reused.
        AppPreferences.instance = null;
        AppDataBase.INSTANCE = null;
        // Sticky events left by an earlier test would reach a new subscriber as soon as it
        // registers.
        EventBus.getDefault().removeAllStickyEvents();
        sp = AppPreferences.getInstance(app);
    }

    @After
    public void tearDown() {
        // The test or the screens it opens may have opened the database. Closing and nulling it
        // lets the next test open a fresh one.
        if (AppDataBase.INSTANCE != null) {
            AppDataBase.INSTANCE.close();
            AppDataBase.INSTANCE = null;
        }
    }

    private void openTab() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 4 passed to AppHost.tab picks the settings tab from the set-up activity.
        settings = AppHost.tab(home, 4);
    }

    private String text(int id) {
        // A missing id makes findViewById return null, and the call then fails with
        // NullPointerException. A view that is not a TextView fails the cast instead.
        return ((TextView) settings.rootView.findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the screen it starts. */
    private String tapRow(int position) {
        // The row is scrolled into view first. findViewHolderForAdapterPosition returns null for a
        // row that is not laid out, and idling the looper runs the layout the scroll requests.
        RecyclerView rows = settings.recyclerView;
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap must read its own. The
        // result is null when the tap started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void theTabShowsTheStudyFigures() {
        // The value is 320,000 ms, i.e. 5 minutes 20 seconds, and the tab shows "5", so leftover
        // seconds are dropped. The daily target of 1,200,000 ms shows as "/20".
        sp.setPlCount(5 * 60 * 1000 + 20 * 1000);
        sp.setAccumulatedStudyTime(3);
        sp.setContinuousStudyTime(2);
        sp.setDayPlTime(20 * 60 * 1000);
        openTab();
        assertEquals("5", text(R.id.study_duration_text));
        assertEquals("/20", text(R.id.study_count_text));
        assertEquals("3", text(R.id.total_time_text));
        assertEquals("2", text(R.id.consecuive_time_text));

        // The duration block opens the calendar, and the pro block opens the upgrade screen.
        settings.rootView.findViewById(R.id.ll_duration).performClick();
        assertEquals(CalendarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.rootView.findViewById(R.id.vip_pleer_layout).performClick();
        assertEquals(ProVersionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTargetChoiceReachesTheFiguresWhileTheTabIsOpen() {
        openTab();
        // No target has been set yet, so this is the default of 15 minutes.
        assertEquals("/15", text(R.id.study_count_text));
        // The chooser runs alongside the open home activity. Tapping option 3 stores 1,800,000 ms
        // (30 minutes) as the daily target.
        ActivityController<EveryTargetActivity> target = Robolectric.buildActivity(EveryTargetActivity.class).setup();
        RecyclerView options = target.get().findViewById(R.id.recycler_view);
        options.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(30 * 60 * 1000, sp.getDayPlTime());
        // Today's row takes the new target, written on a thread of its own.
        long today = EventRecorder.getDayId(Calendar.getInstance());
        // The lookup runs on a worker thread, and get() blocks until it finishes. Any failure is
        // rethrown as an AssertionError so the test fails with its cause. waitFor keeps polling
        // until today's row holds the new target as reserve1 text.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        AppHost.waitFor(() -> {
            try {
                ClockInModel row = worker.submit(() -> AppDataBase.getInstance(app).getClockInDao().findById(today)).get();
                return row != null && String.valueOf(30 * 60 * 1000).equals(row.getReserve1());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The worker only ever ran these lookups; shutting it down lets its thread end.
        worker.shutdown();

        // The tab was never rebuilt. "/30" therefore shows that the figures changed while the tab
        // stayed open, once the chooser had closed.
        target.pause().stop().destroy();
        assertEquals("/30", text(R.id.study_count_text));
    }

    @Test
    public void theRowsOpenTheirScreens() {
        sp.setLogin(false);
        openTab();
        // Toasts are counted from this baseline, so only toasts from the tap itself are counted.
        int toasts = ShadowToast.shownToastCount();
        // When logged out, row 0 both starts the login screen and shows the please-login toast.
        assertEquals(LoginActivity.class.getName(), tapRow(0));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(home.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LanguageActivity.class.getName(), tapRow(1));
        assertEquals(AboutActivity.class.getName(), tapRow(2));
        // When logged out, row 3 is labelled login and starts the login screen.
        assertEquals(home.getString(R.string.login), settings.items.get(3).key);
        assertEquals(LoginActivity.class.getName(), tapRow(3));

        sp.setLogin(true);
        sp.setEmail("learner@example.com");
        // Opening the tab again rebuilds the rows from the logged-in preferences. Row 0 then opens
        // the user info screen, and row 3 becomes logout.
        openTab();
        assertEquals(UserInfoActivity.class.getName(), tapRow(0));
        assertEquals(home.getString(R.string.logout), settings.items.get(3).key);
    }
}
