/*
 * Supplies a ViewPager with one PointsHistoryFragment per IndicatorType from the list given to
 * setData, each page built fresh by getItem.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.ui.fragment.PointsHistoryFragment;

import java.util.List;

public class PointsListFragmentAdapter extends FragmentStatePagerAdapter {
    private List<IndicatorType> mData;


    /**
     * Replaces the list reference and notifies the pager; while the list is null getCount returns
     * 0, so getItem is never asked for a page.
     */
    public void setData(List<IndicatorType> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public PointsListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        return PointsHistoryFragment.newInstance(mData.get(position));
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * A NullPointerException thrown by the base restore is caught and ignored, so a failed restore
     * does not crash the host.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {

        }

    }
}
