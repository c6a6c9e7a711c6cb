/*
 * Adds study spans to a per-day Room row and works out three figures that it stores in
 * AppPreferences. record passes the span to save on a new thread. The class lock serialises those
 * threads, so two spans never read and write the same day row at once. save updates or inserts
 * today's row, reads all rows to count reached days, then walks back one day at a time from today
 * to measure the streak. getDayId gives the row key and isReached gives the test, and both steps
 * use them.
 */
package app.base.core.data;

import android.content.Context;

import com.taltanix.chinesephrases.dao.AppDataBase;

import app.clockin.model.ClockInModel;
import app.common.AppPreferences;
import app.data.dao.ClockInDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Records study time. Each day has one ClockInModel row: its id is the date as yyyyMMdd, duration
 * the milliseconds studied that day and reserve1 the daily target then. After each record the
 * figures the settings tab shows are worked out again from the rows: today's time (getPlCount),
 * the days that reached their target (getAccumulatedStudyTime) and the run of such days up to
 * today (getContinuousStudyTime), where a today not yet reached does not break the run.
 */
public class EventRecorder {

    /**
     * Adds the span from startTime to endTime to today. Room refuses the main thread, so the work
     * runs on a thread of its own. A span of 0 only works the figures out again, as after a change
     * of the daily target.
     */
    public void record(final Context context, final long startTime, final long endTime) {
        // Only the application context goes to the thread, so a finishing Activity is not held
        // while the database work runs.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is on the class, not on an instance, so saves stay one at a time even
                // across separate EventRecorder objects.
                synchronized (EventRecorder.class) {
                    save(appContext, endTime - startTime);
                }
            }
        }).start();
    }

    public void save(Context context, long duration) {
        AppPreferences sp = AppPreferences.getInstance(context);
        ClockInDao clockInDao = AppDataBase.getInstance(context).getClockInDao();
        Calendar day = Calendar.getInstance();
        long today = getDayId(day);
        // findById returns null on the first record of a day, so a new row is inserted. Later
        // records that day update the same row.
        ClockInModel clockIn = clockInDao.findById(today);
        if (clockIn == null) {
            clockIn = new ClockInModel();
            clockIn.setClockInId(today);
            clockIn.setDuration(String.valueOf(duration));
            // The target is copied into the row when the row is written. A change of target
            // therefore applies to today's row on the next record, while earlier days keep the
            // target they had.
            clockIn.setReserve1(String.valueOf(sp.getDayPlTime()));
            clockInDao.insert(clockIn);
        } else {
            // Durations are kept as decimal text and added as long. A stored value that is not a
            // number throws NumberFormatException on the worker thread.
            clockIn.setDuration(String.valueOf(Long.parseLong(clockIn.getDuration()) + duration));
            clockIn.setReserve1(String.valueOf(sp.getDayPlTime()));
            clockInDao.update(clockIn);
        }
        // Holds today's running total in milliseconds, read back from the row just written.
        sp.setPlCount(Long.parseLong(clockIn.getDuration()));

        Map<Long, ClockInModel> days = new HashMap<Long, ClockInModel>();
        long accumulated = 0;
        // Counts every reached row of any date, so this figure is a total of days, not a run.
        for (ClockInModel one : clockInDao.getAll()) {
            days.put(one.getClockInId(), one);
            if (isReached(one)) {
                accumulated++;
            }
        }
        long continuous = 0;
        // When today has not yet reached its target, the walk starts at yesterday, so an
        // unfinished today does not break the run. Example: today short, yesterday and the day
        // before reached, and the day before that missing, gives continuous 2. If today is
        // reached, it makes 3.
        if (!isReached(days.get(today))) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        // A day with no row gives null, and isReached(null) is false, so the first gap ends the
        // loop. Calendar.add crosses month and year ends correctly.
        while (isReached(days.get(getDayId(day)))) {
            continuous++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        sp.setAccumulatedStudyTime(accumulated);
        sp.setContinuousStudyTime(continuous);
    }

    public static long getDayId(Calendar day) {
        // Locale.US keeps ASCII digits whatever the device language, so parseLong succeeds.
        // Example: day 5 of month 3 formats as yyyy0305, and the ids sort in date order.
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()));
    }

    public static boolean isReached(ClockInModel clockIn) {
        // A row missing either value never counts as reached. A duration equal to the target
        // counts, so a target of 0 makes any row with a duration reached.
        return clockIn != null && clockIn.getDuration() != null && clockIn.getReserve1() != null
                && Long.parseLong(clockIn.getDuration()) >= Long.parseLong(clockIn.getReserve1());
    }
}
