/*
 * Shows a paged points history for one IndicatorType, loaded from the uerPoints endpoint with the
 * type's number and the page. Only load-more is wired: each pull increments page and fetches
 * again. Page 1 clears the accumulated list, later pages append to it, and the full list is handed
 * to the adapter. Each non-null response also sends the points total to the host activity, and the
 * loading indicator shown in initViews is dismissed from onNext or onError.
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
import com.norlabex.rabbit.model.PointsDetail;
import com.norlabex.rabbit.model.PointsHistory;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.MyPointsActivity;
import com.norlabex.rabbit.ui.adapter.PointsHistoryAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 积分历史
 */

public class PointsHistoryFragment extends BaseFragment {
    @BindView(R.id.pointsRlv)
    RecyclerView pointsRlv;
    @BindView(R.id.potinsSRL)
    SmartRefreshLayout potinsSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    private PointsHistoryAdapter pointsHistoryAdapter;
    private IndicatorType type;
    /**
     * Accumulated across pages; the adapter is always given this list.
     */
    private List<PointsHistory> pointsHistoryList = new ArrayList<>();
    /**
     * Page to request next, starting at 1; this screen only ever increases it.
     */
    private int page = 1;

    public static PointsHistoryFragment newInstance(IndicatorType indicatorType) {
        PointsHistoryFragment fragment = new PointsHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", indicatorType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View mainView, @Nullable Bundle savedInstanceState) {
        // Shown before the first request; dismissLoading runs in onNext and onError, not in
        // onCompleted.
        showLoading();
        handleIntent();
        initContentList();
        intiRefreshLayout();
        getDataFromServer();
    }

    private void intiRefreshLayout() {
        // Lets the refresh layout take part in nested scrolling, while overscroll dragging is
        // turned off.
        potinsSRL.setNestedScrollingEnabled(true);
        potinsSRL.setEnableOverScrollDrag(false);
        potinsSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initContentList() {
        pointsRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        pointsHistoryAdapter = new PointsHistoryAdapter(getContext(), R.layout.item_points_history, null);
        pointsRlv.setAdapter(pointsHistoryAdapter);
    }

    private void handleIntent() {
        Bundle bundle = getArguments();
        // Without arguments, type stays null, and getDataFromServer then throws on type.getType().
        if (bundle != null) {
            type = (IndicatorType) bundle.getSerializable("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_points_history;
    }

    private void getDataFromServer() {
        int tp = type.getType();
        Map<String, Object> params = new HashMap<>();
        // For a type whose getType() is 2, the first request sends {type=2, page=1}.
        params.put("type", tp);
        params.put("page", page);
        ApiClient.getApi()
                .uerPoints(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<PointsDetail>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(potinsSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        SmartRefreshLayoutUtils.onLoad(potinsSRL);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(PointsDetail points) {
                        if (points != null) {
                            // The host must be MyPointsActivity, since getActivity() is cast to
                            // it; the total is passed as text, so 120 becomes "120".
                            int points_amount = points.getPoints_amount();
                            ((MyPointsActivity) getActivity()).initPoints(points_amount + "");
                            // This local shadows the field that accumulates all pages.
                            List<PointsHistory> pointsHistoryList = points.getList();

                            // Page 1 starts the list over.
                            if (page == 1) PointsHistoryFragment.this.pointsHistoryList.clear();

                            if (pointsHistoryList != null && pointsHistoryList.size() > 0) {
                                emptyRl.setVisibility(View.GONE);
                                PointsHistoryFragment.this.pointsHistoryList.addAll(pointsHistoryList);
                            } else {
                                // An empty later page keeps what is already shown.
                                if (page == 1) emptyRl.setVisibility(View.VISIBLE);
                            }

                            PointsHistoryFragment.this.pointsHistoryAdapter.setDatas(PointsHistoryFragment.this.pointsHistoryList);
                            // An empty page turns load-more off, which ends paging.
                            potinsSRL.setEnableLoadMore(pointsHistoryList != null && pointsHistoryList.size() > 0);
                        }

                        // Runs even when points is null, so the loading indicator clears after
                        // every response.
                        dismissLoading();
                    }
                });
    }
}
