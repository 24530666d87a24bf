/*
 * Shows the user's collected items as a paged vertical list, loading page 1 on start and appending
 * further pages as the user scrolls. initViews builds the adapter before the first request so that
 * onNext can hand it the data. Each response goes through getDataFromServer's subscriber, which
 * merges it into mData, switches the empty view and turns load-more on or off. The shared page
 * counter is advanced by the load-more listener and stepped back when a request fails. Item clicks
 * choose a screen from the item's type, pay_status and is_free values.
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
import com.norlabex.rabbit.model.RabbitMyCollectionBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.RabbitMineCollectionAdapter;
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

// 我的收藏
public class RabbitMineCollectionActivity extends BaseActivity {


    @BindView(R.id.titleTV)
    TextView mTitle;
    @BindView(R.id.collection_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * One-based page number sent as "page". Load-more raises it before the request, and onError
     * lowers it again for pages above 1, so it ends on the last page that loaded or returned
     * empty.
     */
    private int page = 1;

    private RabbitMineCollectionAdapter mAdapter;
    /**
     * Holds every page loaded so far and is the list given to the adapter. It is cleared only when
     * a page-1 response arrives.
     */
    private List<RabbitMyCollectionBean> mData = new ArrayList<>();

    /**
     * Set to a new confirmation dialog on each click on an unpaid paid lesson, replacing the one
     * before.
     */
    private InputDeleDialog mDeleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mTitle.setText("我的收藏");
        // The adapter must exist before the first request, because onNext calls mAdapter.setDatas.
        initRecyclerView();
        getDataFromServer();
        initRefreshLayout();
    }


    private void initRecyclerView() {
        // Starts with no data; onNext fills it through setDatas.
        mAdapter = new RabbitMineCollectionAdapter(this, R.layout.item_mine_collection, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, View view, RecyclerView.ViewHolder holder, int position, Object o) {
                // The adapter passes the clicked item as o, so it is cast back to the bean.
                RabbitMyCollectionBean bean = (RabbitMyCollectionBean)o;
                // Type 1 with pay_status 0 and is_free 0 opens the web detail. Type 1 with
                // pay_status 0 and is_free nonzero asks the user to confirm a purchase, or opens
                // login if no user is logged in. Type 1 with any other pay_status opens the web
                // detail. Any other type opens ClassroomDetailsActivity; for example, type 2 with
                // id 7 starts it with 7.
                if(bean.getType() == 1){
                    if(bean.getPay_status() == 0){
                        // 1-课程付费 0-课程免费
                        if(bean.getIs_free() == 0){
                            // 免费课程,直接进入
                            SessionDetailWebviewActivity.showH5(mContext, bean.getUrl(), bean.getId()+"");
                        }else {
                            // 付费课程,未购买,弹框确定是否付费
                            if (mSession.getUserLogin() != null) {
                                // setNum does nothing. setNum1 posts the clicked bean on the
                                // default EventBus, and that is the only effect of confirming
                                // here.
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
                        SessionDetailWebviewActivity.showH5(mContext, bean.getUrl(), bean.getId()+"");
                    }
                }else {
                    // 跳转课程详情
                    ClassroomDetailsActivity.startClassroomDetailsActivity(mContext,bean.getId());
                }
            }

        });

    }

    private void initRefreshLayout() {
        // page is raised before the fetch so the request asks for the next page; for example,
        // after page 2 has loaded, the request sends 3.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });

    }


    private void getDataFromServer() {

        Map map = new HashMap();
        map.put("page", page);
        // ApiClient::map turns the response into the bean list that the subscriber receives.
        ApiClient.getApi().rabbitMyCollection(map).map(ApiClient::map)
                .subscribe(new Subscriber<List<RabbitMyCollectionBean>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the load-more state after a successful request.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the load-more state and steps back to the page that failed.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        // If page 3 fails, page goes back to 2, so the next load-more asks for 3
                        // again. A failure on page 1 with nothing loaded shows the empty view.
                        if (page > 1) {
                            page--;
                        } else if (mData.isEmpty()) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(List<RabbitMyCollectionBean> list) {

                        // A page-1 response replaces the list rather than adding to it.
                        if (page == 1) {
                            mData.clear();
                        }

                        // A non-null, non-empty list is appended. An empty later page leaves the
                        // items already shown as they are.
                        if (list != null && list.size() > 0) {
                            emptyRl.setVisibility(View.GONE);
                            mData.addAll(list);
                            mAdapter.setDatas(mData);
                        } else if (page == 1) {
                            // An empty first page clears the adapter and shows the empty view.
                            mAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }

                        // An empty or null page turns load-more off, so page stops rising; for
                        // example, if page 4 returns nothing, no page 5 request is made.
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
