/*
 * Tests CalendarActivity, AboutActivity and UserInfoActivity against fresh preference and database
 * singletons. Study time is written through EventRecorder on a single worker thread, because Room
 * rejects main-thread queries. The calendar is then polled until its clockInfo has loaded. Sticky
 * EventBus events are cleared in setUp so none carry over from an earlier test into these screens.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.dao.AppDataBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.core.data.EventRecorder;
import app.clockin.model.ClockStatusHolder;
import app.common.AppPreferences;

/**
 * The settings tab's own screens: calendar, about and user info.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private Application app;
    private AppPreferences sp;
    /**
     * One worker thread per test instance, shut down in tearDown.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        // Nulling INSTANCE makes the next getInstance open the database anew for this test;
        // tearDown closes it again.
        AppDataBase.INSTANCE = null;
        sp = AppPreferences.getInstance(app);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        worker.shutdown();
        // A test that never opens the database leaves INSTANCE null, so closing is skipped.
        if (AppDataBase.INSTANCE != null) {
            AppDataBase.INSTANCE.close();
            AppDataBase.INSTANCE = null;
        }
    }

    /** Room refuses the main thread; waits on a worker while the main looper runs. */
    private <T> T off(Callable<T> query) throws Exception {
        // Blocks until the callable finishes on the worker. A failure inside it is rethrown
        // wrapped in an ExecutionException.
        return worker.submit(query).get();
    }

    @Test
    public void theCalendarMarksADayWithStudyTime() throws Exception {
        off(() -> {
            // 5 * 60 * 1000 is five minutes in milliseconds.
            new EventRecorder().save(app, 5 * 60 * 1000);
            return null;
        });
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The calendar loads its data asynchronously, and the asserts below need clockInfo to be
        // set.
        AppHost.waitFor(() -> activity.clockInfo != null);

        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        ClockStatusHolder todayCell = null;
        // Skips the first seven entries and matches the rest by label against today's day of
        // month. Every other labelled day must be BLANK, since only today has recorded time.
        for (ClockStatusHolder day : activity.days.subList(7, activity.days.size())) {
            if (day.getStatusLabel().equals(String.valueOf(today))) {
                todayCell = day;
            } else if (!day.getStatusLabel().isEmpty()) {
                assertEquals(ClockStatusHolder.ClockStatus.BLANK, day.getStatus());
            }
        }
        // Five minutes studied, below the 15-minute target: marked as studied, not on target.
        assertEquals(ClockStatusHolder.ClockStatus.REVERSE, todayCell.getStatus());
        RecyclerView grid = activity.findViewById(R.id.calendar_days);
        int position = activity.days.indexOf(todayCell);
        TextView cell = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.calendar_day_text);
        // The day cell's background is a ColorDrawable, and its color must be the studied color.
        assertEquals(activity.getResources().getColor(R.color.calendar_day_studied), ((ColorDrawable) cell.getBackground()).getColor());
        // With five minutes studied today, the accumulated-days text reads 0.
        assertEquals(activity.getString(R.string.calendar_accumulated_days, "0"),
                ((TextView) activity.findViewById(R.id.calendar_accumulated_days)).getText().toString());
        assertEquals(activity.getString(R.string.calendar_daily_target, 15),
                ((TextView) activity.findViewById(R.id.calendar_daily_target)).getText().toString());
        // Tapping the daily target opens EveryTargetActivity.
        activity.findViewById(R.id.calendar_daily_target).performClick();
        assertEquals(EveryTargetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOffersSupportMailRatingAndTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RecyclerView rows = about.findViewById(R.id.rv_about);
        // Row 0 sends a SENDTO intent with a mailto URI, row 1 opens a market details URI, and row
        // 3 shows the version text.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("market://details?id=com.taltanix.chinesephrases", shadowOf(app).getNextStartedActivity().getData().toString());
        TextView version = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.secondary_2lines_text);
        assertEquals("1.0", version.getText().toString());
    }

    @Test
    public void userInfoShowsTheAccount() {
        // Logged in, with an email and no membership, so the screen must show the email and the
        // not-member text.
        sp.setLogin(true);
        sp.setEmail("learner@example.com");
        sp.setMember(false);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("learner@example.com", ((TextView) activity.findViewById(R.id.user_info_email)).getText().toString());
        assertEquals(activity.getString(R.string.user_info_not_member), ((TextView) activity.findViewById(R.id.user_info_member)).getText().toString());
    }
}
