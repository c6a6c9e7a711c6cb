/*
 * Holds one header row of a RecyclerView. The constructor looks up the title, subtitle and icon
 * views once, and the code that binds the row writes to these final fields.
 */
package com.taltanix.chinesephrases.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

/**
 * Caches the title, subtitle and icon views of one course section's header row so binding does
 * not search the view tree on every bind.
 */
public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public SectionHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        // rootView is the same object as the inherited itemView.
        rootView = itemView;
        // The title and subtitle use the settings row ids, so a header layout with other ids
        // leaves these fields null.
        titleView = itemView.findViewById(R.id.settings_item_title);
        subtitleView = itemView.findViewById(R.id.settings_item_subtitle);
        // The icon comes from the btn_goto id; findViewById gives null if the row layout lacks any
        // of these ids.
        iconView = itemView.findViewById(R.id.btn_goto);
    }
}
