/*
 * Shows a two-column grid of goods fetched page by page. The list id and location type come from
 * the fragment arguments. The page counter is shared by the load-more listener and the response
 * subscriber. A successful page 1 replaces the accumulated list, and later pages append to it. An
 * empty page turns off load-more, and a failed request rolls the counter back.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsTypeShow;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MadeMoreListFragment extends BaseFragment {

    /**
     * One-based page number. It is incremented before a load-more request and decremented again if
     * that request fails.
     */
    private int page = 1;

    /**
     * mGoods holds only the latest response page. goodsList accumulates every page and is what the
     * adapter shows.
     */
    private List<ShopRecdGoodsResponse.DataBean> mGoods;
    private List<ShopRecdGoodsResponse.DataBean> goodsList = new ArrayList<>();

    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    private int mType;
    private int mId;

    /**
     * Stores the arguments under "id" and "type", the keys that handleIntent reads back. A missing
     * key reads as 0.
     */
    public static MadeMoreListFragment newInstance(int mId, int mType) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", mId);
        bundle.putInt("type",mType);
        MadeMoreListFragment fragment = new MadeMoreListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.financingRlv)
    RecyclerView providerRlv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // handleIntent must run before getDataFromServer because the request sends mId and mType.
        // The adapter and the load-more listener are set before the first request returns.
        handleIntent();
        initGoodsList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void handleIntent(){
        mId = getArguments().getInt("id",0);
        mType = getArguments().getInt("type",0);
    }

    private void initRefreshLayout(){
        // Each load-more bumps page before requesting. For example, after page 2, pulling up
        // requests page 3; if that fails, onError sets page back to 2 so the next pull retries
        // page 3.
        mallSRL.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            page++;
            getDataFromServer();
        });
    }

    private void initGoodsList(){
        // The adapter starts with no data and is filled by setDatas once a page arrives.
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(mActivity, null);
        providerRlv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        providerRlv.setAdapter(hotRecGoodsAdapter);
        hotRecGoodsAdapter.setOnItemClickListener((parent, itemView, holder, position, model) -> {
            // Items are cast back to DataBean so their goods_id can open the detail screen.
            ShopRecdGoodsResponse.DataBean dataBean= (ShopRecdGoodsResponse.DataBean) model;
            GoodsDetailActivity.startGoodsDetailActivity(mActivity,dataBean.getGoods_id());
        });



    }

    /**
     * 获取数据
     */
    private void getDataFromServer(){
        Map<String,Object> map=new HashMap<>();
        // Request parameters: page, plus location_type from mType and list_type_id from mId.
        map.put("page",page);
        map.put("location_type",mType);
        map.put("list_type_id",mId);
        ApiClient.getApi().goodsListSort(map).subscribe(new Subscriber<BaseResponse<GoodsTypeShow>>() {
            @Override
            public void onCompleted() {
                //请求完成后结束加载
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                // The rollback never goes below 1, so a failed first load still retries page 1.
                if (page > 1) {
                    page--;
                }
                // onCompleted does not follow onError in RxJava, so the loading state must also be
                // ended here.
                SmartRefreshLayoutUtils.onLoad(mallSRL);
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<GoodsTypeShow> goodsTypeShowBaseResponse) {
               // The goods list may be null or empty; both cases are treated below as "no data".
               mGoods=  goodsTypeShowBaseResponse.getData().getGoods();
                if(page == 1) {//如果是第一页 必须先清空列表
                    goodsList.clear();
                }
                if( mGoods != null && mGoods.size() > 0)    {//当前请求有数据
                    //先将集合添加
                    goodsList.addAll(mGoods);
                    // The whole accumulated list is handed over each time, not just the new page.
                    hotRecGoodsAdapter.setDatas(goodsList);
                    //有数据时隐藏空布局
                    emptyRl.setVisibility(View.GONE);
                }else if(page == 1){//如果是第一页
                    emptyRl.setVisibility(View.VISIBLE);
                }
                //当前请求没有数据时不再允许加载更多
                mallSRL.setEnableLoadMore(mGoods != null && mGoods.size() > 0);
                dismissLoading();
            }
        });
    }
}
