/*
 * Shows the signed-in user's collected items as a paged list loaded from the server, and opens a
 * detail screen for the item tapped. initViews builds the adapter, starts the page-1 request and
 * attaches load-more; each load-more raises page and fetches again. Results build up in mData,
 * which is handed whole to the adapter, and the empty view shows only when page 1 comes back
 * empty. Scrolling posts a string event on the EventBus that depends on direction. The back icon
 * and the back key both send the "com.norlabex.backfinsh" broadcast before popping the fragment
 * back stack.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RabbitMyCollectionBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.adapter.RabbitMineCollectionAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class RabbitMineCollectionFragment extends BaseFragment {

    @BindView(R.id.titleTV)
    TextView mTitle;
    @BindView(R.id.collection_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mallSRL;
    /**
     * Created with no data in initRecyclerView; every list change reaches it through setDatas, so
     * it must exist before the first response arrives.
     */
    private RabbitMineCollectionAdapter mAdapter;
    /**
     * One-based page number sent to the server. Page 1 replaces the list, later pages append to
     * it, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Items from every page loaded so far, in server order; the adapter is given this same list on
     * each update.
     */
    private List<RabbitMyCollectionBean> mData = new ArrayList<>();
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Taken from the host activity in initViews and used by the back handling.
     */
    private FragmentManager fragmentManager;
    private InputDeleDialog mDeleDialog;
    /**
     * Holds only the most recent request, because each fetch overwrites it; onDestroyView cancels
     * it.
     */
    private Subscription mSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_collection;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        mTitle.setText("我的收藏");
        fragmentManager = getActivity().getSupportFragmentManager();
        initRecyclerView();
        getDataFromServer();
        initRefreshLayout();
    }

    public static Fragment newInstance() {
        return new RabbitMineCollectionFragment();
    }

    private void initRecyclerView() {
        // The null initial list leaves the screen blank until the first page arrives.
        mAdapter = new RabbitMineCollectionAdapter(mActivity, R.layout.item_mine_collection, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy<0表向下滑动
                if (dy > 0) {
                    EventBus.getDefault().post("gson");
                } else if (dy < 0) {
                    EventBus.getDefault().post("visible");
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, View view, RecyclerView.ViewHolder holder, int position, Object o) {
                RabbitMyCollectionBean bean = (RabbitMyCollectionBean) o;
                // Routing: type 1 with pay_status 0 and is_free 0 opens the web detail; type 1
                // with pay_status 0 and any other is_free asks to buy, or opens login when no user
                // is signed in; type 1 with nonzero pay_status opens the web detail; any other
                // type opens classroom details.
                if (bean.getType() == 1) {
                    if (bean.getPay_status() == 0) {
                        if (bean.getIs_free() == 0) {
                            // The numeric id is turned into a string by concatenation, for example
                            // 42 becomes "42".
                            replaceFragment1(SessionDetailWebviewFragment.showH5(mActivity, bean.getUrl(), bean.getId() + "", 2));
                        } else {
                            if (mSesson.getUserLogin() != null) {
                                mDeleDialog = new InputDeleDialog(mActivity, "确定购买课程?") {
                                    @Override
                                    protected void setNum1() {
                                        // setNum1 posts the tapped bean itself on the EventBus;
                                        // setNum does nothing.
                                        EventBus.getDefault().post(bean);
                                    }

                                    @Override
                                    protected void setNum() {

                                    }
                                };
                                mDeleDialog.show();

                            } else {
                                // With no signed-in user, no dialog is built and only the login
                                // screen opens.
                                LoginActivity.startLoginActivity(mActivity);
                            }
                        }
                    } else {
                        replaceFragment1(SessionDetailWebviewFragment.showH5(mActivity, bean.getUrl(), bean.getId() + "", 2));
                    }
                } else {
                    replaceFragment1(ClassroomDetailsFragment.newInstance(mActivity, bean.getId(), 2));
                }
            }
        });
    }

    private void initRefreshLayout() {
        // Page is raised before the request. If the request fails, onError lowers it again, so
        // page 3 failing returns to 2 and the next load-more asks for 3 again.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        // The page number is the only request parameter.
        params.put("page", page);
        mSubscription = ApiClient.getApi().rabbitMyCollection(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<RabbitMyCollectionBean>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the load-more animation once the stream completes.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is never lowered, so page stays at least 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(List<RabbitMyCollectionBean> bean) {
                        // A first-page response replaces everything, so stale items never mix with
                        // fresh ones.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (bean != null && bean.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            mData.addAll(bean);
                            mAdapter.setDatas(mData);
                        } else {
                            // An empty page after the first keeps the items already shown and
                            // leaves the empty view hidden.
                            if (page == 1) {
                                mAdapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }

                        // Load-more stays on only while the last page returned items, so an empty
                        // or null page ends paging.
                        mallSRL.setEnableLoadMore(bean != null && bean.size() > 0);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a pending response from touching mallSRL, emptyRl or the adapter after
        // the view is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.backIV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                // The broadcast is sent before the back stack is popped.
                Intent intent1 = new Intent("com.norlabex.backfinsh");
                mActivity.sendBroadcast(intent1);
                fragmentManager.popBackStack();
                //执行fragment退栈操作
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        Intent intent1 = new Intent("com.norlabex.backfinsh");
        mActivity.sendBroadcast(intent1);
//fragmentManager如果是本类的全局变量自己定义一个，就不需要获取
        fragmentManager.popBackStack();

        // Logs the back stack entry count after the first pop.
        Log.e("num111", "onKeyDown: " + fragmentManager.getBackStackEntryCount());
        //执行fragment退栈操作
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }
}
