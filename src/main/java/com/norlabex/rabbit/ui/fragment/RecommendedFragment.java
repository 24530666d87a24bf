/*
 * Shows a screen with two feeds, a two-column grid of LiveArticle items and a vertical list of
 * Requirement items, each filled from its own paged request. initViews wires pull-to-refresh,
 * builds both lists and then fetches page 1. Refresh resets the shared page counter to 1,
 * load-more advances it, and every fetch sends the same page parameters to each endpoint. Page-1
 * responses replace the list contents while later pages append, and the empty view appears only
 * when a page-1 response is empty and the other list holds nothing. Scrolling posts the string
 * "gson" or "visible" on the default EventBus by direction, and tapping an item hands a detail
 * fragment to replaceFragment1.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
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
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.RecommendedActivity;
import com.norlabex.rabbit.ui.adapter.RecommendedAdapter;
import com.norlabex.rabbit.ui.adapter.SeenHeardListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class RecommendedFragment extends BaseFragment {
    /**
     * Drives the two-column article grid in financingRlv; it is created with no data and filled
     * through setDatas as pages arrive.
     */
    private RecommendedAdapter adapter;
    /**
     * Drives the vertical Requirement list in financingRlv1, filled the same way.
     */
    private SeenHeardListAdapter adapter1;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.placeholder_view)
    TextView placeholderView;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.shadowView)
    ImageView shadowView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.financingRlv1)
    RecyclerView financingRlv1;
    @BindView(R.id.backIV1)
    ImageView backIV1;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextIv1)
    ImageView nextIv1;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.titleIV)
    ImageView titleIV;

    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.lineView)
    View lineView;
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

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private InputDeleDialog mDeleDialog;
    /**
     * Static helper that launches RecommendedActivity from any Context; it uses no state of this
     * fragment.
     */
    public static void startRecommendedActivity(Context context) {
        context.startActivity(new Intent(context, RecommendedActivity.class));
    }
    /**
     * 1-based page number sent with every request. Refresh sets it to 1 and load-more adds one. A
     * failed article request with page above 1 takes one back, so a failed load of page 3 leaves
     * it at 2 and the next load-more asks for page 3 again.
     */
    private int page = 1;
    /**
     * Articles accumulated over all loaded pages; cleared only when a page-1 article response
     * arrives.
     */
    private List<LiveArticle> articleList = new ArrayList<>();
    /**
     * Requirements accumulated the same way; the article callback also reads it to decide whether
     * the empty view should show.
     */
    private List<Requirement> lessonList = new ArrayList<>();

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        titleTV.setText("精选推荐");
        initRefershLayout();
        initList();
        getFreeClassList();
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Direction comes from comparing with the previous offset; a change with equal
                // offsets posts nothing.
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post("gson");
                    Log.e("=====", "下滑");
                }
                if (scrollY < oldScrollY) {
                    Log.e("=====", "上滑");
                    EventBus.getDefault().post("visible");
                }

                if (scrollY == 0) {
                    Log.e("=====", "滑倒顶部");
                }

                // Bottom is reached when the offset equals content height minus viewport height.
                // For example, a 2000 px child in an 800 px NestedScrollView hits bottom at
                // scrollY 1200. This branch only logs.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.e("=====", "滑倒底部");
                }
            }
        });
    }

    /**
     * 初始列表数据
     */
    private void initList() {
        adapter = new RecommendedAdapter(mActivity, R.layout.item_recommendlist, null);
        // Two spans, so articles appear two per row.
        financingRlv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        financingRlv.setAdapter(adapter);
        // The clicked item is cast to LiveArticle, and its id is turned into a String by
        // concatenation before the detail fragment is built.
        adapter.setOnItemClickListener((adapter, view, holder, postion, item) -> {
            LiveArticle  data= (LiveArticle) item;
            ClassDetailFragment classDetailFragment = ClassDetailFragment.newInstance(mActivity, data.getId() + "", null, null,2);
            replaceFragment1(classDetailFragment);
        });
        adapter1 = new SeenHeardListAdapter(mActivity, R.layout.item_shop_lesson, null);
        financingRlv1.setLayoutManager(new LinearLayoutManager(mActivity));
        financingRlv1.setAdapter(adapter1);
        // Posts the same EventBus strings as the NestedScrollView listener, but from this list's
        // dy: positive dy posts "gson", negative posts "visible" and zero posts nothing. The state
        // callback only logs.
        financingRlv1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("滑动", "-----------onScrollStateChanged-----------");
                Log.i("滑动", "newState: " + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("滑动", "-----------onScrolled-----------");
                Log.i("滑动", "dx: " + dx);
                if (dy > 0) {
                    EventBus.getDefault().post("gson");
                } else if (dy < 0) {
                    EventBus.getDefault().post("visible");
                }
                Log.i("滑动", "dy: " + dy);
            }
        });
        // The item is cast to Requirement, and its id is passed unchanged to
        // ClassroomDetailsFragment.newInstance.
        adapter1.setOnItemClickListener((adapter, view, holder, position, item) -> {
            Requirement classInfoBean = (Requirement) item;
            ClassroomDetailsFragment classroomDetailsFragment = ClassroomDetailsFragment.newInstance(mActivity, classInfoBean.getId(),2);
            replaceFragment1(classroomDetailsFragment);
        });
    }

    /**
     * 获取免费课程
     */
    private void getFreeClassList() {
        // One map serves every request below, so each endpoint receives the same page and a fixed
        // page_size of 20.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", 20);
        // This request ends the refresh or load-more and, on error, steps the shared page back.
        ApiClient.getApi().delicateLive(map)
                .subscribe(new Subscriber<BaseResponse<List<LiveArticle>>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("error","onError: "+e.toString());
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onNext(BaseResponse<List<LiveArticle>> freeClassBeanBaseBean) {
                List<LiveArticle> list = freeClassBeanBaseBean.getData();
                Log.e("onNext","onError: "+freeClassBeanBaseBean.toString());
                            // A page-1 response replaces rather than appends. The list is emptied
                            // and pushed to the adapter first, so old items disappear even when
                            // the new page is empty.
                            if (page == 1) {
                                articleList.clear();
                                adapter.setDatas(articleList);
                            }

                            // A non-empty page is appended to everything already loaded; for
                            // example, 20 items on page 1 plus 20 on page 2 give 40 cells.
                            if (list != null && list.size() > 0) {
                                articleList.addAll(list);
                                emptyRl.setVisibility(View.GONE);
                                adapter.setDatas(articleList);
                            } else {
                                // The empty view shows only for an empty first page while the
                                // requirement list also holds nothing; an empty later page leaves
                                // the loaded items in place.
                                if (page == 1 && lessonList.isEmpty()) {
                                    emptyRl.setVisibility(View.VISIBLE);
                                }
                            }
                           // Load-more stays enabled only while the last page returned items. The
                           // requirement callback sets the same flag, so the later of the two
                           // responses decides it.
                           refreshLayout.setEnableLoadMore(list != null && list.size() > 0);
                            dismissLoading();
            }
        });
        // map(ApiClient::map) unwraps the response to a List<Requirement> before the subscriber
        // sees it. Unlike the article request, its callbacks neither change page nor call onLoad.
        ApiClient.getApi().delicateSchool(map).map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {


            @Override
            public void onError(Throwable e) {
                Log.e("asa","onError: "+e.toString());
            }
            @Override
            public void onNext(List<Requirement> list) {
                Log.e("asa","onNext: "+list);

                // The same page-1 reset as the article list, applied to lessonList.
                if (page == 1) {
                    lessonList.clear();
                    adapter1.setDatas(lessonList);

                }

                // Mirrors the article branch: it appends on data and shows the empty view only for
                // an empty first page while articleList is also empty.
                if (list != null && list.size() > 0) {
                    lessonList.addAll(list);
                    adapter1.setDatas(lessonList);
                    emptyRl.setVisibility(View.GONE);
                } else {
                    if (page == 1 && articleList.isEmpty()) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                refreshLayout.setEnableLoadMore(list != null && list.size() > 0);
                dismissLoading();
            }

            @Override
            public void onCompleted() {

            }


        });
        ApiClient.getApi().delicateSchool(map).map(ApiClient::map).subscribe(new Subscriber<List<Requirement>>() {


            @Override
            public void onError(Throwable e) {
                Log.e("asa","onError: "+e.toString());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Requirement> list) {
                if (list != null) {
                    list.size();
                }

            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefershLayout() {
        // Pull-to-refresh restarts from page 1, which makes both callbacks clear their lists
        // before adding results.
        refreshLayout.setOnRefreshListener(tmp -> {
            page = 1;
            getFreeClassList();
        });
        refreshLayout.setOnLoadMoreListener(tmp -> {
            // Load-more increments before fetching, so the request already carries the new page
            // number.
            page++;
            getFreeClassList();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommeded;
    }

    /**
     * Sends the "com.norlabex.backfinsh" broadcast before popping the back stack. requireNonNull throws
     * if the fragment is no longer attached to an activity.
     */
    @Override
    public boolean onBackPressed() {
        final Intent intent = new Intent("com.norlabex.backfinsh");
        mActivity.sendBroadcast(intent);
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        // Checking the id against R.id.backIV ensures only that view triggers the broadcast and
        // the back-stack pop.
        int id = view.getId();
        if (id == R.id.backIV) {
            final Intent intent = new Intent("com.norlabex.backfinsh");
            mActivity.sendBroadcast(intent);
            Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        }
    }
}
