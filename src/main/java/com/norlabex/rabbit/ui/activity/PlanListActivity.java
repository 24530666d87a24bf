/*
 * Shows a paged list of PlanList items that belong to the Designlist passed in the intent, and
 * opens a detail screen when an item is tapped. The Designlist is read once in handleIntent.
 * getDataFromServer sends its id and the current page number to planList, and it runs on every
 * resume, on pull-to-refresh with page reset to 1, and on load-more with page advanced. Results
 * pile up in financingList, which a page-1 response clears, and the adapter is given that same
 * list after each response. The loading view shown at start is closed when a response or an error
 * arrives.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.PlanList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.PlanBookAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * @desc 更多方案
 */
public class PlanListActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Page number sent to the server, starting at 1. It is reset to 1 on resume and refresh,
     * raised by load-more, and stepped back after a failed load-more.
     */
    private int page = 1;
    private PlanBookAdapter mTeacherAdapter;
    private List<PlanList> mFinancings;
    /**
     * Every item loaded so far across pages. The adapter is always handed this list, so page 2
     * results appear below page 1.
     */
    private List<PlanList> financingList = new ArrayList<>();
    private Designlist mList;

    /**
     * The Designlist travels in the "data" extra, which handleIntent reads back with
     * getSerializableExtra, so it must be Serializable.
     */
    public static void startPlanListActivity(Context context, Designlist list) {
        Intent intent = new Intent(context, PlanListActivity.class);
        intent.putExtra("data", list);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        // handleIntent must run before initTitleBar, which reads mList for the title text.
        handleIntent();
        initTitleBar();
        initCourse();
        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested here, not in initViews, so it reloads every time the screen comes
        // back to the foreground. The request starts again from the first page.
        page = 1;
        getDataFromServer();
    }


    private void initCourse() {
        mTeacherAdapter = new PlanBookAdapter(mContext, R.layout.item_plan_list, null);
        goodsListRlv.setAdapter(mTeacherAdapter);
        goodsListRlv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The click handler receives the bound item object, casts it to PlanList and passes it to
        // the detail screen.
        mTeacherAdapter.setOnItemClickListener((view, viewHolder, parent, position, o) -> {
            PlanList list = (PlanList) o;
            PlanBookDetailActivity.startPlanBookDetailActivity(mContext,list);
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });

        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    /**
     * 从服务器加载列表数据
     */
    private void getDataFromServer() {
        HashMap<String, Object> params = new HashMap<>();
        // mList is used here without a null check, so the screen can only load data when it was
        // started with the Designlist extra.
        params.put("id", mList.getId());
        params.put("page", page);
        ApiClient.getApi().planList(params).subscribe(new Subscriber<BaseResponse<List<PlanList>>>() {
            @Override
            public void onCompleted() {
                // onCompleted only ends the refresh or load animation; the loading view is closed
                // in onNext.
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more steps page back, so the next pull asks for the same page
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(mallSRL);
                ShowMessage.showToast(mContext, e.getMessage());
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<List<PlanList>> response) {
                if (response.getCode() == 0) {     //操作成功
                    if (page == 1) {   //下拉刷新
                        // Page 1 replaces the list instead of adding to it, which covers both the
                        // first load and pull-to-refresh.
                        financingList.clear();
                    }
                    mFinancings = response.getData();
                    if (mFinancings != null && mFinancings.size() > 0) {
                        emptyRl.setVisibility(View.GONE);
                        financingList.addAll(mFinancings);
                        mTeacherAdapter.setDatas(financingList);
                    } else {
                        // An empty later page leaves what is already shown. Only an empty page 1
                        // clears the adapter and shows the empty view.
                        if (page == 1) {
                            mTeacherAdapter.setDatas(financingList);
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                    }
                    // Load-more stays enabled only while the last page returned at least one item;
                    // for example, page 3 coming back empty stops further pulls until a refresh.
                    mallSRL.setEnableLoadMore(mFinancings != null && mFinancings.size() > 0 ? true : false);
                } else {
                    ShowMessage.showToast(mContext, response.getMsg());
                }
                dismissLoading();
            }
        });
    }

    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
        mallSRL.setBackgroundColor(Color.parseColor("#ffffff"));
        if (mList != null) {
            titleTV.setText(mList.getTitle());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_recommand_goods;
    }

    @OnClick({R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            default:
                break;
        }
    }

    private void handleIntent() {
        mList = (Designlist) getIntent().getSerializableExtra("data");
    }
}
