/*
 * Shows a paged list of tasks fetched from the API with fixed "type" and "status" filters, inside
 * a pull-to-refresh layout. initViews builds the adapter, wires the refresh and load-more
 * listeners and a broadcast receiver, then loads the first page. Pull-down, a matching broadcast
 * and load-more all go through getData, which reads the shared page counter. Responses are
 * appended to mDataBeanList, which is cleared on page 1, and that list is handed to the adapter
 * while the empty view and load-more are toggled. Only one request is kept: a new one unsubscribes
 * the previous one, and onDestroyView cancels it, unbinds the views and unregisters the receiver.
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
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class UnFinishReplFragment extends BaseFragment {
    /**
     * Set by ButterKnife in onCreateView through the generated binding, and nulled again when
     * onDestroyView calls unbind.
     */
    @BindView(R.id.recycle)
    RecyclerView recycle;

    private TaskFinishAdapter mTaskFinishAdapter;

    /**
     * Kept so onDestroyView can unregister the same instance from the activity it was registered
     * with.
     */
    private MessageUnFinishReplFragment messageStatusReceiver;

    /**
     * Returned by ButterKnife.bind; its unbind call clears the three view fields.
     */
    private Unbinder mUnbinder;

    /**
     * Passed as the adapter's initial data in initData; rows loaded later go through mDataBeanList
     * instead.
     */
    List<TaskListBean.DataBean> mData;

    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;

    /**
     * One-based page number sent with each request. Refresh and broadcasts reset it to 1,
     * load-more raises it, and a failure steps it back.
     */
    private int page = 1;
    /**
     * The request in flight, kept so that the next getData or onDestroyView can cancel it.
     */
    private Subscription mSubscription;
    /**
     * Rows gathered across all pages loaded so far; the adapter is handed this same list after
     * each non-empty page.
     */
    private List<TaskListBean.DataBean> mDataBeanList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // initData must run before getData, because the response callbacks call setDatas on the
        // adapter it creates.
        initData();
        initRefreshLayout();
        initMessageReciver();

        getData();


    }

    /**
     * Any broadcast carrying this action reloads the list from page 1.
     */
    private void initMessageReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.refurbish"); //只有持有相同的action的接受者才能接收此广播
        messageStatusReceiver = new MessageUnFinishReplFragment();
        // Registered on the activity rather than the fragment, so it must be unregistered from
        // that activity in onDestroyView.
        getActivity().registerReceiver(messageStatusReceiver,filter);
    }


    /**
     * Inner class so it can reset the fragment's page and call getData; the page-1 response then
     * replaces the whole list.
     */
    public class MessageUnFinishReplFragment extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getData();
        }
    }
    /**
     * Load-more raises page before fetching. For example, after pages 1 and 2 have loaded, it
     * requests page 3, and if that fails onError puts page back to 2 so the next load-more asks
     * for 3 again.
     */
    private void initRefreshLayout() {
        hotSRl.setOnRefreshListener(refreshLayout -> {
            // 刷新
            page = 1;
            getData();
        });
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
             page += 1;
             getData();
        });
    }



    private void getData() {


        // The type and status values are fixed; only page changes between calls.
        HashMap<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("type",3);
        paramsMap.put("status",1);
        paramsMap.put("page",page);

        // Unsubscribing the earlier request stops its callbacks from reaching this fragment, so an
        // older page cannot land in the list after a newer request has started.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = ApiClient.getApi()
                .task(paramsMap)
                .subscribe(new Subscriber<BaseResponse<List<TaskListBean.DataBean>>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }
                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                        // Never drops below 1, so a failed first page is simply requested again as
                        // page 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<TaskListBean.DataBean>> listBaseResponse) {
                        List<TaskListBean.DataBean> dataBeanList = listBaseResponse.getData();

                        // Returns before the page-1 clear, so when the data is null on a refresh
                        // the rows already shown stay as they are and load-more is turned off.
                        if (dataBeanList == null) {
                            hotSRl.setEnableLoadMore(false);
                            return;
                        }
                        Log.e("copylist",""+dataBeanList.size());
                        // A page-1 response replaces the list instead of extending it.
                        if (page == 1) {
                            mDataBeanList.clear();
                        }
                        // This branch has at least one row, so load-more stays enabled and the
                        // empty view is hidden.
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            mDataBeanList.addAll(dataBeanList);
                            mTaskFinishAdapter.setDatas(mDataBeanList);
                            hotSRl.setEnableLoadMore(dataBeanList.size() > 0);
                        } else if (page == 1) {
                            mTaskFinishAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page marks the end: load-more is turned off and the
                            // rows already loaded are kept.
                            hotSRl.setEnableLoadMore(false);
                        }



                    }
                });

    }


    /**
     * Builds the adapter with a vertical linear layout; tapping a row opens TaskDetailActivity
     * with that row's id as the "id" extra.
     */
    private void initData() {
        mTaskFinishAdapter = new TaskFinishAdapter(getActivity(),R.layout.item_task, mData);

        recycle.setAdapter(mTaskFinishAdapter);
        recycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));

        mTaskFinishAdapter.setOnItemClickListener((itemView, recyclerView, viewHolder, position, data) -> {
            // The adapter's rows are DataBean items, so this cast matches what setDatas receives.
            TaskListBean.DataBean mDataBean = (TaskListBean.DataBean) data;
            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
            intent.putExtra("id",mDataBean.getId());
            startActivity(intent);

        });

    }

    @Override
    public View onCreateView(LayoutInflater parent, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(parent, container, savedInstanceState);
        // Binds the @BindView fields to the view that the base class returns, and keeps the
        // Unbinder for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbind, because a late callback would otherwise use hotSRl and emptyRl
        // after they have been nulled.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mUnbinder.unbind();
        // Unregisters only when a receiver was created, that is, when initMessageReciver ran.
        if (messageStatusReceiver != null)
            getActivity().unregisterReceiver(messageStatusReceiver);

    }
}
