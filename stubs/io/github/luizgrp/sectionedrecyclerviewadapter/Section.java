// Stand-in for SectionedRecyclerViewAdapter's Section (io.github.luizgrp, not served here): one
// part of the list, a header (when it has a header layout) followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    public final int itemResourceId;
    public final int headerResourceId;

    public Section(SectionParameters parameters) {
        this.itemResourceId = parameters.itemResourceId;
        this.headerResourceId = parameters.headerResourceId;
    }

    public boolean hasHeader() {
        return headerResourceId != 0;
    }

    /**
     * The number of items below the header.
     */
    public abstract int getContentItemsTotal();

    public int getItemTotal() {
        return getContentItemsTotal();
    }

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
