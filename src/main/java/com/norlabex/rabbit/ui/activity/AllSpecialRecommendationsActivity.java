/*
 * Shows a paged, pull-to-refresh list of special topics fetched from the API with type "2", and
 * opens TitleRecommendActivity for a tapped entry. The page field is shared by refresh, load-more,
 * onResume and the response handler: refresh and resume reset it to 1, load-more increments it
 * before requesting, and a failed request steps it back. A page-1 response clears topicList before
 * adding, later pages append, and the whole list is passed to the adapter each time. Load-more
 * stays enabled only while the last response was non-empty.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.SpecialList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ChoicenessAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AllSpecialRecommendationsActivity extends BaseActivity {

    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.recyclelist)
    RecyclerView recyclelist;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;


    private ChoicenessAdapter mChoicenessAdapter;
    /**
     * One-based page number sent with each request, kept in step with what topicList holds.
     */
    private int page = 1;
    /**
     * Accumulates every page loaded since the last page-1 response; the adapter is given this
     * whole list on each response.
     */
    private List<SpecialList> topicList = new ArrayList<>();


    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void startAllSpecialRecommendationsActivity(Context context) {
        Intent intent = new Intent(context, AllSpecialRecommendationsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator shown here is dismissed in onNext or onError.
        showLoading();
        initTitleBar();
        getDataFromServer();
        initRefershLayout();
        initContentList();
    }

    private void initRefershLayout() {
        // Refresh restarts at page 1, so the response handler clears topicList before adding the
        // new results.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before the request so it asks for the next page; onError undoes it, e.g.
            // a failed load of page 3 sets page back to 2.
            page += 1;
            getDataFromServer();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests again on every resume, restarting at page 1 so the list is replaced, not
        // appended to.
        page = 1;
        getDataFromServer();
    }

    private void initContentList() {
        // The adapter starts empty; setDatas fills it from topicList on each response.
        mChoicenessAdapter = new ChoicenessAdapter(this, R.layout.item_choiceness, null);
        recyclelist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclelist.addItemDecoration(new SpacesItemDecoration(0, 30));
        recyclelist.setAdapter(mChoicenessAdapter);

        mChoicenessAdapter.setOnItemClickListener((view, itemView, viewholder, position, o) -> {

            // The clicked item is cast to SpecialList, which holds because the adapter only ever
            // receives topicList.
            SpecialList specialList = (SpecialList) o;
            TitleRecommendActivity.startTitleRecommendActivity(AllSpecialRecommendationsActivity.this,specialList.getId());

        });
    }

    private void getDataFromServer() {

        Map<String, Object> param = new HashMap<>();
        // The current page goes out with every request, so refresh, load-more and resume differ
        // only in this value.
        param.put("page", page);
        param.put("type", "2");

        // ApiClient.map unwraps the response into a list of SpecialList before it reaches the
        // subscriber.
        ApiClient.getApi()
                .specialList(param)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<SpecialList>>() {
                    @Override
                    public void onCompleted() {
                        // Stops the refresh or load-more animation on success, as onError also
                        // does on failure.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        // Only a load-more page is rolled back; a failed page-1 request leaves
                        // page at 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);

                    }

                    @Override
                    public void onNext(List<SpecialList> topics) {

                        // A null result leaves the list and the empty view unchanged and ends the
                        // loading indicator.
                        if (topics == null) {
                            dismissLoading();
                            return;
                        }
                        // A page-1 response replaces the list, e.g. a refresh returning 10 entries
                        // after 25 were loaded shows just those 10.
                        if (page == 1) {
                            topicList.clear();
                        }
                        if (topics != null && topics.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            topicList.addAll(topics);

                        } else {
                            // An empty later page keeps the entries already shown with the empty
                            // view hidden; only an empty first page shows it.
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }

                        mChoicenessAdapter.setDatas(topicList);
                        // An empty response disables load-more so no pages past the end are
                        // requested; a later non-empty response re-enables it.
                        refreshLayout.setEnableLoadMore(topics != null && topics.size() > 0);
                        dismissLoading();
                    }
                });
    }

    @OnClick({R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTitleBar() {
        titleTV.setText("专题推荐");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and attaches the back-view click handler
        // used by onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specialrecommendations;
    }


}
