/*
 * Supplies the pages of the goods banner pager, one fragment per GoodsBanner: a video page for
 * type 1 and an image page for any other type. setData swaps the list and refreshes the pager,
 * while FragmentStatePagerAdapter keeps and restores page state.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.GoodsBanner;
import com.norlabex.rabbit.ui.fragment.GoodsImageFragment;
import com.norlabex.rabbit.ui.fragment.GoodsVideoFragment;

import java.util.List;

public class GoodsBannerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<GoodsBanner> mData;

    public GoodsBannerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<GoodsBanner> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // This relies on setData having supplied a list. The pager passes positions from 0 to
        // getCount() - 1.
        GoodsBanner item = mData.get(position);
        Fragment fragment;
        if (item.getType() == 1) {
            fragment = GoodsVideoFragment.newInstance(item);
        } else {
            fragment = GoodsImageFragment.newInstance(item);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Before setData runs, mData is null, so this reports 0 pages and getItem is never
        // reached.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A NullPointerException thrown while restoring saved state is caught and discarded, so
        // restoring never throws one.
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {
        }
    }
}
