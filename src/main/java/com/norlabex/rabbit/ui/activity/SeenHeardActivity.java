/*
 * "最新见闻" listing: a RecyclerView driven by LessonAdapter1 inside a SmartRefreshLayout, filled with
 * Requirement pages of 20 from the newSchool endpoint. Pull-to-refresh sets page to 1 and
 * load-more increments it. Both then call getFreeClassList. Its onNext clears providerList on page
 * 1 and appends otherwise, then ends both refresh and load-more states. onError rolls the page
 * back and also ends both states. onCreate binds the annotated views with ButterKnife after the
 * base class has set up the activity.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.LessonAdapter1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class SeenHeardActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.backIV1)
    ImageView backIV1;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.nextIv1)
    ImageView nextIv1;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.shadowView)
    ImageView shadowView;
    @BindView(R.id.placeholder_view)
    TextView placeholderView;

    /**
     * Created in initList; it is given the same providerList instance on every update.
     */
    private LessonAdapter1 adapter1;
    /**
     * 1-based page number, changed by the two gesture listeners and rolled back on failure.
     */
    private int page = 1;
    /**
     * Accumulates all pages since the last page-1 response.
     */
    private List<Requirement> providerList = new ArrayList<>();

    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void startSeenHeardActivity(Context context) {
        Intent intent = new Intent(context, SeenHeardActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_studylist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTV.setText("最新见闻");
        initRefershLayout();
        // The adapter must exist before the first request, because onNext calls adapter1.setDatas.
        initList();
        getFreeClassList();
    }

    private void initList() {
        adapter1 = new LessonAdapter1(mContext, "type");
        financingRlv.setAdapter(adapter1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        financingRlv.setLayoutManager(linearLayoutManager);
    }

    private void getFreeClassList() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("page",page);
        // Page size is fixed at 20 for both the first load and load-more.
        params.put("page_size",20);
        ApiClient.getApi()
                .newSchool(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged under the tag "asa".
                        Log.e("asa", "onError: "+e.toString() );
                        // Undoes a failed load-more: if page 4 fails, page becomes 3 and the next
                        // load-more requests 4 again. Page 1 stays at 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                        // Both states are ended because the same callback serves both a refresh
                        // and a load-more request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissLoading();

                    }

                    @Override
                    public void onNext(List<Requirement> requirements) {
                        // A page-1 response replaces the list rather than appending to it.
                        if (page == 1) {
                            providerList.clear();
                        }
                        // Non-empty results are appended and the empty view hidden. For example,
                        // 20 items on page 1 plus 5 on page 2 leave 25 rows.
                        if (requirements != null&&requirements.size()>0){
                            providerList.addAll(requirements);
                            adapter1.setDatas(providerList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            // An empty page 1 shows the cleared list and the empty view. An empty
                            // later page leaves everything as it was.
                            if (page == 1) {
                                adapter1.setDatas(providerList);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        //如果数据为空，禁止上拉加载
                        refreshLayout.setEnableLoadMore(requirements == null || requirements.size() <= 0 ? false : true);
                        // Both states are ended here as well, whichever gesture started the
                        // request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissLoading();
                    }
                });
    }

    private void initRefershLayout() {
        // The lambda parameter shares the field's name and shadows it; the body uses neither.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getFreeClassList();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Each load-more step advances one page of 20; onError reverts the step if the request
            // fails.
            page = page + 1;
            getFreeClassList();
        });
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        // backIV is the only view bound to this handler; it closes the screen.
        if (view.getId() == R.id.backIV) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the activity window, so the content view must already be in
        // place when super.onCreate returns.
        ButterKnife.bind(this);
    }
}
