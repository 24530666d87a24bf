/*
 * Shows the user's comments as a paged vertical list, with pull-to-refresh to reload from page 1
 * and load-more to append the next page. initViews builds the adapter before the first request so
 * that onNext can give it data. Both listeners set the shared page counter and then call
 * getDataFromServer, whose subscriber merges the response into mData. The same subscriber shows or
 * hides the empty view and turns load-more on or off. Clicking a comment reads the type,
 * pay_status, is_free and id from its getObject() value to choose the screen to open.
 */
package com.norlabex.rabbit.ui.activity;

import android.os.Bundle;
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
import com.norlabex.rabbit.ui.adapter.RabbitMineCommentsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

// 我的评论
public class RabbitMineCommentsActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView mTitle;
    @BindView(R.id.collection_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * One-based page number. Refresh sets it to 1 and load-more raises it; onError lowers it again
     * for pages above 1.
     */
    private int page = 1;

    private RabbitMineCommentsAdapter mAdapter;
    /**
     * Holds every page loaded since the last page-1 response and is the list given to the adapter.
     */
    private List<RabbitMyCommentBean> mData = new ArrayList<>();

    /**
     * Set to a new purchase confirmation dialog on each click on an unpaid paid item.
     */
    private InputDeleDialog mDeleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comments;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mTitle.setText("我的评论");
        // The adapter is created before the first request, because onNext calls mAdapter.setDatas.
        initRecyclerView();
        getDataFromServer();
        initRefreshLayout();
    }


    private void initRecyclerView() {
        mAdapter = new RabbitMineCommentsAdapter(this, R.layout.item_mine_comments, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, View view, RecyclerView.ViewHolder holder, int position, Object o) {
                // The adapter passes the clicked comment as o. Its getObject() supplies the values
                // used to choose a screen, while the URL comes from the comment itself.
                RabbitMyCommentBean bean = (RabbitMyCommentBean)o;
                // Type 1 with pay_status 0 and is_free 0 opens the web detail. Type 1 with
                // pay_status 0 and is_free nonzero asks the user to confirm, or opens login if no
                // user is logged in. Type 1 with any other pay_status opens the web detail. Any
                // other type opens ClassroomDetailsActivity with the object's id.
                if(bean.getObject().getType() == 1){
                    if(bean.getObject().getPay_status() == 0){
                        // 1-课程付费 0-课程免费
                        if(bean.getObject().getIs_free() == 0){
                            // 免费课程,直接进入
                            SessionDetailWebviewActivity.showH5(mContext, bean.getUrl(), bean.getObject().getId()+"");
                        }else {
                            // 付费课程,未购买,弹框确定是否付费
                            if (mSession.getUserLogin() != null) {
                                // Confirming posts the whole comment bean, not its getObject()
                                // value, on the default EventBus. setNum does nothing.
                                mDeleDialog = new InputDeleDialog(mContext, "确定购买课程?") {
                                    @Override
                                    protected void setNum() {
                                    }
                                    @Override
                                    protected void setNum1() {
                                        EventBus.getDefault().post(bean);
                                    }

                                };
                                mDeleDialog.show();
                            } else {
                                LoginActivity.startLoginActivity(mContext);
                            }
                        }
                    }else {
                        // 进入h5详情
                        SessionDetailWebviewActivity.showH5(mContext, bean.getUrl(), bean.getObject().getId()+"");
                    }
                }else {
                    // 跳转课程详情
                    ClassroomDetailsActivity.startClassroomDetailsActivity(mContext,bean.getObject().getId());
                }
            }

        });
    }

    private void initRefreshLayout() {

        // Refresh resets to page 1 so that onNext clears mData and the list is rebuilt from the
        // first page.
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });

        // For example, after page 2 has loaded, load-more requests page 3.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }


    private void getDataFromServer() {

        Map map = new HashMap();
        map.put("page", page);
        ApiClient.getApi().rabbitMyComment(map).map(ApiClient::map)
                .subscribe(new Subscriber<List<RabbitMyCommentBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page 3 goes back to 2, so the next load-more retries 3. A
                        // failure on page 1 leaves the current list and the empty view as they
                        // were.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<RabbitMyCommentBean> list) {

                        // A page-1 response, whether from the first load or a refresh, replaces
                        // the list.
                        if (page == 1) {
                            mData.clear();
                        }

                        // Non-empty results are appended. An empty later page keeps the items
                        // already shown.
                        if (list != null && list.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            mData.addAll(list);
                            mAdapter.setDatas(mData);
                        } else if (page == 1) {
                            // An empty first page clears the adapter and shows the empty view.
                            mAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }

                        // Load-more stays on only while the last response had items. A refresh
                        // that returns items turns it back on.
                        mallSRL.setEnableLoadMore(list != null && list.size() > 0);

                    }
                });
    }


    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

}
