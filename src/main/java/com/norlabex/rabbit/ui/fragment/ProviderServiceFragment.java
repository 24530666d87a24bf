/*
 * Shows a paged, pull-to-refresh list of MyComment entries fetched for the IndicatorType given to
 * newInstance, and lets the user open a goods page, comment on an order or buy again. newInstance
 * stores the type in the arguments. initViews reads it back, builds the adapter and wires the
 * refresh and load-more listeners, and onResume then loads page 1. Every load goes through
 * getDataFromServer, which sends the type and the shared page counter and either replaces or
 * extends unCommentList, the list handed to the adapter. Buying again either opens the goods page
 * or adds the item through addShopCart, which opens the cart screen on success.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsOrderDetail;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.model.MyComment;
import com.norlabex.rabbit.model.ShopPingInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.CommentActivity;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.ShopPingCartActivity;
import com.norlabex.rabbit.ui.adapter.CommentListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 服务——服务商
 */
public class ProviderServiceFragment extends BaseFragment
{
    /**
     * Each of these ids must exist in fragment_provider_service with a matching view type, or the
     * binding class fails when it looks them up.
     */
    @BindView(R.id.serviceRlv)       RecyclerView     serviceRlv;
    @BindView(R.id.mallSRL)          SmartRefreshLayout refreshLayout;
    @BindView (R.id.emptyRl)    RelativeLayout emptyRl;

    private CommentListAdapter mCommentListAdapter;
    /**
     * Page counter shared by refresh, load-more and onResume: reset to 1 to reload from scratch,
     * incremented before a load-more request and rolled back by one if that request fails.
     */
    private int page = 1;
    private Bundle mArguments;
    /**
     * Read from the arguments in handleIntent; its getType() value is sent as the "type" parameter
     * of every list request.
     */
    private IndicatorType types;
    /**
     * Rows accumulated across pages; cleared when a page-1 response arrives and passed to the
     * adapter again after each non-empty page.
     */
    private List<MyComment> unCommentList = new ArrayList<>();

    /**
     * The supported way to create this fragment, because handleIntent reads the "type" argument
     * stored here and casts it to IndicatorType.
     */
    public static ProviderServiceFragment newInstance(IndicatorType type)
    {
        ProviderServiceFragment fragment = new ProviderServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_provider_service;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState)
    {
        // handleIntent must run first so types is set before any request, and the adapter exists
        // before any refresh listener can start a load.
        handleIntent();
        initContentList();
        initRefreshLayout();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The list is rebuilt from the first page every time the fragment resumes, including after
        // returning from a screen it opened.
        page = 1;
        getDataFromServer();
    }

    private void handleIntent()
    {
        mArguments = getArguments();
        // Expects the arguments set by newInstance; the cast assumes an IndicatorType under the
        // key "type".
        types = (IndicatorType) mArguments.getSerializable("type");
    }

    private void initRefreshLayout()
    {
        refreshLayout.setOnRefreshListener(mRefreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(mRefreshLayout -> {
            // Incremented before the request; onError decrements it again, so a failed load-more
            // asks for the same page next time.
            page++;
            getDataFromServer();
        });
    }

    private void initContentList()
    {
        // Starts with no data; setDatas supplies the rows once a page arrives.
        mCommentListAdapter = new CommentListAdapter(getContext(), R.layout.item_comment_list, null);
        serviceRlv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        serviceRlv.setAdapter(mCommentListAdapter);
        // Tapping a row opens the goods detail page for that row's goods id.
        mCommentListAdapter.setOnItemClickListener((view, viewHolder, parent, position, o) -> {
            MyComment myComment = (MyComment) o;
            GoodsDetailActivity.startGoodsDetailActivity(mActivity, myComment.getGoods_id());
        });
        mCommentListAdapter.setGoodsOrderOpeartionListener(new CommentListAdapter.GoodsOrderOpeartionListener() {
            @Override
            public void commentOrder(MyComment comment)
            {
                // Only the order id is filled in, so that is all CommentActivity receives about
                // the order from this screen.
                GoodsOrderDetail goodsOrderDetail = new GoodsOrderDetail();
                goodsOrderDetail.setId(comment.getOrder_id());
                CommentActivity.startCommentActivity(getContext(), CommentActivity.CommentType.TYPE_GOODS, goodsOrderDetail);
            }

            @Override
            public void buyAgain(MyComment comment)
            {
                // Buying again needs a logged-in session; without one the login screen opens and
                // nothing is added to the cart.
                if(mSesson.getUserLogin()!=null)
                {
                    // Entries with type 2 open the goods page instead of going to the cart; any
                    // other type has its goods id, turned into a string, sent as the cart sku_id.
                    if (comment.getType() == 2)
                    {
                        GoodsDetailActivity.startGoodsDetailActivity(mActivity, comment.getGoods_id());
                    }
                    else
                    {
                        addShopCart("" + comment.getGoods_id());
                    }
                }
                else
                {
                    LoginActivity.startLoginActivity(mActivity);
                }
            }
        });
    }

    private void addShopCart(String id)
    {
        // The id goes out as sku_id with a fixed type of 1; a response code of 0 opens the cart
        // screen, while any other code shows the server's message.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sku_id", id);
        map.put("type", 1);
        ApiClient.getApi().addCart(map).subscribe(new Subscriber<ShopPingInfo>() {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                // Falls back to toString when the exception carries no message, so the toast still
                // says something.
                ShowMessage.showToast(mActivity, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onNext(ShopPingInfo shopPingInfo)
            {
                if (shopPingInfo.getCode() == 0)
                {
                    startActivity(new Intent(mActivity, ShopPingCartActivity.class));
                }
                else
                {
                    ShowMessage.showToast(mActivity, shopPingInfo.getMsg());
                }
            }
        });
    }

    private void getDataFromServer()
    {
        HashMap<String, Object> map = new HashMap<>();
        // types must already be set by handleIntent; page is read when the request is built, so it
        // reflects the latest refresh, load-more or resume.
        map.put("type", types.getType());
        map.put("page", page);
        // ApiClient::map turns the response into the List<MyComment> that the subscriber receives.
        ApiClient.getApi().mycomments(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<MyComment>>() {
                    @Override
                    public void onCompleted()
                    {
                        // Refresh and load animations are stopped when the request completes or fails.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // The refresh or load animation is stopped here as well, since RxJava does
                        // not call onCompleted after onError.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        // Only a load-more failure is rolled back: a failed page 1 stays at 1,
                        // while a failed page 3 returns the counter to 2 so the next load-more
                        // asks for page 3 again.
                        if (page > 1)
                        {
                            page--;
                        }
                        ShowMessage.showToast(mActivity, e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onNext(List<MyComment> myComments)
                    {
                        // A first page replaces the list; later pages append to it.
                        if (page == 1)
                        {
                            unCommentList.clear();
                        }
                        if (myComments != null && myComments.size() > 0)
                        {
                            emptyRl.setVisibility(View.GONE);
                            unCommentList.addAll(myComments);
                            mCommentListAdapter.setDatas(unCommentList);
                        }
                        else
                        {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page clears the adapter and shows the empty view.
                            if (page == 1)
                            {
                                mCommentListAdapter.setDatas(unCommentList);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Load-more stays enabled only while the last response had rows, so an
                        // empty page ends paging until a later page-1 load returns rows.
                        refreshLayout.setEnableLoadMore(myComments != null && myComments.size() > 0);
                    }
                });
    }
}
