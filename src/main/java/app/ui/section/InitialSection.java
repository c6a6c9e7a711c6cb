/*
 * Presents the pinyin initials as a grid section built from the pinyin_initials_titles array,
 * which loadTitles copies into titles during construction. Binding shows and logs each entry and
 * colours non-empty cells red or purple by position. It wires taps that report the syllable with
 * type "initial" to InitialSectionListener. Empty entries are greyed and lose any tap handler.
 */
package app.ui.section;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPreferences;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.fragment.HeaderViewHolder;
import com.taltanix.chinesephrases.fragment.InltialtemViewHolder;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public class InitialSection extends Section {

    public String[] titles;
    public boolean expanded = true;
    public Context context;
    public String title;
    public InitialSectionListener listener;


    public InitialSection(@NonNull String title, @NonNull InitialSectionListener listener, Context context) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.final_item)
                .headerResourceId(R.layout.section_header)
                .build());
        this.context = context;
        this.title = title;
        this.listener = listener;
        AppPreferences.getInstance(context);
        loadTitles();
    }

    @Override
    public int getContentItemsTotal() {
        // expanded starts true, so every title is counted unless a caller sets the public field to
        // false.
        return expanded ? titles.length : 6;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.titleText.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new InltialtemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        InltialtemViewHolder itemHolder = (InltialtemViewHolder) holder;
        String[] titleItems = context.getResources().getStringArray(R.array.pinyin_initials_titles);
        itemHolder.titleView.setText(titleItems[position]);


        Log.i("HangulHistorySection", "hangulVowelsTitles[position]:" + titles[position]);
        final String syllable = titles[position];
        // Empty entries are placeholders: greyed out and not clickable.
        if (!titles[position].equals("")) {
            // Positions 8 through 15 use red_bg and every other non-empty cell uses purple_bg; for
            // example, position 8 is red and position 16 is purple.
            if (8 <= position && position <= 15) {
                itemHolder.titleView.setBackgroundResource(R.drawable.red_bg);
            } else {
                itemHolder.titleView.setBackgroundResource(R.drawable.purple_bg);
            }
            itemHolder.titleView.setTextColor(context.getResources().getColor(R.color.white1));
            // Reports the section title, the syllable, its position and the fixed type "initial",
            // which separates these taps from the "final" ones FinalSection sends.
            itemHolder.rootView.setOnClickListener(v -> {
                listener.onSyllableClick(title, syllable, position, "initial");
            });

        } else {
            itemHolder.titleView.setBackgroundResource(R.drawable.grey_bg);
            itemHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorGray));
            // Holders are recycled, so the background and handler are reset here; otherwise a
            // placeholder could keep the tap handler of a syllable it showed earlier.
            itemHolder.rootView.setOnClickListener(null);

        }
    }

    /**
     * Copies the array element by element into a new array of the same length; this must run
     * before getContentItemsTotal, which reads titles.length.
     */
    public void loadTitles() {
        String[] tempTitles = context.getResources().getStringArray(R.array.pinyin_initials_titles);
        titles = new String[tempTitles.length];
        for (int i = 0; i < tempTitles.length; i++) {
            titles[i] = tempTitles[i];
        }


    }

    public interface InitialSectionListener {
        void onSyllableClick(@NonNull String title, String item, int position, String type);
    }


}
