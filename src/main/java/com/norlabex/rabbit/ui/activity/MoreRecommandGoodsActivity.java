/*
 * Shows a two-column grid of goods loaded page by page from the server, filtered by a company id,
 * a category bean or a secondary type id taken from the launching intent. initViews runs its steps
 * in a fixed order: it reads the intent, sets the title, builds the list, attaches load-more and
 * then requests page 1. The page counter is shared by the load-more listener and the request
 * callbacks. Load-more advances it before a request and onError rolls it back. goodsList collects
 * every page loaded so far and is cleared whenever page 1 returns.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.AllCateBean;
import com.norlabex.rabbit.model.GoodsSearch;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.GoodsSearchAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * @desc: 全部推荐商品页面
 */
public class MoreRecommandGoodsActivity extends BaseActivity {

    /**
     * Sent as page_size with every request.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.goodsListRlv)
    RecyclerView goodsListRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;

    /**
     * Category from the launcher; it supplies the title, and the type_id filter when mId is 0.
     */
    private AllCateBean.ListBean data;

    private GoodsSearchAdapter goodsSearchAdapter;

    /**
     * 1-based page of the current request; starts at 1 and never drops below it.
     */
    private int page = 1;
    /**
     * All items from the pages loaded so far; the whole list is passed to the adapter after each
     * page.
     */
    private List<GoodsSearch> goodsList = new ArrayList<>();

    /**
     * Company filter; 0 means the extra was absent, because 0 is the getIntExtra default.
     */
    private int mId;
    /**
     * Used only when mId is 0 and data is null; startMoreGoodsActivity never sets "id1", so from
     * that entry point it stays 0.
     */
    private int mId1;
    private String title;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start from a Context that is not an Activity.
     */
    public static void startMoreGoodsActivity(Context mContext, AllCateBean.ListBean o,int id) {
        Intent intent = new Intent(mContext, MoreRecommandGoodsActivity.class);
        intent.putExtra("data",o);
        intent.putExtra("id",id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_recommand_goods;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // handleIntent must run before initTitleBar and getDataFromServer, which read its fields;
        // the adapter must exist before onNext arrives; onNext or onError dismisses the loading
        // view.
        showLoading();
        handleIntent();
        initTitleBar();
        initGoodsList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // page is advanced before the request; if it fails, onError steps it back so the same page
        // is asked for again.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getDataFromServer();
        });
    }

    private void initTitleBar() {
        // Title priority is the category title, then the "title" extra, then the fixed fallback
        // text.
        if (data != null){
            titleTV.setText(data.getTitle());
        }
        else if (title != null){
            titleTV.setText(""+title);
        }
        else titleTV.setText("更多");
    }

    private void handleIntent() {
        Intent intent = getIntent();
        data = (AllCateBean.ListBean) intent.getSerializableExtra("data");
        mId = intent.getIntExtra("id",0);
        mId1 = intent.getIntExtra("id1",0);
        title = intent.getStringExtra("title");
    }

    private void initGoodsList() {
        goodsListRlv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Starts empty; onNext fills it through setDatas.
        goodsSearchAdapter = new GoodsSearchAdapter(this,null);
        goodsListRlv.setAdapter(goodsSearchAdapter);
        goodsSearchAdapter.setOnItemClickListener((view,itemView,holder,position,item) -> {
            GoodsSearch search = (GoodsSearch) item;
            GoodsDetailActivity.startGoodsDetailActivity(this,search.getId());
        });
    }

    /**
     * The filter follows a precedence: company_id if mId is non-zero, else the category's id as
     * type_id, else mId1 as a string type_id; for example, mId=5 with data present sends only
     * company_id=5.
     */
    private void getDataFromServer() {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        if (mId != 0){
            map.put("company_id",mId);
        }
        else if (data != null){
            map.put("type_id",data.getId());
        }
        else
            map.put("type_id",""+mId1);
        map.put("page_size",PAGE_SIZE);
        ApiClient.getApi().goodsList(map).map(ApiClient::map).subscribe(new Subscriber<List<GoodsSearch>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(mallSRL);
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment from load-more, so the next attempt asks for the failed
                // page again.
                if (page > 1)
                    page -= 1;
                SmartRefreshLayoutUtils.onLoad(mallSRL);
                dismissLoading();
            }

            @Override
            public void onNext(List<GoodsSearch> list) {
                // Page 1 replaces the list instead of appending to it.
                if (page == 1)
                    goodsList.clear();
                // An empty page after the first leaves the list and the empty view as they were.
                if (list != null && list.size() > 0){
                    goodsList.addAll(list);
                    goodsSearchAdapter.setDatas(goodsList);
                    emptyRl.setVisibility(View.GONE);
                }
                else if (page == 1)
                        emptyRl.setVisibility(View.VISIBLE);

                // Load-more stays enabled after any non-empty page, even a short one: for example,
                // 4 items on page 3 keep it on, and a following page with 0 items turns it off.
                mallSRL.setEnableLoadMore(!(list == null || list.size() <= 0));
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.backIV})
    public void onClick(View v) {
        if (v.getId() == R.id.backIV) {
            finish();
        }
    }

}
