/*
 * Holds one grid cell's root view, icon and title, looked up once from the item layout when the
 * holder is created so binding can reuse them.
 */
package com.taltanix.chinesephrases.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

public class CourseViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView icon;
    public TextView title;

    public CourseViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
    }
}
