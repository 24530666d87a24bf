package com.norlabex.rabbit.utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Ends whatever the refresh layout is showing once a page request has come back.
 */
public class SmartRefreshLayoutUtils {

    /**
     * Finishes both the pull-to-refresh and the load-more state; a null layout is ignored.
     */
    public static void onLoad(RefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
