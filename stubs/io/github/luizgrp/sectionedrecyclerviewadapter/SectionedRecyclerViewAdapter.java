// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp, not served here): a RecyclerView
// adapter that lists its sections one after another, each as its header and then its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getSectionItemViewType of a section's header; its items are VIEW_TYPE_ITEM.
     */
    public static final int VIEW_TYPE_HEADER = -1;
    public static final int VIEW_TYPE_ITEM = 0;

    public final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    public SectionAdapter getAdapterForSection(Section section) {
        return new SectionAdapter(this, section);
    }

    /**
     * The adapter position of the section's first row (its header, if it has one).
     */
    public int getSectionPosition(Section section) {
        int position = 0;
        for (Section s : sections) {
            if (s == section) {
                return position;
            }
            position += rowCount(s);
        }
        throw new IllegalArgumentException("section not in this adapter");
    }

    public int getSectionItemViewType(int position) {
        for (Section s : sections) {
            int rows = rowCount(s);
            if (position < rows) {
                return s.hasHeader() && position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("no row " + position);
    }

    public static int rowCount(Section section) {
        return (section.hasHeader() ? 1 : 0) + section.getContentItemsTotal();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections) {
            count += rowCount(s);
        }
        return count;
    }

    /**
     * Two view types per section, header and item, since each section has its own layouts.
     */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            Section s = sections.get(i);
            int rows = rowCount(s);
            if (position < rows) {
                return i * 2 + (s.hasHeader() && position == 0 ? 0 : 1);
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("no row " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % 2 == 0) {
            View view = inflater.inflate(section.headerResourceId, parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.itemResourceId, parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (Section s : sections) {
            int rows = rowCount(s);
            if (position < rows) {
                if (s.hasHeader()) {
                    if (position == 0) {
                        s.onBindHeaderViewHolder(holder);
                    } else {
                        s.onBindItemViewHolder(holder, position - 1);
                    }
                } else {
                    s.onBindItemViewHolder(holder, position);
                }
                return;
            }
            position -= rows;
        }
    }
}
