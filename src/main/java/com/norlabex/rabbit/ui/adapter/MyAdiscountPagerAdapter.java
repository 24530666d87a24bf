/*
 * Supplies one AdiscountFragment per tab, built from the id at the same position, with the tab
 * count taken from the title list.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.ui.fragment.AdiscountFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAdiscountPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are static, so setData on any instance changes what every instance returns.
     */
    private static List<String> titles;
    private static List<Integer> ids;

    public void setData(List<String> list, ArrayList<Integer> ids) {
        this.titles = list;
        this.ids = ids;
        notifyDataSetChanged();
    }

    public MyAdiscountPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // ids needs at least as many entries as titles, since the count comes from titles.
        return  AdiscountFragment.newInstance(ids.get(position));
    }
    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }
}
