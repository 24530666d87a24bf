/*
 * Shows a paged list of shop coupons, fetched with the fragment's position argument as the type
 * parameter. Pull-to-refresh restarts at page 1 and load-more asks for the next page, while a
 * failed request rolls that page number back. Page-one results replace the list and later pages
 * append to it. An empty first page shows the empty view, and load-more stays enabled only while
 * pages return rows. Tapping claim on a row sends receiveCoupon for a logged-in user (otherwise
 * the login screen opens), updates that row locally on success, and reloads from page 1.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AdiscounfBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.adapter.AdiscountAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class AdiscountFragment extends BaseFragment {


    @BindView(R.id.goodsOrderRV)
    RecyclerView recyclelist;
    /**
     * The coupon type sent with every list request, read from the arguments in initViews and zero
     * if absent.
     */
    private int position;
    private Unbinder mUnbinder;
    /**
     * The next page to request, starting at 1; refresh resets it, load-more increments it, and a
     * failed load-more decrements it.
     */
    private int page = 1;
    @BindView(R.id.goodsOrderSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private AdiscountAdapter mAdiscountAdapter;
    /**
     * Holds the most recent list request; each fetch replaces it, and onDestroyView unsubscribes
     * whichever one is current.
     */
    private Subscription mListSubscription;

    /**
     * Rows accumulated across pages; the adapter is given this same list object.
     */
    private List<AdiscounfBean.DataBean> couponList = new ArrayList<>();


    /**
     * Stores the coupon type in the arguments bundle, which is kept when the fragment is
     * recreated.
     */
    public static AdiscountFragment newInstance(int position) {
        AdiscountFragment fragment = new AdiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View contentView, @Nullable Bundle savedInstanceState) {

        // The loading indicator is dismissed by onNext or onError of the first fetch.
        showLoading();
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            Log.e("cvxvxcxvc", "initViews: " + position);
        }

        // initList must run before the first fetch, because onNext writes into mAdiscountAdapter.
        initList();


        initRefreshLayout();
        getDataFromServer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_order;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending list request before the views are unbound, so its callbacks do not
        // reach cleared fields.
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        mUnbinder.unbind();
    }

    private void initRefreshLayout() {
        //刷新
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        //加载
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            // Requests the following page; onError undoes this increment if the request fails.
            page++;
            getDataFromServer();
        });
    }


    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", position);
        map.put("page", page);
        mListSubscription = ApiClient.getApi().shopcouponList(map).subscribe(new Subscriber<AdiscounfBean>() {
            @Override
            public void onCompleted() {
                // Stops the refresh or load-more indicator once the request finishes normally.
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                SmartRefreshLayoutUtils.onLoad(mallSRL);
                // For example, a failed request for page 3 sets page back to 2, so the next
                // load-more asks for page 3 again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(AdiscounfBean adiscounfBean) {
                dismissLoading();
                // A non-zero code shows the server message and leaves the current list untouched.
                if (adiscounfBean.getCode() == 0) {
                    // A first page replaces the accumulated rows instead of appending to them.
                    if (page == 1) {
                        couponList.clear();
                    }
                    if (adiscounfBean.getData() != null && adiscounfBean.getData().size() > 0) {
                        emptyRl.setVisibility(View.GONE);
                        couponList.addAll(adiscounfBean.getData());
                        mAdiscountAdapter.setDatas(couponList);
                    } else {
                        // An empty later page keeps the rows already shown and hides the empty
                        // view; only an empty first page clears the adapter and shows the empty
                        // view.
                        emptyRl.setVisibility(View.GONE);
                        if (page == 1) {
                            mAdiscountAdapter.setDatas(null);
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                    }
                    // Load-more stays enabled only while the latest page returned rows, so an
                    // empty page stops paging until the next refresh.
                    mallSRL.setEnableLoadMore(adiscounfBean != null && adiscounfBean.getData() != null && adiscounfBean.getData().size() > 0);
                } else {
                    ShowMessage.showToast(mActivity, adiscounfBean.getMsg());
                }
            }
        });
    }

    private void initList() {
        // The adapter starts with no data; rows arrive through setDatas in onNext.
        mAdiscountAdapter = new AdiscountAdapter(mActivity, R.layout.item_adiscountlist, null);
        recyclelist.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclelist.setAdapter(mAdiscountAdapter);
        recyclelist.addItemDecoration(new SpacesItemDecoration(0, 30));
        // The claim callback receives the coupon id and the index of the tapped row.
        mAdiscountAdapter.setSetOnclide(new AdiscountAdapter.SetOnclide() {
            @Override
            public void setOnClide(int id,int position,TextView daijiny, ImageView youlan, TextView price) {


                // Claiming requires a logged-in user in the base fragment's session; otherwise the
                // login screen opens and no request is sent.
                if (mSesson.getUserLogin() != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    ApiClient.getApi().receiveCoupon(map).subscribe(new Subscriber<BaseResponse<String>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged, and the row stays unchanged.
                            Log.e("zxccxzc", "onError: "+e.toString() );

                        }

                        @Override
                        public void onNext(BaseResponse<String> stringBaseResponse) {
                            Log.e("czxczxczx", "onNext: "+stringBaseResponse.toString() );
                            if (stringBaseResponse.getCode() == 0) {
                                ToastUtil.showToast(mActivity, stringBaseResponse.getMsg());
                                // position is the clicked row's index and must still index
                                // couponList when the response arrives. After a claim, status
                                // becomes 2 and receive goes up by one.
                                couponList.get(position).setStatus(2);
                                int  receive = couponList.get(position).getReceive();
                                couponList.get(position).setReceive(receive + 1);
                                // For example, a receive count of 9 with a total of 10 becomes 10
                                // after this claim, which equals the total, so status moves from 2
                                // to 3.
                                if (couponList.get(position).getReceive() == couponList.get(position).getTotal()) {
                                    couponList.get(position).setStatus(3);
                                }
                                mAdiscountAdapter.notifyItemChanged(position);
                                mAdiscountAdapter.notifyDataSetChanged();
                                // After updating locally, the list is fetched again from
                                // page 1.
                                page = 1;
                                getDataFromServer();

                            } else {
                                // A non-zero code shows the server message and leaves the local
                                // row unchanged.
                                ToastUtil.showToast(mActivity, stringBaseResponse.getMsg());
                            }
                        }
                    });
                } else {
                    LoginActivity.startLoginActivity(mActivity);
                }
            }
        });

    }


}
