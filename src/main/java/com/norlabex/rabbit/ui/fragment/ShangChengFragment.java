/*
 * Shows one category's recommended goods in a two-column staggered grid, loaded page by page from
 * the shoprecdGoods API. initViews reads the category id that newInstance stored, wires load-more,
 * builds the grid and adapter, then requests page 1; the request has to follow the adapter setup
 * because its onNext writes into that adapter. The page counter and the accumulated list are
 * shared between the load-more listener and the response handler: load-more raises the page, a
 * failure lowers it again, page 1 replaces the list and later pages append. Tapping a card opens
 * the goods detail screen for that item's id.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ShangChengFragment extends BaseFragment {


    /**
     * ShangChengFragment_ViewBinding assigns these three views from the inflated layout and sets
     * them back to null in its unbind.
     */
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    private ShopRecGoodsAdapter hotRecGoodsAdapter;

    private Bundle mArguments;

    /**
     * Category id sent as the "id" request parameter; it is 0 when the argument lacks the key.
     */
    private int mId ;
    /**
     * 1-based number of the last requested page; page 1 means the list is being replaced rather
     * than extended.
     */
    private int page = 1;

    /**
     * Every item loaded so far across pages; the whole list is handed to the adapter after each
     * non-empty page.
     */
    private List<ShopRecdGoodsResponse.DataBean> hoteSallList = new ArrayList<>();

    /**
     * Stores the category id under "classify_id", the same key handleIntent reads back.
     */
    public static ShangChengFragment newInstance(int id) {
        ShangChengFragment fragment = new ShangChengFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classify_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Must run before the first request so that mId is set.
     */
    private void handleIntent() {
        mArguments = getArguments();
        mId = mArguments.getInt("classify_id", 0);
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {

        handleIntent();
        initRefreshLayout();
        initRecGoodsList();
        getDataFromServer();


    }

    private void initRefreshLayout() {

        // Each pull-up raises the page before fetching, and onError undoes that raise so the next
        // pull asks for the same page again. Example: page 2 is shown, the pull to page 3 fails,
        // and page goes back to 2.
        mallSRL.setOnLoadMoreListener(layout -> {
            page++;
            getDataFromServer();
        });

    }

    private void initRecGoodsList() {

        // Starts with no data; rows arrive later through setDatas in onNext.
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(getContext(), null);
        StaggeredGridLayoutManager gridLayoutManager;
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the layout manager from moving items between columns by itself;
        // the scroll listener below asks it to reassign spans instead.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //设置item动画
        ((DefaultItemAnimator) rl.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) rl.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations and their duration are switched off so that refreshed cards redraw in
        // place instead of cross-fading.
        rl.getItemAnimator().setChangeDuration(0);
        rl.setLayoutManager(gridLayoutManager);
        rl.setAdapter(hotRecGoodsAdapter);
        rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Span assignments are recomputed on every scroll so the two columns can rebalance
                // when card heights differ.
                gridLayoutManager.invalidateSpanAssignments();
            }
        });

        // The adapter passes the bound item as data; it is cast to DataBean, and its id picks the
        // detail screen.
        hotRecGoodsAdapter.setOnItemClickListener((parent, view1, holder, position, data) -> {

            ShopRecdGoodsResponse.DataBean dataBean = (ShopRecdGoodsResponse.DataBean) data;
            GoodsDetailActivity.startGoodsDetailActivity(getContext(), dataBean.getId());

        });

    }


    private void getDataFromServer() {

        // The category id and the current page are both read at the moment of the call.
        Map<String, Object> options = new HashMap<>();

        options.put("id",mId);
        options.put("page",page);
        ApiClient.getApi().shoprecdGoods(options)
                .subscribe(new Subscriber<ShopRecdGoodsResponse>() {
                    @Override
                    public void onCompleted() {

                        SmartRefreshLayoutUtils.onLoad(mallSRL);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the raise made by load-more so a retry asks for the same page;
                        // page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(ShopRecdGoodsResponse shopRecdGoodsResponse) {

                        List<ShopRecdGoodsResponse.DataBean> response = shopRecdGoodsResponse.getData();

                        // A first-page reply replaces the list, so the list is cleared even when
                        // that reply is empty.
                        if (page == 1) {
                            hoteSallList.clear();
                        }


                        // Only non-empty pages are appended. The empty view appears only when page
                        // 1 itself has nothing, so an empty later page leaves the items already on
                        // screen.
                        if (response != null && response.size() > 0) {

                            hoteSallList.addAll(response);
                            hotRecGoodsAdapter.setDatas(hoteSallList);
                            emptyRl.setVisibility(View.GONE);


                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }

                        // Load-more stays on only while the last page returned items. Example:
                        // page 3 returns 0 items, load-more turns off and page stays at 3.
                        mallSRL.setEnableLoadMore(response != null && response.size() > 0);

                    }
                });


    }


    @Override
    public int getLayoutId() {
        // This layout must contain the rl, mallSRL and emptyRl views that the binding looks up.
        return R.layout.fragment_shangchengitem;
    }
}
