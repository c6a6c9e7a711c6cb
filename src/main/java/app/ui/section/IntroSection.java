/*
 * Provides a header-only section whose header opens two screens and forwards other taps to
 * IntroSectionListener. The left panel starts IntroductionActivity and the right panel starts
 * TonesActivity through the stored context. A tap elsewhere on the header calls onHeaderClick with
 * this section.
 */
package app.ui.section;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.IntroductionActivity;
import com.taltanix.chinesephrases.activity.TonesActivity;
import com.taltanix.chinesephrases.fragment.HeaderTopViewHolder;
import com.taltanix.chinesephrases.fragment.InltialtemViewHolder;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public class IntroSection extends Section {

    /**
     * Toggled through setExpanded, but the item count stays zero either way, so this flag does not
     * change what the section shows.
     */
    public boolean expanded = true;
    public Context context;
    public String title;
    public IntroSectionListener listener;

    public IntroSection(@NonNull String title, @NonNull IntroSectionListener listener, Context context) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.final_item)
                .headerResourceId(R.layout.section_header2)
                .build());




        this.context = context;
        this.title = title;
        this.listener = listener;
        loadItems();

    }

    // This section only shows its header.
    @Override
    public int getContentItemsTotal() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderTopViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderTopViewHolder headerHolder = (HeaderTopViewHolder) holder;

        headerHolder.titleText.setText(title);
        // Each panel's own listener handles taps on that panel; only taps on the rest of the
        // header reach the rootView listener set below.
        headerHolder.leftPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent with no extras is built on every tap, so the activity starts
                // without any data from this section.
                Intent i = new Intent(context, IntroductionActivity.class);
                context.startActivity(i);
            }
        });
        headerHolder.rightPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, TonesActivity.class);
                context.startActivity(i);
            }
        });
        // Passes the section itself so the listener can read or change its expanded state.
        headerHolder.rootView.setOnClickListener(v -> {
            listener.onHeaderClick(title, IntroSection.this);
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new InltialtemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The constructor calls this, and its body is empty because the section keeps no item list.
     */
    public void loadItems() {
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    public interface IntroSectionListener {
        void onHeaderClick(@NonNull String title, @NonNull IntroSection introSection);


    }
}
