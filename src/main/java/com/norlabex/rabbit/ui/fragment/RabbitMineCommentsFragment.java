/*
 * Shows the signed-in user's comments as a paged list, with pull-to-refresh and load-more, and
 * opens the item each comment belongs to when tapped. Both gestures set page and call
 * getDataFromServer, whose subscriber merges or replaces mData and switches the empty view and
 * load-more. Routing reads type, pay status and id from the comment's nested object, but the URL
 * from the comment itself. Scrolling posts a direction string on the EventBus, and back sends the
 * "com.norlabex.backfinsh" broadcast before popping the back stack.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.RabbitMyCommentBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.adapter.RabbitMineCommentsAdapter;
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

public class RabbitMineCommentsFragment extends BaseFragment {

    @BindView(R.id.titleTV)
    TextView mTitle;
    @BindView(R.id.collection_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mallSRL;
    /**
     * Starts with no data and receives mData through setDatas on each response.
     */
    private RabbitMineCommentsAdapter mAdapter;
    /**
     * One-based page sent to the server. Refresh resets it to 1, load-more raises it, and a
     * failure lowers it again.
     */
    private int page = 1;
    /**
     * Comments from every page loaded so far, cleared when a page-1 response arrives.
     */
    private List<RabbitMyCommentBean> mData = new ArrayList<>();
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private InputDeleDialog mDeleDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_comments;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        mTitle.setText("我的评论");

        initRecyclerView();
        getDataFromServer();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        mAdapter = new RabbitMineCommentsAdapter(mActivity, R.layout.item_mine_comments, null);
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
                RabbitMyCommentBean bean = (RabbitMyCommentBean) o;
                // The decision uses the nested object: type 1 with unpaid, non-free status asks to
                // buy or requires login; other type-1 cases open the web detail; any other type
                // opens classroom details.
                if (bean.getObject().getType() == 1) {
                    if (bean.getObject().getPay_status() == 0) {
                        if (bean.getObject().getIs_free() == 0) {
                            // The URL comes from the comment bean, while the id comes from its
                            // nested object.
                            replaceFragment1(SessionDetailWebviewFragment.showH5(mActivity, bean.getUrl(), bean.getObject().getId() + "", 2));
                        } else {
                            if (mSesson.getUserLogin() != null) {
                                mDeleDialog = new InputDeleDialog(mActivity, "确定购买课程?") {
                                    @Override
                                    protected void setNum1() {
                                        // The whole comment bean is posted, not its nested object.
                                        EventBus.getDefault().post(bean);
                                    }

                                    @Override
                                    protected void setNum() {

                                    }
                                };
                                mDeleDialog.show();

                            } else {
                                LoginActivity.startLoginActivity(mActivity);
                            }
                        }
                    } else {
                        replaceFragment1(SessionDetailWebviewFragment.showH5(mActivity, bean.getUrl(), bean.getObject().getId() + "", 2));
                    }
                } else {
                    replaceFragment1(ClassroomDetailsFragment.newInstance(mActivity, bean.getObject().getId(), 2));
                }
            }
        });
    }

    private void initRefreshLayout() {
        // Refresh sets page to 1 so onNext clears mData. For example, after loading page 3,
        // pulling down replaces the list with page 1.
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            // A failed load-more is undone in onError, so the same page is asked for again next
            // time.
            page++;
            getDataFromServer();
        });
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // No subscription is stored, so this request is never cancelled from here.
        ApiClient.getApi().rabbitMyComment(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<RabbitMyCommentBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is never lowered, so a failed refresh stays on page 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(List<RabbitMyCommentBean> bean) {
                        // Page 1, from a refresh or the first load, replaces the list.
                        if (page == 1) {
                            mData.clear();
                        }
                        if (bean != null && bean.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            mData.addAll(bean);
                            mAdapter.setDatas(mData);
                        } else {
                            // An empty later page leaves the current items and the hidden empty
                            // view in place.
                            if (page == 1) {
                                mAdapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Paging stops once a page returns no items; a refresh that returns items
                        // turns it back on.
                        mallSRL.setEnableLoadMore(bean != null && bean.size() > 0);

                    }
                });
    }


    @OnClick({ R.id.backIV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                // The broadcast goes out before the back stack is popped.
                Intent intent1 = new Intent("com.norlabex.backfinsh");
                mActivity.sendBroadcast(intent1);
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        Intent intent1 = new Intent("com.norlabex.backfinsh");
        mActivity.sendBroadcast(intent1);
        //执行fragment退栈操作
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }
}
