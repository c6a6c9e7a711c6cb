/*
 * RecyclerView holder for a plain header row; it keeps the row view and finds the title text view
 * by id once at construction.
 */
package com.taltanix.chinesephrases.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

     public final View rootView;
     public final TextView titleText;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.titleText = itemView.findViewById(R.id.header_title);

    }
}
