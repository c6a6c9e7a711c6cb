/*
 * RecyclerView holder for a header row with left and right panels around a title; it finds the
 * three views by id once when built, so binding code reads the fields instead of searching the row
 * again.
 */
package com.taltanix.chinesephrases.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

public final class HeaderTopViewHolder extends RecyclerView.ViewHolder {

     public final View rootView;
     public final TextView titleText;
     public LinearLayout leftPanel;
     public LinearLayout rightPanel;
    public HeaderTopViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.leftPanel = itemView.findViewById(R.id.headertop_left);
        this.titleText = itemView.findViewById(R.id.headertop_title);
        this.rightPanel = itemView.findViewById(R.id.headertop_right);
    }
}
