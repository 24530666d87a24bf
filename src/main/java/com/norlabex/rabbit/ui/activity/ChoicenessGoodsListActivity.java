/*
 * Pages the goods of one category into a two-column grid. The refresh and load-more listeners and
 * the single getDataFromServer subscriber share page and goodsList: the request sends page and
 * cate_id, and the response replaces the list when page is 1 and appends to it otherwise.
 * Load-more stays enabled only while the last page returned goods, and a failed request moves page
 * back so the same page is asked for again.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * The goods of one 精选 category (the "cate" extra), two columns, paged by load-more. A tap opens
 * the goods.
 */
public class ChoicenessGoodsListActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private View emptyRl;
    private ShopRecGoodsAdapter mAdapter;
    private CateBean mCate;
    /**
     * Number of the page last requested: starts at 1, is reset to 1 by refresh and is raised
     * before each load-more request.
     */
    private int page = 1;
    /**
     * Rows of every page loaded so far; the adapter is handed this same list after each response.
     */
    private List<ShopRecdGoodsResponse.DataBean> goodsList = new ArrayList<>();

    public static void startChoicenessGoodsListActivity(Context context, CateBean cate) {
        Intent intent = new Intent(context, ChoicenessGoodsListActivity.class);
        intent.putExtra("cate", cate);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choiceness_goods_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // May be null; the title then stays empty and requests go out with cate_id 0.
        mCate = (CateBean) getIntent().getSerializableExtra("cate");
        ((TextView) findViewById(R.id.titleTV)).setText(mCate == null ? "" : mCate.getTitle());
        findViewById(R.id.backIV).setOnClickListener(v -> finish());
        emptyRl = findViewById(R.id.emptyRl);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recycle = findViewById(R.id.recycle);
        mAdapter = new ShopRecGoodsAdapter(this, null);
        recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, itemView, holder, position, item) ->
                GoodsDetailActivity.startGoodsDetailActivity(mContext, ((ShopRecdGoodsResponse.DataBean) item).getId()));
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getDataFromServer();
        });
        getDataFromServer();
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("cate_id", mCate == null ? 0 : mCate.getId());
        ApiClient.getApi().shopList(params)
                .subscribe(new Subscriber<ShopRecdGoodsResponse>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back a failed load-more: if page 3 fails, page returns to 2, so
                        // the next pull asks for 3 again. A failed refresh leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                        // RxJava calls onCompleted or onError, not both, so each must end the
                        // refresh or load animation.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(ShopRecdGoodsResponse response) {
                        List<ShopRecdGoodsResponse.DataBean> data = response.getData();
                        // ApiClient delivers on the main thread, so the adapter and views are
                        // updated here directly.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        if (data != null && data.size() > 0) {
                            goodsList.addAll(data);
                        }
                        mAdapter.setDatas(goodsList);
                        emptyRl.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                        // An empty or null page turns load-more off until a later response brings
                        // goods, for example after a refresh.
                        refreshLayout.setEnableLoadMore(data != null && data.size() > 0);
                    }
                });
    }
}
