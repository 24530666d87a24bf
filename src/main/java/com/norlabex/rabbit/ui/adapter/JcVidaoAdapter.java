package com.norlabex.rabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the image and video viewer, one for each fragment of the list.
 */
public class JcVidaoAdapter extends ProviderFragmentAdapter {

    public JcVidaoAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
