/*
 * Creates one goods-list page per category and passes the category id to GoodsListFragment.
 * setData replaces the category list and notifies the pager; until it runs, getCount reports 0.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.ui.fragment.GoodsListFragment;

import java.util.List;

public class GoodsListFragmentAdapter extends FragmentStatePagerAdapter {
    private List<CateBean> mData;

    public GoodsListFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<CateBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment, and FragmentStatePagerAdapter decides when pages are
        // created and when their state is saved.
        return GoodsListFragment.newInstance(mData.get(position).getId());
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Any NullPointerException from restoring saved page state is caught and dropped, so
        // restoring does not throw it.
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
        }
    }
}
