/*
 * Lists collected entries in a vertical list with pull-to-refresh and load-more paging. Resume and
 * pull-to-refresh reset the page counter to 1, load-more increments it, and each path then calls
 * getContentList, which sends a fixed type and the page to the API. The subscriber replaces the
 * list on page 1, appends on later pages, rolls the page back on error, and turns load-more off
 * once a page comes back empty.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ZhaoShangBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ZhaoShangDetailActivity;
import com.norlabex.rabbit.ui.adapter.NewShopAdapter;
import com.norlabex.rabbit.ui.adapter.ZhaoShangShopAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Shows the collected entries page by page and reloads from the first page each time the
 * fragment resumes.
 */
public class CollectAddShopFragment extends BaseFragment {

    /**
     * These three fields are assigned by CollectAddShopFragment_ViewBinding from the layout's ids
     * and are null again after it unbinds.
     */
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * One-based page sent with each request; onError lowers it only above 1, so it never drops
     * below 1.
     */
    private int page = 1;
    /**
     * The same list object is given to the adapter's constructor and to every setDatas call; page
     * 1 clears it and later pages append to it.
     */
    private List<ZhaoShangBean> mZhaoShangBeanArrayList = new ArrayList<>();
    private ZhaoShangShopAdapter mNewShopAdapter;
    private NewShopAdapter mShopChooseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 and requests data; the shown initViews sends no request,
        // so this is also the first load.
        page = 1;
        getContentList();
    }

    @Override
    public void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        initContextLists();
        initRefershLayout();
    }

    private void initContextLists() {
        // The adapter starts on the list object that onNext later clears and fills.
        mNewShopAdapter = new ZhaoShangShopAdapter(mActivity, R.layout.item_shop_zhaoshang, mZhaoShangBeanArrayList);
        financingRlv.setAdapter(mNewShopAdapter);
        financingRlv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // A tap opens the detail screen with the tapped bean and null as the third argument.
        mNewShopAdapter.setOnItemClickListener((parent, itemView, holder, position, item) -> ZhaoShangDetailActivity.startZhaoShangDetailActivity(mActivity, (ZhaoShangBean) item, null));
    }

    private void initRefershLayout() {
        // Refresh sets page to 1 so onNext clears old rows; load-more advances the page before the
        // request so onNext appends.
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
        // The type value is fixed for this list; page is read here, when the request is built.
        map.put("type", 7);
        map.put("page", page);
        // ApiClient::map turns the raw response into the item list before the subscriber sees it;
        // onCompleted and onError both stop the refresh or load-more indicator through
        // SmartRefreshLayoutUtils.onLoad.
        ApiClient.getApi().collectshopsFood(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ZhaoShangBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment: a failed request for page 3 leaves page
                        // at 2, so the next load-more asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(List<ZhaoShangBean> items) {
                        // Page 1 replaces the list, which covers both resume and pull-to-refresh.
                        if (page == 1) {
                            mZhaoShangBeanArrayList.clear();
                        }
                        // A non-empty page hides the empty view and updates the adapter; an empty
                        // first page shows the empty view. An empty or null later page leaves the
                        // shown items untouched.
                        if (items != null && items.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            mZhaoShangBeanArrayList.addAll(items);
                            mNewShopAdapter.setDatas(mZhaoShangBeanArrayList);
                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                            mNewShopAdapter.setDatas(mZhaoShangBeanArrayList);
                        }
                        // Load-more stays on only while the last page had rows; an empty page 4
                        // turns it off until a non-empty page 1 from refresh or resume turns it on
                        // again.
                        refreshLayout.setEnableLoadMore(items != null && items.size() > 0);
                    }
                });
    }
}
