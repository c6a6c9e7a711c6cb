// Stand-in for SectionedRecyclerViewAdapter's SectionParameters (io.github.luizgrp, not served
// here): the layouts a section's header and items are inflated from.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionParameters {
    public final int itemResourceId;
    public final int headerResourceId;

    public SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public int itemResourceId;
        public int headerResourceId;

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
