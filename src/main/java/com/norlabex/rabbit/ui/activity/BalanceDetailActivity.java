/*
 * Shows the account balance and a paged list of balance entries, with pull-to-refresh and
 * load-more. initViews sets up the list and requests the first page. Each successful response
 * updates the balance text, appends its entries to the shared logs list and may advance
 * currentPage. onRefresh resets the page and empties the list before requesting again.
 * currentPage, logs and the adapter are the state shared between the request callback and the two
 * refresh callbacks.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BalanceDetail;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BalanceDetailAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{
    @BindView(R.id.rlv_balance)
    RecyclerView balanceRlv;
    @BindView(R.id.srl_balance)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleTV)
    TextView mTitleTv;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    /**
     * This is the page number sent with the next request. It starts at 1 and only increases after
     * a non-empty page.
     */
    private int currentPage = 1;
    /**
     * Accumulates entries across pages, and the adapter is always handed this same list.
     */
    private List<BalanceDetail> logs = new ArrayList<>();
    private BalanceDetailAdapter balanceDetailAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTitleTv.setText("我的账户");
        balanceDetailAdapter = new BalanceDetailAdapter(this, R.layout.item_balance_detail, logs);
        balanceRlv.addItemDecoration(CustomerDecoration.getDefaultDecoration(this));
        balanceRlv.setLayoutManager(new LinearLayoutManager(this));
        balanceRlv.setAdapter(balanceDetailAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Requests page 1 as soon as the list and the listeners are in place.
        getBalanceHisotry();
    }

    private void getBalanceHisotry() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        ApiClient.getApi().balance(params)
                .map(ApiClient::map)
                .subscribe(balanceDetailResponse -> {
                    // unbind() in onDestroy nulls the bound views, so a response that arrives
                    // after the screen has closed returns here without touching any view.
                    if (refreshLayout == null || mBalanceTv == null) {
                        return;
                    }
                    SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    if (balanceDetailResponse != null) {
                        String balance = balanceDetailResponse.getBalance();
                        mBalanceTv.setText("¥" + balance);
                        List<BalanceDetail> logs = balanceDetailResponse.getLogs();
                        if (logs != null && logs.size() > 0) {
                            // Example: a first page with 15 entries moves currentPage to 2 and
                            // enables load-more. A first page with 8 entries leaves it at 1 and
                            // disables load-more.
                            if (currentPage == 1) {
                                if (logs.size() > 10) {
                                    currentPage++;
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                // Past the first page, any non-empty result advances the page.
                                // Only an empty or null page turns load-more off.
                                currentPage++;
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // this.logs is the accumulating field, not the response's local list
                            // of the same name.
                            this.logs.addAll(logs);
                            balanceDetailAdapter.setDatas(this.logs);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }, throwable -> {
                    // On failure, the page is left unchanged, so the next load-more asks for the
                    // same page again.
                    if (refreshLayout == null) {
                        return;
                    }
                    SmartRefreshLayoutUtils.onLoad(refreshLayout);
                });
    }

    @OnClick({R.id.backIV})
    public void onClick(View v){
        int i = v.getId();
        if (i == R.id.backIV){
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The page is reset and the list cleared before the request, so the response fills an
        // empty list instead of duplicating entries.
        currentPage = 1;
        logs.clear();
        balanceDetailAdapter.setDatas(logs);
        getBalanceHisotry();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Requests currentPage, which the previous non-empty response has already advanced.
        getBalanceHisotry();
    }
}
