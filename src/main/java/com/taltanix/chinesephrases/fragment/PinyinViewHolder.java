/*
 * Holds one list row whose only bound child is an icon.
 */
package com.taltanix.chinesephrases.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

public class PinyinViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public ImageView iconView;

    /**
     * The icon is found once per holder; findViewById returns null when the row layout lacks that
     * id.
     */
    public PinyinViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        iconView = itemView.findViewById(R.id.settings_pinyin_item_icon);
    }
}
