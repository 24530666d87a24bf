/*
 * Feeds a view pager one category page per map entry, with each page built from that entry's list
 * of categories. The caller must call setData before the pager can show anything, because the
 * count stays zero while the map is null. The adapter holds the caller's map itself, not a copy.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.ui.fragment.ShopCateFragment;

import java.util.ArrayList;
import java.util.Map;

public class ShopCateFragmentAdapter extends FragmentStatePagerAdapter {
    private Map<Integer, ArrayList<CateBean>> mData;

    public ShopCateFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(Map<Integer, ArrayList<CateBean>> data) {
        this.mData = data;
        // Notifying makes the pager ask for the count and pages again, so a new map replaces the
        // old pages.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The position is boxed and used as a map key, so the keys are expected to run from 0 to
        // size minus one; a map with keys 1 to 3 gives three pages, but page 0 gets null.
        return ShopCateFragment.newInstance(mData.get(position));
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // A NullPointerException from the superclass restore is caught and dropped, and the
            // pager carries on with whatever state was restored before it.
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
        }

    }
}
