/*
 * Lists collected shops in a vertical list with pull-to-refresh and load-more paging, showing a
 * loading indicator until the first response or error. Resume and pull-to-refresh reset the page
 * to 1, load-more increments it, and each then calls getContentList with a fixed type and the
 * page. The subscriber replaces rows on page 1, appends on later pages, toasts and rolls the page
 * back on error, and disables load-more after an empty page.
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
import com.norlabex.rabbit.model.ShopChooseBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ShopDetailActivity;
import com.norlabex.rabbit.ui.adapter.ShopChooseAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Shows the collected shops page by page and reloads them from the first page each time the fragment
 * resumes.
 */
public class CollectNewShopFragment extends BaseFragment {

    /**
     * Assigned by CollectNewShopFragment_ViewBinding from the layout's ids; null after unbind.
     */
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * One-based page sent with each request; onError lowers it only above 1.
     */
    private int page = 1;
    /**
     * Shared with the adapter through its constructor and setDatas; cleared on page 1 and appended
     * to on later pages.
     */
    private List<ShopChooseBean> newShopBeanArrayList = new ArrayList<>();
    private ShopChooseAdapter mShopChooseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1; the shown initViews sends no request, so this is also the
        // first load.
        page = 1;
        getContentList();
    }

    @Override
    public void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        // The loading indicator is dismissed in onNext and in onError, so it closes whether the
        // first request succeeds or fails.
        showLoading();
        initContentList();
        initRefershLayout();
    }

    private void initContentList() {
        mShopChooseAdapter = new ShopChooseAdapter(mActivity, R.layout.item_shop_choose, newShopBeanArrayList);
        financingRlv.setAdapter(mShopChooseAdapter);
        financingRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A tap opens the shop detail screen with the tapped bean and the fixed string "select".
        mShopChooseAdapter.setOnItemClickListener((parent, itemView, holder, position, item) -> ShopDetailActivity.startShopDetailActivity(mActivity, (ShopChooseBean) item, "select"));
    }

    private void initRefershLayout() {
        // Refresh resets page so onNext clears the list; load-more advances page before requesting
        // so onNext appends.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getContentList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getContentList();
        });
    }

    private void getContentList() {
        HashMap<String, Object> map = new HashMap<>();
        // The type value is fixed for this list; page is read when the map is built.
        map.put("type", 5);
        map.put("page", page);
        // ApiClient::map turns the response into the shop list; onCompleted and onError both stop
        // the refresh or load-more indicator.
        ApiClient.getApi().collectShopss(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ShopChooseBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception text is shown as a toast, then a failed load-more is
                        // undone so the next one asks for the same page again.
                        ShowMessage.showToast(mActivity, e.toString());
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<ShopChooseBean> shops) {
                        // Page 1 replaces the list; an empty page 1 shows the empty view, while an
                        // empty later page keeps the shown rows.
                        if (page == 1) {
                            newShopBeanArrayList.clear();
                        }
                        if (shops != null && shops.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            newShopBeanArrayList.addAll(shops);
                            mShopChooseAdapter.setDatas(newShopBeanArrayList);
                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                            mShopChooseAdapter.setDatas(newShopBeanArrayList);
                        }
                        // Load-more is on only while the last page returned rows; an empty or null
                        // page turns it off until a non-empty page 1.
                        refreshLayout.setEnableLoadMore(shops != null && shops.size() > 0);
                        dismissLoading();
                    }
                });
    }
}
