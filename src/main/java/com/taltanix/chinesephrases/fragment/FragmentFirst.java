/*
 * Hosts a tab bar and a swipeable pager whose pages come from FirstFragmentAdapter, with one entry
 * per item in the like_pages string array. onCreateView inflates the layout, binds the two views
 * and then wires adapter and tabs, in that order because setupTabs uses the bound fields.
 */
package com.taltanix.chinesephrases.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.adapter.FirstFragmentAdapter;

import java.util.Arrays;

public class FragmentFirst extends Fragment {

    public TabLayout tabLayout;

    public ViewPager viewPager;

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.v("show debug", "FragmentFirst onCreateView");
        rootView = inflater.inflate(R.layout.fragment_like, container, false);
        bindViews(rootView);

        setupTabs();

        return rootView;
    }

    public final void bindViews(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    /**
     * The adapter uses the child fragment manager so its pages belong to this fragment.
     * setupWithViewPager runs after setAdapter so the tabs are built from the adapter's pages.
     */
    public final void setupTabs() {
        String[] tabList = getResources().getStringArray(R.array.like_pages);
        FirstFragmentAdapter adapter = new FirstFragmentAdapter(getChildFragmentManager(),
            Arrays.asList(tabList));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
