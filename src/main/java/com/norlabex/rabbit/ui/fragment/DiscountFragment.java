/*
 * Shows a paged coupon list fetched with ApiClient.getApi().myCoupon. It filters by the
 * IndicatorType's type, sent as "status", and by an int argument sent as "type". Pull to refresh
 * resets page to 1, and load-more increments it. Each response either replaces (page 1) or extends
 * providerList, and the adapter is then given that list. An empty result shows emptyRl on page 1
 * or undoes the page step on later pages. Load-more stays enabled only while the latest response
 * had items.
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
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.model.MyCoupon;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DiscountListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class DiscountFragment extends BaseFragment{

    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRls)
    RelativeLayout emptyRl;

    private DiscountListAdapter mDiscountListAdapter;
   private int mTypes;
    private IndicatorType mData;

    /**
     * One-based page number. Refresh and load-more change it, and it steps back when a later page
     * fails or comes back empty.
     */
    private int page=1;
    /**
     * Accumulates every loaded page; the adapter is handed this same list object.
     */
    private List<MyCoupon.ListBean> providerList = new ArrayList<>();
    /**
     * Stores the IndicatorType under "type" and the int under "types", the keys handleIntent reads
     * back.
     */
    public static DiscountFragment newInstance(IndicatorType data, int types) {
        DiscountFragment fragment = new DiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", data);
        bundle.putInt("types", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing;
    }

    @Override
    public void initViews(View inflate, @Nullable Bundle savedInstanceState) {
        // Arguments are read first because initContent passes mTypes to the adapter and the
        // request reads mData. The adapter must exist before the first response arrives.
        handleIntent();
        initContent();

        initRefreshLayout();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before requesting; onError or an empty result steps it back.
            page++;
            getDataFromServer();
        });
    }

    private void handleIntent() {
        mData = (IndicatorType) getArguments().getSerializable("type");
        mTypes = getArguments().getInt("types");
    }

    private void getDataFromServer() {

        Map<String, Object> map=new HashMap<>();
        map.put("status",mData.getType());
        map.put("type",mTypes);
        map.put("page",page);
        // The response passes through ApiClient.map before reaching the subscriber.
        ApiClient.getApi().myCoupon(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<MyCoupon>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh or load-more animation on success; onError does the
                        // same.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        // A failed load-more steps back, so the next pull asks for the same page
                        // again. Page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(MyCoupon myCoupon) {
                        // Page 1 replaces the list instead of appending to it.
                        if (page == 1) {
                            providerList.clear();
                        }

                        if (myCoupon.getList()!=null&&myCoupon.getList().size()>0){
                            providerList.addAll(myCoupon.getList());
                            emptyRl.setVisibility(View.GONE);
                            mDiscountListAdapter.setDatas(providerList);
                        }else {
                            // An empty page 1 clears the adapter and shows the empty view. An
                            // empty later page, say page 3, sets page back to 2 and keeps the
                            // items already loaded.
                            if (page == 1) {
                                mDiscountListAdapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }else {
                                page--;
                            }
                        }

                        // Load-more is turned off when this response had no items. After an empty
                        // page 3, further pulls stop until a refresh returns items.
                        refreshLayout.setEnableLoadMore(!(myCoupon.getList() == null || myCoupon.getList().size() <= 0));
                    }
                });

    }

    private void initContent() {
        mDiscountListAdapter = new DiscountListAdapter(mActivity,R.layout.item_discount_list,null);
        financingRlv.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mDiscountListAdapter.setData(mTypes);
        financingRlv.setAdapter(mDiscountListAdapter);
    }
}
