/*
 * Pages through a list of PartmentType values, building a PartmentFragment for each page from the
 * item at that index. setData swaps in the list and refreshes the pager. Until setData is called,
 * or while the list is null, the count is zero.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.PartmentType;
import com.norlabex.rabbit.ui.fragment.PartmentFragment;

import java.util.List;

public class PartmentFragmentAdapter extends FragmentStatePagerAdapter {
    private List<PartmentType> mData;

    public PartmentFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<PartmentType> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int index) {
        // Each fragment is built from the current list entry, so mData must be set and index must
        // be within its size.
        return PartmentFragment.newInstance(mData.get(index));
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
            // a failed restore is ignored
        }
    }
}
