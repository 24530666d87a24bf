package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of a ViewPager, one for each fragment of the list.
 */
public class ProviderAddFragmentAdapter extends ProviderFragmentAdapter {

    public ProviderAddFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
