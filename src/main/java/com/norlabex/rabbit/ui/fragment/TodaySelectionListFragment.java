/*
 * Shows one category's goods as a two-column staggered grid that fetches ten items per request and
 * grows through load-more. newInstance stores the category id in the arguments, and initViews
 * reads it back. initViews then wires load-more and the grid and requests page 1. Each non-empty
 * response is appended to goodsList, and the whole list is handed to the adapter again. page and
 * goodsList are the state shared by the load-more listener and the response callbacks, and tapping
 * an item opens its detail screen.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsSearch;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.adapter.GoodsSearchAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class TodaySelectionListFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.header)
    ClassicsHeader mHeader;

    /**
     * Page number for the next request, starting at 1. Load-more raises it before requesting, and
     * a failed request lowers it back.
     */
    private int page = 1;
    private static final int PAGE_SIZE = 10;
    private GoodsSearchAdapter goodsSearchAdapter;
    /**
     * Rows from every page loaded so far. The whole list is passed to the adapter after each
     * non-empty page.
     */
    private List<GoodsSearch> goodsList = new ArrayList<>();
    /**
     * Category id read from the arguments and sent as type_id.
     */
    private int id;

    /**
     * This is the only shown way the "id" argument is set. handleIntent reads it through
     * getArguments, which returns null for a fragment made with the bare constructor.
     */
    public static TodaySelectionListFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        TodaySelectionListFragment fragment = new TodaySelectionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // handleIntent must run before getDataFromServer because the request reads id.
        // initGoodsList must also come first, since onNext uses goodsSearchAdapter.
        handleIntent();
        initRefreshLayout();
        initGoodsList();
        getDataFromServer();
        mHeader.setPrimaryColor(getResources().getColor(R.color.transparent));

    }
    private void handleIntent() {
        id = getArguments().getInt("id");

    }

    private void initRefreshLayout() {
        // Only load-more is wired here, and nothing in this class sets page back to 1.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initGoodsList() {
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goodsListRlv.setLayoutManager(mStaggeredGridLayoutManager);
        // The adapter starts with no data, and rows appear once onNext calls setDatas.
        goodsSearchAdapter = new GoodsSearchAdapter(getContext(), null);
        goodsListRlv.setAdapter(goodsSearchAdapter);
        goodsSearchAdapter.setOnItemClickListener((view, parent, itemView, position, item) -> {
            GoodsSearch goodsSearch = (GoodsSearch) item;
            GoodsDetailActivity.startGoodsDetailActivity(getContext(), goodsSearch.getId());
        });

    }
    private void getDataFromServer() {
        // The query is built from id and page at call time, so load-more must change page before
        // calling.
        Map map = new HashMap();
        map.put("type_id", id);
        map.put("page", page);
        map.put("order_by", "sort");
        map.put("order_type", "");
        map.put("page_size", PAGE_SIZE);
        // ApiClient::map turns the raw response into the goods list that the subscriber receives.
        ApiClient.getApi().goodsList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<GoodsSearch>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // Undoes the load-more increment so the same page is asked for again. If
                        // page 3 fails, page goes back to 2 and the next load-more requests 3 once
                        // more. A failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(List<GoodsSearch> goodsSearches) {
                        // Clearing only on page 1 lets every later page append to the rows already
                        // shown.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        if (goodsSearches != null && goodsSearches.size() > 0) {
                            goodsList.addAll(goodsSearches);
                            goodsSearchAdapter.setDatas(goodsList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more stays on after any non-empty page, even one shorter than
                        // PAGE_SIZE. A page with 4 items keeps it on, so the next pull asks for
                        // the following page. An empty or null page turns it off.
                        mallSRL.setEnableLoadMore(goodsSearches != null  && goodsSearches.size() > 0);
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_today_selection_list;
    }


}
