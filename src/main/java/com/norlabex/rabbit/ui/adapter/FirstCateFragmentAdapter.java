/*
 * Pages fragments built from a map keyed by page index: page n gets the category list stored under
 * key n. setData swaps the map and calls notifyDataSetChanged. The page count is the map's size,
 * which is 0 before setData.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.fragment.FirstCateFragment;

import java.util.ArrayList;
import java.util.Map;

public class FirstCateFragmentAdapter extends FragmentStatePagerAdapter {

    private Map<Integer, ArrayList<RequirementCate>> mData;

    public FirstCateFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(Map<Integer, ArrayList<RequirementCate>> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Keys must run from 0 to size minus 1. For keys {0, 1, 2} there are three pages, and a
        // missing key hands null to newInstance.
        return FirstCateFragment.newInstance(mData.get(position));
    }

    @Override
    public int getCount() {
        // A null map gives a count of 0, so the pager shows nothing until setData is called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state,loader);
        } catch (NullPointerException e) {
            // NPE while restoring state is ignored
        }
    }
}
