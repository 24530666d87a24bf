/*
 * Group-buy listing screen: a banner carousel above a paged RecyclerView of GroupBuyingList items,
 * inside a SmartRefreshLayout. Pull-to-refresh sets page to 1 and load-more increments it. Both
 * then call getDataFromServer. Its onNext clears goodsList on page 1 and appends on later pages,
 * and its onError rolls the page counter back. The banner and list requests run independently, and
 * each can dismiss the loading indicator shown at start. The "我的拼团" title button opens the user's
 * group list when a login is present, or the login screen otherwise.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.GroupBuyingList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.BannerViewHolder;
import com.norlabex.rabbit.ui.adapter.SaveMoneyAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class SaveMoneyActivity extends BaseActivity {

    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.banner)
    MZBannerView ads_banner;

    /**
     * Built in initContent with no data; every later setDatas call passes the same goodsList
     * instance.
     */
    private SaveMoneyAdapter mSaveMoneyAdapter ;
    /**
     * 1-based page number, shared by the refresh and load-more listeners and by the error
     * rollback.
     */
    private int page=1;
    /**
     * Accumulates every page loaded since the last page-1 response.
     */
    private List<GroupBuyingList> goodsList = new ArrayList<>();

    public static void startSaveMoneyActivity(Context context){
        Intent intent = new Intent(context,SaveMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_money;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initContent must come before getDataFromServer, because onNext calls
        // mSaveMoneyAdapter.setDatas.
        showLoading();
        initTitleBar();
        initContent();
        getBanner();
        initRefreshLayout();
        getDataFromServer();
    }

    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("type",6);
        ApiClient.getApi().indexBanner(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<BannerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<BannerBean> bannerBeans) {
                        // Any banner response dismisses the indicator, even an empty one, so it
                        // can disappear before the list arrives.
                        dismissLoading();
                        //轮播图
                        if (null != bannerBeans && bannerBeans.size() > 0) {
                            // With one banner, the indicator is hidden and looping is turned off.
                            // With two or more, the indicator is shown and looping is left at its
                            // existing setting.
                            if (bannerBeans.size() <= 1) {
                                ads_banner.setIndicatorVisible(false);//设置是否显示位置指示器
                                ads_banner.setCanLoop(false);//设置是否可以循环轮播
                            }else {
                                ads_banner.setIndicatorVisible(true);
                            }
                            //设置数据
                            ads_banner.setPages(bannerBeans, new MZHolderCreator<BannerViewHolder>() {
                                @Override
                                public BannerViewHolder createViewHolder() {
                                    // Each holder receives the context and the whole banner list.
                                    return new BannerViewHolder(mContext, bannerBeans);
                                }
                            });
                            ads_banner.start();
                        }
                    }
                });
    }

    private void initRefreshLayout() {
        mallSRL.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes onNext clear goodsList before adding the fresh page.
            page = 1;
            getDataFromServer();
        });

        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            // Load-more after page 1 requests page 2, then 3, and so on; onError undoes the step
            // if a request fails.
            page = page+1;
            getDataFromServer();
        });
    }

    private void getDataFromServer() {
        Map<String,Object> map = new HashMap<>();
        map.put("page" , page);
        ApiClient.getApi().groupBuyingList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<GroupBuyingList>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment: if page 3 fails, page returns to 2, so
                        // the next load-more asks for 3 again. Page 1 is never decremented.
                        if (page > 1) {
                            page = page - 1;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<GroupBuyingList> groupBuyingLists) {
                        // A page-1 response replaces the list instead of appending to it.
                        if (page == 1){//数据刷新
                            goodsList.clear();
                        }
                        // A non-empty page is appended and the empty view hidden. For example, 10
                        // items on page 1 and 10 on page 2 leave goodsList with 20.
                        if (null != groupBuyingLists && groupBuyingLists.size() > 0){
                            goodsList.addAll(groupBuyingLists);
                            mSaveMoneyAdapter.setDatas(goodsList);
                            emptyRl.setVisibility(View.GONE);
                        }else if (page == 1){
                            mSaveMoneyAdapter.setDatas(goodsList);
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        //如果数据为空，禁止上拉加载
                        mallSRL.setEnableLoadMore(groupBuyingLists == null || groupBuyingLists.size() <= 0 ? false : true);
                        dismissLoading();
                    }
                });



    }

    private void initContent() {
        // Starts with null data; rows appear only after setDatas.
        mSaveMoneyAdapter = new SaveMoneyAdapter(mContext,R.layout.item_save_shop,null);
        recycle.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recycle.setAdapter(mSaveMoneyAdapter);
    }


    @OnClick({R.id.backIV, R.id.SenextTV})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backIV://返回
                finish();
                break;
            case R.id.SenextTV://我的拼团
                // A non-null session login decides between the group list and the login screen.
                if (mSession.getUserLogin() != null){
                    MyGroupListActivity.startMyGroupListActivity(mContext);
                }else{
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
        }
    }

    private void initTitleBar() {
        titleTv.setText("拼团购");
        SenextTV.setVisibility(View.VISIBLE);
        // Removes any drawables so the button shows text only.
        SenextTV.setCompoundDrawables(null,null,null,null);
        SenextTV.setText("我的拼团");
        SenextTV.setTextColor(Color.parseColor("#FF666666"));
        SenextTV.setTextSize(14);
    }
}
