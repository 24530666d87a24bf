/*
 * Shows a paged list of financing entries for one category id that newInstance passes in.
 * initViews reads the id, requests page 1, builds the list whose item click opens a detail screen
 * by entry id, and wires pull-to-refresh and load-more. getContentList sends page and type_id,
 * reads the list out of the FunDetail response, merges it into financingList and hands the whole
 * list to the adapter. The latest request is cancelled when the view is destroyed.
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

/**
 * 投融资内容
 */
public class PassingFragment extends BaseFragment {

    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;


    private String mId;
    private FunDetail mFunDetail;
    private List<FunTitle> mData;
    private FinancingAdapter financingAdapter;
    /**
     * page is the next page to request. Refresh resets it to 1, load-more raises it and a failure
     * lowers it again.
     */
    private int page = 1;
    private Subscription mSubscription;
    /**
     * Holds the rows gathered across pages and is cleared whenever page 1 arrives.
     */
    List<Financing> financingList = new ArrayList<>();

    public static PassingFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        PassingFragment fragment = new PassingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void handleIntent() {
        Bundle bundle = getArguments();
        mId = bundle.getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        handleIntent();
        getContentList();
        initContentList();
        initRefershLayout();
    }

    private void initRefershLayout() {
        refreshLayout.setOnRefreshListener(layout -> {
            // Resetting the page to 1 makes onNext clear the old rows.
            page = 1;
            getContentList();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getContentList();
        });
    }


    private void getContentList() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("type_id", mId);
        mSubscription = ApiClient.getApi().fundList(param).map(ApiClient::map).subscribe(new Subscriber<FunDetail>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                // Rolls back a failed load-more so the same page is retried; page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onNext(FunDetail funDetail) {
                // A null body is ignored entirely, leaving the rows, the empty view and the
                // load-more state as they were.
                if (funDetail == null) {
                    return;
                }
                if (page == 1) {
                    financingList.clear();

                }
                List<Financing> data = funDetail.getList();
                if (data != null && data.size() > 0) {
                    emptyRl.setVisibility(View.GONE);
                    financingList.addAll(data);
                } else {
                    // The empty layout appears only when the first page is empty; an empty later
                    // page keeps the rows already shown.
                    if (page == 1)
                    emptyRl.setVisibility(View.VISIBLE);

                }
                // The adapter is updated even for an empty batch, so a refresh that returns
                // nothing clears the visible rows.
                financingAdapter.setDatas(financingList);
                // Load-more turns off after an empty batch, which ends paging.
                refreshLayout.setEnableLoadMore((data != null && data.size() > 0) ? true : false);
            }
        });
    }

    private void initContentList() {
        financingAdapter = new FinancingAdapter(getContext(), R.layout.item_financing, null);
        financingRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        financingRlv.setAdapter(financingAdapter);
        financingAdapter.setOnItemClickListener((view, itemView, holder, position, item) -> {
            Financing financing = (Financing) item;
            FinacingDetailActivity.startFinacingDetailActivity(getContext(), financing.getId());
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the latest request if it is still active so its callbacks do not reach destroyed
        // views.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }


}
