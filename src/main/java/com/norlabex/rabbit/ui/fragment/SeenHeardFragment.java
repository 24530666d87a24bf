/*
 * Shows a paged list of Requirement items in a RecyclerView inside a SmartRefreshLayout, fetching
 * 20 items per request from the API. initViews sets the title, wires pull-to-refresh and
 * load-more, builds the adapter and issues the first request. The refresh listeners reset or
 * advance the shared page counter and then call getFreeClassList again. A page-1 response replaces
 * lessonList and later pages append to it, with the whole list handed to the adapter each time.
 * Tapping a row opens ClassroomDetailsFragment, vertical scrolling posts string events on
 * EventBus, and both back paths broadcast an intent and pop the fragment back stack.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.LessonAdapter1;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SeenHeardFragment extends BaseFragment {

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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * 1-based page number sent to the API. Refresh resets it to 1 and load-more adds one. A failed
     * request takes one off again unless the value is already 1.
     */
    private int page = 1;
    /**
     * Collects every page received since the last page-1 response. The adapter is given this whole
     * list, not just the latest page.
     */
    private List<Requirement> lessonList = new ArrayList<>();
    private LessonAdapter1 adapter1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_studylist;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {

        titleTV.setText("最新见闻");
        initRefershLayout();
        initList();
        // Runs last because its callbacks use refreshLayout and adapter1, which the two calls
        // above have already set up.
        getFreeClassList();
    }

    private void initList() {
        // The adapter starts with no data, so rows appear only once onNext calls setDatas.
        adapter1 = new LessonAdapter1(mActivity, null);
        financingRlv.setAdapter(adapter1);
        financingRlv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter1.setClickListener(new LessonAdapter1.setOnClickListener() {
            @Override
            public void OnListener(List<Requirement> list, int posit) {
                // posit indexes the list the adapter passes in, not lessonList.
                replaceFragment1(ClassroomDetailsFragment.newInstance(mActivity, list.get(posit).getId(), 2));
            }
        });
        // Posts a String event on EventBus for every onScrolled callback with a nonzero dy, so
        // subscribers get one event per scroll step rather than one per gesture. A callback with
        // dy of 0 posts nothing, and the Log calls have no effect on behaviour.
        financingRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 滑动状态的改变
             * 滑动状态共有三种：空闲、拖动、惯性滑动
             * newState:当前滑动状态
             */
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
                //dy值为正时向下滑动
                if (dy > 0) {
                    EventBus.getDefault().post("gson");
                }
                //dy值为负时向上滑动
                else if (dy < 0) {
                    EventBus.getDefault().post("visible");
                }
                Log.i("滑动", "dy: " + dy);

            }
        });
    }


    /**
     * Sends the current page and a page_size of 20. The callbacks read page again when the
     * response arrives, so they act on the counter's value at that moment, not at request time.
     */
    private void getFreeClassList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", 20);
        ApiClient.getApi()
                .newSchool(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {
                        // Normal completion and onError both pass refreshLayout to
                        // SmartRefreshLayoutUtils.onLoad, so either outcome reaches that call.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("asa", "onError: " + e.toString());
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page. For example, if page 3 fails, page drops to 2 and the next
                        // load-more requests 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(List<Requirement> list) {
                        // A null or empty response counts as no data. On page 1 it shows the empty
                        // view, and on later pages it leaves the existing list untouched.
                        if (list != null && list.size() > 0) {
                            // Page 1 is either the first load or a pull-to-refresh, so old rows
                            // are dropped before the new ones are added.
                            if (page == 1) {
                                lessonList.clear();
                            }
                            lessonList.addAll(list);
                            adapter1.setDatas(lessonList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more stays enabled only while the latest response had at least one
                        // item. For example, page 4 returning an empty list switches it off until
                        // a later non-empty response turns it back on.
                        refreshLayout.setEnableLoadMore(list != null && list.size() > 0);
                        dismissLoading();
                    }
                });
    }


    private void initRefershLayout() {

        // Pull-to-refresh restarts from page 1, which makes onNext clear lessonList before adding
        // the new rows.
        refreshLayout.setOnRefreshListener(refreshLayout2 -> {


            page = 1;
            getFreeClassList();
        });
        // Load-more asks for the next page, and those results are appended to lessonList.
        refreshLayout.setOnLoadMoreListener(refreshLayout2 -> {
            page += 1;
            getFreeClassList();
        });
    }
    /**
     * Broadcasts "com.norlabex.backfinsh" before popping this fragment. Returning true marks the back
     * press as handled. requireNonNull throws if the fragment is no longer attached.
     */
    @Override
    public boolean onBackPressed() {
        Intent i = new Intent("com.norlabex.backfinsh");
        mActivity.sendBroadcast(i);
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * Bound to backIV only. It performs the same broadcast and back-stack pop as onBackPressed.
     */
    @OnClick({R.id.backIV})
    public void onClick(View v) {
        if (v.getId() == R.id.backIV) {
            Intent i = new Intent("com.norlabex.backfinsh");
            mActivity.sendBroadcast(i);
            Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        }
    }
}
