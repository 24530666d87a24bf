/*
 * Serves one FreeServiceFragment page per RequirementCate, like ProviderCateAdapter, but through
 * FragmentPagerAdapter. That class keeps each fragment it has made inside the FragmentManager and
 * asks getItem only for positions it does not yet hold. Its static list is separate from
 * ProviderCateAdapter's but shared by all instances of this class; a null list gives zero pages.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.fragment.FreeServiceFragment;

import java.util.List;

//供应商热门tab适配器
public class ProviderCateMianAdapter extends FragmentPagerAdapter {

    private static List<RequirementCate> list;

    public void setData(List<RequirementCate> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ProviderCateMianAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FreeServiceFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
