package com.norlabex.rabbit.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * The tasks I reply to (type 3), unfinished and finished.
 */
public class MyReplTaskFragment extends TaskTabFragment {

    @Override
    protected Fragment unfinishedPage() {
        return new UnFinishReplFragment();
    }

    @Override
    protected Fragment finishedPage() {
        return new FinishDoReplFragment();
    }
}
