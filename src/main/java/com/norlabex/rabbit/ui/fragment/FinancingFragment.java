/*
 * Shows a paged, pull-to-refresh list of financing items for one type id that newInstance stores
 * in the fragment arguments. initViews reads that id, sends the first request, builds the vertical
 * list and adapter, then wires refresh and load-more. Both listeners funnel into getContentList
 * and share the page counter and financingList. Refresh resets paging, load-more advances it, and
 * a failed load-more steps it back. The items of every page loaded so far are handed to the
 * adapter on each reply. The latest request's Subscription is cancelled in onDestroyView.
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

public class FinancingFragment extends BaseFragment {
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. Refresh sets it back to 1, load-more raises it before
     * fetching, and a failed fetch past page 1 lowers it again.
     */
    private int page = 1;
    /**
     * Holds only the most recent request, because each getContentList call overwrites it;
     * onDestroyView unsubscribes that one if it is still active.
     */
    private Subscription mSubscription;
    private String mId;
    private FunDetail mFunDetail;
    private List<FunTitle> mData;
    private FinancingAdapter financingAdapter;
    /**
     * Items from every page loaded so far. A page-1 reply empties it first and later pages append,
     * and the adapter always receives this whole list.
     */
    List<Financing> financingList = new ArrayList<>();
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    public static FinancingFragment newInstance(String id) {

        // The type id goes under the key "id", which handleIntent reads back when the view is set
        // up.
        Bundle args = new Bundle();
        args.putString("id", id);
        FinancingFragment fragment = new FinancingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing;
    }


    private void handleIntent() {
        mId = getArguments().getString("id");

    }

    @Override
    public void initViews(View v, @Nullable Bundle savedInstanceState) {
        // The id has to be read first, because getContentList sends it as type_id.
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

    /**
     * Sends page and type_id to fundList; ApiClient.map unwraps the reply into a FunDetail before
     * it reaches the subscriber.
     */
    private void getContentList() {
        Map map = new HashMap();
        map.put("page", page);
        map.put("type_id", mId);
        mSubscription = ApiClient.getApi()
                .fundList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<FunDetail>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment made by load-more. A failed page 2 leaves page at
                        // 1, so the next load-more asks for page 2 again. Page 1 is never lowered
                        // to 0.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(FunDetail funDetail) {
                        // A missing list ends handling here, leaving the items, the empty view and
                        // the load-more setting as they were.
                        if (funDetail.getList() == null) {
                            return;
                        }
                        if (page == 1) {
                            financingList.clear();
                        }
                      List<Financing> list = funDetail.getList();
                        if (list != null && list.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            financingList.addAll(list);
                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        financingAdapter.setDatas(financingList);
                        // Load-more stays on only while the last page brought items. For example,
                        // page 3 returning none turns it off until page 1 comes back non-empty
                        // after a refresh.
                        refreshLayout.setEnableLoadMore(list != null && list.size() > 0);
                    }
                });
    }

    private void initContentList() {
        financingAdapter = new FinancingAdapter(getContext(), R.layout.item_financing, null);
        financingRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        financingRlv.setAdapter(financingAdapter);
        // A tap casts the item to Financing and opens the detail screen with its id.
        financingAdapter.setOnItemClickListener((view, view1, holder, position, item) -> {
            Financing content = (Financing) item;
            FinacingDetailActivity.startFinacingDetailActivity(getContext(), content.getId());
        });
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
