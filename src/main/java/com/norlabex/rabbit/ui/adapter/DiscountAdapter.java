/*
 * Feeds a view pager one DiscountFragment per IndicatorType entry, and every page gets the same
 * type value.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.ui.fragment.DiscountFragment;

import java.util.List;

public class DiscountAdapter extends FragmentPagerAdapter {

    private List<IndicatorType> mData;
    private int type;

    /**
     * Must run before the pager asks for a count, because mData starts null; it replaces the list
     * and the type together, then refreshes the pages.
     */
    public void setData(List<IndicatorType> data,int type){
        this.mData = data;
        this.type = type;
        notifyDataSetChanged();
    }


    public DiscountAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return DiscountFragment.newInstance(mData.get(position),type);
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
