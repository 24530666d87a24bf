/*
 * Lists investors a page at a time with pull-to-refresh and load-more, and opens the detail screen
 * for a tapped row. The page field drives paging: refresh resets it to 1, load-more increments it,
 * and getDataFromServer sends it with a fixed type of 2. Results accumulate in financingList,
 * which is cleared only for page 1 and handed whole to the adapter after each response. A failed
 * request rolls page back, so the next load-more asks for the same page again.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.InvestmentList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.InvestorAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class InvestorListActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private InvestorAdapter mAdapter;
    /**
     * 1-based page of the last request; onError steps it back after a failed load-more.
     */
    private int page = 1;
    private List<InvestmentList> financingList = new ArrayList<>();;

    public static void startInvestorListActivity(Context context) {
        Intent intent = new Intent(context, InvestorListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews( Bundle savedInstanceState) {
        showLoading();
        initTitleBar();
        initPersonList();
        initRefershLayout();
        getDataFromServer();
    }

    private void initRefershLayout() {
        // Refresh restarts from page 1, so onNext clears the old rows before adding the new ones.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request. If the request fails, onError decrements it: page 3
            // failing leaves page at 2, so the next pull asks for page 3 again.
            page++;
            getDataFromServer();
        });
    }
    private void getDataFromServer() {
        HashMap<String, Object> getMap = new HashMap<>();
        getMap.put("type",2);
        getMap.put("page", page);
        ApiClient.getApi().InvestmentList(getMap).subscribe(new Subscriber<BaseResponse<List<InvestmentList>>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                // Page is never stepped back below 1, so a failed refresh keeps page at 1.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<List<InvestmentList>> objectBaseResponse) {
                if (objectBaseResponse.getData() == null) {
                    return;
                }
                // Clearing only on page 1 lets later pages append to the rows already shown.
                if (page == 1) {
                    financingList.clear();
                }
                List<InvestmentList> data = objectBaseResponse.getData();
                if (data != null && data.size() > 0) {
                    emptyRl.setVisibility(View.GONE);
                    financingList.addAll(data);
                }else if(page == 1){
                    emptyRl.setVisibility(View.VISIBLE);
                }
                mAdapter.setDatas(financingList);
                // Load-more is switched off once a page comes back empty and switched on for any
                // non-empty page, so paging stops at the first empty page.
                refreshLayout.setEnableLoadMore(data==null||data.size()<=0?false:true);
                dismissLoading();
            }
        });


    }

    private void initPersonList() {
        mAdapter = new InvestorAdapter(mContext, R.layout.item_investor, null);
        recycle .setAdapter(mAdapter);
        recycle .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mAdapter.setOnItemClickListener((view, itemView, viewHolder, position, item)->{
            InvestmentList investmentList= (InvestmentList) item;
            // The tapped row's id is converted to an int for the detail screen's intent extra.
            InvestorDetailActivity.startInvestorDetailActivity(this,Integer.valueOf(investmentList.getId()));
        });
    }

    private void initTitleBar() {
        titleTV.setText("\u6d3b\u8dc3\u6295\u8d44\u4eba");

    }

    @OnClick({R.id.backIV, R.id.applyProTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.applyProTv:
                // Applying needs a logged-in user; without one, the login screen opens instead.
                if(mSession.getUserLogin()!=null){
                    ApplyProgrammActivity.startAppProgrammActivity(this);
                }else{
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_investor_list;
    }

}
