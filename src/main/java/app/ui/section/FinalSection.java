/*
 * Presents the pinyin finals as a grid section whose cells come from the pinyin_finals_titles
 * array, which is copied into titles at construction. Each bind shows the array text and colours
 * the cell by position. For a non-empty entry it wires a tap that reports the syllable with type
 * "final" to FinalSectionListener; for an empty entry it clears the tap handler.
 */
package app.ui.section;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppPreferences;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.fragment.HeaderViewHolder;
import com.taltanix.chinesephrases.fragment.InltialtemViewHolder;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public class FinalSection extends Section {

    public String[] titles;
    /**
     * Starts true and nothing in this class changes it, so the whole titles array is counted
     * unless another class sets the field.
     */
    public boolean expanded = true;
    public Context context;
    public String title;
    public FinalSectionListener listener;


    public FinalSection(@NonNull String title, @NonNull FinalSectionListener listener, Context context) {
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
        // Read from the same array as titles, so the text shown and the syllable sent on a tap are
        // the same string.
        String[] titleItems = context.getResources().getStringArray(R.array.pinyin_finals_titles);
        itemHolder.titleView.setText(titleItems[position]);
        final String syllable = titles[position];
        // Empty entries are placeholders: greyed out and not clickable.
        if (!titles[position].equals("")) {
            // Positions 6 to 14, 20 to 24 and 35 to 43 get the highlight background; for example,
            // position 10 is highlighted and position 15 uses final_bg.
            if ((6 <= position && position <= 14) || (20 <= position && position <= 24) || (35 <= position && position <= 43)) {
                itemHolder.titleView.setBackgroundResource(R.drawable.final_bg_highlight);
            } else {
                itemHolder.titleView.setBackgroundResource(R.drawable.final_bg);
            }
            itemHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            // The lambda captures syllable and position, so a tap reports the row this holder was
            // last bound to.
            itemHolder.rootView.setOnClickListener(v -> {
                listener.onSyllableClick(title, syllable, position, "final");
            });

        } else {
            itemHolder.titleView.setBackgroundResource(R.drawable.grey_bg);
            itemHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorGray));
            // Holders are recycled, so the listener is cleared here; otherwise a placeholder cell
            // could keep the tap handler of a real syllable it showed before.
            itemHolder.rootView.setOnClickListener(null);

        }

    }

    /**
     * Runs from the constructor, so titles is filled before the adapter first asks for the item
     * count.
     */
    public void loadTitles() {
        String[] tempTitles = context.getResources().getStringArray(R.array.pinyin_finals_titles);
        titles = new String[tempTitles.length];
        for (int i = 0; i < tempTitles.length; i++) {
            titles[i] = tempTitles[i];
        }
    }

    public interface FinalSectionListener {
        void onSyllableClick(@NonNull String title, String item, int position, String type);
    }
}
