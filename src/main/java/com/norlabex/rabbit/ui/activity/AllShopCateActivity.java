/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list whose
 * position 0 is a banner header and whose later rows are the categories. Left taps scroll the
 * right list, and right scrolls move the highlight on the left, with isClickLeftRlv keeping a
 * tap-driven scroll from reselecting. The banner pager advances every 3 seconds through a
 * self-rescheduling handler message. Banners and categories load through two separate
 * subscriptions, and onDestroy unsubscribes both and clears pending messages.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AllCateBean;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.CateBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BaseOverlayPageAdapter;
import com.norlabex.rabbit.ui.adapter.CateShopAdapter;
import com.norlabex.rabbit.ui.adapter.CateShopListAdapter;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.jianke.ui.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 全部商品列表--总分类显示页面
 */
public class AllShopCateActivity extends BaseActivity {
    private static final int MSG_REFRESH = 1;
    /**
     * Message code for moving the banner one page on; it reschedules itself every 3 seconds until
     * onDestroy removes it.
     */
    private static final int MSG_LUN = 2;
    @BindView(R.id.selectRequirementRV)
    RecyclerView selectRequirementRV;
    @BindView(R.id.cateRlv)
    RecyclerView cateRlv;
    @BindView(R.id.titleTV)
    TextView titleTV;

    /**
     * Left-list data holding the same AllCateBean objects as mCates, so setSelected on either list
     * is what the left adapter shows.
     */
    private List<AllCateBean> mDates;
    private CateShopAdapter categoryAdapter;
    private CateShopListAdapter cateListAdapter;
    private List<AllCateBean> mCates;
    private CateBean cateBean;
    private int lastVisiblePosition;
    @BindView(R.id.backIV)
    ImageView backIV;
    /**
     * Banner pager from the right list's header, assigned in initContentList; its visibility
     * changes how right positions map to left tabs.
     */
    ViewPager viewpager;
    private List<BannerBean> mData;
    /**
     * False for one scroll callback after a left-tab tap, so the scroll that tap causes does not
     * reselect a tab.
     */
    private boolean isClickLeftRlv = true;
    private Subscription bannerSubscription;
    private Subscription cateSubscription;

    public static void startAllShopCateActivity(Context context, CateBean cate) {
        Intent intent = new Intent(context, AllShopCateActivity.class);
        intent.putExtra("cate", cate);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_requirements;
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // May be null when started without a cate extra; initTitleBar then shows the default
        // title.
        cateBean = (CateBean) intent.getSerializableExtra("cate");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // viewpager is assigned by initContentList below, before this 3-second delay elapses.
        handler.sendEmptyMessageDelayed(MSG_LUN, 3 * 1000);
        handleIntent();
        initTitleBar();
        // Must precede getBanner so the banner pager exists when its response arrives.
        initContentList();
        getBanner();
        // Created after getBanner but before getDataFromServer, whose response fills it through
        // initFirstCate.
        mDates = new ArrayList<>();
        categoryAdapter = new CateShopAdapter(mContext, mDates);
        selectRequirementRV.setLayoutManager(new LinearLayoutManager(mContext));
        selectRequirementRV.addItemDecoration(new SpacesItemDecoration(0, UiUtils.dip2px(this, 16)));
        selectRequirementRV.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((parent, view, holder, position, date) -> {
            // 点击左边的标签事件
            if (mCates == null) return;
            for (AllCateBean cate : mCates) {
                cate.setSelected(false);
            }
            mCates.get(position).setSelected(true);
            categoryAdapter.notifyDataSetChanged();
            //点击左边标签之后,右侧滚动到对应的一级标签
            ((LinearLayoutManager) cateRlv.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
            isClickLeftRlv = false;
        });

        //右边的滚动事件
        cateRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) cateRlv.getLayoutManager());
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                //没有可见条目时为 -1
                if (firstVisibleItemPosition != -1) {

                    // Keeps the left list near the matching tab: first visible right item 3
                    // scrolls the left list to 2, and the header at 0 clamps to 0.
                    selectRequirementRV.smoothScrollToPosition(Math.max(firstVisibleItemPosition - 1, 0));
                    // 点击左边的标签的时候，也会操作右边的滑动，所以进行这个判断
                    if (isClickLeftRlv) {
                        if (mCates != null) {
                            for (AllCateBean cate : mCates) {
                                cate.setSelected(false);
                            }

                            // 按轮播图是否显示换算左侧标签的位置
                            if (viewpager.getVisibility() == View.GONE) {
                                mCates.get(firstVisibleItemPosition - 1).setSelected(true);
                            } else {
                                mCates.get(Math.max(firstVisibleItemPosition - 1, 0)).setSelected(true);
                            }

                        }

                        categoryAdapter.notifyDataSetChanged();
                    }
                    // Resets the flag so later scrolls track the left tab again.
                    isClickLeftRlv = true;
                }
            }
        });

        getDataFromServer();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LUN:
                    // Steps one page forward from wherever the pager is; it starts at mData.size()
                    // * 1000, so four banners start at item 4000.
                    int currentItem = viewpager.getCurrentItem();
                    currentItem++;
                    viewpager.setCurrentItem(currentItem);
                    handler.sendEmptyMessageDelayed(MSG_LUN, 3 * 1000);
                    break;
                default:
                    break;
            }
        }
    };

    private void getBanner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        bannerSubscription = ApiClient.getApi().cateBanner(map).subscribe(new Subscriber<BaseResponse<List<BannerBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse<List<BannerBean>> response) {
                dismissLoading();
                // Code 0 is treated as success; any other code shows the server message and leaves
                // the pager as it is.
                if (response.getCode() == 0) {
                    mData = response.getData();
                    // An empty or missing banner list hides the header pager, which changes the
                    // tab mapping in onScrolled.
                    if (mData == null || mData.size() == 0) {
                        viewpager.setVisibility(View.GONE);
                        return;
                    } else {
                        viewpager.setVisibility(View.VISIBLE);
                    }

                    BaseOverlayPageAdapter vpAdapter = new BaseOverlayPageAdapter(mContext);
                    vpAdapter.setImgUrlsAndBindViewPager(viewpager, mData, 3);
                    viewpager.setAdapter(vpAdapter);
                    viewpager.setCurrentItem(mData.size() * 1000);
                } else {
                    ShowMessage.showToast(mContext, response.getMsg());
                }

            }
        });

    }

    /**
     * Returns the index of the first selected category, or 0 when none is selected or the list is
     * empty.
     */
    private int getSelectPos(List<AllCateBean> cates) {
        for (int i = 0; i < cates.size(); i++) {
            if (cates.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    private void initTitleBar() {
        if (cateBean != null) {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(cateBean.getTitle());
        } else {
            titleTV.setText("全部分类");
        }
    }

    private void initContentList() {
        cateRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cateListAdapter = new CateShopListAdapter(this);
        cateRlv.setAdapter(cateListAdapter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.banner_category, cateRlv, false);
        viewpager = inflate.findViewById(R.id.rv);
        cateListAdapter.setHeaderView(inflate);
        // The lambda's cateBean is the tapped item and shadows the field; it is passed on with 0
        // as the third argument.
        cateListAdapter.setOnCateItemCLickLIstener((cateBean) -> {
            MoreRecommandGoodsActivity.startMoreGoodsActivity(this, cateBean, 0);

        });
    }

    private void getDataFromServer() {
        showLoading();
        // The response goes through ApiClient.map before the lambda receives the category list,
        // which it stores in the field of the same name.
        cateSubscription = ApiClient.getApi().allCateshop().map(ApiClient::map).subscribe(mCates -> {
            dismissLoading();
            this.mCates = mCates;
            if (mCates != null && mCates.size() > 0) {
                // Both lists hold the same objects, so selecting index 0 after filling the left
                // list still highlights its first tab.
                initFirstCate(mCates);
                //选择当前一级标签
                mCates.get(0).setSelected(true);
                // The right list gets every category; with the header it has one more position
                // than the left list.
                cateListAdapter.setDatas(mCates);
            }
        }, e -> {
            dismissLoading();
            ShowMessage.showToast(mContext, e.getMessage());
        });
    }

    /**
     * 初始化左侧的一级分类标签
     *
     * @param firstCate
     */
    private void initFirstCate(List<AllCateBean> firstCate) {
        mDates.clear();
        mDates.addAll(firstCate);
        categoryAdapter.setDatas(mDates);
    }

    @OnClick(R.id.backIV)
    public void onClick(View view) {
        if (view.getId() == R.id.backIV) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending banner steps so the handler no longer touches the pager after
        // destruction; both requests are then unsubscribed so their callbacks stop arriving.
        handler.removeMessages(MSG_REFRESH);
        handler.removeMessages(MSG_LUN);
        handler.removeCallbacksAndMessages(null);
        if (bannerSubscription != null) {
            bannerSubscription.unsubscribe();
        }
        if (cateSubscription != null) {
            cateSubscription.unsubscribe();
        }
    }
}
