/*
 * Turns the scrollable panel's three callbacks into abstract cell methods and forwards each
 * request unchanged, so a subclass supplies only those three. The type a subclass returns for a
 * row and column is the viewType later passed to onCreateCellViewHolder, so both methods must
 * agree on the type values.
 */
package app.tableview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;

/**
 * Panel adapter that hands each cell of the table to its subclass: the type of the cell at a row
 * and column, the holder for a type, and the binding of a cell.
 */
public abstract class TableAdapter extends PanelAdapter {

    public abstract int getCellItemType(int row, int column);

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column);

    @Override
    public int getItemViewType(int row, int column) {
        return getCellItemType(row, column);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateCellViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        onBindCellViewHolder(holder, row, column);
    }
}
