/*
 * Lists the user's demands for one status, paged through the mydemand endpoint, and lets each row
 * be cancelled or opened for editing. newInstance stores the status, initViews reads it and wires
 * refresh, load-more and the adapter's operation callbacks, and lazyLoad sends the first fetch.
 * All loads go through getDataFromServer, which owns the page counter: it moves page forward after
 * a full page, so load-more just calls it again. A receiver registered in onAttach and removed in
 * onDetach reloads page 1 when the refresh action is broadcast.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Demand;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ReleaseRequirementsActivity;
import com.norlabex.rabbit.ui.adapter.MyRequirementAdapter;
import com.norlabex.rabbit.utils.PageUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRequirementFragment extends LazyBaseFragment {

    private static final String EXTRA_STATUS = "extra_status";      // 传入的需求状态
    @BindView(R.id.myRequirementSRL)
    SmartRefreshLayout myRequirementSRL;
    @BindView(R.id.myRequirementRV)
    RecyclerView myRequirementRV;
    private int status;         // 需求的状态
    private MyRequirementAdapter myRequirementAdapter;
    private List<Demand> orders;
    private int page = 1;
    private static final int OFFSET = 1;
    /**
     * Registered from onAttach until onDetach, and null before the first attach.
     */
    private RefreshReceiver refreshReceiver;

    public static MyRequirementFragment newInstance(int status) {
        MyRequirementFragment fragment = new MyRequirementFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void lazyLoad() {
        getDataFromServer();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {

        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance.
        status = getArguments().getInt(EXTRA_STATUS);
        orders = new ArrayList<>();
        myRequirementSRL.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            page = 1;
            getDataFromServer();
        });
        // Leaves page alone because getDataFromServer already moved it forward after the last full
        // page.
        myRequirementSRL.setOnLoadMoreListener(refreshLayout -> {
            //上拉加载
            getDataFromServer();
        });

        // The adapter gets the same orders list that getDataFromServer clears and refills.
        myRequirementAdapter = new MyRequirementAdapter(mActivity, orders);
        myRequirementAdapter.setOnItemClickListener((itemView, viewGroup, holder, position, data) -> {
        });
        myRequirementAdapter.setOperationListener(new MyRequirementAdapter.OperationListener() {
            @Override
            public void cancel(Demand demand) {
                // After a successful cancel, the list reloads from page 1 because the cancelled
                // demand may no longer match this status; a failure only shows a toast.
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("id", demand.getId());
                ApiClient.getApi()
                        .demandcancel(map)
                        .map(ApiClient::map)
                        .subscribe(o -> {
                            ShowMessage.showToast(mActivity, "取消成功");
                            dismissLoading();
                            page = 1;
                            getDataFromServer();
                        }, e -> {
                            dismissLoading();
                            ShowMessage.showToast(mActivity, "取消失败");
                        });
            }

            @Override
            public void modify(Demand demand) {
                // Opens the release screen in edit mode for this demand's id, with release-service
                // mode turned off.
                startActivity(new Intent(getContext(), ReleaseRequirementsActivity.class)
                        .putExtra("extra_is_release_service", false)
                        .putExtra("extra_is_edit_require", true)
                        .putExtra("id", demand.getId())
                );
            }
        });

        // 设置请求列表
        myRequirementRV.setNestedScrollingEnabled(false);
        myRequirementRV.setLayoutManager(new LinearLayoutManager(mActivity));
        myRequirementRV.addItemDecoration(CustomerDecoration.getDefaultDecoration(mActivity));
        myRequirementRV.setAdapter(myRequirementAdapter);
    }

    private void getDataFromServer() {
        // Every result path dismisses this loading indicator and ends the refresh or load-more
        // animation.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);
        ApiClient.getApi()
                .mydemand(map)
                .map(ApiClient::map)
                .subscribe(flows -> {
                    dismissLoading();
                    SmartRefreshLayoutUtils.onLoad(myRequirementSRL);
                    // A first-page response replaces the list, and later pages append to it.
                    if(page == 1) {
                        orders.clear();
                    }

                    if (flows != null && flows.size() > 0) {
                        orders.addAll(flows);
                    }

                    myRequirementAdapter.setDatas(orders);

                    if (orders == null || orders.size() <= 0) {
                    }

                    // A page holding LIMIT items moves page forward and keeps load-more on. A
                    // shorter or null page turns load-more off and leaves page as it is, so only a
                    // refresh, a cancel or the broadcast (all of which reset page to 1) starts
                    // paging again.
                    if (flows == null || flows.size() < PageUtils.LIMIT) {
                        myRequirementSRL.setEnableLoadMore(false);
                    } else {
                        page++;
                        myRequirementSRL.setEnableLoadMore(true);
                    }
                }, e -> {
                    SmartRefreshLayoutUtils.onLoad(myRequirementSRL);
                    dismissLoading();
                    // A failure on any page, including a load-more, empties the whole list and
                    // shows the error message.
                    orders.clear();
                    myRequirementAdapter.setDatas(null);
                    showToast(e.getMessage());

                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IntentFilter intentFilter = new IntentFilter();
        // Any sender that broadcasts this action makes the list reload from page 1.
        intentFilter.addAction("com.norlabex.rabbit.order.refersh");
        refreshReceiver = new RefreshReceiver();
        // Registered on the attaching context, and onDetach unregisters it.
        context.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * 动态注册广播接收器，更新数据
     */
    public class RefreshReceiver extends BroadcastReceiver {
        /**
         * Reloads from page 1 so the list reflects the latest data.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getDataFromServer();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_requirement;
    }
}
