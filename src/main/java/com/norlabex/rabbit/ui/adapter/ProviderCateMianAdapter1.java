/*
 * Serves two kinds of page: position 0 is a FindOutFragment and every other position is an
 * AllVideosFragment. The strings in the list are never read here; only its size sets the page
 * count. A list of three gives FindOut, AllVideos, AllVideos, and a null list gives none. The
 * static list is shared by all instances.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlabex.rabbit.ui.fragment.AllVideosFragment;
import com.norlabex.rabbit.ui.fragment.FindOutFragment;

import java.util.List;

public class ProviderCateMianAdapter1 extends FragmentPagerAdapter {

    private static List<String> list;

    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ProviderCateMianAdapter1(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return FindOutFragment.newInstance();
        } else {
            return AllVideosFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
