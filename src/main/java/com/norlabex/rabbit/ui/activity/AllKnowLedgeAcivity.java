/*
 * Shows a paged, pull-to-refresh list of articles requested with type 2, and opens the matching
 * detail screen when one is tapped. initViews shows the loading view, sets up the title bar, list
 * and refresh listeners, then requests page 1. Refresh resets the shared page counter to 1 and
 * load-more increments it. Each response either replaces the list (page 1) or appends to it, and
 * load-more stays enabled only while the last page returned items.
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
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.KnowAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class AllKnowLedgeAcivity extends BaseActivity {
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.relaRl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private KnowAdapter mKnowAdapter;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Page number sent with the next request; 1 means the list is replaced rather than appended
     * to.
     */
    private int page = 1;
    /**
     * Accumulates every page loaded since the last page-1 response; the adapter is handed this
     * same list each time.
     */
    private List<LiveArticle> articleList = new ArrayList<>();

    /**
     * Starts this screen with no extras; nothing is read from the intent.
     */
    public static void stcartAllKnowLedgeAcivity(Context context) {
        Intent intent = new Intent(context, AllKnowLedgeAcivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investor_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        initTitleBar();
        initKnowLedgeList();
        initRefershLayout();
        getKnowLedgeList();
    }

    private void initRefershLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            getKnowLedgeList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            page++;
            getKnowLedgeList();
        });
    }

    private void initKnowLedgeList() {
        // The adapter starts without data; rows arrive through setDatas once the first response
        // comes in.
        mKnowAdapter = new KnowAdapter(mContext, R.layout.item_all_know_list, null, "list");
        recycle.setAdapter(mKnowAdapter);
        recycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mKnowAdapter.setOnItemClickListener((parent, view, holder, position, o) -> {
            LiveArticle article = (LiveArticle) o;
            // Routing: pay_status 0 with is_free 0 opens the web page, pay_status 0 with any other
            // is_free opens the class detail screen with live_id as text, and any non-zero
            // pay_status opens the web page. For example, pay_status 0 and is_free 1 goes to
            // ClassDetailActivity.
            if (article.getPay_status() == 0) {
                if (article.getIs_free() == 0) {
                    SessionDetailWebviewActivity.showH5(mContext, article.getUrl(), article.getId());
                } else {
                    ClassDetailActivity.startClassDetailActivity(mContext, article.getLive_id() + "",
                            article.getUrl(), article.getId());
                }
            } else {
                SessionDetailWebviewActivity.showH5(mContext, article.getUrl(), article.getId());
            }
        });
    }

    private void initTitleBar() {
        titleTV.setText("精华知识点");
        mRelativeLayout.setVisibility(View.GONE);
        rela.setBackgroundColor(Color.parseColor("#f2f2f2"));
    }

    /**
     * Requests one page of type 2 articles using the current page value. Callers set page before
     * calling, and the callbacks below read page again to choose between replace and append.
     */
    private void getKnowLedgeList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("page", page);
        ApiClient.getApi().liveArticle(map).subscribe(new Subscriber<BaseResponse<List<LiveArticle>>>() {
            @Override
            public void onCompleted() {
                // SmartRefreshLayoutUtils.onLoad is called on completion as well as on error, so
                // the refresh layout gets the same handling for both outcomes.
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more steps page back so the next load-more asks for the same page
                // again; a failure on page 3 leaves page at 2 and the retry requests 3. Page never
                // drops below 1.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
                dismissLoading();
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<List<LiveArticle>> response) {
                // Page 1 clears the shared list first, so a refresh drops all older pages even if
                // the new response is empty.
                if (page == 1) {
                    articleList.clear();
                    mKnowAdapter.setDatas(articleList);
                }
                List<LiveArticle> data = response.getData();
                if (data != null && data.size() > 0) {
                    articleList.addAll(data);
                    emptyRl.setVisibility(View.GONE);
                    mKnowAdapter.setDatas(articleList);
                } else {
                    // An empty later page keeps the rows already shown; only an empty first page
                    // shows the empty view.
                    if (page == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                // Load-more is switched off as soon as a page comes back null or empty, and
                // switched on again by any page with items, including a fresh page 1.
                refreshLayout.setEnableLoadMore(data != null && data.size() > 0);
                dismissLoading();
            }
        });
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        if (view.getId() == R.id.backIV) {// 退出当前页面
            finish();
        }
    }
}
