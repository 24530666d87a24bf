/*
 * Shows a paged list of collected shops from the collectShops endpoint, with an empty-state view,
 * and opens a shop's details when its row is tapped. initViews only builds the list and wires
 * refresh and load-more, and onResume sends the first request. Every load goes through
 * getContentList, and they share the page counter. The subscriber clears newShopBeanArrayList on
 * page 1, appends later pages, and passes that same list to the adapter.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.NewShopBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.DetailsNewShopsActivity;
import com.norlabex.rabbit.ui.adapter.NewShopAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class MyShopFragment extends BaseFragment {

    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    private NewShopAdapter mShopChooseAdapter;

    private int page = 1;
    /**
     * Shared with the adapter from its construction on; cleared only when a page-1 response
     * arrives.
     */
    private List<NewShopBean> newShopBeanArrayList = new ArrayList<>();

    /**
     * Requests the first page on every resume. This is also the first load, because initViews
     * sends no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getContentList();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {

        initContentList();
        initRefershLayout();
    }

    private void initContentList() {
        financingRlv.setLayoutManager(new LinearLayoutManager(mActivity));
        mShopChooseAdapter = new NewShopAdapter(mActivity, R.layout.item_shop_choose, newShopBeanArrayList);
        financingRlv.setAdapter(mShopChooseAdapter);
        // Passes the tapped item, cast to NewShopBean, and the string "newshop" to the details
        // screen.
        mShopChooseAdapter.setOnItemClickListener((itemView, viewGroup, holder, position, data) -> DetailsNewShopsActivity.startNewShopDetailActivity(mActivity, (NewShopBean) data, "newshop"));
    }

    private void initRefershLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            page = 1;
            getContentList();
        });
        // Load-more raises page before requesting, and onError lowers it again so that the failed
        // page is asked for on the next pull.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //上拉加载
            page++;
            getContentList();
        });
    }

    private void getContentList() {
        HashMap<String, Object> map = new HashMap<>();
        // The type is always 6 here; only page changes from one request to the next.
        map.put("type", 6);
        map.put("page", page);
        ApiClient
                .getApi()
                .collectShops(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<NewShopBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mActivity, e.toString());
                        // Undoes the load-more increment but never goes below 1; for example, a
                        // failed page 3 leaves page at 2.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(List<NewShopBean> newShopBeans) {
                        if (page == 1) {
                            newShopBeanArrayList.clear();
                        }
                        if (newShopBeans != null && newShopBeans.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            newShopBeanArrayList.addAll(newShopBeans);
                            mShopChooseAdapter.setDatas(newShopBeanArrayList);
                        } else {
                            // An empty later page keeps the current list. An empty first page
                            // shows the empty view and gives the adapter the now-cleared list.
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                                mShopChooseAdapter.setDatas(newShopBeanArrayList);
                            }
                        }
                        // Load-more stays enabled until a page comes back empty or null.
                        refreshLayout.setEnableLoadMore(newShopBeans != null && newShopBeans.size() > 0);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }
}
