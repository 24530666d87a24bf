/*
 * Pager adapter with exactly one page: a SingleVideoDetailFragment built from the UserVideo given
 * at construction. getItem copies the video's url, name and id into a new MovieListBean, with the
 * url going into the cover field, and passes that bean to the fragment factory.
 */
package com.norlabex.rabbit.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlabex.rabbit.model.MovieListBean;
import com.norlabex.rabbit.model.UserVideo;
import com.norlabex.rabbit.ui.fragment.SingleVideoDetailFragment;

public class SingleVideoDetailFragmentAdapter extends FragmentStatePagerAdapter {


    private final UserVideo userVideo;

    public SingleVideoDetailFragmentAdapter(FragmentManager fm, UserVideo userVideo) {
        super(fm);
        this.userVideo =userVideo;
    }

    @Override
    public Fragment getItem(int i) {
        // A fresh bean is built on each call, so a page the pager recreates always reflects the
        // current fields of the held UserVideo.
        MovieListBean movie = new MovieListBean();
        movie.setCover(userVideo.getUrl());
        movie.setName(userVideo.getName());
        movie.setId(userVideo.getId());
        return SingleVideoDetailFragment.newInstance(movie);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A NullPointerException thrown while restoring saved pager state is caught and ignored,
        // so the restore goes on without that state instead of crashing.
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public int getCount() {
        return 1;
    }
}
