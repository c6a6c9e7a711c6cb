/*
 * Renders ListItem key/value pairs as two-line rows, with the key as primary text and the value as
 * secondary text. Taps and long presses are reported by position to an optional listener. The
 * adapter keeps the caller's ArrayList reference, so changes the caller makes to that list show up
 * after the adapter is notified.
 */
package com.taltanix.chinesephrases.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

import app.common.ListItem;

import java.util.ArrayList;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListItemViewHolder> {

    /**
     * Created once from the context and reused for every row inflation.
     */
    public final LayoutInflater inflater;
    public final ArrayList<ListItem> items;
    public ListAdapter.OnListItemClickListener itemClickListener;

    public ListAdapter(Context context, ArrayList<ListItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_list_2lines, parent, false);
        return new ListAdapter.ListItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ListAdapter.ListItemViewHolder holder, final int position) {
        ListItem item = items.get(position);
        holder.bind(item);

        // Handlers are only assigned here. Setting the listener to null later does not remove
        // handlers already on bound rows.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Exceptions thrown by onItemClick are caught and printed rather than
                        // propagated into the view system.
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

                    // Returning false leaves the long press unconsumed, so onItemClick also runs
                    // when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null; this adapter has no null guard.
        return items.size();
    }

    public void setOnItemClickListener(ListAdapter.OnListItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnListItemClickListener {
        void onItemClick(int position) throws Exception;
        void onItemLongClick(int position);
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView primaryText;
        public final TextView secondaryText;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            primaryText = itemView.findViewById(R.id.primary_2lines_text);
            secondaryText = itemView.findViewById(R.id.secondary_2lines_text);
        }

        /**
         * Reads the key and value fields directly, so a row always shows both lines.
         */
        public void bind(ListItem item) {
            primaryText.setText(item.key);
            secondaryText.setText(item.value);
        }
    }

}
