/*
 * Shows a paged, pull-to-refresh list of GroupDetailBean items. The page field is shared state:
 * refresh resets it to 1, load-more increments it, and getDataFromServer sends its current value.
 * A failed later page steps it back by one. A reply for page 1 replaces the list, later pages
 * append to it, and an empty first page shows the empty view. The loading overlay shown in
 * initViews is dismissed by the first reply or error.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GroupDetailBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MyGroupListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 我的拼团列表
 */
public class MyGroupListActivity extends BaseActivity {
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.goodsListRlv)
    RecyclerView financingRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    /**
     * The page counter is 1-based; page 1 means the list starts afresh.
     */
    private int page = 1;
    private MyGroupListAdapter mMyGroupListAdapter;
    /**
     * Accumulates every page loaded since the last refresh; the adapter is handed this same list
     * after each change.
     */
    private List<GroupDetailBean> goodsList = new ArrayList<>();
    @BindView(R.id.titleTV)
    TextView titleTV;

    public static void startMyGroupListActivity(Context context) {
        Intent intent = new Intent(context, MyGroupListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initContent runs before getDataFromServer because onNext writes to the adapter it
        // creates.
        showLoading();
        initTitleBar();
        initContent();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initTitleBar() {

        titleTV.setText("我的拼团");

    }

    private void initRefreshLayout() {
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
                    page++;
                    getDataFromServer();
                }
        );
    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        ApiClient.getApi().personalCenter(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<GroupDetailBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stepping back undoes the load-more increment. For example, a failed page
                        // 3 leaves page at 2, so the next pull asks for page 3 again. Page 1 is
                        // never lowered.
                        if (page > 1) {
                            page--;
                        }
                        dismissLoading();
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<GroupDetailBean> groupDetailBeans) {
                        // On page 1 the old items are dropped and the adapter is refreshed, so a
                        // refresh that returns nothing still clears the screen.
                        if (page == 1) {
                            goodsList.clear();
                            mMyGroupListAdapter.setDatas(goodsList);
                        }
                        if (groupDetailBeans != null && groupDetailBeans.size() > 0) {
                            goodsList.addAll(groupDetailBeans);
                            mMyGroupListAdapter.setDatas(goodsList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more stays on only while the last reply had items. An empty or null
                        // page turns it off until a refresh returns data.
                        mallSRL.setEnableLoadMore(groupDetailBeans != null && groupDetailBeans.size() > 0);
                        dismissLoading();
                    }
                });
    }

    private void initContent() {
        // The adapter starts with no data; onNext supplies the list later.
        mMyGroupListAdapter = new MyGroupListAdapter(mContext, R.layout.item_my_group, null);
        financingRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        financingRlv.setAdapter(mMyGroupListAdapter);
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }
}
