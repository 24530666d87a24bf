/*
 * Shows a franchise listing screen with two lists: a horizontal strip of hot shops and a vertical,
 * paged list of shops. Each list has its own pull-to-refresh layout and its own page counter.
 * Three drop-down filters (type, price, city) load their options when the screen opens. Picking an
 * option writes its label and id into text views, resets the main list to page 1 and reloads it.
 * getDataFor reads those text views back to build its request, so the labels act as the shared
 * filter state between the popups and the request. Filter taps show their popup 300 ms later
 * through a Handler, whose pending callbacks are cleared on every click and in onDestroy.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerCity;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.HotShopFoodBean;
import com.norlabex.rabbit.model.JiamengPrice;
import com.norlabex.rabbit.model.JiamengType;
import com.norlabex.rabbit.model.ZhaoShangBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.HotShopAdapter;
import com.norlabex.rabbit.ui.adapter.SelectorAdapter;
import com.norlabex.rabbit.ui.adapter.ZhaoShangShopAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ConstraintHeightListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ZhaoShangActivity extends BaseActivity {

    private static final String TAG = "ZhaoShangActivity";

    @BindView(R.id.btn_contact)
    Button btn_contact;

    @BindView(R.id.btn_publish)
    Button btn_publish;

    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;

    @BindView(R.id.requirementCateRlv)
    RecyclerView requirementCateRlv;

    @BindView(R.id.pop)
    LinearLayout pop;

    @BindView(R.id.emptyRl)
    LinearLayout emptyRl;

    @BindView(R.id.mallSRL)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Read from the session in initViews and may be null; the contact button checks for that
     * before opening the call dialog.
     */
    private BaseConfig mBaseConfig;
    /**
     * Read from the launching intent's extras, and each defaults to 0 when the extra is absent.
     */
    private int cate_id = 0, type = 0;
    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.txt_location)
    TextView txt_location;

    @BindView(R.id.txt_price)
    TextView txt_price;

    @BindView(R.id.txt_jiameng_type)
    TextView txt_jiameng_type;

    @BindView(R.id.txt_jiameng_type_id)
    TextView txt_jiameng_type_id;

    @BindView(R.id.txt_price_id)
    TextView txt_price_id;

    @BindView(R.id.img_type)
    ImageView img_type;

    @BindView(R.id.img_size)
    ImageView img_size;

    @BindView(R.id.img_banner)
    ImageView img_banner;

    @BindView(R.id.jiage)
    TextView jiage;

    @BindView(R.id.filterLL)
    LinearLayout filterLL;

    @BindView(R.id.banner_recycleview)
    RecyclerView banner_recycleview;


    /**
     * City options for the location filter, refilled by initDropData. A popup position indexes
     * straight into this list.
     */
    private List<BannerCity.DataBean> strList;

    private HotShopAdapter mShopChooseBannerAdapter;
    private ZhaoShangShopAdapter mNewShopAdapter;
    private List<ZhaoShangBean> zhaoShangBeanArrayList = new ArrayList<>();
    private List<JiamengType.DataBean> jiamengtypes=new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this activity. initDropData clears it and
     * refills it.
     */
    private static final List<JiamengPrice.DataBean> prices = new ArrayList<>();
    /**
     * Positions last picked in the price, type and city popups. Each is 0 until the user picks,
     * and each is handed to SelectorAdapter.selectPosition to mark the current choice.
     */
    private int price = 0;
    private int jiamengtype = 0;
    private int city = 0;
    /**
     * city_id of the chosen city. getDataFor sends the address filter only while this is greater
     * than 0.
     */
    private int cityid=0;
    private SelectorAdapter selectorAdapter;
    private List<HotShopFoodBean> hotList = new ArrayList<>();
    private PopupWindow menuPopupWindow;
    /**
     * Used only to post the delayed popup runnables in onClick.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhao_shang;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBaseConfig = mSession.getBaseConfig();
        Intent intent = getIntent();



        cate_id = intent.getIntExtra("cate_id", 0);
        type = intent.getIntExtra("type", 0);

        initTitleBar("招商加盟");
        strList = new ArrayList<>();
        // The loader is dismissed by whichever callback of getHotList or the city request runs
        // first.
        showLoading();
        getHotList();
        initBannerReqList();
        initDropData();
        getDataFor(cityid);
        initRefreshLayoutHot();
        initRefreshLayout();
        initContextList();

    }

    /**
     * Wires hotSRl to the filtered shop list. Refresh sets pageCount back to 1, so onNext replaces
     * the list; load-more increments it, so onNext appends.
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
     * Wires mSmartRefreshLayout to the hot strip with its own counter, hotPageCount, so paging one
     * list never moves the other's page.
     */
    private void initRefreshLayoutHot() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            hotPageCount = 1;
            getHotList();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            hotPageCount++;
            getHotList();
        });
    }

    private void initContextList() {
        mNewShopAdapter = new ZhaoShangShopAdapter(this, R.layout.item_shop_zhaoshang, zhaoShangBeanArrayList);
        requirementCateRlv.setAdapter(mNewShopAdapter);
        requirementCateRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Opens the detail screen with the tapped ZhaoShangBean and a null hot item; the hot strip
        // passes these two arguments the other way round.
        mNewShopAdapter.setOnItemClickListener((view, itemView, holder, i, o) -> ZhaoShangDetailActivity.startZhaoShangDetailActivity(this, ((ZhaoShangBean) o), null));

    }

    private void initDropData() {
        // Fires three separate requests whose results fill strList, jiamengtypes and prices. A
        // popup reads its list only when it is opened, so one opened before its request returns
        // shows the earlier contents, which start out empty.
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", 5);

        ApiClient.getApi().getCity(param).subscribe(new Subscriber<BannerCity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, String.valueOf(e.getMessage()));
                dismissLoading();
            }

            @Override
            public void onNext(BannerCity bannerCity) {
                // A null body only shows a toast and keeps the previous cities.
                if (bannerCity != null) {
                    strList.clear();
                    strList.addAll(bannerCity.getData());
                } else {
                    ToastUtil.show(ZhaoShangActivity.this, "获取城市失败", Toast.LENGTH_SHORT);
                }
                // Called in both branches and in onError, so the loader closes whatever the
                // outcome.
                dismissLoading();
            }
        });

        ApiClient.getApi().shopsType().subscribe(new Subscriber<JiamengType>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Zhaoshang",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(JiamengType jiamengType) {
                // A null body keeps the old types; errors are only logged.
                if(jiamengType!=null){
                    jiamengtypes.clear();
                    jiamengtypes.addAll(jiamengType.getData());
                }
            }
        });

        ApiClient.getApi().shopsPrice().subscribe(new Subscriber<JiamengPrice>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Zhaoshang",String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(JiamengPrice jiamengPrice) {
                if(jiamengPrice!=null){
                    prices.clear();
                    prices.addAll(jiamengPrice.getData());
                }
            }
        });


    }

    @OnClick({R.id.backIV, R.id.txt_jiameng_type, R.id.txt_location, R.id.txt_price, 2131232023})
    public void onClick(View view) {
        // Cancels any popup still waiting from an earlier tap, so at most one delayed popup is
        // pending.
        handler.removeCallbacksAndMessages(null);
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;

            case R.id.txt_jiameng_type:
                // Collapses the app bar first; the popup is shown 300 ms later, anchored under
                // filterLL.
                app_bar_layout.setExpanded(false);
                //重新设置下拉按钮
                img_type.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arraw_up_orange));
                // datas is read when the delayed runnable runs; another filter tap within 300 ms
                // cancels the pending popup first.
                datas=jiamengtypes;
                // Tapping any filter while a popup is open only closes that popup and posts
                // nothing, so the tap acts as a toggle.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPopwindow(datas,"jiamengtype");
                        }
                    }, 300);

                }
                break;
            case R.id.txt_price:
                app_bar_layout.setExpanded(false);
                //重新设置下拉按钮
                img_size.setImageDrawable(getResources().getDrawable(R.mipmap.icon_arraw_up_orange));
                datas=prices;
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPopwindow(datas,"price");
                        }
                    }, 300);

                }
                break;
            case R.id.txt_location:
                app_bar_layout.setExpanded(false);

                datas=strList;

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPopwindow(datas,"city");
                        }
                    }, 300);

                }
                break;
        }
    }

    /**
     * Raw List, so any of the three option lists can be assigned here and passed to
     * showPopwindow's List<Object> parameter without a cast.
     */
    List datas=null;
    /**
     * Builds a new PopupWindow each time it is called. The type string chooses which stored
     * position is pre-selected and which branch handles a pick.
     */
    private void showPopwindow(List<Object> bannerCities,String type) {
        View contentView = View.inflate(this, R.layout.pop_zhaoshaopop, null);

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点屏幕其他部分，或者按下back键时，PopupWindow是否消失
        mPopupWindow.setOutsideTouchable(false);
        showAsDropDown(mPopupWindow, filterLL, 0, 0);

        final ConstraintHeightListView mOneLevelLv = (ConstraintHeightListView) contentView.findViewById(R.id.lv_select_contents);

        selectorAdapter = new SelectorAdapter(bannerCities);
        selectorAdapter.Type = type;
        // A type other than these three leaves selectPosition at whatever SelectorAdapter starts
        // with.
        if(type.equals("price")){
            selectorAdapter.selectPosition = price;
        }else if(type.equals("jiamengtype")){
            selectorAdapter.selectPosition = jiamengtype;
        }else if(type.equals("city")) {
            selectorAdapter.selectPosition = city;
        }
        mOneLevelLv.setAdapter(selectorAdapter);

        mOneLevelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking position 2 in the price popup sets price to 2 and shows
                // prices.get(2).getPrice() in txt_price. It also puts that item's id in
                // txt_price_id, which getDataFor later parses into the price parameter.
                if(selectorAdapter.Type.equals("price")){
                    price = position;
                    selectorAdapter.selectPosition = price;
                    img_size.setImageDrawable(getResources().getDrawable(R.mipmap.icon_botpull));
                    txt_price.setText(String.valueOf(prices.get(position).getPrice()));
                    txt_price_id.setText(String.valueOf(prices.get(position).getId()));
                    txt_price.setTextColor(Color.parseColor("#FB9240"));
                }
                else if(selectorAdapter.Type.equals("jiamengtype")){
                    jiamengtype = position;
                    selectorAdapter.selectPosition = jiamengtype;
                    img_type.setImageDrawable(getResources().getDrawable(R.mipmap.icon_botpull));
                    txt_jiameng_type.setText(String.valueOf(jiamengtypes.get(position).getName()));
                    txt_jiameng_type_id.setText(String.valueOf(jiamengtypes.get(position).getId()));
                    txt_jiameng_type.setTextColor(Color.parseColor("#FB9240"));
                }else if(selectorAdapter.Type.equals("city")){
                    city = position;
                    selectorAdapter.selectPosition = city;
                    img_type.setImageDrawable(getResources().getDrawable(R.mipmap.icon_botpull));
                    txt_location.setText(String.valueOf(strList.get(position).getName()));
                    // The chosen city's id is stored as text in jiage. getDataFor sends that text
                    // as the address parameter.
                    jiage.setText(String.valueOf(strList.get(position).getCity_id()));
                    txt_location.setTextColor(Color.parseColor("#FB9240"));
                    cityid=strList.get(position).getCity_id();
                }

                // Any pick restarts paging at page 1, so the response replaces the list instead of
                // appending to it.
                pageCount=1;
                getDataFor(cityid);

                selectorAdapter.notifyDataSetChanged();
                // Closing the popup here means a later filter tap opens a fresh popup instead of
                // only dismissing this one.
                mPopupWindow.dismiss();

            }
        });

    }


    /*获取列表信息*/
    private int pageCount = 1;
    private int hotPageCount = 1;
    /**
     * Builds the query from the filter views. address is sent only when cityId is above 0.
     * food_type and price are sent only once their labels differ from the defaults "类别" and "金额",
     * and their id text is parsed with Integer.parseInt. page is always sent. Example: with no
     * picks and cityId 0, the map is just {page=1}. ApiClient.map turns the response into the list
     * passed to onNext.
     */
    private void getDataFor(int cityId) {

        HashMap map = new HashMap();
        if (cityId > 0) {
            map.put("address", jiage.getText().toString());
        }
        if(!txt_jiameng_type.getText().toString().equals("类别")){
            map.put("food_type", Integer.parseInt(txt_jiameng_type_id.getText().toString()));
        }
        if(!txt_price.getText().toString().equals("金额")){
            map.put("price", Integer.parseInt(txt_price_id.getText().toString()));
        }
        map.put("page", pageCount);
        ApiClient.getApi().shopsFood(map).map(t-> ApiClient.map(t)).subscribe(new Subscriber<List<ZhaoShangBean>>() {
            @Override
            public void onCompleted() {
                // onCompleted and onError both end the refresh or load-more animation on hotSRl.
                SmartRefreshLayoutUtils.onLoad(hotSRl);
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, String.valueOf(e.getMessage()));
                // Undoes the load-more increment, so the next attempt asks for the same page
                // again; page 1 is never lowered.
                if (pageCount > 1) {
                    pageCount--;
                }
                SmartRefreshLayoutUtils.onLoad(hotSRl);
            }

            @Override
            public void onNext(List<ZhaoShangBean> zhaoShangBeans) {
                // On page 1 the old results are cleared first, so a refresh or a filter change
                // shows only the new page.
                if (pageCount == 1) {
                    zhaoShangBeanArrayList.clear();
                    mNewShopAdapter.setDatas(zhaoShangBeanArrayList);
                }
                if (zhaoShangBeans != null && zhaoShangBeans.size() > 0) {
                    zhaoShangBeanArrayList.addAll(zhaoShangBeans);
                    mNewShopAdapter.setDatas(zhaoShangBeanArrayList);
                    emptyRl.setVisibility(View.GONE);
                } else {
                    // The empty view appears only for an empty first page, and its two buttons get
                    // fresh listeners each time. An empty later page just turns off load-more.
                    if (pageCount == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                        btn_publish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Publishing needs a logged-in user; otherwise the login screen
                                // opens instead.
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
                                if (mBaseConfig != null) {
                                    MyUiUtils.showCallDialog(mBaseConfig.getContact(), ZhaoShangActivity.this);
                                }
                            }
                        });
                    }
                }
                // Load-more stays on only after a non-empty page, so an empty page ends paging
                // until the next refresh.
                hotSRl.setEnableLoadMore(zhaoShangBeans != null && zhaoShangBeans.size() > 0);

            }
        });
    }

    /**
     * Pages the hot strip the same way getDataFor pages the main list, clearing on page 1 and
     * appending after that, but it sends no filters.
     */
    private void getHotList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", hotPageCount);
        ApiClient.getApi().hotShopsFood(map).subscribe(new Subscriber<BaseResponse<List<HotShopFoodBean>>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(mSmartRefreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                // Rolls back a failed load-more so the same page is requested again.
                if (hotPageCount > 1) {
                    hotPageCount--;
                }
                SmartRefreshLayoutUtils.onLoad(mSmartRefreshLayout);
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<List<HotShopFoodBean>> listBaseResponse) {
                List<HotShopFoodBean> list = listBaseResponse.getData();
                if (hotPageCount == 1) {
                    hotList.clear();
                    mShopChooseBannerAdapter.setDatas(hotList);
                }
                if (list != null && list.size() > 0) {
                    hotList.addAll(list);
                    mShopChooseBannerAdapter.setDatas(hotList);
                }
                // An empty or null page turns off load-more for the hot strip.
                mSmartRefreshLayout.setEnableLoadMore(list != null && list.size() > 0);
                dismissLoading();
            }
        });

    }

    /**
     * Bolds the title through the paint's fake-bold flag.
     */
    private void initTitleBar(String title) {
        titleTV.setText(title);
        titleTV.setTextColor(getResources().getColor(R.color.font_gray));
        titleTV.getPaint().setFakeBoldText(true);
    }


    private void initBannerReqList() {
        // Starts with null data; getHotList later calls setDatas with hotList.
        mShopChooseBannerAdapter = new HotShopAdapter(this, R.layout.item_hot_list, null);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        banner_recycleview.setLayoutManager(llm);
        banner_recycleview.setAdapter(mShopChooseBannerAdapter);
        mShopChooseBannerAdapter.setOnItemClickListener((view, itemView, holder, i, o) -> ZhaoShangDetailActivity.startZhaoShangDetailActivity(this, null, ((HotShopFoodBean) o)));
    }

   private PopupWindow mPopupWindow;

    /**
     * On API 24 and above, sets the popup height to the screen height minus the bottom of the
     * anchor's visible frame before showing it. Example: a 1920 px screen with the anchor's bottom
     * at 600 gives a height of 1320. Earlier versions keep the WRAP_CONTENT height given in the
     * constructor.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending popup runnables so none runs after destruction, then closes a popup that
        // is still showing.
        handler.removeCallbacksAndMessages(null);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

    }
}
