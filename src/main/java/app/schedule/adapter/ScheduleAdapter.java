/*
 * Supplies a scrolling table with cells built from three lists: row headers, column headers and a
 * grid of ClockStatusHolder. Each grid position maps to one of four cell kinds, each kind gets its
 * own holder and layout, and position (0,0) is the corner. Row 0 and column 0 are header
 * positions, so every data lookup subtracts one from the index. Taps on column titles, row values
 * and non-blank cells pass a text and a tag naming its source to the listener given to
 * setOnPlayClickListener. That listener is called with no null check, so it must be set before any
 * tap.
 */
package app.schedule.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

import app.clockin.model.AlternatePairModel;
import app.clockin.model.ClockStatusHolder;
import app.clockin.model.TextPairModel;
import app.tableview.adapter.TableAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends TableAdapter {
    public List<AlternatePairModel> rows = new ArrayList<>();
    public List<TextPairModel> columns = new ArrayList<>();
    /**
     * cells.get(r).get(c) holds data row r, data column c; the outer list needs rows.size()
     * entries and each inner list columns.size() entries, or bindCell throws.
     */
    public List<List<ClockStatusHolder>> cells = new ArrayList<>();
    public OnPlayClickListener playClickListener;

    /**
     * The context is not stored; holders inflate from the parent's context instead.
     */
    public ScheduleAdapter(Context context) {

    }

    @Override
    public int getRowCount() {
        // One extra row for the column-header row; with 3 data rows, rows 0 to 3 exist.
        return rows.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Adds one column for the row headers, as getRowCount does for the header row.
        return columns.size() + 1;
    }

    // 4: top-left corner, 0: row header, 1: column header, 2: inner cell
    @Override
    public int getCellItemType(int row, int column) {
        // The corner test must come first, since (0,0) would also pass both header tests below.
        if (column == 0 && row == 0) return 4;
        if (column == 0) return 0;
        if (row == 0) return 1;
        return 2;
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Switches on the same type used by onCreateCellViewHolder, so each cast matches the
        // holder made for that type; the corner cell binds nothing.
        switch (getCellItemType(row, column)) {
            case 0:
                bindRow(row, (RowHolder) holder);
                break;
            case 1:
                bindColumn(column, (ColumnHolder) holder);
                break;
            case 2:
                bindCell(row, column, (CellHolder) holder);
                break;
            case 4:
                break;
            default:
                bindCell(row, column, (CellHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int itemType) {
        // attachToRoot is false because the table attaches the inflated view itself.
        switch (itemType) {
            case 0:
                return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_row, parent, false));
            case 1:
                return new ColumnHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_column, parent, false));
            case 2:
                return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_content, parent, false));
            case 4:
                return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));
            default:
                return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_content, parent, false));
        }
    }

    /**
     * The list is only stored here; this setter does not redraw the table.
     */
    public void setColumns(List<TextPairModel> columns) {
        this.columns = columns;
    }

    public final void bindColumn(int column, ColumnHolder holder) {
        // Column 1 reads columns.get(0). The get runs before the column > 0 test, so this needs
        // column >= 1.
        final TextPairModel columnHeader = columns.get(column - 1);
        if (columnHeader != null && column > 0) {
            holder.titleView.setText(columnHeader.getFirstText());
            holder.valueView.setText(columnHeader.getSecondText());
            holder.titleView.setClickable(true);
            // Each bind installs a new listener, replacing any from an earlier bind of a reused
            // holder.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View view) {
                    playClickListener.onPlayClick(columnHeader.getFirstText(), "column");
                }
            });
        }
    }

    public final void bindCell(int row, int column, CellHolder holder) {
        // Row 2, column 3 reads cells.get(1).get(2).
        final ClockStatusHolder cell = cells.get(row - 1).get(column - 1);
        if (cell != null) {
            holder.titleView.setText(cell.getStatusLabel());
            // Only non-blank cells get a tap handler; blank ones are marked unclickable instead.
            if (cell.getStatus() != ClockStatusHolder.ClockStatus.BLANK) {
                holder.rootView.setClickable(true);
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View view) {
                        // The label is checked at tap time; a null label sends the fixed pair
                        // "hide", "gone" instead of text.
                        if (cell.getStatusLabel() != null) {
                            playClickListener.onPlayClick(cell.getStatusLabel(), "inner");
                        } else {
                            playClickListener.onPlayClick("hide", "gone");
                        }
                    }
                });

            } else {
                holder.rootView.setClickable(false);
            }

        }
    }

    public void setCells(List<List<ClockStatusHolder>> cells) {
        this.cells = cells;
    }

    public void setRows(List<AlternatePairModel> rows) {
        this.rows = rows;
    }

    public final void bindRow(int row, RowHolder holder) {
        // Row 1 reads rows.get(0); as with columns, the get comes before the row > 0 test.
        final AlternatePairModel rowHeader = rows.get(row - 1);
        if (rowHeader != null && row > 0) {
            holder.titleView.setText(rowHeader.getLeftText());
            holder.valueView.setText(rowHeader.getRightText());
            holder.valueView.setClickable(true);
            holder.valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A right text of "-" is a placeholder and sends no callback.
                    if (!rowHeader.getRightText().equals("-")){
                        playClickListener.onPlayClick(rowHeader.getRightText(), "row");
                    }
                }
            });
        }
    }

    public void setOnPlayClickListener(OnPlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    /**
     * Caches the title and value views of a row-header layout so binding needs no lookups.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public TextView valueView;

        public RowHolder(View view) {
            super(view);
            rootView = view;
            titleView = view.findViewById(R.id.row_title);
            valueView = view.findViewById(R.id.row_value);
        }
    }

    public static class ColumnHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public TextView valueView;

        public ColumnHolder(View colItem) {
            super(colItem);
            rootView = colItem;
            // itemView was set to colItem by the superclass constructor, so these lookups search
            // the same view as rootView.
            titleView = itemView.findViewById(R.id.column_title);
            valueView = itemView.findViewById(R.id.column_value);
        }
    }

    public static class CellHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView valueView;
        public TextView titleView;

        public CellHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            valueView = itemView.findViewById(R.id.cell_value);
            titleView = itemView.findViewById(R.id.cell_title);
        }
    }

    /**
     * Holds the corner cell; onBindCellViewHolder never writes to its title view.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
        }
    }

    /**
     * Receives the tapped text and a tag: "column", "row", "inner", or "gone" with text "hide".
     */
    public interface OnPlayClickListener {
        void onPlayClick(String text, String type);
    }
}
