/*
 * Shows a paged list of financing items for one type id, loaded through the fundList endpoint,
 * with each row opening its detail screen. Pull-to-refresh resets page to 1, and load-more
 * increments it before calling getContentList, which sends page and type_id. A first-page response
 * replaces the accumulated financingList, later pages append to it, and the whole list is handed
 * to the adapter each time. The latest Subscription is kept so onDestroyView can cancel it.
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
import com.norlabex.rabbit.model.Financing;
import com.norlabex.rabbit.model.FunDetail;
import com.norlabex.rabbit.model.FunTitle;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.FinacingDetailActivity;
import com.norlabex.rabbit.ui.adapter.FinancingAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PledgeFragment extends BaseFragment {
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    private List<FunTitle> mData;
    private String mId;
    private FunDetail mFunDetail;
    private FinancingAdapter financingAdapter;
    /**
     * Page to request next; it starts at 1, and the error handler steps it back after a failed
     * load-more.
     */
    private int page = 1;
    private Subscription mSubscription;


    public PledgeFragment() {
        // Required empty public constructor
    }

    public static PledgeFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        PledgeFragment fragment = new PledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void handleIntent() {
        mId = getArguments().getString("id");
    }


    @Override
    public void initViews(View mainView, @Nullable Bundle savedInstanceState) {
        handleIntent();
        getContentList();
        initContentList();
        initRefershLayout();
    }

    private void initRefershLayout() {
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
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type_id", mId);
        // Each call overwrites this reference, so onDestroyView cancels only the most recent
        // request.
        mSubscription = ApiClient.getApi()
                .fundList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<FunDetail>() {
                    @Override
                    public void onCompleted() {
                        // Both completion and error pass the layout to onLoad, so it runs whether
                        // the request finishes or fails.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        // Stepping back lets the next load-more ask for the same page: if page 3
                        // fails, page returns to 2 and the next pull requests 3 again. A failed
                        // refresh leaves page at 1.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onNext(FunDetail funDetail) {
                        // A null list returns here without clearing anything, updating the adapter
                        // or changing the load-more setting.
                        if (funDetail.getList() == null) return;

                        // A first-page response replaces everything shown before.
                        if (page == 1) PledgeFragment.this.financingList.clear();

                        // This local shadows the field; the field holds the items from all pages.
                        List<Financing> financingList = funDetail.getList();

                        if (financingList != null && financingList.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            PledgeFragment.this.financingList.addAll(financingList);
                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }

                        financingAdapter.setDatas(PledgeFragment.this.financingList);

                        // Load-more stays on only while pages return items; the first empty page
                        // ends paging until a refresh brings items again.
                        refreshLayout.setEnableLoadMore(financingList != null && financingList.size() > 0);

                    }
                });
    }

    /**
     * Accumulates items across pages; the adapter is always given this list.
     */
    List<Financing> financingList = new ArrayList<>();

    private void initContentList() {
        // Starts with no data; rows appear once a response calls setDatas.
        financingAdapter = new FinancingAdapter(getContext(), R.layout.item_financing, null);
        financingRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        financingRlv.setAdapter(financingAdapter);

        financingAdapter.setOnItemClickListener((parent, itemView, holder, position, item) -> {
            Financing financing = (Financing) item;
            FinacingDetailActivity.startFinacingDetailActivity(getContext(), financing.getId());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops any later onNext or onError, which would otherwise touch views after
        // they are torn down.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
