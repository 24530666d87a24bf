/*
 * Serves one FreeServiceFragment page per RequirementCate in the list. FragmentStatePagerAdapter
 * lets the manager destroy pages that leave the screen and keep only their saved state. The list
 * field is static, so all instances share it, and setData on any one of them replaces it for every
 * one. Before the first setData, getCount returns 0.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.RequirementCate;
import com.norlabex.rabbit.ui.fragment.FreeServiceFragment;

import java.util.List;

//供应商服务一级tab适配器
public class ProviderCateAdapter extends FragmentStatePagerAdapter {

    private static List<RequirementCate> list;

    public void setData(List<RequirementCate> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ProviderCateAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call for the category at this position; position runs
        // from 0 to getCount minus one.
        return FreeServiceFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
