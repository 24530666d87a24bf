// Replacement of SmartRefreshLayout 1.x for running here: what a refresh listener may do with the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /**
     * Colour resources: the first is the header/footer background, the second their text colour.
     */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
