/*
 * Supplies one SecondCateFragment per ViewPager page from a map of category lists keyed by page
 * index. setData replaces the map and notifies the pager; until it is called, getCount is 0 and no
 * page is requested.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.fragment.SecondCateFragment;

import java.util.ArrayList;
import java.util.Map;

public class SecondCateFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Keys must run from 0 to size-1, because getItem looks up pages by position.
     */
    private Map<Integer, ArrayList<RequirementCate>> mData;

    public SecondCateFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(Map<Integer, ArrayList<RequirementCate>> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The flag is true when there is more than one page or page 0 holds at least five
        // categories. One page of 3 gives false; one page of 5, or two pages of any size, gives
        // true. Key 0 is always read, so a map without it throws here.
        return SecondCateFragment.newInstance(mData.get(position), mData.size() > 1 || mData.get(0).size() >= 5
        );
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
            // state that can't be restored is ignored
        }
    }
}
