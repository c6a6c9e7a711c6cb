/*
 * Lists language names with a check mark on the selected one and applies a language when its name
 * is tapped. setLanguages supplies the names and the selected index. Each bind stores the row's
 * position as the tag of the name view. The click handler, attached once per created holder, reads
 * that tag and then runs these steps in order: save the language through LanguageUtils, record the
 * selection, broadcast ACTION_LANGUAGE_CAHNGE, redraw, and finish the context cast to Activity.
 */
package com.taltanix.chinesephrases.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.BaseActivity;

import app.common.LanguageUtils;

public class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Index into languages that gets the check drawable. It is 0 until setLanguages or a tap
     * changes it.
     */
    public int selectedIndex = 0;
    public String[] languages;

    public LanguageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 1, so onCreateViewHolder always takes its first branch.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_language_new, parent, false);
            LanguageViewHolder holder = new LanguageViewHolder(view);
            // The handler is attached only when the holder is created. It reads the tag when
            // clicked, so a recycled holder reports the position of its latest bind.
            bindClickListener(view, holder);

            return holder;
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        // getItemCount is passed so bind can tell which row is last.
        languageViewHolder.bind( languages[position], selectedIndex, position, getItemCount());
    }

    public final void bindClickListener(View view, LanguageViewHolder holder) {
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The tag is the Integer set in bind. Any exception in these steps is
                    // swallowed, and the remaining steps after it are skipped. For example, if
                    // context is not an Activity, the cast fails after the broadcast and nothing
                    // is finished.
                    int tag = (int) v.getTag();
                    LanguageUtils.setLanguage(context, tag);
                    selectedIndex = tag;
                    context.sendBroadcast(new Intent(BaseActivity.ACTION_LANGUAGE_CAHNGE));
                    notifyDataSetChanged();
                    ((Activity) context).finish();

                } catch (Exception err) {

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setLanguages is called, languages is null and the list shows no rows.
        return languages == null ? 0 : languages.length;
    }

    /**
     * Replaces the names and the selection together, then redraws every row so the check mark
     * moves.
     */
    public void setLanguages(String[] names, int selIndex) {
        selectedIndex = selIndex;
        languages = names;
        notifyDataSetChanged();
    }


    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public View topLine;
        public TextView nameView;
        public View bottomLine;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.block_header);
            nameView = itemView.findViewById(R.id.text);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }

        public void bind(String name, int selected, int position, int all) {
            nameView.setText(name);
            nameView.setTag(position);

            // The top divider shows only on the first row and the bottom divider only on the last.
            // For example, with 3 names, position 2 shows the bottom line. A single-row list shows
            // both.
            if (position == 0) {
                topLine.setVisibility(View.VISIBLE);
            } else {
                topLine.setVisibility(View.GONE);
            }

            if (all - 1 == position) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }

            // The check goes in the end-side compound drawable slot. The else branch clears it,
            // which matters when a recycled view was previously the selected row.
            if (position == selected) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_title_selected, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}
