/*
 * Shows a paged list of Shop records from the collectPvdShop endpoint, always requested with type
 * 8. initViews only wires listeners; onResume and pull-to-refresh load from page 1, load-more
 * raises the page and a failed request lowers it again. onNext rebuilds or extends providerList
 * and hands the whole list to the adapter, and tapping a row opens ShopActivity for that shop's
 * id.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Shop;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ShopActivity;
import com.norlabex.rabbit.ui.adapter.FocusShopAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MyFocusShopFragment extends BaseFragment {


    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;

    @BindView(R.id.providerSRL)
    SmartRefreshLayout providerSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;


    /**
     * One-based page number shared by refresh, load-more, resume and the error rollback.
     */
    private int page = 1;

    /**
     * All shops loaded since the last page-1 response, passed whole to the adapter on each result.
     */
    private List<Shop> providerList = new ArrayList<>();
    private FocusShopAdapter providerListAdapter;

    /**
     * initViews only wires listeners, so the first and every later load comes from here. The
     * list is reloaded from page 1, as pull-to-refresh does.
     */
    @Override
    public void onResume() {
        super.onResume();

        page = 1;
        getDataFromServe();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        initContentList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_focus;
    }

    private void initContentList() {
        providerRlv.setLayoutManager(new LinearLayoutManager(mActivity));
        providerListAdapter = new FocusShopAdapter(mActivity, R.layout.item_foucus_shop, null);
        providerRlv.setAdapter(providerListAdapter);
        // Adds a vertical divider between rows.
        providerRlv.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        providerListAdapter.setOnItemClickListener((parent, view, viewHolder, position, item) -> {
            Shop shop = (Shop) item;

            // Opens the shop screen by id, with an empty string as the third argument.
            ShopActivity.startShopActivity(mActivity,shop.getId(),"");
        });


    }

    private void initRefreshLayout() {
        providerSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServe();
        });

        providerSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServe();
        });
    }


    /**
     * Sends the current page with the fixed type 8.
     */
    public void getDataFromServe() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", 8);
        ApiClient.getApi().collectPvdShop(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Shop>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(providerSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lowers page after a failed load-more so the same page is requested next
                        // time; page 1 is never lowered.
                        if (page > 1) page--;
                        SmartRefreshLayoutUtils.onLoad(providerSRL);
                    }

                    @Override
                    public void onNext(List<Shop> list) {
                        // A page-1 response clears earlier rows, so refresh and resume rebuild the
                        // list.
                        if (page == 1) providerList.clear();
                        if (list != null && list.size() > 0) {
                            providerList.addAll(list);
                            emptyRl.setVisibility(View.GONE);
                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        // Runs for empty results too, so an empty page 1 clears the rows on
                        // screen.
                        providerListAdapter.setDatas(providerList);
                        // A null or empty page disables load-more; a non-empty response enables it
                        // again.
                        providerSRL.setEnableLoadMore(list != null && list.size() > 0);
                    }


                });


    }


}
