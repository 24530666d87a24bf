// Replacement of SmartRefreshLayout 1.x for running here: a view shown below the content while it is pulled up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_LOADING = 2;
    int STATE_FINISHED = 3;
    int STATE_NO_MORE_DATA = 4;

    View getView();

    void onStateChanged(int state);

    /**
     * Background and text colour, in that order; missing ones stay as they are.
     */
    void setPrimaryColors(int... colors);
}
