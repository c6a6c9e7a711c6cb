/*
 * Lists setting items as rows with a title and a subtitle value. Taps and long presses are
 * forwarded by adapter position to an optional listener. The item list is logged when the adapter
 * is constructed, and each row's position and title are logged as it is bound.
 */
package com.taltanix.chinesephrases.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

import app.clockin.model.SettingItem;

import java.util.List;

public class SettingsItemRVAdapter extends RecyclerView.Adapter<SettingsItemRVAdapter.SettingsViewHolder> {

    public Context context;
    public List<SettingItem> items;
    public SettingsItemRVAdapter.OnSettingsItemClickListener itemClickListener;

    public SettingsItemRVAdapter(Context context, List<SettingItem> items) {
        this.context = context;
        this.items = items;
        // Concatenation logs the list through its toString, or "null" when no list is given.
        Log.i("SettingsItemRVAdapter", "rvDatas:" + items);
    }

    @NonNull
    @Override
    public SettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_setting, parent, false);
        return new SettingsItemRVAdapter.SettingsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsItemRVAdapter.SettingsViewHolder holder, final int position) {

        // Only rows bound while a listener is set get handlers, so the listener should be
        // registered before the list is shown.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // onItemClick may throw any Exception. It is caught here and printed, so a
                        // failing handler does not crash the click dispatch.
                        itemClickListener.onItemClick(position);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }

                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(position);

                    // Returning false leaves the long press unconsumed, so the click handler also
                    // runs when the finger lifts.
                    return false;
                }
            });
        }

        // The subtitle fills the value view on the row's right-hand side of the key/value pair.
        String titleTxt = items.get(position).getTitle();
        String titleValue = items.get(position).getSubtitle();
        Log.i("SettingsItemRVAdapter", "position: " + position + ", " + titleTxt);
        holder.title.setText(titleTxt);
        holder.value.setText(titleValue);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called with it.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(SettingsItemRVAdapter.OnSettingsItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Callers receive the position in items as it was at bind time.
     */
    public interface OnSettingsItemClickListener {
        void onItemClick(int position) throws Exception;
        void onItemLongClick(int position);
    }

    public class SettingsViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView value;

        public SettingsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.setting_item_key);
            value = itemView.findViewById(R.id.setting_item_value);
        }

    }

}
