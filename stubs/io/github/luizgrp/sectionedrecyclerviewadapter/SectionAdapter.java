// Stand-in for SectionedRecyclerViewAdapter's SectionAdapter (io.github.luizgrp, not served here):
// tells the adapter of changes in one section, with positions counted inside that section's items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {
    public final SectionedRecyclerViewAdapter adapter;
    public final Section section;

    public SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    public void notifyHeaderChanged() {
        if (section.hasHeader()) {
            adapter.notifyItemChanged(adapter.getSectionPosition(section));
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(firstItemPosition() + positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(firstItemPosition() + positionStart, itemCount);
    }

    public int firstItemPosition() {
        return adapter.getSectionPosition(section) + (section.hasHeader() ? 1 : 0);
    }
}
