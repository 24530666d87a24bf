package com.norlabex.rabbit.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * The tasks I sent (type 1), unfinished and finished.
 */
public class MySendTaskFragment extends TaskTabFragment {

    @Override
    protected Fragment unfinishedPage() {
        return new UnFinishFragment();
    }

    @Override
    protected Fragment finishedPage() {
        return new FinishFragment();
    }
}
