package com.norlabex.rabbit.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * The tasks I carry out (type 2), unfinished and finished.
 */
public class MyDoTaskFragment extends TaskTabFragment {

    @Override
    protected Fragment unfinishedPage() {
        return new UnFinishDOFragment();
    }

    @Override
    protected Fragment finishedPage() {
        return new FinishDOFragment();
    }
}
