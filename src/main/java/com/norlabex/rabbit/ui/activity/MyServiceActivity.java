/*
 * Loads a paged list of provider services from the API into a RecyclerView inside a
 * pull-to-refresh layout. page holds the page to request: refresh resets it to 1, load-more
 * increments it, and a failed request above page 1 rolls it back. Page 1 results replace
 * mServiceList and later pages are appended, and each update hands the adapter the whole
 * accumulated list. Tapping a row opens the service detail screen, and the contact button offers a
 * call to the contact from the session's base config.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.ProviderService;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ProviderServiceListAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class MyServiceActivity extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView serviceRlv;
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.contact)
    TextView contact;
    private ProviderServiceListAdapter mListAdapter;
    /**
     * 1-based page number sent to the API. It always holds the page of the most recent request.
     */
    private int page = 1;
    /**
     * Rows accumulated across loaded pages. The adapter is given this same list on each update.
     */
    private List<ProviderService> mServiceList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading view is dismissed in onNext or onError.
        showLoading();
        titleTv.setText("我的服务");
        titleTv.getPaint().setFakeBoldText(true);
        initContentList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void getDataFromServer() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the page number is sent, so callers must set page before calling.
        params.put("page", page);
        ApiClient.getApi().myService(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ProviderService>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment so a retry asks for the same page. For
                        // example, a failed page 3 leaves page at 2, and the next load-more asks
                        // for 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<ProviderService> serviceList) {
                        // A page 1 result replaces the list, whether it came from the first load
                        // or from a pull-to-refresh.
                        if (page == 1) {
                            mServiceList.clear();
                        }
                        if (null != serviceList && serviceList.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            mServiceList.addAll(serviceList);
                            mListAdapter.setDatas(mServiceList);
                        } else {
                            // An empty later page leaves the current rows as they are. An empty
                            // first page shows the empty view and hides the contact button.
                            if (page==1){
                                mListAdapter.setDatas(mServiceList);
                                emptyRl.setVisibility(View.VISIBLE);
                                contact.setVisibility(View.GONE);
                            }

                        }
                        // Load-more stays enabled only while the last batch had rows. After an
                        // empty or null batch it stays off until a refresh brings rows again.
                        refreshLayout.setEnableLoadMore(null != serviceList && serviceList.size() > 0);
                        dismissLoading();
                    }
                });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener((refreshLayout -> {
            page++;
            getDataFromServer();
        }));
    }

    private void initContentList() {
        // The adapter starts with null data, and rows arrive later through setDatas in onNext.
        mListAdapter = new ProviderServiceListAdapter(FRApplication.getContext(), R.layout.item_provider_service, null);
        serviceRlv.setLayoutManager(new LinearLayoutManager(FRApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        serviceRlv.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener((view, itemView, viewHolder, position, item) -> {
            ProviderService providerService = (ProviderService) item;
            ServiceDetailsActivity1.startServiceDetailActivity(FRApplication.getContext(),providerService.getId());
        });

    }
    @OnClick({R.id.backIV,R.id.contact})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.contact:
                // With no base config in the session, the click does nothing.
                BaseConfig baseConfig = mSession.getBaseConfig();
                if (baseConfig != null) {
                    MyUiUtils.showCallDialog(baseConfig.getContact(),this);
                }
                break;
                default:
                    break;
        }

    }
}
