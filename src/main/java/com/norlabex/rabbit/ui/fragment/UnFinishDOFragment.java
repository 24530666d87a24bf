/*
 * Keeps one task request in flight at a time and fills a vertical list from the pages it returns.
 * initViews builds the adapter, starts the first fetch, wires the refresh layout and registers the
 * broadcast receiver. onDestroyView cancels the request, clears the bound views and unregisters
 * the receiver. page, mDataBeanList and mSubscription are shared by the refresh listeners, the
 * receiver and the response callbacks. Tapping a row opens TaskDetailActivity with that row's id.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.TaskListBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.TaskDetailActivity;
import com.norlabex.rabbit.ui.adapter.TaskFinishAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Task list requested with type 2 and status 1. It reloads on pull-to-refresh, on load-more and on
 * the "com.norlabex.refurbish" broadcast.
 */
public class UnFinishDOFragment extends BaseFragment {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    List<TaskListBean.DataBean> mData;
    /**
     * Rows accumulated across pages. A page-1 response clears it before adding.
     */
    private List<TaskListBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Page number for the next request. Refresh and broadcast set it to 1, load-more raises it,
     * and a failure lowers it again.
     */
    private int page = 1;
    /**
     * The request in flight, kept so that a new fetch or onDestroyView can cancel it.
     */
    private Subscription mSubscription;

    private TaskFinishAdapter mTaskFinishAdapter;
    private Unbinder mUnbinder;
    private MessageUnFinishDOFragment messageStatusReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // initData must come before getData because onNext uses mTaskFinishAdapter.
        initData();
        getData();
        initRefreshLayout();
        initMessageReciver();
        cancelLoading();


    }

    private void initRefreshLayout() {

        hotSRl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getData();
        });
    }

    private void initMessageReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlabex.refurbish");
        messageStatusReceiver = new UnFinishDOFragment.MessageUnFinishDOFragment();
        // The receiver is registered on the activity, and the field keeps it so onDestroyView can
        // unregister it there.
        getActivity().registerReceiver(messageStatusReceiver, intentFilter);

    }

    /**
     * Inner class so it can call this fragment's getData; each broadcast reloads from page 1.
     */
    public class MessageUnFinishDOFragment extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getData();
        }
    }

    //获取数据
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("status", 1);
        map.put("page", page);
        // Cancelling the earlier request first means only the latest call's response is applied.
        // This keeps a refresh that overlaps a load-more from appending rows of the old page.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = ApiClient.getApi().task(map).subscribe(new Subscriber<BaseResponse<List<TaskListBean.DataBean>>>() {
            @Override
            public void onCompleted() {
                hotSRl.finishRefresh();
                hotSRl.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                hotSRl.finishRefresh();
                hotSRl.finishLoadMore();
                // Undoes the load-more increment. If page 3 fails, page returns to 2 and the next
                // load-more asks for 3 again. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(BaseResponse<List<TaskListBean.DataBean>> listBaseResponse) {
                List<TaskListBean.DataBean> dataBeans = listBaseResponse.getData();
                // Null data turns load-more off and leaves the list and the empty view as they
                // were.
                if (dataBeans == null) {
                    hotSRl.setEnableLoadMore(false);
                    return;
                }
                // Clearing only on page 1 lets later pages append to the rows already shown.
                if (page == 1) {
                    mDataBeanList.clear();
                }
                if (dataBeans!= null && dataBeans.size() > 0) {
                    emptyRl.setVisibility(View.GONE);
                    mDataBeanList.addAll(dataBeans);
                    mTaskFinishAdapter.setDatas(mDataBeanList);
                    // Inside this branch dataBeans is non-empty, so this line enables load-more.
                    hotSRl.setEnableLoadMore(dataBeans.size() > 0 ? true : false);
                } else {
                    if (page == 1) {
                        // Page 1 with no rows gives the adapter null and shows the empty view.
                        mTaskFinishAdapter.setDatas(null);
                        emptyRl.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page, such as page 4 after three full ones, stops further
                        // load-more while keeping the rows already shown.
                        hotSRl.setEnableLoadMore(false);
                    }
                }


            }
        });
    }


    private void initData() {

        mTaskFinishAdapter = new TaskFinishAdapter(getActivity(), R.layout.item_task, mData);
        recycle.setAdapter(mTaskFinishAdapter);
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each row's item is cast to TaskListBean.DataBean, and its id is passed to
        // TaskDetailActivity as the "id" extra.
        mTaskFinishAdapter.setOnItemClickListener((view, parent, itemView, position, item) -> {
            TaskListBean.DataBean dataBean = (TaskListBean.DataBean) item;
            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
            Log.e("id", dataBean.getId() + "");
            intent.putExtra("id", dataBean.getId());
            startActivity(intent);

        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view from super.onCreateView, and keeps the Unbinder
        // for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind keeps a late response from reaching the view fields that unbind
        // clears.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mUnbinder.unbind();
        // Unregisters the receiver that initMessageReciver registered on the activity.
        if (messageStatusReceiver != null) {
            getActivity().unregisterReceiver(messageStatusReceiver);
        }
    }




}
