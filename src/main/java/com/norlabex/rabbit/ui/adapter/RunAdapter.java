/*
 * Supplies one RunShopFragment per SonCateBean to a ViewPager, passing in that bean's child list.
 * It uses the pager variant that keeps created fragments in the FragmentManager. getCount is 0
 * until setData gives a list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.model.SonCateBean;
import com.norlabex.rabbit.ui.fragment.RunShopFragment;

import java.util.List;

public class RunAdapter extends FragmentPagerAdapter {
    private List<SonCateBean> list;

    public void setData(List<SonCateBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public RunAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return RunShopFragment.newInstance(list.get(position).getChild());
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
