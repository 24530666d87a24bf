/*
 * Shows a page-by-page list of financing entries for the type id given to newInstance;
 * pull-to-refresh restarts at page 1 and load-more asks for the next page. Every request goes
 * through getContentList, which merges results into financingList, hands it to the adapter,
 * toggles the empty view and turns load-more off when a page comes back empty. The latest
 * request's subscription is cancelled in onDestroyView.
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

public class ByStageFragment extends BaseFragment {
    private FinancingAdapter financingAdapter;
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    private FunDetail mFunDetail;
    private List<FunTitle> mData;
    /**
     * The page to request next: refresh resets it to 1, load-more increments it, and a failed load
     * rolls it back.
     */
    private int page = 1;
    /**
     * All rows shown so far; page 1 clears it and later pages append to it.
     */
    List<Financing> financingList = new ArrayList<>();
    private String mId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private Subscription mSubscription;

    /**
     * The id travels in the arguments Bundle, so handleIntent can read it back as mId, which
     * becomes the type_id parameter.
     */
    public static ByStageFragment newInstance(String id){
        Bundle args = new Bundle();
        args.putString("id",id);
        ByStageFragment fragment = new ByStageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void handleIntent(){
        mId = getArguments().getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing;
    }

    @Override
    public void initViews(View view, @Nullable Bundle bundle) {
        handleIntent();
        getContentList();
        initContentList();
        initRefershLayout();
    }

    private void initRefershLayout() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getContentList();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            page++;
            getContentList();
        });
    }

    private void getContentList() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("type_id", mId);

        // Only the newest subscription is kept, so onDestroyView does not cancel an earlier
        // request that is still in flight.
        mSubscription = ApiClient.getApi().fundList(paramMap).map(ApiClient::map).subscribe(new Subscriber<FunDetail>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                // Undoing the increment makes the next load-more ask for the same page again: if
                // page 3 fails, page becomes 2 and the retry requests 3. Page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onNext(FunDetail funDetail) {
                if (funDetail == null) {
                    return;
                }

                // A page-1 result replaces the list, so a refresh does not stack on old rows.
                if (page == 1) {
                    financingList.clear();
                }
                List<Financing> datas = funDetail.getList();
                if (datas != null && datas.size() > 0) {
                    emptyRl.setVisibility(View.GONE);

                    financingList.addAll(datas);
                } else {
                    // An empty later page keeps the existing rows visible; only an empty first
                    // page shows emptyRl.
                    if (page == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                financingAdapter.setDatas(financingList);
                // Load-more stays on while the last page returned rows; e.g. an empty page 4 turns
                // it off until a refresh brings back data.
                refreshLayout.setEnableLoadMore(datas != null && datas.size() > 0);
            }
        });
    }

    private void initContentList() {
        financingAdapter = new FinancingAdapter(getContext(), R.layout.item_financing, null);
        financingRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        financingRlv.setAdapter(financingAdapter);
        financingAdapter.setOnItemClickListener((parent, itemView, holder, position, item) -> {
            Financing financing = (Financing) item;
            FinacingDetailActivity.startFinacingDetailActivity(getContext(), financing.getId());
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request, if any, so its callbacks stop before the views go away.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
