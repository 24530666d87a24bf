package com.norlabex.rabbit.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.ui.fragment.MadeMoreListFragment;

import java.util.List;

/**
 * One MadeMoreListFragment per category tab, each listing the goods of that category for the
 * location_type of the screen.
 */
public class MadeMoreAdapter extends FragmentStatePagerAdapter {

    private List<CateBean> mData;
    private int mType;

    public MadeMoreAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<CateBean> data, int type) {
        mData = data;
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return MadeMoreListFragment.newInstance(mData.get(position).getId(), mType);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }
}
