/*
 * Shows practice records as two text lines with icons, and each line can be played through an
 * OnPlayClickListener. Every bind first lays out the correct answer on the first line and the
 * wrong answer on the second. When the record has a non-empty wrong answer, the texts, colours and
 * icons are swapped so the wrong answer comes first and the correct one second. Taps pass the
 * displayed text with the audio code "column" to the listener. The handlers call it without a null
 * check, so it must be set before any tap.
 */
package com.taltanix.chinesephrases.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;

import app.common.core.model.PracticeRecord;

import java.util.List;

public class WrongOrRightPracticeAdapter extends RecyclerView.Adapter<WrongOrRightPracticeAdapter.WrongOrRightViewHolder> {

    public List<PracticeRecord> items;
    public Context context;
    public RecyclerView recyclerView;
    public OnPlayClickListener listener;

    public WrongOrRightPracticeAdapter(List<PracticeRecord> items, Context context, RecyclerView recyclerView, String mode) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public WrongOrRightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wrong_or_right, parent, false);
        return new WrongOrRightPracticeAdapter.WrongOrRightViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull WrongOrRightViewHolder holder, int position) {
        holder.firstText.setText(items.get(position).getCorrectAnswer());
        holder.secondText.setText(items.get(position).getWrongAnswer());

        // These defaults are applied on every bind, so a recycled row that was swapped before
        // returns to the correct-first layout.
        holder.firstIcon.setBackgroundResource(R.drawable.ic_title_selected);
        holder.secondIcon.setBackgroundResource(R.drawable.ic_play_next);
        holder.firstText.setTextColor(context.getResources().getColor(R.color.wrong_or_right_text_01));
        holder.secondText.setTextColor(context.getResources().getColor(R.color.wrong_or_right_text_02));

        // With a wrong answer present, show it first and the correct one second
        if (holder.secondText.getText().length() > 0) {

            // Both texts are read before either is overwritten. For example, with correct "ni hao"
            // and wrong "ni hou", the first line becomes "ni hou" with the wrong icon and colour
            // 02, and the second becomes "ni hao" with the correct icon and colour 01.
            String wrongAnswer = holder.secondText.getText().toString();
            String correctAnswer = holder.firstText.getText().toString();
            holder.secondIcon.setBackgroundResource(R.drawable.ic_play_correct);
            holder.firstText.setTextColor(context.getResources().getColor(R.color.wrong_or_right_text_02));
            holder.secondText.setTextColor(context.getResources().getColor(R.color.wrong_or_right_text_01));
            holder.firstText.setText(wrongAnswer);
            holder.secondText.setText(correctAnswer);
            holder.firstIcon.setBackgroundResource(R.drawable.ic_play_wrong);
        }

        // The handlers read the TextViews at click time, so they play whatever the latest bind put
        // there.
        holder.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlay(holder.firstText.getText().toString(), "column");
            }
        });

        holder.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty second line plays nothing, so records without a wrong answer make no
                // sound from the blank line.
                if (!holder.secondText.getText().toString().equals("")) {
                    listener.onPlay(holder.secondText.getText().toString(), "column");
                }
            }
        });

        // A row tap always plays the correct answer. Without a wrong answer it sits on the first
        // line; after the swap it sits on the second.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.secondText.getText().toString().equals("")) {
                    listener.onPlay(holder.firstText.getText().toString(), "column");
                } else {
                    listener.onPlay(holder.secondText.getText().toString(), "column");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.listener = listener;
    }

    /**
     * The holder is static because it needs nothing from the adapter instance; the click handlers
     * capture it as a parameter.
     */
    public static class WrongOrRightViewHolder extends RecyclerView.ViewHolder {

        public TextView firstText;
        public TextView secondText;
        public ImageView firstIcon;
        public ImageView secondIcon;
        public RelativeLayout container;

        public WrongOrRightViewHolder(View itemView) {
            super(itemView);
            firstText = itemView.findViewById(R.id.itemText01);
            secondText = itemView.findViewById(R.id.itemText02);
            firstIcon = itemView.findViewById(R.id.itemImage01);
            secondIcon = itemView.findViewById(R.id.itemImage02);
            container = itemView.findViewById(R.id.seedContainer);
        }

    }

    /**
     * text is the displayed answer, and audioCode is always "column" in this adapter.
     */
    public interface OnPlayClickListener {
        void onPlay(String text, String audioCode);
    }

}
