/*
 * Shows the current month as a seven-column grid of study check-ins. onResume reads every clock-in
 * row on a background thread and hands the rows to showClockInfo on the UI thread. showClockInfo
 * keeps this month's rows, fills the three summary lines and rebuilds the days list; DayAdapter
 * then draws that list, colouring each cell by its status. Because the reload runs on every
 * resume, the figures refresh after the target screen closes.
 */
package com.taltanix.chinesephrases.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.dao.AppDataBase;

import app.base.core.data.EventRecorder;
import app.clockin.model.ClockInModel;
import app.clockin.model.ClockInfoModel;
import app.clockin.model.ClockStatusHolder;
import app.clockin.model.DailyClockData;
import app.data.dao.ClockInDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 打卡日历: the current month, one cell per day. A day whose study time reached that day's target
 * is CHECK_IN, a day with study time below it REVERSE, any other BLANK. Below the month, the
 * accumulated and consecutive day counts that EventRecorder keeps, and the daily target, which
 * opens EveryTargetActivity.
 */
public class CalendarActivity extends SwipeActivity {
    /**
     * Built anew by each showClockInfo call; null until the first load finishes.
     */
    public ClockInfoModel clockInfo;
    /**
     * Owned by the activity and read by DayAdapter; only showClockInfo changes it, always on the
     * UI thread.
     */
    public List<ClockStatusHolder> days = new ArrayList<>();
    public CalendarActivity.DayAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setSwipeAnyWhere(true);

        TextView actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarTitle.setText(R.string.calendar_title);
        RelativeLayout actionBarLeft = findViewById(R.id.action_bar_left);
        actionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView monthText = findViewById(R.id.calendar_month);
        // The month title uses the clock at creation time, while the grid uses the time of each
        // reload.
        monthText.setText(new SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().getTime()));

        RecyclerView recyclerView = findViewById(R.id.calendar_days);
        // Seven columns, so each run of seven consecutive items in days forms one row of the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.setAdapter(adapter = new CalendarActivity.DayAdapter(this));

        // The daily target is chosen on its own screen; the figures are read again on return.
        findViewById(R.id.calendar_daily_target).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalendarActivity.this, EveryTargetActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Room refuses the main thread: the rows are read on a thread of their own.
        final ClockInDao clockInDao = AppDataBase.getInstance(this).getClockInDao();
        // The rows are read off the main thread, and the result is posted back through
        // runOnUiThread because the views and the days list are only touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ClockInModel> rows = clockInDao.getAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showClockInfo(rows);
                    }
                });
            }
        }).start();
    }

    public final void showClockInfo(List<ClockInModel> rows) {
        // The rows of this month, as the day data of the clock-in figures.
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(Calendar.getInstance().getTime());
        List<DailyClockData> clockDays = new ArrayList<>();
        for (ClockInModel row : rows) {
            String date = String.valueOf(row.getClockInId());
            if (date.startsWith(month)) {
                clockDays.add(new DailyClockData(date, row.getDuration(), row.getReserve1()));
            }
        }
        // The three figures are kept as strings in ClockInfoModel; the daily target below is
        // parsed back and divided by 60000, so 1800000 shows 30 and 90000 truncates to 1.
        clockInfo = new ClockInfoModel(String.valueOf(sp.getAccumulatedStudyTime()),
                String.valueOf(sp.getContinuousStudyTime()), String.valueOf(sp.getDayPlTime()), clockDays);

        ((TextView) findViewById(R.id.calendar_accumulated_days)).setText(getString(R.string.calendar_accumulated_days, clockInfo.getAccumulatedDays()));
        ((TextView) findViewById(R.id.calendar_consecutive_days)).setText(getString(R.string.calendar_consecutive_days, clockInfo.getConsecutiveDays()));
        ((TextView) findViewById(R.id.calendar_daily_target)).setText(getString(R.string.calendar_daily_target,
                Long.parseLong(clockInfo.getDailyGoalTimes()) / 60000));

        // A header row of week days, blanks up to the first day's week day, then the days.
        days.clear();
        // Header cells carry the week-day names with BLANK status, so they get the blank colour.
        for (String weekDay : getResources().getStringArray(R.array.calendar_week_days)) {
            days.add(newDay(weekDay, ClockStatusHolder.ClockStatus.BLANK));
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so when the 1st falls on a Wednesday (DAY_OF_WEEK 4), three blanks
        // fill Sunday to Tuesday; a month that starts on a Sunday gets none.
        for (int i = Calendar.SUNDAY; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(newDay("", ClockStatusHolder.ClockStatus.BLANK));
        }
        // getActualMaximum gives the month's real length, from 28 to 31.
        int dayCount = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= dayCount; i++) {
            // The same Calendar is moved one day at a time, so getDayId sees each date of the
            // month in turn.
            day.set(Calendar.DAY_OF_MONTH, i);
            ClockStatusHolder.ClockStatus status = ClockStatusHolder.ClockStatus.BLANK;
            // Every record of the month is checked against each day; if two records carry the same
            // date, the last one decides.
            for (DailyClockData clockDay : clockInfo.getClockDays()) {
                if (clockDay.getDate().equals(String.valueOf(EventRecorder.getDayId(day)))) {
                    // A throwaway model holds just the duration and the target, the two values
                    // handed to isReached here.
                    ClockInModel row = new ClockInModel();
                    row.setDuration(clockDay.getClockTimes());
                    row.setReserve1(clockDay.getTarTimes());
                    // Reaching the target gives CHECK_IN; below it, a duration above 0 gives
                    // REVERSE, and a duration of 0 leaves the day BLANK.
                    if (EventRecorder.isReached(row)) {
                        status = ClockStatusHolder.ClockStatus.CHECK_IN;
                    } else if (Long.parseLong(clockDay.getClockTimes()) > 0) {
                        status = ClockStatusHolder.ClockStatus.REVERSE;
                    }
                }
            }
            days.add(newDay(String.valueOf(i), status));
        }
        // The whole grid is redrawn because any cell may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one grid item; an empty label makes a blank padding cell.
     */
    public static ClockStatusHolder newDay(String label, ClockStatusHolder.ClockStatus status) {
        ClockStatusHolder holder = new ClockStatusHolder();
        holder.setStatusLabel(label);
        holder.setStatus(status);
        return holder;
    }

    /**
     * Finds the single label view once for each inflated cell.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public DayViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.calendar_day_text);
        }
    }

    /**
     * A non-static inner class, so it reads the activity's days list directly and matches each
     * rebuild after notifyDataSetChanged.
     */
    public class DayAdapter extends RecyclerView.Adapter<CalendarActivity.DayViewHolder> {
        public LayoutInflater inflater;

        public DayAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        @NonNull
        @Override
        public CalendarActivity.DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CalendarActivity.DayViewHolder(inflater.inflate(R.layout.item_calendar_day, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CalendarActivity.DayViewHolder holder, int position) {
            ClockStatusHolder day = days.get(position);
            holder.label.setText(day.getStatusLabel());
            // The three colours map the three statuses; header, padding and BLANK day cells all
            // take the last branch.
            if (day.getStatus() == ClockStatusHolder.ClockStatus.CHECK_IN) {
                holder.label.setBackgroundColor(getResources().getColor(R.color.calendar_day_reached));
            } else if (day.getStatus() == ClockStatusHolder.ClockStatus.REVERSE) {
                holder.label.setBackgroundColor(getResources().getColor(R.color.calendar_day_studied));
            } else {
                holder.label.setBackgroundColor(getResources().getColor(R.color.calendar_day_blank));
            }
        }
    }
}
