/*
 * Pages one TodaySelectionListFragment per TodaySelectionTitleBean, each built from that bean's
 * id. setData replaces the list and calls notifyDataSetChanged so the pager rebuilds its pages.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.TodaySelectionTitleBean;
import com.norlabex.rabbit.ui.fragment.TodaySelectionListFragment;

import java.util.List;

public class TodaySelectionListFragmentAdapter extends FragmentStatePagerAdapter {

    private List<TodaySelectionTitleBean> mData;

    public TodaySelectionListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<TodaySelectionTitleBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        return TodaySelectionListFragment.newInstance(mData.get(i).getId());
    }

    @Override
    public int getCount() {
        // The count is 0 until setData is called, so getItem, which reads mData without a check,
        // is not reached with a null list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        // A NullPointerException thrown while restoring saved page state is swallowed, so the
        // pager carries on without that restored state.
        try {
            super.restoreState(parcelable, classLoader);
        } catch (NullPointerException ignored) {

        }
    }
}
