/*
 * Shows a paged, sortable list of shops in one of three modes held in type. "select" and
 * "transfer" use the shops endpoint with shoptype 1 or 2, while "closeStreet" uses the shopsRoom
 * endpoint with its own list and adapter. initContent sets up a mode: it sets the title and
 * banner, resets the city to 0, reloads the city row and fetches page 1, and the title popup calls
 * it again when a mode is picked. City taps, pull to refresh, load more and the price or area sort
 * taps all re-query through getDataFor or getDataNewShopServer, which build their parameters from
 * the shared page, cityid, price, order_by and tag fields. Each reply either fills the mode's list
 * or, on an empty first page, swaps the list for an empty view with publish and contact buttons.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerCity;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.NewShopBean;
import com.norlabex.rabbit.model.ShopChooseBean;
import com.norlabex.rabbit.model.TextBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.FilterCateAdapter;
import com.norlabex.rabbit.ui.adapter.NewShopAdapter;
import com.norlabex.rabbit.ui.adapter.ShopChooseAdapter;
import com.norlabex.rabbit.ui.adapter.ShopChooseBannerAdapter;
import com.norlabex.rabbit.ui.adapter.ShopLinjieAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * desc:店铺选址
 **/
public class ShopChooseActivity extends BaseActivity {
    private static final String TAG = "ShopChooseActivity";
    @BindView(R.id.titleTV)
    TextView titleTV;
    private String name;
     /**
      * Never assigned in this class, so it stays 0 and the load that initContent starts sends no
      * address.
      */
     private int id;
    @BindView(R.id.filterPriceTv)
    TextView filterPriceTv;
    @BindView(R.id.filterSizeTv)
    TextView filterSizeTv;
    @BindView(R.id.requirementCateRlv)
    RecyclerView requirementCateRlv;
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    /**
     * Mode picker popup, built on the first title tap and reused afterwards; onDestroy closes it
     * if it is still showing.
     */
    private PopupWindow filterDialog;
    /**
     * Sort column last tapped: 0 none yet, 1 price, 2 area. A tap on the same column flips
     * order_by, and a tap on the other column resets the order to descending.
     */
    private int currentPos;
    @BindView(R.id.hotRl)
    LinearLayout hotRl;
    @BindView(R.id.emptyRl)
    LinearLayout emptyRl;
    @BindView(R.id.btn_publish)
    Button btn_publish;
    @BindView(R.id.btn_contact)
    Button btn_contact;
    @BindView(R.id.banner_recycleview)
    RecyclerView banner_recycleview;
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.txt_banner)
    TextView txt_banner;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.filterSizeLl)
    LinearLayout filterSizeLl;
    @BindView(R.id.img_banner)
    ImageView img_banner;
    /**
     * Replaced by a new instance on every initContent, so no city data from a previous mode is
     * kept.
     */
    private ShopChooseBannerAdapter mShopChooseBannerAdapter;

    private NewShopAdapter mNewShopAdapter;
    private ShopChooseAdapter mShopChooseAdapter;
    private ShopLinjieAdapter mShopLinjieAdapter;


    /**
     * Holds the three labels in the order built in initViews; the popup picks the mode by matching
     * these exact strings.
     */
    private List<TextBean> mCates; // 业务标签

    private int cate_id = 0;

    /**
     * Current mode: "select", "transfer" or "closeStreet". It starts as transfer, so the screen
     * opens on shop transfers. Reply handlers and refresh listeners read it when they run, not
     * when they were set.
     */
    private String type = "transfer";

    /**
     * Backing list for NewShopAdapter in closeStreet mode; a page 1 reply clears it and later
     * pages append to it.
     */
    private List<NewShopBean> newShopBeanArrayList = new ArrayList<>(); //新开店铺

    /**
     * The column names are sent with the sort, and order_by is joined after a comma, so a price
     * sort sends "price,desc" or "price,asc".
     */
    private String order_type_price = "price";//价格
    private String order_type_area = "room_area";//面积
    private String order_by = "desc";//降序
    /**
     * City last picked in the banner row since the last mode switch. 0 sends no address filter, so results are nationwide.
     * Refresh, load more and sort taps all query this city.
     */
    private int cityid = 0;
    /**
     * Sent as the type of the shops request. Only select (1) and transfer (2) set it, and
     * closeStreet leaves the last value because its endpoint takes no type.
     */
    private int shoptype = 0;   // 类型，1：选址，2：转让


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator is dismissed by a list reply in onNext, or by a failed shops
        // request.
        showLoading();
        // 基础配置
        mBaseConfig = mSession.getBaseConfig();

        // 获取传进来的值
        Intent intent = getIntent();
        // Read from the launch intent, 0 when the extra is absent.
        cate_id = intent.getIntExtra("cate_id", 0);

        // The popup grid shows these labels in this order.
        final String[] strings = {"店铺转让", "新盘店铺", "店铺选址"};
        mCates = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            TextBean textBean = new TextBean();
            textBean.setName(strings[i]);
            mCates.add(textBean);
        }

        // 加载内容
        initContent();

        // Added here once rather than in initContent, because each addItemDecoration call adds
        // another divider and initContent runs again on every mode switch.
        requirementCateRlv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * The three branches differ only in title, slogan, shoptype, endpoint, adapter and the detail
     * screen an item opens. A repeat call rebuilds the adapter and refresh listeners but keeps
     * price, order_by and currentPos, so the chosen sort carries into the new mode.
     */
    private void initContent() {
        if (type.equals("select")) {
            initTitleBar("店铺选址");
            img_banner.setImageDrawable(getResources().getDrawable(R.mipmap.banner_newshop));
            txt_banner.setText("剖析商圈数据  甄选优质店址");
        } else if (type.equals("transfer")) {
            initTitleBar("店铺转让");
            img_banner.setImageDrawable(getResources().getDrawable(R.mipmap.banner_newshop));
            txt_banner.setText("信心托付  极速转让");
        } else if (type.equals("closeStreet")) {
            initTitleBar("新盘店铺");
            img_banner.setImageDrawable(getResources().getDrawable(R.mipmap.banner_newshop));
            txt_banner.setText("把握商业脉搏，抢占稀缺旺铺");
        }
        // Drops the previous mode's city, so refresh and sort start nationwide, which matches the
        // 全国 label set below.
        cityid = 0;
        // The city row request runs on its own; the list query below does not wait for it.
        initBannerReqList(); // 城市列表部分 网络请求
        getDataBannerReqFor();

        if (type == null) {
            txt_location.setText("全国");
        }
        if (type.equals("select")) {
            shoptype = 1;
            page = 1;
            // getDataFor builds its parameters before tag++ runs. So on the very first load tag is
            // 0 and no sort is sent, while on later mode switches tag is already positive and any
            // chosen sort applies.
            getDataFor(id);
            tag++;
            txt_location.setText("全国");
            // The setters replace the earlier listeners, so repeated calls still leave one refresh
            // handler and one load-more handler.
            initRefreshLayout();
            requirementCateRlv.setLayoutManager(new LinearLayoutManager(this));
            // Both select and transfer wrap the same shopChooseBeanArrayList that getDataFor
            // fills; the new mode's page 1 reply clears the old rows.
            mShopChooseAdapter = new ShopChooseAdapter(this, R.layout.item_shop_choose, shopChooseBeanArrayList);
            requirementCateRlv.setAdapter(mShopChooseAdapter);
            //点击店铺item 进详情
            mShopChooseAdapter.setOnItemClickListener((parentView, itemView, holder, position, o) -> ShopDetailActivity.startShopDetailActivity(this,
                    (ShopChooseBean) o, "select"));
        } else if (type.equals("transfer")) {
            shoptype = 2;
            page = 1;
            getDataFor(id);
            tag++;
            txt_location.setText("全国");
            initRefreshLayout();
            requirementCateRlv.setLayoutManager(new LinearLayoutManager(this));
            mShopChooseAdapter = new ShopChooseAdapter(this, R.layout.item_shop_choose, shopChooseBeanArrayList);
            requirementCateRlv.setAdapter(mShopChooseAdapter);
            //点击店铺item 进详情
            mShopChooseAdapter.setOnItemClickListener((parentView, itemView, holder, position, o) -> ShopDetailActivity.startShopDetailActivity(this,
                    (ShopChooseBean) o, "transfer"));
        } else if (type.equals("closeStreet")) {
            // shoptype is not set here because the shopsRoom request sends no type.
            page = 1;
            getDataNewShopServer(id);
            tag++;
            txt_location.setText("全国");
            initRefreshLayout();
            requirementCateRlv.setLayoutManager(new LinearLayoutManager(mContext));
            mNewShopAdapter = new NewShopAdapter(mContext, R.layout.item_shop_choose, newShopBeanArrayList);
            requirementCateRlv.setAdapter(mNewShopAdapter);
            //点击item 进详情
            mNewShopAdapter.setOnItemClickListener((parentView, itemView, holder, position, o) -> DetailsNewShopsActivity.startNewShopDetailActivity(mContext,
                    (NewShopBean) o, "newshop"));
        }
    }

    //刷新和加载更多
    private void initRefreshLayout() {
        // page goes back to 1 so the reply replaces the list instead of appending to it.
        hotSRl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (type.equals("closeStreet")) {
                getDataNewShopServer(cityid);
            } else {
                getDataFor(cityid);
            }
        });

        // Example: after pages 1 and 2, load more asks for page 3. If that fails, onError steps
        // page back to 2, so the next attempt asks for page 3 again.
        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            page++;
            if (type.equals("closeStreet")) {
                getDataNewShopServer(cityid);
            } else {
                getDataFor(cityid);
            }
        });
    }

    private int heat = 0;
    private int tag = 0;
    private int page = 1;
    private List<ShopChooseBean> shopChooseBeanArrayList = new ArrayList<>();

    /**
     * Only a positive cityId is sent as address. Example: city 12 in transfer
     * mode sorted by price gives {address=12, type=2, page=1, price="price,desc"}.
     */
    private void getDataFor(int cityId) {
        // Parameter order does not matter in the HashMap; only which keys are present changes the
        // query.
        Map<String, Object> params = new HashMap<>();
        if (cityId > 0) {
            params.put("address", cityId);
        }
        params.put("type", shoptype);
        params.put("page", page);
        // tag only decides whether sorting may be sent. With price 0 (no sort tapped yet) nothing
        // is added, and at most one of price or area goes out, chosen by the last sort tap.
        if (tag != 0) {
            switch (price) {
                case 1: //价格
                    params.put("price", order_type_price + "," + order_by);
                    break;
                case 2://面积
                    params.put("area", order_type_area + "," + order_by);
                    break;
            }
        }
        ApiClient.getApi().shops(params).map(ApiClient::map)
                .subscribe(new Subscriber<List<ShopChooseBean>>() {
                    @Override
                    public void onCompleted() {
                        // Both the completion and error paths stop the refresh and load-more
                        // animations through SmartRefreshLayoutUtils.onLoad.
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                        // Undoes the page++ of a failed load more so the same page is asked for
                        // next time; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<ShopChooseBean> shopChooseBeans) {
                        // Drops a reply that arrives after a switch to closeStreet, since that
                        // mode shows newShopBeanArrayList through a different adapter.
                        if (type.equals("closeStreet")) {
                            return;
                        }
                        hotSRl.setVisibility(View.VISIBLE);
                        emptyRl.setVisibility(View.GONE);
                        // A first page replaces the list; later pages append to it.
                        if (page == 1) {
                            shopChooseBeanArrayList.clear();
                        }
                        if (shopChooseBeans != null && shopChooseBeans.size() > 0) {
                            shopChooseBeanArrayList.addAll(shopChooseBeans);
                            if (type.equals("closeStreet")) {
                                mShopLinjieAdapter.setDatas(shopChooseBeanArrayList);
                            } else {
                                mShopChooseAdapter.setDatas(shopChooseBeanArrayList);
                            }

                        } else if (page == 1) {
                            // Only an empty first page shows the empty view. An empty later page
                            // keeps the list and just turns off load more below.
                            hotSRl.setVisibility(View.GONE);
                            emptyRl.setVisibility(View.VISIBLE);
                            // These listeners are set again on each empty first page;
                            // setOnClickListener replaces the previous one, so they never stack.
                            btn_publish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A user who is not logged in goes to login instead of
                                    // publishing.
                                    if (mSession.getUserLogin() != null) {

                                        PublishDemandActivity.startPublishDemandActivity(mContext, null, null);

                                    } else {
                                        LoginActivity.startLoginActivity(mContext);
                                    }
                                }
                            });
                            btn_contact.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // mBaseConfig comes from the session in initViews; when it is
                                    // null the button does nothing.
                                    if (mBaseConfig != null) {
                                        MyUiUtils.showCallDialog(mBaseConfig.getContact(), ShopChooseActivity.this);
                                    }

                                }
                            });
                        }
                        // Load more stays on while pages return items. The first empty or null
                        // page turns it off, and the next non-empty reply turns it back on.
                        hotSRl.setEnableLoadMore((shopChooseBeans != null && shopChooseBeans.size() > 0));
                        dismissLoading();
                    }
                });
    }


    //城市列表
    private void initBannerReqList() {
        // A new adapter and click listener are built on every initContent, before
        // getDataBannerReqFor asks for the current mode's cities.
        mShopChooseBannerAdapter = new ShopChooseBannerAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        banner_recycleview.setLayoutManager(layoutManager);
        banner_recycleview.setAdapter(mShopChooseBannerAdapter);
        mShopChooseBannerAdapter.setOnClickItem(new ShopChooseBannerAdapter.onClickItem() {
            @Override
            public void onclick(int cityid_id, String cityName) {
                // Stored first; the branches below then repeat initContent's setup with the tapped
                // city and show its name in place of 全国.
                cityid = cityid_id;
                if (type.equals("select")) {
                    shoptype = 1;
                    page = 1;
                    // The tapped id is passed through as is; 0 or less would send no address and
                    // list every city.
                    getDataFor(cityid_id);
                    tag++;
                    txt_location.setText(cityName);
                    initRefreshLayout();
                    requirementCateRlv.setLayoutManager(new LinearLayoutManager(ShopChooseActivity.this));
                    // A new adapter is built over the same list on each tap; the list keeps its
                    // old rows until the new city's page 1 reply clears it.
                    mShopChooseAdapter = new ShopChooseAdapter(ShopChooseActivity.this, R.layout.item_shop_choose, shopChooseBeanArrayList);
                    requirementCateRlv.setAdapter(mShopChooseAdapter);
                    //点击店铺item 进详情
                    mShopChooseAdapter.setOnItemClickListener((parentView, itemView, holder, position, o) -> ShopDetailActivity.startShopDetailActivity(ShopChooseActivity.this,
                            (ShopChooseBean) o, "select"));
                } else if (type.equals("transfer")) {
                    shoptype = 2;
                    page = 1;
                    getDataFor(cityid_id);
                    tag++;
                    txt_location.setText(cityName);
                    initRefreshLayout();
                    requirementCateRlv.setLayoutManager(new LinearLayoutManager(ShopChooseActivity.this));
                    mShopChooseAdapter = new ShopChooseAdapter(ShopChooseActivity.this, R.layout.item_shop_choose, shopChooseBeanArrayList);
                    requirementCateRlv.setAdapter(mShopChooseAdapter);
                    //点击店铺item 进详情
                    mShopChooseAdapter.setOnItemClickListener((parentView, itemView, holder, position, o) -> ShopDetailActivity.startShopDetailActivity(ShopChooseActivity.this,
                            (ShopChooseBean) o, "transfer"));
                } else if (type.equals("closeStreet")) {
                    page = 1;
                    getDataNewShopServer(cityid_id);
                    tag++;
                    txt_location.setText(cityName);
                    initRefreshLayout();
                    requirementCateRlv.setLayoutManager(new LinearLayoutManager(mContext));
                    mNewShopAdapter = new NewShopAdapter(mContext, R.layout.item_shop_choose, newShopBeanArrayList);
                    requirementCateRlv.setAdapter(mNewShopAdapter);
                    //点击item 进详情
                    mNewShopAdapter.setOnItemClickListener((parentView, itemView, holder, position, o) -> DetailsNewShopsActivity.startNewShopDetailActivity(mContext,
                            (NewShopBean) o, "newshop"));
                }
            }
        });

    }

    /**
     * 地址选择 网络请求 新店铺
     **/
    private void getDataNewShopServer(int cityId) {
        // Builds the same keys as getDataFor except type, which this endpoint does not take; the
        // two branches differ only in whether address is present. Example: no city, area sorted
        // ascending, second page gives {page=2, area="room_area,asc"}.
        Map<String, Object> params = new HashMap<>();
        if (cityId > 0) {
            params.put("address", cityId);
            if (tag != 0) {
                switch (price) {
                    case 1: //价格
                        params.put("price", order_type_price + "," + order_by);

                        break;
                    case 2://面积
                        params.put("area", order_type_area + "," + order_by);

                        break;
                }
            }
            params.put("page", page);
        } else {
            params.put("page", page);
            if (tag != 0) {
                switch (price) {
                    case 1: //价格
                        params.put("price", order_type_price + "," + order_by);

                        break;
                    case 2://面积
                        params.put("area", order_type_area + "," + order_by);

                        break;
                }
            }
        }

        // Reply handling follows getDataFor but fills newShopBeanArrayList and NewShopAdapter.
        ApiClient.getApi().shopsRoom(params).map(ApiClient::map).subscribe(new Subscriber<List<NewShopBean>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(hotSRl);

            }

            @Override
            public void onError(Throwable e) {
                SmartRefreshLayoutUtils.onLoad(hotSRl);
                // Rolls back a failed load more so the same page is retried.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(List<NewShopBean> newShopBeans) {
                hotSRl.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);

                if (page == 1) {
                    newShopBeanArrayList.clear();
                }

                if (newShopBeans != null && newShopBeans.size() > 0) {
                    newShopBeanArrayList.addAll(newShopBeans);
                    mNewShopAdapter.setDatas(newShopBeanArrayList);
                } else if (page == 1) {
                    // As in getDataFor, only an empty first page swaps in the empty view with its
                    // publish and contact buttons.
                    hotSRl.setVisibility(View.GONE);
                    emptyRl.setVisibility(View.VISIBLE);
                    btn_publish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mSession.getUserLogin() != null) {

                                PublishDemandActivity.startPublishDemandActivity(mContext, null, null);

                            } else {
                                LoginActivity.startLoginActivity(mContext);
                            }
                        }
                    });
                    btn_contact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBaseConfig != null) {
                                MyUiUtils.showCallDialog(mBaseConfig.getContact(), mContext);
                            }

                        }
                    });
                }

                // Load more follows the same rule as getDataFor: it stays on only while the last
                // page had items.
                hotSRl.setEnableLoadMore((newShopBeans != null && newShopBeans.size() > 0));
                dismissLoading();
            }
        });
    }


    //城市列表 网络请求
    private void getDataBannerReqFor() {
        // The city row depends on the mode: type 1 for select, 2 for transfer and 4 for
        // closeStreet. The first two match shoptype.
        HashMap<String, Object> params = new HashMap<>();
        if (type.equals("select")) {
            params.put("type", 1);
        } else if (type.equals("transfer")) {
            params.put("type", 2);
        } else if (type.equals("closeStreet")) {
            params.put("type", 4);
        }

        // This reply is not passed through ApiClient::map; the BannerCity wrapper is checked in
        // onNext instead.
        ApiClient.getApi().getCity(params).subscribe(new Subscriber<BannerCity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed city request is only logged; the shop list is fetched separately and
                // still loads.
                Log.i(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(BannerCity result) {
                // Data present fills the row, a reply without data shows its message as a toast,
                // and a null reply does nothing.
                if (result != null && result.getData() != null) {
                    mShopChooseBannerAdapter.setData(result.getData());
                } else if (result != null) {
                    ToastUtil.show(mContext, result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_choose;
    }

    /**
     * Puts back the down arrow that onClick swaps for the up icon while the mode popup is open.
     * Picking a mode runs initContent, which calls this and so restores it.
     */
    private void initTitleBar(String title) {
        titleTV.setText(title);
        //设置右侧的drawableRight
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_botpull);
        titleTV.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        //设置字体颜色
        titleTV.setTextColor(getResources().getColor(R.color.font_gray));
        //设置字体加粗
        TextPaint tp = titleTV.getPaint();
        tp.setFakeBoldText(true);
    }

    private BaseConfig mBaseConfig;

    @OnClick({R.id.backIV, R.id.titleTV, R.id.filterPriceLl, R.id.filterSizeLl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleTV: //类型选择
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_top_yellow);
                titleTV.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                showFilterDialog();
                break;
            case R.id.backIV: //返回
                finish();
                break;
            case R.id.filterPriceLl: //排序 价格
                // The first price tap, or one coming from area, switches to price sorting
                // descending through reset; each later tap flips the order. Example: price, price,
                // area gives price desc, price asc, area desc.
                if (currentPos != 1) {
                    currentPos = 1;
                    reset();
                    order_type_price = "price";
                } else {
                    order_by = order_by.equals("desc") ? "asc" : "desc";
                }
                // The icon follows order_by after the toggle or the reset.
                if (order_by.equals("desc")) {
                    //降序
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable3, null);
                } else {
                    //升序
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable3, null);
                }
                // price picks the field the request builders send, and page 1 restarts the list
                // for the current city.
                price = 1;
                page = 1;
                if (type.equals("closeStreet")) {
                    getDataNewShopServer(cityid);
                } else {
                    getDataFor(cityid);
                }
                break;
            case R.id.filterSizeLl: //排序 面积
                // Same rule as the price column: a first tap resets to descending, a repeat tap
                // flips the order.
                if (currentPos != 2) {
                    currentPos = 2;
                    reset();
                    order_type_area = "room_area";

                } else {
                    order_by = order_by.equals("desc") ? "asc" : "desc";
                }
                if (order_by.equals("desc")) {
                    //降序
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable3, null);
                } else {
                    //升序
                    Drawable drawable3 = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable3, null);
                }
                // Same as the price tap: choose area, restart at page 1, query the current city in
                // the current mode.
                price = 2;
                page = 1;
                if (type.equals("closeStreet")) {
                    getDataNewShopServer(cityid);
                } else {
                    getDataFor(cityid);
                }
                break;

        }
    }

    private View contentLl;
    private View bgView;

    private void showFilterDialog() {
        // Built only once; the popup view, its listeners and the label grid are kept for later
        // openings.
        if (filterDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.include_filter_switch, null, false);

            filterDialog = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            filterDialog.setFocusable(true);
            filterDialog.showAsDropDown(titleTV);
            contentLl = view.findViewById(R.id.contentLl);
            bgView = view.findViewById(R.id.bgView);
            // bgView, a view in the popup layout, closes the popup when tapped and is hidden again
            // until the next opening.
            bgView.setOnClickListener(v -> {
                filterDialog.dismiss();
                bgView.setVisibility(View.GONE);
            });
            //筛选标签选择
            if (mCates != null) {
                RecyclerView companyPropertyRlv = (RecyclerView) view.findViewById(R.id.companyLevelRlv);
                FilterCateAdapter filterPropertyAdapter = new FilterCateAdapter(this, R.layout.item_filter_cate, mCates);
                // Three columns put all three mode labels in one row.
                companyPropertyRlv.setLayoutManager(new GridLayoutManager(this, 3));
                companyPropertyRlv.setAdapter(filterPropertyAdapter);
                filterPropertyAdapter.setData("type");
                filterPropertyAdapter.setOnItemClickListener((parentView, itemView, holder, position, o) -> {
                    // Clears every label first, so toggling the tapped one always leaves it as the
                    // only selected label.
                    initCateStatus();
                    TextBean companyPropertyBean = (TextBean) o;
                    companyPropertyBean.setSelected(!companyPropertyBean.isSelected());
                    filterPropertyAdapter.notifyDataSetChanged();
                    // Matching uses the label text built in initViews. Picking the current mode
                    // again still reloads it through initContent.
                    if (companyPropertyBean.getName().equals("店铺选址")) {
                        type = "select";
                        initContent();
                    } else if (companyPropertyBean.getName().equals("店铺转让")) {
                        type = "transfer";
                        initContent();
                    } else if (companyPropertyBean.getName().equals("新盘店铺")) {
                        type = "closeStreet";
                        initContent();
                    }
                    filterDialog.dismiss();
                });
            }

        }
        // Runs on every opening, since a bgView tap hides it.
        bgView.setVisibility(View.VISIBLE);
        SecondPop();

    }


    /**
     * Unselects every mode label before the tapped one is toggled on.
     */
    private void initCateStatus() {
        for (TextBean companyPropertyBean : mCates) {
            companyPropertyBean.setSelected(false);
        }
    }

    /**
     * Sort field sent with requests: 0 none, 1 price, 2 area. Only the sort taps set it and
     * nothing resets it, so it survives mode switches and city taps.
     */
    private int price = 0;

    /**
     * 显示在标题控件下方
     */
    private void SecondPop() {
        // Anchors the popup below the title text; both branches make the same call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            filterDialog.showAsDropDown(titleTV);
        } else {
            filterDialog.showAsDropDown(titleTV);
        }
    }

    /**
     * Called when the sort column changes. It restarts the order at desc, puts the default icon on
     * both sort labels and the down arrow on tv_hot, and the caller then sets the active column's
     * direction icon.
     */
    private void reset() {

        order_by = "desc";
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_default);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_botpull);
        tv_hot.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // closed here.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();

        }
    }
}
