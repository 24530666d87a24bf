/*
 * Shows a paged list of entries under a title taken from an optional Designlist argument, and
 * opens a detail fragment when a row is tapped. initViews reads the argument, sets the title,
 * builds the adapter and refresh listeners, then loads page 1; refresh and load-more reset or
 * advance the page and reload. Scrolling posts a string to the default EventBus by direction. The
 * back icon and system back both send a broadcast and pop the activity's fragment back stack.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Designlist;
import com.norlabex.rabbit.model.teacherList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.TeacherAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class CollegeFragment extends BaseFragment {
    /**
     * These four fields are assigned by CollegeFragment_ViewBinding and null after unbind.
     */
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private TeacherAdapter mTeacherAdapter;
    /**
     * Null when no argument was set; getDataFromServer then sends id 0 and initTitleBar uses its
     * fixed fallback title.
     */
    private Designlist mData;

    /**
     * One-based page for the request; onError lowers it only above 1.
     */
    private int page = 1;
    /**
     * Rows shown so far; cleared on page 1, appended to on later pages and passed to the adapter
     * with setDatas.
     */
    private List<teacherList> financingList = new ArrayList<>();
    private boolean fig = true;

    /**
     * Stores the Designlist under "teacherInfo" for getBundle to read back; null is accepted and
     * leads to id 0 and the fallback title.
     */
    public static Fragment newInstance(Designlist teacherInfo) {
        CollegeFragment collegeFragment = new CollegeFragment();
        Bundle args = new Bundle();
        args.putSerializable("teacherInfo", teacherInfo);
        collegeFragment.setArguments(args);
        return collegeFragment;
    }

    private void getBundle() {
        Bundle args = getArguments();
        if (args != null) {
            mData = (Designlist) args.getSerializable("teacherInfo");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_recommand_goods;
    }

    @Override
    public void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        showLoading();
        // getBundle must run before initTitleBar and getDataFromServer because both read mData.
        getBundle();
        initTitleBar();
        initCourse();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initCourse() {
        // The adapter starts with null data; the first onNext gives it financingList through
        // setDatas.
        mTeacherAdapter = new TeacherAdapter(mActivity, R.layout.item_learninglist, null);
        goodsListRlv.setAdapter(mTeacherAdapter);
        goodsListRlv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));


        mTeacherAdapter.setOnItemClickListener((parent, itemView, holder, position, item) -> {
            teacherList course = (teacherList) item;
            // The row's id is turned into a string and passed to ClassDetailFragment.newInstance
            // with null for two arguments and 2 as the last.
            replaceFragment1(ClassDetailFragment.newInstance(mActivity, course.getId() + "", null, null, 2));
        });
        goodsListRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                // A positive dy (list moved toward its end) posts "gson", a negative dy posts
                // "visible" and zero posts nothing; this runs for each scroll callback, so one
                // gesture can post many events.
                if (dy > 0) {
                    EventBus.getDefault().post("gson");
                }
                //上滑
                if (dy < 0) {
                    EventBus.getDefault().post("visible");
                }
                Log.i("滑动", "dy: " + dy);
            }

        });


    }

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

    private void getDataFromServer() {
        HashMap<String, Object> params = new HashMap<>();
        // Without a Designlist the request asks for id 0.
        if (null != mData) {
            params.put("id", mData.getId());
        } else {
            params.put("id", 0);
        }
        params.put("page", page);
        // Subscribes to the raw BaseResponse and reads getData() itself; onCompleted and onError
        // both stop the refresh or load-more indicator.
        ApiClient.getApi().lvieDictionaries(params).subscribe(new Subscriber<BaseResponse<List<teacherList>>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onNext(BaseResponse<List<teacherList>> response) {
                // Page 1 replaces the list; an empty or null page 1 shows the empty view, while an
                // empty later page keeps the shown rows.
                if (page == 1) {
                    financingList.clear();
                }
                if (response.getData() != null && response.getData().size() > 0) {
                    emptyRl.setVisibility(View.GONE);
                    financingList.addAll(response.getData());
                    mTeacherAdapter.setDatas(financingList);
                } else if (page == 1) {
                    mTeacherAdapter.setDatas(financingList);
                    emptyRl.setVisibility(View.VISIBLE);
                }
                // Load-more stays on only while the last page returned rows.
                mallSRL.setEnableLoadMore(response.getData() != null && response.getData().size() > 0);
                dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more is undone, so a failed page 3 leaves page at 2 and the next
                // load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(mallSRL);
                dismissLoading();
            }
        });
    }

    private void initTitleBar() {
        // Sets the refresh layout's background to opaque white.
        mallSRL.setBackgroundColor(Color.parseColor("#ffffff"));
        if (null != mData) {
            titleTV.setText(mData.getTitle());
        } else {
            titleTV.setText("免费课程");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Does the same as the back icon and returns true, so the press counts as handled;
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Intent intent = new Intent("com.norlabex.backfinsh");
        mActivity.sendBroadcast(intent);
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                Intent intent = new Intent("com.norlabex.backfinsh");
                mActivity.sendBroadcast(intent);
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
        }
    }


    /**
     * fragment跳转。
     */
    private void replaceFragment(Fragment fragment) {
        // Adds the new fragment into R.id.fragment_page and hides this one instead of removing it,
        // so popping the back stack shows this fragment again with its rows and page unchanged;
        // the four animations are for enter, exit, pop-enter and pop-exit.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.slide_in_right, R.anim.slide_out_right);
        transaction.add(R.id.fragment_page, fragment);
        transaction.hide(this);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
