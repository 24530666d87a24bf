/*
 * Shows a vertical, paged list of items for the module id passed in the intent. It loads page 1 on
 * start and one more page each time the refresh layout asks to load more. The page counter, the
 * accumulated mList and the empty view are shared between the load-more listener and the request
 * callback. The counter advances before a request and rolls back if the request fails, while
 * results are appended to mList and handed to the adapter whole.
 */
package com.norlabex.rabbit.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FoundGoodThingBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.FoundGoodThingAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.jaeger.library.StatusBarUtil;
import com.jianke.ui.UiUtils;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class FoundGoodThingActivity extends BaseActivity {

    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private FoundGoodThingAdapter mFoundGoodThingAdapter;
    /**
     * One-based page index sent to the server; it also decides whether a result replaces mList or
     * extends it.
     */
    private int page = 1;
    private int moduleId;
    private List<FoundGoodThingBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_found_good_thing;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Falls back to module 1 when the intent has no moduleId extra.
        moduleId = getIntent().getIntExtra("moduleId", 1);
        initRecyclerView();
        // Fetches page 1 at once; the load-more listener is attached afterwards and only ever
        // requests later pages.
        getListData();
        initRefreshLayout();
        mHeader.setPrimaryColor(getResources().getColor(R.color.transparent));
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that getListData sends the next page number;
                // onError undoes this.
                page++;
                getListData();
            }
        });
    }

    private void initRecyclerView() {
        mFoundGoodThingAdapter = new FoundGoodThingAdapter(mContext, R.layout.item_found_good_thing, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        mRecyclerView.addItemDecoration(new CustomerDecoration(this, 0, UiUtils.dip2px(this, 0.5f), Color.parseColor("#E4E4E4")));
        mRecyclerView.setAdapter(mFoundGoodThingAdapter);
    }

    private void getListData() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", moduleId);
        param.put("page", page);
        ApiClient.getApi().getFoundGoodThingList(param)
                .map(ApiClient::map)
                .subscribe(new Subscriber<ArrayList<FoundGoodThingBean>>() {
                    @Override
                    public void onCompleted() {
                        // Stops the refresh layout's loading indicator after success and after
                        // failure alike.
                        SmartRefreshLayoutUtils.onLoad(mRefreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mRefreshLayout);
                        // Example: page 1 is loaded, load-more raises page to 2, and that request
                        // fails. page returns to 1, so the next load-more asks for page 2 again.
                        // Page 1 is never reduced to 0.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(ArrayList<FoundGoodThingBean> list) {
                        if (page == 1) {
                            mList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            mFoundGoodThingAdapter.setDatas(mList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            // The empty view appears only when the first page has no items; an
                            // empty later page leaves the rows already shown in place.
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // An empty or null page turns load-more off, treating it as the end of the
                        // list; a non-empty page turns it back on.
                        mRefreshLayout.setEnableLoadMore(list != null && list.size() > 0);
                    }
                });
    }

    @OnClick({R.id.backIV, R.id.empty_backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_backIV:
            case R.id.backIV:
                finish();
                break;
        }
    }
}
