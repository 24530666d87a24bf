// Replacement of SmartRefreshLayout 1.x for running here: the older spelling of the load-more listener, still used by one screen.
package com.scwang.smartrefresh.layout.api;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
