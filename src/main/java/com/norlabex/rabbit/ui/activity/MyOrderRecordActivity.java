/*
 * Shows a paged list of the user's plan records fetched from the server, with pull-to-refresh,
 * load-more and an empty-state panel. initViews sets up the title, the list and the refresh
 * listeners, then starts the first fetch. The page field is shared by the listeners and the fetch
 * callback: refresh resets it to 1, load-more advances it, and a failed request rolls it back.
 * Results build up in providerList, which is cleared only when a page-1 response arrives. Tapping
 * an item opens its detail screen with the plan id.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.MyPlan;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MyOrderListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MyOrderRecordActivity extends BaseActivity {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.contentRlv)
    RecyclerView contentRlv;
    private MyOrderListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fanacing;
    }

    /**
     * Page number sent with each request; it starts at 1 and no code path takes it below 1.
     */
    private int page = 1;
    /**
     * Every plan loaded since the last page-1 response, in arrival order; the adapter is given
     * this whole list again after each non-empty page.
     */
    private List<MyPlan> providerList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initContent();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initContent() {
        // Starts with no data; rows appear only after the first successful onNext.
        mAdapter = new MyOrderListAdapter(mContext, R.layout.item_order, null);
        contentRlv.setAdapter(mAdapter);
        contentRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The item is cast to MyPlan, so the adapter must hold only MyPlan objects; its id is
        // passed under the "id" extra.
        mAdapter.setOnItemClickListener((view, itemView, viewHolder, position, item) -> {
            startActivity(new Intent(this, OrderDetailActivity.class).putExtra("id", ((MyPlan) item).getId()));
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        ApiClient.getApi().myPlan(map).map(ApiClient::map)
                .subscribe(new Subscriber<List<MyPlan>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        Log.e("error", e.toString());
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again: if loading page 3 fails, page goes back to 2 and the next
                        // load-more requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(List<MyPlan> myPlans) {
                        // A page-1 result replaces the list instead of extending it, so a refresh
                        // does not duplicate rows.
                        if (page == 1) {
                            providerList.clear();
                        }
                        if (myPlans != null && myPlans.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(myPlans);
                            mAdapter.setDatas(providerList);
                        } else {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page clears the adapter and shows the empty panel.
                            if (page == 1) {
                                mAdapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more stays enabled only while the last response had rows. The first
                        // empty page stops further paging until a refresh returns rows again.
                        refreshLayout.setEnableLoadMore(myPlans != null && myPlans.size() > 0);
                    }
                });
    }

    @OnClick(R.id.backIV)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    private void initTitleBar() {
        titleTV.setText("预定记录");
        backIV.setVisibility(View.VISIBLE);
    }
}
