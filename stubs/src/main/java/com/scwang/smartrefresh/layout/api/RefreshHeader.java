// Replacement of SmartRefreshLayout 1.x for running here: a view shown above the content while it is pulled down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    int STATE_PULL = 0;
    int STATE_RELEASE = 1;
    int STATE_REFRESHING = 2;
    int STATE_FINISHED = 3;

    View getView();

    void onStateChanged(int state);

    /**
     * Background and text colour, in that order; missing ones stay as they are.
     */
    void setPrimaryColors(int... colors);
}
