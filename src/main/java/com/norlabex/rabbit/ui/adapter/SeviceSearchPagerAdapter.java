package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of a ViewPager, one for each fragment of the list.
 */
public class SeviceSearchPagerAdapter extends ProviderFragmentAdapter {

    public SeviceSearchPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
