/*
 * Shows a two-column staggered grid of goods for one type id, loaded page by page from the
 * goods-list API. The user can sort by the default order, by updated_at under the sales tab, or by
 * cost price. initViews reads the id, wires load-more, builds the adapter and then requests page
 * 1. After that, a request comes from load-more (the next page) or from a filter tap (page 1 with
 * a new ordering). The click handler and the asynchronous callbacks share the page counter, the
 * sort fields and a query generation number, which the callbacks use to drop responses that belong
 * to an earlier ordering.
 */
package com.norlabex.rabbit.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsSearch;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.adapter.GoodsSearchAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class GoodsListFragment extends BaseFragment {
    /**
     * Type id read from the arguments and sent as type_id with every request.
     */
    private int id;
    /**
     * One-based number of the page to fetch next. Load-more increments it, a filter tap or reset
     * sets it to 1, and a failed load-more may roll it back.
     */
    private int page = 1;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.filterDefaultTv)
    TextView filterDefaultTv;
    @BindView(R.id.filterSaleTv)
    TextView filterSaleTv;
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.filterLL)
    LinearLayout filterLL;
    @BindView(R.id.filterPriceTv)
    TextView filterPriceTv;
    Unbinder unbinder;
    /**
     * Sort direction sent to the server. It is empty until the sales or price tab is tapped while
     * already active, then toggles between "desc" and "asc", and it is not cleared when switching
     * tabs.
     */
    private String order_type = "";
    private GoodsSearchAdapter goodsSearchAdapter;
    /**
     * Accumulates every page of the current query, and the adapter is handed this same list after
     * each change.
     */
    private List<GoodsSearch> goodsList = new ArrayList<>();
    /**
     * Sort field: "sort" for the default tab, "updated_at" for the sales tab, "cost_price" for the
     * price tab.
     */
    private String order_by = "sort";
    private static final int PAGE_SIZE = 10;
    /**
     * Active tab: 0 default, 1 sales, 2 price. Starting at 0 makes the default tab count as active
     * before any tap, so a first tap on it fetches nothing.
     */
    private int currentPos;
    /**
     * Bumped by every page-1 request so that responses from an earlier query are ignored.
     */
    private int queryGen;

    /**
     * Packs the type id into the arguments so handleIntent can read it back, including after the
     * system recreates the fragment.
     */
    public static GoodsListFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    /**
     * Order matters here: the id must be read before the first request, and the adapter must exist
     * before onNext pushes data into it.
     */
    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        handleIntent();
        initRefreshLayout();
        initGoodsList();
        getDataFromServer();
    }

    private void handleIntent() {
        id = getArguments().getInt("id");
    }

    private void initRefreshLayout() {
        // Load-more asks for the next page with the current ordering, and onError may undo this
        // increment if the request fails.
        mallSRL.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            page++;
            getDataFromServer();
        });
    }

    private void initGoodsList() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goodsListRlv.setLayoutManager(staggeredGridLayoutManager);
        // The adapter starts with no data; results arrive through setDatas in onNext.
        goodsSearchAdapter = new GoodsSearchAdapter(getContext(), null);
        goodsListRlv.setAdapter(goodsSearchAdapter);
        goodsSearchAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            // The cast holds because onNext only ever passes GoodsSearch items to the adapter.
            GoodsSearch goodsSearch = (GoodsSearch) item;
            GoodsDetailActivity.startGoodsDetailActivity(getContext(), goodsSearch.getId());
        });
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("type_id", id);
        params.put("page", page);
        params.put("order_by", order_by);
        params.put("order_type", order_type);
        params.put("page_size", PAGE_SIZE);
        // Any page-1 request (the first load or a filter tap) starts a new generation, so a
        // load-more response still in flight for the old ordering is dropped in onNext.
        if (page == 1) {
            queryGen++;
        }
        // These snapshots let the callbacks judge a response by the query and page it was sent
        // for, not by fields that may have changed since.
        final int gen = queryGen;
        final int requestPage = page;

        ApiClient.getApi().goodsList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<GoodsSearch>>() {
                    @Override
                    public void onCompleted() {
                        // Runs for every completed request, including stale ones whose data onNext
                        // ignored.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // Roll back only when the failed request was a load-more of the current
                        // query and nothing has moved page since. Example: load-more moves page
                        // from 2 to 3 and the request fails, so page returns to 2 and the next
                        // load-more asks for 3 again. If a filter tap set page to 1 in the
                        // meantime, queryGen differs and page stays 1.
                        if (gen == queryGen && requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsSearch> goodsSearches) {
                        // A response from an older query, such as a load-more that finished after
                        // a filter tap, is discarded so it cannot mix into the new ordering.
                        if (gen != queryGen) {
                            return;
                        }
                        // A first page replaces everything: the list is emptied and pushed to the
                        // adapter at once, so an empty result still clears the grid.
                        if (requestPage == 1) {
                            goodsList.clear();
                            goodsSearchAdapter.setDatas(goodsList);
                        }
                        if (goodsSearches != null && goodsSearches.size() > 0) {
                            goodsList.addAll(goodsSearches);
                            goodsSearchAdapter.setDatas(goodsList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            // An empty later page only marks the end of the data, so the items
                            // already shown stay and the empty view is left alone.
                            if (requestPage == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more stays on while the last batch had items. A short but non-empty
                        // page leaves it on, and the following empty page turns it off.
                        mallSRL.setEnableLoadMore(goodsSearches != null && goodsSearches.size() > 0);
                    }
                });
    }

    /**
     * Every tap that fetches restarts at page 1. Tapping the active default tab fetches nothing and
     * keeps the page, while tapping
     * the active sales or price tab flips the direction and refetches.
     */
    @OnClick({R.id.filterDefaultTv, R.id.filterSaleLl, R.id.filterPriceLl})
    public void onClick(View view) {
        switch (view.getId()) {
            // reset() also sets page to 1 and grays every tab and both arrows. order_type keeps
            // its value, so a direction chosen on another tab is still sent along with order_by
            // "sort".
            case R.id.filterDefaultTv:
                //默认
                if (currentPos != 0) {
                    page = 1;
                    currentPos = 0;
                    reset();
                    filterDefaultTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    order_by = "sort";
                    getDataFromServer();
                }
                break;
            case R.id.filterSaleLl:
                page = 1;
                //销量
                if (currentPos != 1) {
                    currentPos = 1;
                    reset();
                    order_by = "updated_at";
                } else {
                    // A repeat tap on the active tab flips the direction, and anything other than
                    // "desc", including the initial empty value, becomes "desc". Example: ""
                    // becomes "desc" on one tap and "asc" on the next.
                    order_type = order_type.equals("desc") ? "asc" : "desc";
                }
                // On a first tap the direction carries over from before, so while order_type is
                // still empty the tab shows the up arrow.
                if (order_type.equals("desc")) {
                    filterSaleTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    Drawable right = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterSaleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                } else {
                    filterSaleTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    Drawable right = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterSaleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                }
                getDataFromServer();
                break;
            case R.id.filterPriceLl:
                page = 1;
                //价格
                if (currentPos != 2) {
                    currentPos = 2;
                    reset();
                    order_by = "cost_price";
                } else {
                    // Same toggle as the sales tab: "desc" becomes "asc" and any other value
                    // becomes "desc".
                    order_type = order_type.equals("desc") ? "asc" : "desc";
                }
                if (order_type.equals("desc")) {
                    filterPriceTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    Drawable right = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                } else {
                    filterPriceTv.setTextColor(getResources().getColor(R.color.color_jinse));
                    Drawable right = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                }
                getDataFromServer();
                break;
        }
    }

    /**
     * Returns every tab to its inactive color and both arrows to the neutral icon. Callers color
     * the chosen tab after this call, so calling it afterwards would undo that.
     */
    private void reset() {
        page = 1;
        filterDefaultTv.setTextColor(getResources().getColor(R.color.font_gray));
        filterSaleTv.setTextColor(getResources().getColor(R.color.font_gray));
        filterPriceTv.setTextColor(getResources().getColor(R.color.font_gray));
        Drawable right = getResources().getDrawable(R.mipmap.icon_filter_default);
        filterSaleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }
}
