/*
 * Shows a paged list of new shop listings with a horizontal city strip above it and two sort
 * headers, one for price and one for area. initViews starts the city request, builds the strip
 * adapter, loads the nationwide first page and wires pull-to-refresh and the list adapter. The
 * fields cityid, pageCount, price, order_by and tag hold the current query, and every handler
 * updates them before calling getDataFor. Each response either replaces the shared
 * newShopBeanArrayList (page 1) or appends to it, and the list adapter displays that list. An
 * empty first page swaps the list for an empty view with publish and contact buttons.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerCity;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.NewShopBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.NewShopAdapter;
import com.norlabex.rabbit.ui.adapter.ShopChooseBannerAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 新盘店铺
 */

public class NewShopActivity extends BaseActivity {

    /**
     * Log tag for the request error and no-response messages.
     */
    private static final String TAG = "NewShopActivity";


    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.banner_recycleview)
    RecyclerView banner_recycleview;
    @BindView(R.id.img_banner)
    ImageView img_banner;
    @BindView(R.id.txt_banner)
    TextView txt_banner;
    @BindView(R.id.emptyRl)
    LinearLayout emptyRl;
    @BindView(R.id.btn_publish)
    Button btn_publish;
    @BindView(R.id.btn_contact)
    Button btn_contact;
    @BindView(R.id.requirementCateRlv)
    RecyclerView requirementCateRlv; //列表展示
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl; //刷新列表
    private int cate_id = 0; //分类id
    /**
     * Sent as the "type" parameter of the city request.
     */
    private int type = 0; //城市请求类别
    private String order_type_price = "price"; //价格排序类型
    private String order_type_area = "build_area";//面积排序类型
    private String order_by = "desc"; //排序规则
    private ShopChooseBannerAdapter mShopChooseBannerAdapter;
    @BindView(R.id.txt_location)
    TextView txt_location;
    private int cityid = 0; //城市id
    private int pageCount = 1; //请求分页数
    private NewShopAdapter mShopChooseAdapter;
    private List<NewShopBean> newShopBeanArrayList = new ArrayList<>(); //显示列表
    /**
     * Starts at 0 and is incremented after the first getDataFor call, so getDataFor adds a sort
     * key only when tag is nonzero and price is 1 or 2.
     */
    private int tag = 0;
    /**
     * Chooses the sort key that getDataFor sends: 1 sends "price", 2 sends "area", 0 sends
     * neither; onClick sets it.
     */
    private int price = 0;
    private BaseConfig mBaseConfig;
    @BindView(R.id.filterSizeTv)
    TextView filterSizeTv;
    @BindView(R.id.filterPriceTv)
    TextView filterPriceTv;
    /**
     * Which sort header was tapped last (1 price, 2 area). It starts at 0, so the first tap on
     * either header takes the reset branch.
     */
    private int currentPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newshop;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both extras default to 0 when the starting intent lacks them.
        cate_id = intent.getIntExtra("cate_id", 0);
        type = intent.getIntExtra("type", 0);
        mBaseConfig = mSession.getBaseConfig();
        initTitleBar("新盘店铺");
        img_banner.setImageDrawable(getResources().getDrawable(R.mipmap.banner_newshop));
        txt_banner.setText("剖析商圈数据  甄选优质店址");
        //获取城市列表
        getDataBannerReqFor();
        initBannerReqList();
        // cityid is still 0 here, so getDataFor sends no "address" and requests the nationwide
        // list that the 全国 label below describes.
        getDataFor(cityid);
        tag++;
        txt_location.setText("全国");
        initRefreshLayout();
        requirementCateRlv.setLayoutManager(new LinearLayoutManager(this));
        mShopChooseAdapter = new NewShopAdapter(this, R.layout.item_shop_choose, newShopBeanArrayList);
        requirementCateRlv.setAdapter(mShopChooseAdapter);
        requirementCateRlv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each tapped item is cast to NewShopBean and opens the detail screen with the "newshop"
        // marker.
        mShopChooseAdapter.setOnItemClickListener((parent, view, holder, position, o) -> {
            NewShopBean NewShopBean = (NewShopBean) o;
            DetailsNewShopsActivity.startNewShopDetailActivity(this, NewShopBean, "newshop");
        });
    }

    /**
     * Requests the city list for this type and hands its data to the strip adapter; errors and a
     * null response are only logged.
     */
    private void getDataBannerReqFor() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ApiClient.getApi()
                .getCity(map)
                .subscribe(new Subscriber<BannerCity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(BannerCity cities) {
                        if (cities != null) {
                            mShopChooseBannerAdapter.setData(cities.getData());
                        } else {
                            Log.i(TAG, "getCity returned no response");
                        }
                    }
                });

    }

    private void initBannerReqList() {
        mShopChooseBannerAdapter = new ShopChooseBannerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        banner_recycleview.setLayoutManager(layoutManager);
        banner_recycleview.setAdapter(mShopChooseBannerAdapter);
        // Picking a city stores its id for later refresh and load-more calls, reloads from page 1
        // and installs a new list adapter over the same newShopBeanArrayList.
        mShopChooseBannerAdapter.setOnClickItem(new ShopChooseBannerAdapter.onClickItem() {
            @Override
            public void onclick(int id, String title) {
                cityid = id;
                // Without this reset onNext would append the new city's first page to the old
                // city's items instead of clearing them.
                pageCount = 1;
                getDataFor(id);
                tag++;
                txt_location.setText(title);
                initRefreshLayout();
                requirementCateRlv.setLayoutManager(new LinearLayoutManager(NewShopActivity.this));
                mShopChooseAdapter = new NewShopAdapter(NewShopActivity.this, R.layout.item_shop_choose, newShopBeanArrayList);
                requirementCateRlv.setAdapter(mShopChooseAdapter);
                mShopChooseAdapter.setOnItemClickListener((parent, view1, holder, position, o) -> {
                    NewShopBean NewShopBean = (NewShopBean) o;
                    DetailsNewShopsActivity.startNewShopDetailActivity(NewShopActivity.this, NewShopBean, "newshop");
                });
            }
        });

    }


    private void initTitleBar(String title) {
        titleTV.setText(title);
        titleTV.setTextColor(getResources().getColor(R.color.font_gray));
        titleTV.getPaint().setFakeBoldText(true);
    }

    /**
     * Pull-to-refresh reloads page 1. Load-more increments pageCount before requesting, and
     * onError undoes that increment. Both read cityid when they fire, so they follow the latest
     * city choice.
     */
    private void initRefreshLayout() {
        hotSRl.setOnRefreshListener(refreshLayout -> {
            pageCount = 1;
            getDataFor(cityid);
        });
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            pageCount++;
            getDataFor(cityid);
        });
    }

    /**
     * Builds the query: "address" only when id > 0, "page" always, plus one sort entry whose value
     * is "column,direction". For example, price 1 with order_by "asc" sends price="price,asc", and
     * price 2 with "desc" sends area="build_area,desc".
     */
    private void getDataFor(int id) {
        Map<String, Object> map = new HashMap<>();
        if (id > 0) {
            map.put("address", id);
            if (tag != 0) {
                if (price == 1) {
                    map.put("price", order_type_price + "," + order_by);
                } else if (price == 2) {
                    map.put("area", order_type_area + "," + order_by);
                }
            }
            map.put("page", pageCount);
        } else {
            map.put("page", pageCount);
            if (tag != 0) {
                if (price == 1) {
                    map.put("price", order_type_price + "," + order_by);
                } else if (price == 2) {
                    map.put("area", order_type_area + "," + order_by);
                }
            }
        }

        // ApiClient::map turns the response into the item list that onNext receives.
        ApiClient.getApi().shopsRoom(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<NewShopBean>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh or load-more animation on both completion and error.
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back a failed load-more. For example, if page 3 fails, pageCount
                        // returns to 2 so the next load-more asks for page 3 again. It never drops
                        // below 1.
                        if (pageCount > 1) {
                            pageCount--;
                        }
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }

                    @Override
                    public void onNext(List<NewShopBean> newShopBeans) {
                        hotSRl.setVisibility(View.VISIBLE);
                        emptyRl.setVisibility(View.GONE);
                        // Page 1 replaces the list; later pages are appended.
                        if (pageCount == 1) {
                            newShopBeanArrayList.clear();
                        }
                        if (newShopBeans != null && newShopBeans.size() > 0) {
                            newShopBeanArrayList.addAll(newShopBeans);
                            mShopChooseAdapter.setDatas(newShopBeanArrayList);
                        } else {
                            // An empty first page shows the empty view. An empty later page keeps
                            // the items already shown.
                            if (pageCount == 1) {
                                hotSRl.setVisibility(View.GONE);
                                emptyRl.setVisibility(View.VISIBLE);
                                btn_publish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Publishing needs a logged-in user; otherwise the login
                                        // screen opens.
                                        if (mSession.getUserLogin() != null) {
                                            PublishDemandActivity.startPublishDemandActivity(mContext, null, null);
                                        } else {
                                            LoginActivity.startLoginActivity(mContext);
                                        }
                                    }
                                });
                                btn_contact.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The contact number comes from the config read in
                                        // initViews; without a config the tap does nothing.
                                        if (mBaseConfig != null) {
                                            MyUiUtils.showCallDialog(mBaseConfig.getContact(), NewShopActivity.this);
                                        }
                                    }
                                });

                            }
                        }
                        // Load-more turns off after a null or empty page and turns on again
                        // whenever a page returns items.
                        hotSRl.setEnableLoadMore(newShopBeans != null && newShopBeans.size() > 0);
                    }
                });
    }

    @OnClick({R.id.backIV, R.id.filterSizeLl, R.id.filterPriceLl})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backIV:
                //返回
                finish();
                break;

            case R.id.filterPriceLl:
                // The first tap on the price header resets the direction to "desc" and both icons
                // to default. Each later tap flips the direction. For example: price gives desc,
                // price again gives asc, then area gives desc again.
                if (currentPos != 1) {
                    currentPos = 1;
                    reset();
                    order_type_price = "price";
                } else {
                    order_by = order_by.equals("desc") ? "asc" : "desc";
                }
                // The arrow icon on the tapped header shows the direction now in order_by.
                if (order_by.equals("desc")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                price = 1;
                // Any sort change restarts at page 1 for the current city, so onNext replaces the
                // list.
                pageCount = 1;
                getDataFor(cityid);
                break;

            case R.id.filterSizeLl:
                if (currentPos != 2) {
                    currentPos = 2;
                    reset();
                    order_type_area = "build_area";
                } else {
                    order_by = order_by.equals("desc") ? "asc" : "desc";
                }
                if (order_by.equals("desc")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                price = 2;
                pageCount = 1;
                getDataFor(cityid);
                break;

        }
    }

    /**
     * Sets the direction back to "desc" and puts the neutral icon on both headers; the caller then
     * sets the tapped header's arrow.
     */
    private void reset() {
        order_by = "desc";

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_default);
        filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

    }
}
