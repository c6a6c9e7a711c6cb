/*
 * Supplies pages and tab titles to a FragmentStatePagerAdapter. The page count equals the number
 * of titles. Position 0 is a FragmentFullPinYinTable and every later position a
 * FragmentInltialAndFinal. Each tab label is the part of its title before "@dream@".
 */
package com.taltanix.chinesephrases.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taltanix.chinesephrases.fragment.FragmentFullPinYinTable;
import com.taltanix.chinesephrases.fragment.FragmentInltialAndFinal;

import java.util.List;

public class FirstFragmentAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;

    public FirstFragmentAdapter(@NonNull FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only position 0 is special. With three titles, positions 1 and 2 both get a new
        // FragmentInltialAndFinal.
        if(position == 0){
            fragment = new FragmentFullPinYinTable();
        } else {
            fragment = new FragmentInltialAndFinal();
        }

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // For example, "Table@dream@extra" yields "Table". A title without the separator is
        // returned whole.
        return titles.get(position).split("@dream@")[0];
    }

}
