/*
 * Binds a list of catalogue items to RecyclerView rows, each showing a title and an icon whose
 * drawable id ResourceUtil looks up from the item's image name. The host passes the context and
 * the list to the constructor and can register a listener later. Only rows bound while a listener
 * is set get click and long-click handlers. Those handlers report the adapter position captured at
 * bind time.
 */
package com.taltanix.chinesephrases.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

import app.clockin.model.CatalogueItemModel;
import app.common.ResourceUtil;

import java.util.List;

public class CatalogueFragmentAdapter extends RecyclerView.Adapter<CatalogueFragmentAdapter.CatalogueViewHolder> {

    public Context context;
    public List<CatalogueItemModel> items;
    /**
     * Set through setOnItemClickListener. While it is null, onBindViewHolder attaches no handlers,
     * so it must be set before rows are bound, or the rows rebound, for taps to register.
     */
    public CatalogueFragmentAdapter.OnCatalogueItemClickListener itemClickListener;

    @SuppressLint("LongLogTag")
    public CatalogueFragmentAdapter(Context context, List<CatalogueItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public CatalogueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params of item_catalogue are applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_catalogue, parent, false);
        return new CatalogueFragmentAdapter.CatalogueViewHolder(itemView);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull CatalogueFragmentAdapter.CatalogueViewHolder holder, final int position) {

        // The handlers read itemClickListener when they fire, but position is the value fixed at
        // this bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick is declared to throw Exception, so it is caught and printed
                    // here. onItemLongClick declares none and is called without a guard.
                    try {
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

                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                }
            });
        }

        // No null check is needed here: getItemCount returns 0 for a null list, so no row is bound
        // then.
        String catalogueTitleText = items.get(position).getCatalogueTitleText();
        String catalogueAvatarImage = items.get(position).getCatalogueAvatarImage();
        Log.i("CatalogueFragmentAdapter", "position: " + position + ", " + catalogueTitleText);
        holder.title.setText(catalogueTitleText);
        // The item's image name is resolved through ResourceUtil.getDrawableId into the int
        // resource id that setImageResource requires.
        holder.icon.setImageResource(ResourceUtil.getDrawableId(context, catalogueAvatarImage));

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(CatalogueFragmentAdapter.OnCatalogueItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Both callbacks receive an index into items as it was when the row was bound.
     */
    public interface OnCatalogueItemClickListener {
        void onItemClick(int position) throws Exception;
        void onItemLongClick(int position);
    }

    public class CatalogueViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public CatalogueViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.itemConstImage);
            title = itemView.findViewById(R.id.title);
        }

    }

}
