/*
 * Supplies a collapsible block of pinyin lesson icons in a sectioned RecyclerView. The constructor
 * fills items once, with one entry per pinyin_titles element, and each entry holds only an icon
 * name; binding turns that name into a drawable through ResourceUtil. The section starts
 * collapsed. A header tap passes it to PinyinSectionListener.onHeaderClick, where setExpanded can
 * change the count, and the header arrow and label follow expanded at each bind.
 */
package app.ui.section;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.model.CatalogueItemModel;
import app.common.AppPreferences;
import app.common.ResourceUtil;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.fragment.SectionHeaderViewHolder;
import com.taltanix.chinesephrases.fragment.PinyinViewHolder;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class PinyinSection extends Section {

    /**
     * Starts false, unlike CourseSection, so the first six items show until setExpanded(true) is
     * called.
     */
    public boolean expanded = false;
    public List<CatalogueItemModel> items = new ArrayList<>();
    public Context context;
    public String title;
    public PinyinSectionListener listener;

    public PinyinSection(@NonNull String title, @NonNull PinyinSectionListener listener, Context context) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.section_item_pinyin)
                .headerResourceId(R.layout.section_header1)
                .build());
        this.context = context;
        this.title = title;
        this.listener = listener;
        AppPreferences.getInstance(context);
        loadItems();
    }

    // Collapsed sections show only the first six items.
    @Override
    public int getContentItemsTotal() {
        return expanded ? items.size() : 6;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new SectionHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        // When expanded, the header shows info_title_limitnumber with an up arrow; when collapsed,
        // it shows info_title_all with a down arrow.
        SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder) holder;
        headerHolder.subtitleView.setText(title);
        headerHolder.iconView.setImageResource(expanded ? R.drawable.ic_arrow_drop_up : R.drawable.ic_arrow_drop_down);
        if (expanded) {
            headerHolder.titleView.setText(R.string.info_title_limitnumber);
        } else {
            headerHolder.titleView.setText(R.string.info_title_all);
        }
        headerHolder.rootView.setOnClickListener(v -> {
            listener.onHeaderClick(title, PinyinSection.this);
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new PinyinViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        PinyinViewHolder itemHolder = (PinyinViewHolder) holder;
        // Only the icon is bound; the pinyin_titles entries set the number of items, but no text
        // from them is shown.
        String avatar_image = items.get(position).getCatalogueAvatarImage();

        itemHolder.iconView.setImageResource(ResourceUtil.getDrawableId(context, avatar_image));
        itemHolder.rootView.setOnClickListener(v -> {
            // Passes the position this holder was bound with to onPinyinItemClick.
            listener.onPinyinItemClick(position);
        });
    }

    /**
     * Declared final because the constructor calls it; the non-empty check returns the list
     * already built, so later calls add nothing.
     */
    public final List<CatalogueItemModel> loadItems() {
        if (items.size() != 0) return items;
        // Reads the array through the application context, not the context passed to the
        // constructor.
        String[] titles = ProjectApplication.getAppContext().getResources().getStringArray(R.array.pinyin_titles);
        // Icons are numbered from 1.
        for (int i = 0; i < titles.length; i++) {
            CatalogueItemModel catalogueItemModel = new CatalogueItemModel();
            // For three titles this gives pinyin_icon_1, pinyin_icon_2 and pinyin_icon_3.
            catalogueItemModel.setCatalogueAvatarImage("pinyin_icon_" + (i + 1));
            items.add(catalogueItemModel);
        }
        return items;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    public interface PinyinSectionListener {
        void onHeaderClick(@NonNull String title, @NonNull PinyinSection pinyinSection);

        void onPinyinItemClick(int position);
    }

}
