/*
 * Shows a paged list of LiveArticle entries with pull-to-refresh and load-more, and opens a detail
 * fragment when an entry is tapped. page is shared state: refresh sets it to 1, load-more adds 1,
 * and getFreeClassList sends it and steps it back by one on error. Results pile up in
 * providerList, which a non-empty first page clears before appending. Scrolling posts the string
 * "gson" or "visible" on the default EventBus, depending on direction. Detail fragments are added
 * over this one in fragment_page, and back sends the "com.norlabex.backfinsh" broadcast, then pops
 * the top back-stack entry.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.StudyListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class LocalFragment extends BaseFragment {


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
     * 1-based page number for the next request. It never goes below 1, because onError only
     * decrements it when it is above 1.
     */
    private int page = 1;
    private StudyListAdapter adapter;
    /**
     * Holds every page loaded since the last refresh and is handed whole to the adapter after each
     * non-empty page.
     */
    private List<LiveArticle> providerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_studylist;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        titleTV.setText("听课");
        initRefershLayout();
        initList();
        getFreeClassList();
    }

    private void initList() {
        adapter = new StudyListAdapter(mActivity, R.layout.item_studylist, null);
        financingRlv.setLayoutManager(new LinearLayoutManager(mActivity));
        financingRlv.setAdapter(adapter);
        //滚动监听
        financingRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override//newState代表滚动状态
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("滑动", "-----------onScrollStateChanged-----------");
                Log.i("滑动", "newState: " + newState);
            }

            @Override//dy代表滚动的距离
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("滑动", "-----------onScrolled-----------");
                Log.i("滑动", "dx: " + dx);
                //向上滑动
                if (dy > 0) {
                    EventBus.getDefault().post("gson");

                } else if (dy < 0) {
                    //向下滑动
                    EventBus.getDefault().post("visible");
                }
                Log.i("滑动", "dy: " + dy);
            }


        });
        // Unpaid entries (pay_status 0) with is_free 0 open the web page. Unpaid entries with any
        // other is_free value open ClassDetailFragment, with live_id turned into a string. Every
        // entry with a non-zero pay_status opens the web page, and each path passes 2 as the last
        // argument.
        adapter.setOnItemClickListener((view, itemView, holder, position, item) -> {
            LiveArticle datas = (LiveArticle) item;
            if (datas.getPay_status() == 0) {
                if (datas.getIs_free() == 0) {
                    replaceFragment(SessionDetailWebviewFragment.showH5(mActivity, datas.getUrl(), datas.getId(), 2));
                } else {
                    replaceFragment(ClassDetailFragment.newInstance(mActivity, datas.getLive_id() + "", datas.getUrl(), datas.getId(), 2));
                }
            } else {
                replaceFragment(SessionDetailWebviewFragment.showH5(mActivity, datas.getUrl(), datas.getId(), 2));
            }

        });

    }

    //获取免费课程
    private void getFreeClassList() {
        // Sends the current page with 20 entries per page, so the first load-more after a refresh
        // asks for page 2.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", 20);

        ApiClient.getApi()
                .liveArticle(map)
                .subscribe(new Subscriber<BaseResponse<List<LiveArticle>>>() {
                    // Ends the refresh or load-more animation on success; onError does the same,
                    // because onCompleted does not follow an error.
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", "onError: " + e.toString());
                        // Stepping back lets the next load-more retry the page that failed. For
                        // example, page 3 fails, page becomes 2, and the next load-more asks for 3
                        // again.
                        if (page > 1) {
                            page -= 1;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<List<LiveArticle>> response) {
                        List<LiveArticle> data = response.getData();
                        Log.e("onNext", "onError: " + response.toString());
                        // Only a non-empty page 1 replaces the list; later pages append. An empty
                        // page 1 shows emptyRl, and an empty later page leaves the list as it is.
                        if (data != null && data.size() > 0) {
                            // 刷新第一页时替换旧数据
                            if (page == 1) {
                                providerList.clear();
                            }
                            providerList.addAll(data);
                            emptyRl.setVisibility(View.GONE);
                            adapter.setDatas(providerList);

                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);

                        }
                        // Load-more stays on only while pages keep returning entries, so an empty
                        // page stops paging until a refresh.
                        refreshLayout.setEnableLoadMore(data != null && data.size() > 0);
                        dismissLoading();
                    }
                });
    }

    private void initRefershLayout() {
        // Refresh starts over at page 1; load-more raises page before the request, which onError
        // undoes on failure.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getFreeClassList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getFreeClassList();
        });
    }

    /**
     * Does the same as the back icon: it sends the "com.norlabex.backfinsh" broadcast and pops the top
     * back-stack entry. Returning true marks the back press as handled.
     */
    @Override
    public boolean onBackPressed() {
        //发送广播
        Intent intent = new Intent("com.norlabex.backfinsh");
        mActivity.sendBroadcast(intent);
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * backIV is the only view bound to this method, and it does the same as onBackPressed.
     */
    @OnClick({R.id.backIV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                //发送广播
                Intent intent = new Intent("com.norlabex.backfinsh");
                mActivity.sendBroadcast(intent);
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }

    /**
     * 点击跳转新界面
     */
    private void replaceFragment(Fragment addFragment) {

        // The new fragment is added and this one only hidden, so its list, scroll position and
        // page survive. The back-stack entry lets popBackStack remove the added fragment and show
        // this one again.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        //4个参数实现了进入退出的动画
        fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.slide_in_right, R.anim.slide_out_right);
        fragmentTransaction.add(R.id.fragment_page, addFragment);
        //隐藏之前的fragment
        fragmentTransaction.hide(this);
        //加入回退栈
        fragmentTransaction.addToBackStack(null);
        //提交事务
        fragmentTransaction.commit();
    }
}
