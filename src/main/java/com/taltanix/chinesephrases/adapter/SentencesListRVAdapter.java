/*
 * Shows phrase rows with original, transliterated and translated text. The row at selectedPosition
 * is highlighted, and the translation or transliteration line is hidden when the matching
 * AppPreferences flag is set at bind time. setSelectedPosition moves the highlight: first it
 * scrolls the selected row into view when scrollState is 0, then it rebinds every row so the
 * colours follow. When mode is non-null, the translation line can show a string resource looked up
 * by the translate text plus "_pinyin" instead of the text itself.
 */
package com.taltanix.chinesephrases.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.utils.ProjectApplication;

import app.clockin.model.PhraseItem;
import app.common.AppPreferences;
import app.common.ResourceUtil;

import java.util.List;

public class SentencesListRVAdapter extends RecyclerView.Adapter<SentencesListRVAdapter.SentenceViewHolder> {

    public List<PhraseItem> sentences;
    public Context context;
    public OnSentenceItemClickListener itemClickListener;
    /**
     * -1 means no row is highlighted, because no adapter position equals it.
     */
    public int selectedPosition = -1;
    /**
     * scrollToSelected moves the list only while this is 0. Any other value suppresses the
     * automatic scroll.
     */
    public int scrollState = 0;
    /**
     * Its layout manager is cast to LinearLayoutManager, so the list must use one, or scrolling
     * throws.
     */
    public RecyclerView recyclerView;
    public String mode;
    /**
     * Fetched once in the constructor, but its flags are read on every bind.
     */
    public AppPreferences userSettings;

    public SentencesListRVAdapter(List<PhraseItem> sentences, Context context, RecyclerView recyclerView, String mode) {
        this.sentences = sentences;
        this.context = context;
        this.recyclerView = recyclerView;
        this.mode = mode;
        this.userSettings = AppPreferences.getInstance(context);
    }

    @NonNull
    @Override
    public SentenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sentence_new, parent, false);
        return new SentenceViewHolder(itemView);
    }

    public void scrollToSelected() {
        if (scrollState == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            if (layoutManager != null) {

                // This is the index span of the visible rows, one less than their count. For
                // example, with rows 10 to 17 visible, visibleCount is 7.
                int visibleCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();

                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Continuing the example: selecting 5 puts row 5 at the top. Selecting 20 scrolls
                // to 20 - 7 + 1 = 14, so row 20 lands near the bottom. Selecting 12 leaves the
                // list where it is.
                if (firstVisibleItem >= selectedPosition) {
                    layoutManager.scrollToPositionWithOffset(selectedPosition, 0);
                } else if(selectedPosition >= layoutManager.findLastVisibleItemPosition()) {
                    layoutManager.scrollToPositionWithOffset(selectedPosition - visibleCount + 1, 0);
                }

            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SentenceViewHolder holder, final int position) {
        // If any step throws, the trace is printed and the rest of this row's binding is skipped.
        try {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

                        return false;
                    }
                });
            }

            String originalTxt = sentences.get(position).getOriginalText();
            String translateTxt = sentences.get(position).getTranslateText();
            String transliterateTxt = sentences.get(position).getTransliterateText();

            holder.originalText.setText(originalTxt);
            holder.transliterateText.setText(transliterateTxt);

            // With no mode set, the translate text is shown as is.
            if (mode == null) {
                holder.translateText.setText(translateTxt);
            } else {

                // This condition is false only when all three texts are equal. In that case the
                // raw translate text is shown. Otherwise, for a translate text "b", the string
                // resource named "b_pinyin" is looked up and its id passed to setText.
                if ( !originalTxt.equals(translateTxt) || ! translateTxt.equals(transliterateTxt)) {
                    holder.translateText.setText(
                            ResourceUtil.getStringId(ProjectApplication.getAppContext(), translateTxt + "_pinyin"));
                } else {
                    holder.translateText.setText(translateTxt);
                }
            }

            // The selected row uses one colour for all three lines. Unselected rows use a separate
            // colour for the transliteration. Both branches set every colour so recycled views
            // lose any earlier highlight.
            if (position == selectedPosition) {
                holder.originalText.setTextColor(context.getResources().getColor(R.color.item_selected_zh_tw_text));
                holder.translateText.setTextColor(context.getResources().getColor(R.color.item_selected_zh_tw_text));
                holder.transliterateText.setTextColor(context.getResources().getColor(R.color.item_selected_zh_tw_text));
            } else {
                holder.originalText.setTextColor(context.getResources().getColor(R.color.item_unselected_original_txt));
                holder.translateText.setTextColor(context.getResources().getColor(R.color.item_unselected_original_txt));
                holder.transliterateText.setTextColor(context.getResources().getColor(R.color.item_unselected_translate_txt));
            }

            // Because these flags are read at bind time, a changed preference appears after the
            // next rebind.
            if (userSettings.isDonotShowTranslate()) {
                holder.translateText.setVisibility(View.GONE);
            } else {
                holder.translateText.setVisibility(View.VISIBLE);
            }

            if (userSettings.isDonotShowTransliterate()) {
                holder.transliterateText.setVisibility(View.GONE);
            } else {
                holder.transliterateText.setVisibility(View.VISIBLE);
            }

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return sentences == null ? 0 : sentences.size();
    }

    /**
     * The scroll runs before notifyDataSetChanged, so it works from the currently visible range.
     * The full rebind then repaints both the old and the new highlighted row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        scrollToSelected();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSentenceItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnSentenceItemClickListener {
        void onItemClick(int position) throws Exception;
        void onItemLongClick(int position);
    }

    public class SentenceViewHolder extends RecyclerView.ViewHolder {

        public TextView originalText;
        public TextView translateText;
        public TextView transliterateText;

        public SentenceViewHolder(View itemView) {
            super(itemView);
            originalText = itemView.findViewById(R.id.itemConstOriginal);
            translateText = itemView.findViewById(R.id.itemConstTranslate);
            transliterateText = itemView.findViewById(R.id.itemConstTransliterate);
        }

    }

}
