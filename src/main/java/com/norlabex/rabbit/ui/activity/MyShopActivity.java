/*
 * Lists collected shops in a RecyclerView backed by one list, which is handed back to the adapter
 * after every change. The page field is the shared cursor: onResume and pull-to-refresh reset it
 * to 1, load-more increments it, and getContentList sends it with the request. The response
 * callback then reads it to decide whether the results replace the list or extend it. A failed
 * request steps the cursor back so the same page is requested again, an empty page turns load-more
 * off, and tapping a row opens the detail screen for that shop.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ZhaoShangBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.NewShopAdapter;
import com.norlabex.rabbit.ui.adapter.ZhaoShangShopAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Shows the user's collected shops with pull-to-refresh and paged loading. Every resume reloads
 * the list from the first page.
 */
public class MyShopActivity extends BaseActivity {

    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Page to request next, where 1 means the response replaces the list. The refresh, load-more
     * and resume paths all write it, and the response callback reads it, so it must still hold the
     * page of the request in flight when the callback runs.
     */
    private int page = 1;
    @BindView(R.id.titleTV)
    TextView titleTV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initContextLists();
        initRefershLayout();
    }

    private NewShopAdapter mShopChooseAdapter;
    private ZhaoShangShopAdapter mNewShopAdapter;
    /**
     * Backing list for mNewShopAdapter; getContentList clears it or appends to it and then passes
     * it back through setDatas.
     */
    private List<ZhaoShangBean> mZhaoShangBeanArrayList = new ArrayList<>();

    private void initContextLists() {
        mNewShopAdapter = new ZhaoShangShopAdapter(mContext, R.layout.item_shop_zhaoshang, mZhaoShangBeanArrayList);
        financingRlv.setAdapter(mNewShopAdapter);
        financingRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        // The item object is cast to ZhaoShangBean, so the adapter's data must hold only that
        // type; the third argument to the detail screen is null.
        mNewShopAdapter.setOnItemClickListener((view, view1, holder, position, o) -> ZhaoShangDetailActivity.startZhaoShangDetailActivity(mContext, (ZhaoShangBean) o, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 here means that coming back from another screen drops any extra pages
        // already loaded and fetches page 1 again.
        page = 1;
        getContentList();
    }


    private void initRefershLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getContentList();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request is sent. If the request fails, onError undoes the
            // step: page 2 fails, page returns to 1, and the next load-more asks for 2 again.
            page++;
            getContentList();
        });
    }

    /**
     * 获取我收藏的列表
     */
    private void getContentList() {
            HashMap map = new HashMap();
            map.put("type", 7);
            map.put("page", page);
            ApiClient.getApi().collectshopsFood(map).map(ApiClient::map)
                    .subscribe(new Subscriber<List<ZhaoShangBean>>() {
                        @Override
                        public void onCompleted() {
                            // A normal finish passes the layout to SmartRefreshLayoutUtils.onLoad,
                            // as onError does on failure, so both outcomes reach the same
                            // finishing step.
                            SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only load-more pages are rolled back; page 1 stays 1, so a failed
                            // refresh never drives the cursor to 0.
                            if (page > 1) {
                                page--;
                            }
                            SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        }

                        @Override
                        public void onNext(List<ZhaoShangBean> mZhaoShangBeans) {
                            // A first-page response replaces everything: the old rows are cleared
                            // and the adapter is shown the emptied list before any new rows are
                            // appended.
                            if(page == 1){
                                mZhaoShangBeanArrayList.clear();
                                mNewShopAdapter.setDatas(mZhaoShangBeanArrayList);
                            }

                            if (mZhaoShangBeans!= null && mZhaoShangBeans.size()>0) {
                                emptyRl.setVisibility(View.GONE);
                                mZhaoShangBeanArrayList.addAll(mZhaoShangBeans);
                                mNewShopAdapter.setDatas(mZhaoShangBeanArrayList);
                            } else {
                                // An empty later page leaves the existing rows and the placeholder
                                // untouched; only an empty first page shows the placeholder.
                                if(page == 1){
                                    emptyRl.setVisibility(View.VISIBLE);
                                }
                            }
                            // Load-more stays on only while the latest page returned rows. For
                            // example, page 4 returning an empty list disables it, and it comes
                            // back on once a page-1 load returns rows.
                            refreshLayout.setEnableLoadMore(!(mZhaoShangBeans == null || mZhaoShangBeans.size() <= 0));
                        }
                    });
    }

    private void initTabLayout() {

    }

    private void initTitleBar() {
        titleTV.setText("我的收藏");
        titleTV.setTextColor(getResources().getColor(R.color.color_app_blac));
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18);
    }

    @OnClick({R.id.backIV})
    public void onClick(View view) {
        if (view.getId() == R.id.backIV) {
            finish();
        }

    }


}
