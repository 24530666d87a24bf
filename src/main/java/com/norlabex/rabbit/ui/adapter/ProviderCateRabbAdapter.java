/*
 * Works like ProviderCateMianAdapter, but each RequirementCate becomes a FreeServiceRabbitFragment
 * page, kept in the FragmentManager once made. The static list is shared by all instances, and
 * setData on any one replaces it for all. With no list set, getCount is 0.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.fragment.FreeServiceRabbitFragment;

import java.util.List;

public class ProviderCateRabbAdapter extends FragmentPagerAdapter {

    private static List<RequirementCate> list;

    public void setData(List<RequirementCate> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ProviderCateRabbAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return  FreeServiceRabbitFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
