/*
 * Lists the user's job entries page by page, with pull-to-refresh and load-more, and opens
 * JobDetailActivity for a tapped entry. The refresh listeners and getDataFromServer share the page
 * field. Each reply is a BaseResponse that is checked by its code. Code 0 fills or extends the
 * list. Code 99 clears the session's stored user data and calls MyUiUtils.IsLogin. Any other code
 * shows the reply's message as a toast.
 */
package com.norlabex.rabbit.ui.activity;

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

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.JobList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MyJobListAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * @description 我的求职
 */
public class MyJobListActivity extends BaseActivity {


    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.requirementRlv)
    RecyclerView contentRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * 1-based. Refresh sets it back to 1, and load-more raises it before the request is sent.
     */
    private int page = 1;

    private MyJobListAdapter mAdapter;
    /**
     * Holds every page loaded since the last refresh; the adapter receives this list after each
     * append.
     */
    private List<JobList> providerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_requeirement;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading overlay started here is ended by dismissLoading in onNext or by
        // cancelLoading in onError.
        showLoading();
        initTitleBar();

        initContent();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initContent() {
        mAdapter = new MyJobListAdapter(mContext, R.layout.item_find_job, null);
        contentRlv.setAdapter(mAdapter);
        contentRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // The datas argument is cast to JobList, so the adapter's items must be JobList. The
        // item's id is what JobDetailActivity receives.
        mAdapter.setOnItemClickListener((parent, view, viewHolder, position, datas) ->
        {
            JobList jobList = (JobList) datas;
            JobDetailActivity.startJobDetailActivity(this,jobList.getId());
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
        // The raw BaseResponse arrives without mapping, so onNext must check the code itself
        // before trusting getData.
        ApiClient.getApi().myJob(map)
                .subscribe(new Subscriber<BaseResponse<List<JobList>>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and the indicator is finished; the list stays as it
                        // was and a failed load-more page is handed back.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        cancelLoading();
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<List<JobList>> listBaseResponse) {
                        // getData is read before the code check, but its value is used only when
                        // the code is 0.
                        List<JobList> jobLists = listBaseResponse.getData();

                        if (listBaseResponse.getCode() == 0) {
                            // A refresh drops old items before new ones are added. When page 1
                            // comes back empty, setDatas(null) clears the adapter and the empty
                            // view is shown.
                            if (page == 1) {
                                providerList.clear();
                            }
                            if (jobLists != null && jobLists.size() > 0) {
                                emptyRl.setVisibility(View.GONE);
                                providerList.addAll(jobLists);
                                mAdapter.setDatas(providerList);
                            } else {
                                if (page == 1) {
                                    mAdapter.setDatas(null);
                                    emptyRl.setVisibility(View.VISIBLE);
                                }
                            }
                            // Load-more is enabled only if this page had items, so an empty page
                            // stops paging until the next refresh.
                            refreshLayout.setEnableLoadMore(jobLists != null && jobLists.size() > 0);
                        } else if (listBaseResponse.getCode() == 99) {
                            mSession.setUserLogin(null);
                            mSession.setUserInfo(null);
                            mSession.setDefaultAddress(null);
                            mSession.setAddressList(null);

                            MyUiUtils.IsLogin(mContext);
                        } else {

                            // For any other code, only the reply's message is shown; the list and
                            // paging state stay unchanged.
                            ShowMessage.showToast(mContext, listBaseResponse.getMsg());
                        }
                        dismissLoading();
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
        titleTV.setText("我的求职");
        // The back button is made visible in code, not left to the layout's default.
        backIV.setVisibility(View.VISIBLE);
    }
}
