/*
 * Lets the user choose a daily practice target of 10, 15, 20 or 30 minutes, kept in sp as
 * milliseconds. onCreate maps the stored value to a row index and fills a RecyclerView with the
 * four labels. The inner adapter colours the row matching the outer selectedIndex green. A click
 * updates selectedIndex, redraws the list, saves the matching millisecond value and records an
 * event, and onDestroy then posts a sticky ValueHolder event.
 */
package com.taltanix.chinesephrases.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

import app.clockin.model.ValueHolder;
import app.base.core.data.EventRecorder;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EveryTargetActivity extends SwipeActivity {
    /**
     * Row to highlight, 0 to 3 in the same order as options; the adapter reads it on every bind.
     */
    public int selectedIndex;
    /**
     * Targets in milliseconds: 10 * 60 * 1000 is 600000, and even 30 minutes (1800000) fits in int
     * before widening to long.
     */
    public long tenMinutes = 10 * 60 * 1000;
    public long fifteenMinutes = 15 * 60 * 1000;
    public long twentyMinutes = 20 * 60 * 1000;
    public long thirtyMinutes = 30 * 60 * 1000;

    public List<String> options;
    public EveryTargetActivity.EveryTargetAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_every_target);
        setSwipeAnyWhere(true);

        TextView actionBarTitle = findViewById(R.id.action_bar_title);
        actionBarTitle.setText(R.string.activity_target_setting);

        RelativeLayout actionBarLeft = findViewById(R.id.action_bar_left);

        //返回键监听
        actionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A stored value matching none of the four targets, such as an unset one, highlights the
        // 15-minute row without saving anything.
        if (sp.getDayPlTime() == tenMinutes) {
            selectedIndex = 0;
        } else if (sp.getDayPlTime() == fifteenMinutes) {
            selectedIndex = 1;
        } else if (sp.getDayPlTime() == twentyMinutes) {
            selectedIndex = 2;
        } else if (sp.getDayPlTime() == thirtyMinutes) {
            selectedIndex = 3;
        } else {
            selectedIndex = 1;
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);


        // Label order must match the index order used here and in the click switch below.
        options = new ArrayList<>();
        options.add(getString(R.string.text_target_10));
        options.add(getString(R.string.text_target_15));
        options.add(getString(R.string.text_target_20));
        options.add(getString(R.string.text_target_30));

        recyclerView.setAdapter(adapter = new EveryTargetActivity.EveryTargetAdapter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Items are set right after the adapter is attached; getItemCount reads them, so they must
        // be in place before the first layout pass.
        adapter.setItems(options);
        adapter.setOnItemClickListener(new EveryTargetActivity.ItemClickListener() {
            @Override
            public void onItemClick(int row, int column) {
                // notifyDataSetChanged rebinds every row, so the green highlight moves to the
                // clicked row.
                selectedIndex = row;
                adapter.notifyDataSetChanged();
                // Only rows 0 to 3 exist, so each click saves one of the four values.
                switch (selectedIndex) {
                    case 0:
                        sp.setDayPlTime(tenMinutes);
                        break;
                    case 1:
                        sp.setDayPlTime(fifteenMinutes);
                        break;
                    case 2:
                        sp.setDayPlTime(twentyMinutes);
                        break;
                    case 3:
                        sp.setDayPlTime(thirtyMinutes);
                        break;
                }
                // Recorded with two zero values after every click, even when the same row is
                // chosen again.
                new EventRecorder().record(EveryTargetActivity.this, 0L, 0L);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including when the activity is recreated, and posts
        // ValueHolder("1111") as a sticky event.
        EventBus.getDefault().postSticky(new ValueHolder("1111"));
    }

    /**
     * Holds the tv_title text view of the simple_text row layout.
     */
    public class TargetViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public TargetViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * The adapter in this file always passes 0 as column.
     */
    public interface ItemClickListener {
        void onItemClick(int item, int column);
    }

    /**
     * A non-static inner class, so it can read the activity's selectedIndex and resources when
     * binding.
     */
    public class EveryTargetAdapter extends RecyclerView.Adapter<EveryTargetActivity.TargetViewHolder> {
        public EveryTargetActivity.ItemClickListener listener;
        public LayoutInflater inflater;
        public List<String> items;

        /**
         * Items are not set here; setItems must be called before the list is laid out.
         */
        public EveryTargetAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }


        public void setOnItemClickListener(EveryTargetActivity.ItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Dereferences items, so this fails if setItems was never called.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public EveryTargetActivity.TargetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EveryTargetActivity.TargetViewHolder(inflater.inflate(R.layout.simple_text,parent,false));
        }

        public void setItems(List<String> items) {
            this.items = items;
        }


        /**
         * The click reports the position captured when the row was bound; with no listener set,
         * clicks do nothing.
         */
        @Override
        public void onBindViewHolder(@NonNull EveryTargetActivity.TargetViewHolder holder, final int position) {
            holder.label.setText(items.get(position));
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(position, 0);
                }
            });

            // Colours are looked up on every bind: green_500 for the selected row and grey_600 for
            // the rest.
            if (position == selectedIndex) {
                holder.label.setTextColor(getResources().getColor(R.color.green_500));
            } else {
                holder.label.setTextColor(getResources().getColor(R.color.grey_600));
            }
        }
    }
}
