/*
 * Shows recommended items in two lists: a two-column grid of LiveArticle entries and a vertical
 * list of Requirement entries, both fed by requests that share one page counter. initViews sets
 * the title and hooks pull-to-refresh and load-more so they reset or advance page before calling
 * getFreeClassList. It then builds the adapters and loads the first page. getFreeClassList sends
 * the same page parameters to two endpoints, and each response appends to its own list (cleared
 * first on page 1) and toggles the empty view and load-more. Tapping a grid item picks one of two
 * detail screens from the item's payment and free flags.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.RecommendedAdapter;
import com.norlabex.rabbit.ui.adapter.SeenHeardListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class RecommendedActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.shadowView)
    ImageView shadowView;
    @BindView(R.id.placeholder_view)
    TextView placeholderView;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backIV1)
    ImageView backIV1;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextIv1)
    ImageView nextIv1;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.financingRlv1)
    RecyclerView financingRlv1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * adapter drives the grid in financingRlv, and adapter1 drives the vertical list in
     * financingRlv1.
     */
    private RecommendedAdapter adapter;
    private SeenHeardListAdapter adapter1;

    /**
     * One-based page number shared by both requests. Refresh sets it to 1, load-more increments
     * it, and a failed live request steps it back.
     */
    private int page = 1;
    /**
     * Accumulated rows for each list. The adapters are handed these same list objects on every
     * update.
     */
    private List<LiveArticle> providerList = new ArrayList<>();
    private List<Requirement> providerList1 = new ArrayList<>();

    public static void startRecommendedActivity(Context mContext) {
        Intent intent = new Intent(mContext, RecommendedActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Registers the refresh listeners before building the lists and starting the first load, which
     * uses page 1 from the field initializer.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText("精选推荐");
        initRefershLayout();
        initList();
        getFreeClassList();

    }


    // 课堂
    private void initList() {
        // Created with null data, so rows appear only once a response calls setDatas.
        adapter = new RecommendedAdapter(mContext, R.layout.item_recommendlist, null);
        financingRlv.setLayoutManager(new GridLayoutManager(mContext, 2));
        financingRlv.setAdapter(adapter);
        // Routing by flags: pay_status 0 with is_free 0 opens the H5 page for the item's url and
        // id. pay_status 0 with any other is_free opens ClassDetailActivity, with live_id
        // converted to a string. Any nonzero pay_status also opens the H5 page. For example,
        // pay_status 0 and is_free 1 goes to ClassDetailActivity.
        adapter.setOnItemClickListener((view, variableId, holder, position, itemData) -> {
            // The cast relies on this adapter only ever receiving providerList, which holds
            // LiveArticle items.
            LiveArticle liveArticle = (LiveArticle) itemData;
            if (liveArticle.getPay_status() == 0) {
                if (liveArticle.getIs_free() == 0) {
                    SessionDetailWebviewActivity.showH5(mContext, liveArticle.getUrl(), liveArticle.getId());
                } else {
                    ClassDetailActivity.startClassDetailActivity(mContext, liveArticle.getLive_id() + "", liveArticle.getUrl(), liveArticle.getId());
                }
            } else {

                SessionDetailWebviewActivity.showH5(mContext, liveArticle.getUrl(), liveArticle.getId());
            }
        });

        // 课程
        adapter1 = new SeenHeardListAdapter(mContext, R.layout.item_shop_lesson, null);
        financingRlv1.setLayoutManager(new LinearLayoutManager(mContext));
        financingRlv1.setAdapter(adapter1);



    }

    // 好课情接口
    private void getFreeClassList() {
        // The same map object goes to every request below, so they all ask for the same page with
        // 20 items per page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", 20);
        ApiClient.getApi().delicateLive(params)
                .subscribe(new Subscriber<BaseResponse<List<LiveArticle>>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh or load-more animation once the live stream completes.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", "onError: " + e.toString());
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        dismissLoading();
                        // Undoes the page++ from load-more so the next load-more retries the same
                        // page. For example, if page 3 fails, page becomes 2 and the next
                        // load-more asks for 3 again. Page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<LiveArticle>> listBaseResponse) {
                        List<LiveArticle> liveArticles = listBaseResponse.getData();
                        Log.e("onNext", "onError: " + listBaseResponse.toString());
                        // Page 1 means a first load or a refresh, so earlier rows are dropped
                        // before the new ones are added.
                        if (page == 1) {
                            providerList.clear();
                        }
                        // A non-empty page is appended and hides the empty view. An empty later
                        // page keeps the existing rows and leaves the empty view as it was.
                        if (liveArticles != null && liveArticles.size() > 0) {
                            providerList.addAll(liveArticles);
                            emptyRl.setVisibility(View.GONE);
                            adapter.setDatas(providerList);
                        } else {
                            if (page == 1) {//该tab的总数据没有则显示默认页面
                                emptyRl.setVisibility(View.VISIBLE);
                                adapter.setDatas(providerList);
                            }
                        }
                        // Load-more stays enabled only while the latest page returned rows. The
                        // course response below also sets this flag, so whichever of the two is
                        // handled later decides.
                        refreshLayout.setEnableLoadMore(liveArticles != null && liveArticles.size() > 0);
                        dismissLoading();
                    }
                });
        // 获取推荐课程
        ApiClient.getApi().delicateSchool(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are only logged. page is not rolled back, and the refresh
                        // animation is finished only by the live request's callbacks.
                        Log.e("asa", "onError: " + e.toString());
                    }

                    // Receives the payload list after ApiClient::map has unwrapped the
                    // BaseResponse.
                    @Override
                    public void onNext(List<Requirement> requirements) {
                        Log.e("asa", "onNext: " + requirements);
                        if (page == 1) {
                            providerList1.clear();
                        }
                        if (requirements != null && requirements.size() > 0) {
                            providerList1.addAll(requirements);
                            adapter1.setDatas(providerList1);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                adapter1.setDatas(providerList1);
                            }
                            // On page 1 the empty view appears only if the grid list is also empty
                            // at this moment, so data in either list keeps it hidden.
                            if (page == 1 && providerList.isEmpty()) {//该tab的总数据没有则显示默认页面
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        refreshLayout.setEnableLoadMore(requirements != null && requirements.size() > 0);
                        dismissLoading();
                    }
                });

        ApiClient.getApi().delicateSchool(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("asa", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(List<Requirement> requirementList) {

                        if (requirementList != null) {
                            requirementList.size();
                        }
                    }
                });

    }

    private void initRefershLayout() {
        // Pull-to-refresh restarts from page 1. The lambda parameter shadows the field of the same
        // name.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getFreeClassList();
        });
        // Advances page before fetching, and the live request's onError undoes the advance if that
        // request fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getFreeClassList();
        });
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        // Only backIV is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the @BindView and @OnClick lookups resolve against.
        return R.layout.activity_recommeded;
    }
}
