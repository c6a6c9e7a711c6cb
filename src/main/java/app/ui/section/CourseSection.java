/*
 * Supplies one collapsible block of a sectioned RecyclerView that lists course catalogue entries.
 * The constructor reads the membership setting and then builds the item list once from the
 * phrase_titles array; binding reads from that list by position. A header tap hands this section
 * to CourseSectionListener.onHeaderClick, where setExpanded can change the flag. The header arrow
 * and label follow that flag on the next bind. An item tap reports only the position.
 */
package app.ui.section;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.model.CatalogueItemModel;
import app.common.AppPreferences;
import app.common.ResourceUtil;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.fragment.CourseViewHolder;
import com.taltanix.chinesephrases.fragment.SectionHeaderViewHolder;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class CourseSection extends Section {

    /**
     * Read by getContentItemsTotal and by the header bind; it starts true, so the full list shows
     * until setExpanded(false) is called.
     */
    public boolean expanded = true;
    public List<CatalogueItemModel> items = new ArrayList<>();
    /**
     * Index threshold for icons: entries below it always get the plain icon, and entries at or
     * past it depend on membership.
     */
    public int visibleLimit = 6;
    public Context context;
    public String title;
    public CourseSectionListener listener;
    public AppPreferences settings;

    public CourseSection(@NonNull String title, @NonNull CourseSectionListener listener, Context context) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.section_item_course)
                .headerResourceId(R.layout.section_header1)
                .build());
        this.context = context;
        this.title = title;

        this.listener = listener;
        // This must run before loadItems, which calls settings.isMember() for every entry at or
        // past visibleLimit.
        settings = AppPreferences.getInstance(context);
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
        SectionHeaderViewHolder headerHolder = (SectionHeaderViewHolder) holder;

        headerHolder.subtitleView.setText(title);
        headerHolder.iconView.setImageResource(expanded ? R.drawable.ic_arrow_drop_up : R.drawable.ic_arrow_drop_down);
        if (expanded) {
            headerHolder.titleView.setText(R.string.info_title_limitnumber);
        } else {
            headerHolder.titleView.setText(R.string.info_title_all);
        }

        // Passes this section itself to the listener, which gives it the object whose setExpanded
        // controls the item count.
        headerHolder.rootView.setOnClickListener(v -> {
            listener.onHeaderClick(title, CourseSection.this);

        });
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder itemHolder = (CourseViewHolder) holder;
        // The lambda captures the position this holder was bound with; when the holder is rebound
        // for another row, a fresh listener replaces it here.
        itemHolder.rootView.setOnClickListener(v -> {

            listener.onItemClick(position);
        });

        String text_title = items.get(position).getCatalogueTitleText();
        String avatar_image = items.get(position).getCatalogueAvatarImage();

        Log.i("HangulHistorySection","position: course--------"+position+", "+text_title+", "+avatar_image);

        // Title and icon are both resolved through ResourceUtil from the strings loadItems stored,
        // and the icon name varies with membership.
        itemHolder.title.setText(ResourceUtil.getStringId(ProjectApplication.getAppContext(), text_title));
        itemHolder.icon.setImageResource(ResourceUtil.getDrawableId(context, avatar_image));
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot override it and run
     * before its own fields are initialised.
     */
    public final List<CatalogueItemModel> loadItems() {

        // Returns the list already built when it is filled, so repeated calls do not add the
        // titles twice.
        if (items.size() != 0) return items;
        int i = 0;
        String[] titles = ProjectApplication.getAppContext().getResources().getStringArray(R.array.phrase_titles);
        for (i = 0; i < titles.length; i++) {
            CatalogueItemModel catalogueItemModel = new CatalogueItemModel();
            catalogueItemModel.setCatalogueTitleText(titles[i]);
            // With visibleLimit 6, index 3 gets icon_3; index 8 gets icon_8 for a member and
            // icon_8_gray otherwise.
            if (i < visibleLimit) {
                catalogueItemModel.setCatalogueAvatarImage("icon_" + i);
            } else {
                // Items past the free limit are greyed out for non-members.
                if (settings.isMember()) {
                    catalogueItemModel.setCatalogueAvatarImage("icon_" + i);
                } else {
                    catalogueItemModel.setCatalogueAvatarImage("icon_" + i + "_gray");
                }
            }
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


    public interface CourseSectionListener {
        void onHeaderClick(@NonNull String title, @NonNull CourseSection courseSection);

        void onItemClick(int position);
    }

}
