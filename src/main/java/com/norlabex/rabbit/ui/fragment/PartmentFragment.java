/*
 * Shows a paged list of apartment listings for one PartmentType, which newInstance passes in as a
 * serializable argument. initViews reads the type, wires load-more, builds the list whose item
 * click opens the detail screen, and then requests page 1. getPartment sends type, page and city
 * id, merges the results into partmentList and turns off load-more once a page comes back empty.
 * The current request is cancelled when the view is destroyed.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Partment;
import com.norlabex.rabbit.model.PartmentType;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.PartmentDetailActivity;
import com.norlabex.rabbit.ui.adapter.PartmentListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PartmentFragment extends BaseFragment {

    @BindView(R.id.partmentRlv)
    RecyclerView partmentRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;

    private PartmentListAdapter partmentListAdapter;
    /**
     * page is the next page to request. Load-more raises it and a failed load lowers it again.
     */
    private int page = 1;
    private PartmentType partmentType;
    private List<Partment> partmentList = new ArrayList<>();
    /**
     * Holds only the latest request, which is the one unsubscribed in onDestroyView.
     */
    private Subscription subscription;


    public static PartmentFragment newInstance(PartmentType partmentType) {
        Bundle args = new Bundle();
        args.putSerializable("type", partmentType);
        PartmentFragment fragment = new PartmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        handleIntent();
        initRefreshLayout();
        initPartmentList();
        // Loading runs last, after the adapter exists, because onNext writes into it.
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // Only load-more is wired here; with no pull-to-refresh handler, page returns to 1 only in
        // a new fragment.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initPartmentList() {
        partmentRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and receives partmentList on the first non-empty
        // response.
        partmentListAdapter = new PartmentListAdapter(getContext(), R.layout.item_partment_list, null);
        partmentRlv.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 10.0F), getResources().getColor(R.color.app_color_bg)));
        partmentRlv.setAdapter(partmentListAdapter);
        partmentListAdapter.setOnItemClickListener((view, itemView, holder, position, item) -> {
            PartmentDetailActivity.startPartmentDetailActivity(getContext(), (Partment) item);

        });

    }

    private void handleIntent() {
        partmentType = (PartmentType) getArguments().getSerializable("type");

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_partment;
    }

    private void getDataFromServer() {
        // Without a type, no request is made and the list stays empty.
        if (partmentType == null) {
            return;
        }
        getPartment();
    }

    private void getPartment() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", partmentType.getType());
        param.put("page", page);
        param.put("city_id", partmentType.getCityId());
        subscription = ApiClient.getApi().house(param).map(ApiClient::map).subscribe(new Subscriber<List<Partment>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                // Undoing the increment keeps the next load-more on the failed page; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onNext(List<Partment> partments) {
                // A page 1 response replaces the rows rather than appending to them.
                if (page == 1) {
                    partmentList.clear();
                }
                if (partments != null && partments.size() > 0) {
                    partmentList.addAll(partments);
                    partmentListAdapter.setDatas(partmentList);
                } else {
                    // An empty first page shows a toast instead of an empty layout; an empty later
                    // page shows nothing.
                    if (page == 1)
                        ShowMessage.showToast(getContext(), "暂无公寓信息");
                }
                // Turning off load-more after an empty batch ends paging.
                mallSRL.setEnableLoadMore((partments != null && partments.size() > 0) ? true : false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a late response from touching views that no longer exist.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

}
