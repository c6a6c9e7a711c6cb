/*
 * Shows pinyin teaching content as a five-column sectioned grid made of an intro section, an
 * initial section and a final section, and handles taps on their items. onCreateView reads
 * AppPreferences and builds the adapter and grid. onSyllableClick then uses the stored membership
 * to either open InltialAndFinalDetailActivity with the tapped item's title or, for a non-member
 * tapping a final, show the upgrade dialog. That dialog's positive button leads to
 * ProVersionActivity through openProVersion.
 */
package com.taltanix.chinesephrases.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.InltialAndFinalDetailActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;

import app.ui.section.FinalSection;
import app.ui.section.InitialSection;
import app.ui.section.IntroSection;
import app.common.AppPreferences;
import app.common.ResourceUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class FragmentInltialAndFinal extends Fragment implements InitialSection.InitialSectionListener, FinalSection.FinalSectionListener, IntroSection.IntroSectionListener {

    public RecyclerView recyclerView;
    public SectionedRecyclerViewAdapter adapter;
    public View rootView;
    /**
     * Assigned in onCreateView before the sections that call back into this fragment are created,
     * so onSyllableClick can read membership from it.
     */
    public AppPreferences preferences;

    public FragmentInltialAndFinal() {

    }

    @Override
    public void onHeaderClick(@NonNull String sectionTitle, @NonNull IntroSection section) {

    }

    @Override
    public void onSyllableClick(@NonNull String sectionTitle, String itemTitle, int itemPosition,String type) {
        // The detail intent is built before the membership check so both opening branches share
        // it. Its "InltialAndFinal" extra carries the tapped item's title.
        Intent nextIntent = new Intent(getContext(), InltialAndFinalDetailActivity.class);
        nextIntent.putExtra("InltialAndFinal",itemTitle);
        // Only non-members are gated, and only on items whose type equals "final". For example,
        // type "initial" opens the detail screen, while type "final" shows the upgrade dialog
        // instead; members open either.
        if(!preferences.isMember()){
            if(type.equals("final")){
                showProDialog();
            }else{
                startActivity(nextIntent);
            }
        }else{
            startActivity(nextIntent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.v("show debug","FragmentFirst onCreateView");
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_inltial_final, container, false);
        preferences = AppPreferences.getInstance(getContext());

        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Setup RecyclerView

        adapter = new SectionedRecyclerViewAdapter();

        IntroSection introSection = new IntroSection(ResourceUtil.getString(getContext(),"about_pinyin"), this,getContext());
        InitialSection initialSection = new InitialSection(ResourceUtil.getString(getContext(),"initial"), this,getContext());
        FinalSection finalSection = new FinalSection(ResourceUtil.getString(getContext(),"final_"), this,getContext());

        // Sections appear in the order they are added, so the grid reads intro, then initials,
        // then finals.
        adapter.addSection(introSection);
        adapter.addSection(initialSection);
        adapter.addSection(finalSection);

        int spanCount = 5;

        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        // With five spans, a header claims all five cells and fills its own row, while each item
        // claims one cell. Items therefore flow five to a row beneath their header.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Header rows take the whole row
                switch (adapter.getSectionItemViewType(position)) {
                    case SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER:
                        return spanCount;
                    default:
                        return 1;
                }

            }
        });

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);

        return rootView;
    }
    /**
     * Builds a two-button upgrade prompt: cancel only dismisses, and upgrade dismisses and then
     * calls openProVersion.
     */
    public final void showProDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

// Set the alert dialog title
        builder.setTitle(getContext().getString(R.string.unlock_completely_free));

// Display a message on alert dialog
        builder.setMessage(getContext().getString(R.string.unlock_member_to_access));

        builder.setNegativeButton(getContext().getString(R.string.vip_fee_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getContext().getString(R.string.vip_upgrade), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openProVersion();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();
        // Button colours are set only after show(), because an AlertDialog creates its buttons
        // when it is shown. Positive gets the light yellow colour and negative gets grey.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.yellow_light_background));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.yellow_light_background));
    }

    /**
     * Opens ProVersionActivity from this fragment's context; reached from the upgrade button.
     */
    public void openProVersion(){
        Intent nextIntent = new Intent(getContext(), ProVersionActivity.class);
        startActivity(nextIntent);
    }

}
