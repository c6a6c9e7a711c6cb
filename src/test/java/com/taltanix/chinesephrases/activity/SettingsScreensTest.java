package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.core.data.EventRecorder;
import app.clockin.model.ClockInModel;
import app.clockin.model.ClockStatusHolder;
import app.clockin.model.ValueHolder;
import app.common.AppPreferences;
import app.common.LanguageUtils;
import app.common.Preferences;

/**
 * The settings tab's own screens: language, daily target, calendar and user info.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private Application app;
    private AppPreferences sp;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.instance = null;
        AppDataBase.INSTANCE = null;
        sp = AppPreferences.getInstance(app);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        worker.shutdown();
        if (AppDataBase.INSTANCE != null) {
            AppDataBase.INSTANCE.close();
            AppDataBase.INSTANCE = null;
        }
    }

    /** Room refuses the main thread; waits on a worker while the main looper runs. */
    private <T> T off(Callable<T> query) throws Exception {
        return worker.submit(query).get();
    }

    private void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void pickingALanguageStoresItAndAnnouncesTheChange() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.language_list);
        TextView japanese = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.text);
        assertEquals("日本語", japanese.getText().toString());

        japanese.performClick();
        assertEquals(3, Preferences.getInstance().getInt("KEY_LANGUAGE", -1));
        assertEquals("JP", LanguageUtils.getLanguageCode());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("ACTION_LANGUAGE_CAHNGE", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTargetChoiceIsStoredForTodayAndAnnounced() throws Exception {
        ActivityController<EveryTargetActivity> controller = Robolectric.buildActivity(EveryTargetActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(20 * 60 * 1000, sp.getDayPlTime());

        // Today's row takes the new target.
        final long today = EventRecorder.getDayId(Calendar.getInstance());
        waitUntil(() -> {
            ClockInModel row = off(() -> AppDataBase.getInstance(app).getPhraseDao().findById(today));
            return row != null && String.valueOf(20 * 60 * 1000).equals(row.getReserve1());
        });

        controller.pause().stop().destroy();
        assertEquals("1111", EventBus.getDefault().getStickyEvent(ValueHolder.class).getValue());
    }

    @Test
    public void theCalendarMarksADayWithStudyTime() throws Exception {
        off(() -> {
            new EventRecorder().save(app, 5 * 60 * 1000);
            return null;
        });
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        waitUntil(() -> activity.clockInfo != null);

        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        ClockStatusHolder todayCell = null;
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
        assertEquals(activity.getResources().getColor(R.color.calendar_day_studied), ((ColorDrawable) cell.getBackground()).getColor());
        assertEquals(activity.getString(R.string.calendar_accumulated_days, "0"),
                ((TextView) activity.findViewById(R.id.calendar_accumulated_days)).getText().toString());
        assertEquals(activity.getString(R.string.calendar_daily_target, 15),
                ((TextView) activity.findViewById(R.id.calendar_daily_target)).getText().toString());
        activity.findViewById(R.id.calendar_daily_target).performClick();
        assertEquals(EveryTargetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOffersSupportMailRatingAndTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RecyclerView rows = about.findViewById(R.id.rv_about);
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
    public void userInfoShowsTheAccountAndLogsOut() {
        sp.setLogin(true);
        sp.setEmail("learner@example.com");
        sp.setMember(false);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("learner@example.com", ((TextView) activity.findViewById(R.id.user_info_email)).getText().toString());
        assertEquals(activity.getString(R.string.user_info_not_member), ((TextView) activity.findViewById(R.id.user_info_member)).getText().toString());

        activity.findViewById(R.id.user_info_logout).performClick();
        assertFalse(sp.isLogin());
        assertEquals("", sp.getEmail());
        assertTrue(activity.isFinishing());
    }
}
