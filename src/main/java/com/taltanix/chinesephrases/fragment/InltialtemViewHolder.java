/*
 * Holds one row of a settings list with an icon and a title, so an adapter can bind each row
 * through the stored references.
 */
package com.taltanix.chinesephrases.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

public class InltialtemViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public ImageView iconView;
    public TextView titleView;

    /**
     * Looks up both child views once per holder; either field stays null if the row layout lacks
     * that id.
     */
    public InltialtemViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        iconView = itemView.findViewById(R.id.settings_initial_item_icon);
        titleView = itemView.findViewById(R.id.settings_initial_item_title);
    }
}
