/*
 * Shows a two-column staggered grid of LimitFreeBean items that are fetched one page at a time
 * through ApiClient. initViews builds the list and the load-more listener, then requests page 1.
 * Each load-more gesture increments page and requests again. The Subscriber either replaces or
 * extends mList, toggles the empty view, and turns load-more off once a page comes back null or
 * empty. mList is the only store of loaded items, and page holds the last page asked for.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LimitFreeBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.LimitFreeAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class LimitFreeActivity extends BaseActivity {

    @BindView(R.id.limit_recyclerview)
    RecyclerView       mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout     emptyRl;

    /**
     * 1-based page number sent with each request; if a request fails, page is rolled back so the
     * next load-more asks for the same page again (page 3 fails → page becomes 2 → next load-more
     * asks for 3 again).
     */
    private int                      page = 1;
    private LimitFreeAdapter         mLimitFreeAdapter;
    /**
     * Passed to the adapter when it is built and again through setDatas; it is cleared only when
     * page 1 arrives.
     */
    private List<LimitFreeBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limit_free;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        initRecyclerView();
        initRefreshLayout();
        // Must run after initRecyclerView, because onNext calls mLimitFreeAdapter.setDatas.
        getLimitFreeData();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError undoes this if the request fails.
                page++;
                getLimitFreeData();
            }
        });
    }

    private void initRecyclerView() {
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mLimitFreeAdapter = new LimitFreeAdapter(this, R.layout.item_limit_free, mList);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        mRecyclerView.setAdapter(mLimitFreeAdapter);
    }

    private void getLimitFreeData(){
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        ApiClient.getApi().getLimitFreeList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<ArrayList<LimitFreeBean>>() {
                    @Override
                    public void onCompleted() {
                        // Both onCompleted and onError pass the layout to
                        // SmartRefreshLayoutUtils.onLoad, so it is reached whether or not the
                        // request succeeds.
                        SmartRefreshLayoutUtils.onLoad(mRefreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mRefreshLayout);
                        // A failed later page only rolls back the counter and keeps the items
                        // already shown; a failed first page shows the empty view, but only when
                        // nothing has been loaded.
                        if (page > 1)
                            page--;
                        else if (mList.isEmpty())
                            emptyRl.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onNext(ArrayList<LimitFreeBean> limitFreeBeans) {
                        // A page-1 response replaces the list instead of adding to it.
                        if (page == 1)
                            mList.clear();
                        if (limitFreeBeans != null && limitFreeBeans.size()>0){
                            mList.addAll(limitFreeBeans);
                            mLimitFreeAdapter.setDatas(mList);
                            emptyRl.setVisibility(View.GONE);
                        }else {
                            // An empty later page leaves the existing items on screen; only an
                            // empty first page shows the empty view.
                            if (page == 1)
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        // Load-more stays on only while pages return items, so the first null or
                        // empty page stops further paging.
                        mRefreshLayout.setEnableLoadMore((limitFreeBeans != null && limitFreeBeans.size()>0));
                    }
                });

    }
    /**
     * Both the normal back icon and the one on the empty view close the screen.
     */
    @OnClick({R.id.backIV,R.id.empty_backIV})
    public void onClickView(View view){
        switch (view.getId()) {
            case R.id.backIV:finish();break;
            case R.id.empty_backIV:finish();break;
        }
    }
}
