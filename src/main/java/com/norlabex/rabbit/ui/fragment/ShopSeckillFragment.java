/*
 * Shows the goods of one flash-sale time slot as a paged list, with a countdown to the slot's end
 * time. newInstance stores the time bean in the arguments, and initViews reads it back before
 * anything else uses it. initViews then wires load-more paging, builds the adapter, requests page
 * 1 and starts the countdown when the status is 0. The page counter and mSeckillDataList are
 * shared by the load-more listener and the network callback. When the timer finishes, it marks the
 * slot ended in both the bean and the adapter and calls the static listener; onDestroyView cancels
 * the timer.
 */
package com.norlabex.rabbit.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopSeckillGoodsBean;
import com.norlabex.rabbit.model.ShopSeckillTimeBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ShopSeckillAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.jianke.ui.UiUtils;
import com.jianke.ui.widget.recyclerview.CustomerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.Subscriber;

/**
 * 秒杀商品列表
 */
public class ShopSeckillFragment extends BaseFragment {

    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.activity_countdown_tv)
    TextView mCountDownContent;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    private Bundle mArguments;
    /**
     * Number of the last page requested, starting at 1. Load-more raises it before the request,
     * and onError lowers it back.
     */
    private int page = 1;
    private ShopSeckillTimeBean mTimeBean;
    private ShopSeckillAdapter mShopSeckillAdapter;
    /**
     * Items gathered across pages and handed to the adapter; cleared when a page-1 result arrives.
     */
    private List<ShopSeckillGoodsBean> mSeckillDataList = new ArrayList<>();
    private int types;
    /**
     * Static, so one listener is shared by every instance, and each call to
     * setOnCountDownFinishListener replaces it.
     */
    private static OnCountDownFinishListener mListener;
    private CountDownTimer mTimer;

    public interface OnCountDownFinishListener {
        void onCountDown();
    }

    public static ShopSeckillFragment newInstance(ShopSeckillTimeBean timeBean) {
        ShopSeckillFragment fragment = new ShopSeckillFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in handleIntent.
        bundle.putSerializable("bean", timeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void handleIntent() {
        mArguments = getArguments();
        // Requires the fragment to have been made through newInstance; otherwise getArguments
        // returns null.
        mTimeBean = (ShopSeckillTimeBean) mArguments.getSerializable("bean");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_seckill;
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // handleIntent must run first because every later step reads mTimeBean. The adapter must
        // exist before the request and the timer, since their callbacks use it.
        handleIntent();
        initRefreshLayout();
        initRecGoodsList();
        getDataFromServer();
        initCountDownTimer();
        mHeader.setPrimaryColor(getResources().getColor(R.color.transparent));
    }

    /**
     * 初始化倒计时
     */
    private void initCountDownTimer() {
        // Only status 0 starts a timer. Statuses 1 and -1 hide the text, and any other value
        // leaves it as laid out.
        if (mTimeBean.getStatus() == 0) {
            countDownView();
        } else if (mTimeBean.getStatus() == 1) {
            mCountDownContent.setVisibility(View.GONE);
        } else if (mTimeBean.getStatus() == -1) { // 已结束
            mCountDownContent.setVisibility(View.GONE);
        }
    }

    private void countDownView() {
        long endTime = mTimeBean.getEndtime();
        Date date = new Date();
        long today = date.getTime();
        // 距离活动结束
        mTimer = new CountDownTimer(endTime * 1000 - today, 1000) {

            @Override
            public void onTick(long l) {
                long oneHourTime = 1000 * 60 * 60;
                // Splits the remaining milliseconds by truncating division. For example, 3,725,400
                // ms gives h=1, m=125,400/60,000=2 and s=5,400/1000=5, shown as "01 : 02 : 05".
                // Hours are not capped at 24.
                long h = l / oneHourTime;
                long oneMinTime = 1000 * 60;
                long m = (l - h * oneHourTime) / oneMinTime;
                long oneSec = 1000;
                long s = (l - h * oneHourTime - m * oneMinTime) / oneSec;
                // Values below 10 get a leading zero, so each field has at least two digits.
                String hour = h >= 10 ? h + "" : "0" + h;
                String minute = m >= 10 ? m + "" : "0" + m;
                String second = s >= 10 ? s + "" : "0" + s;
                mCountDownContent.setText(String.valueOf("距活动结束  " + hour + " : " + minute + " : " + second));
            }

            @Override
            public void onFinish() {
                mCountDownContent.setText(String.valueOf("活动已结束"));
                // Marks the slot ended in the bean and the adapter, then redraws every row so the
                // buttons pick up state -1.
                mTimeBean.setStatus(-1);
                mShopSeckillAdapter.setBtnState(-1);
                mShopSeckillAdapter.notifyDataSetChanged();
                mListener.onCountDown();
            }
        };
        mTimer.start();
    }

    public static void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mListener = listener;
    }

    private void initRefreshLayout() {
        // Each load-more gesture asks for the next page. onError undoes the increment if the
        // request fails.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void initRecGoodsList() {
        // The adapter starts with no data; setDatas fills it when results arrive. Its button state
        // follows the slot status.
        mShopSeckillAdapter = new ShopSeckillAdapter(getContext(), R.layout.item_shop_seckill, null);
        mShopSeckillAdapter.setBtnState(mTimeBean.getStatus());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        // Adds a 0.5 dp grey divider. requireNonNull throws if the fragment is not attached to an
        // activity.
        mRecyclerView.addItemDecoration(new CustomerDecoration(Objects.requireNonNull(getActivity()), 0, UiUtils.dip2px(getActivity(), 0.5f), Color.parseColor("#E4E4E4")));
        mRecyclerView.setAdapter(mShopSeckillAdapter);
    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mTimeBean.getId());
        map.put("task_id", mTimeBean.getTaskid());
        map.put("page", page);
        ApiClient.getApi().getSeckillGoodsList(map).subscribe(new Subscriber<BaseResponse<ArrayList<ShopSeckillGoodsBean>>>() {
            @Override
            public void onCompleted() {
                // Both completion and error end the layout's loading state.
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                // Steps back so the next load-more retries the same page. The page never drops
                // below 1.
                if (page > 1) {
                    page--;
                }
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onNext(BaseResponse<ArrayList<ShopSeckillGoodsBean>> result) {
                ArrayList<ShopSeckillGoodsBean> goodsList = result.getData();
                // A page-1 result replaces everything gathered so far instead of appending to it.
                if (page == 1) {
                    mSeckillDataList.clear();
                }
                if (goodsList != null && goodsList.size() > 0) {
                    mSeckillDataList.addAll(goodsList);
                    mShopSeckillAdapter.setDatas(mSeckillDataList);
                    emptyRl.setVisibility(View.GONE);
                } else {
                    // An empty later page keeps the existing items; the empty view shows only for
                    // page 1.
                    if (page == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                // Load-more is switched off as soon as a page returns no items.
                mallSRL.setEnableLoadMore(goodsList != null && goodsList.size() > 0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks and onFinish from touching views after the view is destroyed.
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }
}
