/*
 * Supplies one LookLogFragment per IndicatorType to a ViewPager, so the page count equals the size
 * of the list given to setData. setData must run before the pager asks for a count or a page,
 * because mData has no value until then.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.ui.fragment.LookLogFragment;

import java.util.List;

public class LookLogAdapter extends FragmentPagerAdapter {

    private List<IndicatorType> mData;

    public  void setData(List<IndicatorType> mData){
        this.mData=mData;
        // Tells the attached pager that the page count may have changed, so it re-queries
        // getCount.
        notifyDataSetChanged();
    }

    public LookLogAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // each fragment built here is reused afterwards.
        return LookLogFragment.newInstance(mData.get(position));
    }

    @Override
    public int getCount() {
        return mData.size();
    }

}
