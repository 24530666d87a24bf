/*
 * Shows a paged list of restaurants from the server, filtered by cuisine, sort order, district and
 * the device's coordinates. initViews starts location (when judgePermissionOver23 returns true),
 * sets up the header, sort options, list and pull-to-refresh, and requests the cuisine and city
 * lists in the background. Each filter lives in a field. Choosing one in a popup stores it, resets
 * page to 1 and calls getDataFromServer, which sends every filter field at once and then replaces
 * or extends providerList. The first location fix starts the first load. If permission is denied,
 * the load runs without a fix. The address header opens a two-level city/district popup, and the
 * sort and cuisine headers each open a single list.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.Bean;
import com.norlabex.rabbit.model.CateLabel;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.OrderBean;
import com.norlabex.rabbit.model.ReaurantList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.MoreAdapter;
import com.norlabex.rabbit.ui.adapter.ProViderPopAdapter;
import com.norlabex.rabbit.ui.adapter.RestaurantAdapter;
import com.norlabex.rabbit.ui.adapter.TwoWayListAdapter;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ConstraintHeightListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 餐厅订餐
 */

public class RestaurantActivity extends BaseActivity implements PermissionRequestUtil.PermissionRequestListener {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.address_img)
    ImageView address_img;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.cooking)
    TextView cooking;
    @BindView(R.id.addressRl)
    LinearLayout addressRl;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.serviceImage)
    ImageView serviceImage;
    @BindView(R.id.serviceRl)
    LinearLayout serviceRl;
    @BindView(R.id.cookingRl)
    LinearLayout cookingRl;
    @BindView(R.id.cookingImage)
    ImageView cookingImage;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    /**
     * Shown only when page 1 returns no restaurants, and hidden as soon as any page returns some.
     */
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * Results of every page loaded so far, in order. It is cleared when page 1's data arrives, not
     * when the request is sent, so the old rows stay visible during a refresh.
     */
    private List<ReaurantList> providerList = new ArrayList<>();


    /**
     * Used by both the sort and the cuisine popups. A new window is built on each open.
     */
    private PopupWindow mPopupWindow;
    /**
     * Stays null until getFoodMenu's request succeeds with a non-null list.
     */
    private List<CateLabel> mCates;
    private List<OrderBean> mOrderByList;
    /**
     * Stays 0 until a sort option is picked, then holds that option's id (1 to 4).
     */
    private int mOrderId;//排序 id
    /**
     * mLatitude and mLongitude keep their default 0 until a fix arrives, and each later fix
     * overwrites them.
     */
    private double mLatitude;
    private double mLongitude;
    //百度地图
    private LocationClient mLocationClient;
    private String mAddress;
    /**
     * The 1-based page sent as "page". Refresh sets it to 1, load-more increments it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private RestaurantAdapter mAdapter;
    /**
     * Cuisine id sent as "cate", 0 until a cuisine is picked.
     */
    private int mChildId;
    /**
     * Set by the first location fix so that later fixes only update the coordinates and do not
     * reload.
     */
    private boolean mLocated;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading overlay stays up until the first fetch reaches onNext or onError.
        showLoading();
        dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        boolean judgePermission = PermissionRequestUtil.judgePermissionOver23(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
        }, myCode);
        // Created before the permission check so that onDestroy can stop it and the permission
        // callback can configure it later.
        mLocationClient = new LocationClient(this);
        if(judgePermission){
            initLocation();
        }
        initTitleBar();
        initPopwindowList();
        // The adapter must exist before any getDataFromServer result reaches onNext, which calls
        // mAdapter.setDatas.
        initList();
        // These two requests run in the background. The cuisine popup and the address popup have
        // no data until they return.
        getFoodMenu();
        getCityList();
        initRefreshLayout();
    }
    /**
     * The list position of each option is the index the sort popup uses, and the first argument
     * becomes mOrderId, sent as "sort".
     */
    private void initPopwindowList() {
        mOrderByList = new ArrayList<>();
        mOrderByList.add(new OrderBean(1,"距我最近",""));
        mOrderByList.add(new OrderBean(2,"成单最高",""));
        mOrderByList.add(new OrderBean(3,"人均最高",""));
        mOrderByList.add(new OrderBean(4,"人均最低",""));
    }

    /**
     * Sends all six filter values on every call, so a change to one filter keeps the others. For
     * example, after the sort is set to 3 and a district is chosen, a later cuisine choice still
     * sends that sort and city_id.
     */
    private void getDataFromServer() {
        Map map = new HashMap();
        map.put("cate",mChildId);
        map.put("sort",mOrderId);
        map.put("city_id",mCity_child);
        map.put("lon",mLongitude);
        map.put("lat",mLatitude);
        map.put("page",page);
        ApiClient.getApi().foodLists(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ReaurantList>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the pull-down or load-more animation after a successful response.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Undoes the page++ from load-more. A failed request for page 3 leaves
                        // page at 2, so the next load-more asks for 3 again. A failure on page 1
                        // leaves it at 1.
                        if(page > 1){
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        ShowMessage.showToast(mContext, e.getMessage());
                        dismissLoading();
                    }
                    @Override
                    public void onNext(List<ReaurantList> reaurantLists) {
                        if(page == 1){
                            providerList.clear();
                        }
                        // A non-empty page is appended, and the whole accumulated list is handed
                        // to the adapter.
                        if(reaurantLists != null && reaurantLists.size() > 0){
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(reaurantLists);
                            mAdapter.setDatas(providerList);
                        }else{
                            // An empty page 1 clears the list and shows the empty view. An empty
                            // later page leaves the rows already shown.
                            if(page == 1){
                                mAdapter.setDatas(null);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }
                        // An empty page turns off load-more, which marks the end of the results. A
                        // refresh that returns rows turns it back on. For example, if page 3
                        // returns [], the list is unchanged and paging stops.
                        mallSRL.setEnableLoadMore(reaurantLists!=null&&reaurantLists.size()>0);
                        dismissLoading();
                    }
                });
    }
    /**
     * A fix updates the coordinates. The first fix also reloads from page 1 with the current filters.
     */
    public class MyLocationListeners extends BDAbstractLocationListener {
        /**
         * Fixes that arrive as null are skipped, leaving the previous coordinates.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            if (!mLocated) {
                mLocated = true;
                page = 1;
                getDataFromServer();
            }
        }
    }
    /**
     * Called from initViews when permission is already granted, or from the permission callback on
     * success.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");//设置坐标类型
        // A 1000 ms span asks for repeated fixes, so onReceiveLocation can run many times.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//设置需要地址信息
        mLocationClient.setLocOption(option);
        MyLocationListeners myListener = new MyLocationListeners();
        mLocationClient.registerLocationListener(myListener);
        // Fixes keep arriving until onDestroy stops the client.
        mLocationClient.start();
    }
    private void initRefreshLayout() {
        // Pull-down always restarts from page 1, and onNext then replaces the list.
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        // Page is incremented before the fetch. onError restores it if the request fails.
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }
    private void initList() {
        // Starts with no data. getDataFromServer supplies rows through setDatas.
        mAdapter = new RestaurantAdapter(mContext, R.layout.item_restaurant, null);
        recycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        recycle.setAdapter(mAdapter);
        // Opens the detail screen, passing the tapped restaurant's id under the extra "id".
        mAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            ReaurantList reaurantList= (ReaurantList) item;
            startActivity(new Intent(this,ResaurantDetailActivity.class).putExtra("id",reaurantList.getId()));
        });
    }


    private void initTitleBar() {
        backIV.setVisibility(View.VISIBLE);
        titleTV.setText("餐厅订位");
        address_img.setBackgroundResource(R.mipmap.icon_location);
        serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
        cookingImage.setBackgroundResource(R.mipmap.icon_botpull);
    }

    //获取菜系
    private void getFoodMenu() {
        ApiClient.getApi().foodMenu()
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<CateLabel>>() {

                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("error",e.toString());
                    }
                    @Override
                    public void onNext(List<CateLabel> cateLabels) {
                        if(cateLabels != null){
                            mCates = cateLabels;
                        }
                    }
                });
    }
    //获取 城市列表
    private void getCityList() {
        // A null data field leaves mainList unchanged. A failure shows the error message as a
        // toast.
        ApiClient.getApi().cityList()
                .subscribe(obj -> {

                    if(obj.getData() != null){
                        mainList = obj.getData();
                    }
                },error -> ShowMessage.showToast(this,error.getMessage()));
    }

    /**
     * Each header toggles its popup: a tap dismisses the popup if it is showing, and otherwise
     * builds a new one. The sort and cuisine headers both check the shared mPopupWindow.
     */
    @OnClick({R.id.backIV, R.id.addressRl, R.id.serviceRl,R.id.cookingRl})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.addressRl:
                datas = mCity;
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    downPopwindow();

                }
                break;
            case R.id.serviceRl:
                // datas holds the list that the popup about to open will render.
                datas = mOrderByList;
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowPopWindow(datas,"order");
                }
                break;
            case R.id.cookingRl:
                datas = mCates;
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowPopWindow(datas,"cooking");
                }
                break;
        }
    }

    /**
     * A new adapter is built for each district list. morelist must already be inflated by
     * downPopwindow.
     */
    private void initAdapter(List<Bean.DataBean.ListBean> list) {
        moreAdapter = new MoreAdapter(this, list);
        morelist.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * The address (city/district) popup. It is rebuilt on each open, while the chosen city and the
     * selection flags persist in the beans and in cityPosition.
     */
    private PopupWindow popWindow;
    private TwoWayListAdapter mainAdapter;
    private DisplayMetrics dm;
    /**
     * mainlist shows cities and morelist shows the chosen city's districts. Both are looked up
     * again from each new popup view.
     */
    private ConstraintHeightListView mainlist;
    private ConstraintHeightListView morelist;
    private List<Bean.DataBean.ListBean> list;
    private MoreAdapter moreAdapter;
    /**
     * Cities from getCityList, each with its own list of districts. The address popup refuses to
     * open while this is null or empty.
     */
    private List<Bean.DataBean> mainList;
    /**
     * Index into mainList of the last city tapped, 0 by default.
     */
    private int cityPosition;
    private List datas;
    private View bgView;
    private List<CityBean> mCity;
    private int mCityId;

    /**
     * Id of the chosen district, sent as "city_id". It is 0 until a district is tapped.
     */
    private int mCity_child;

    /**
     * 地址 弹出的  选择列表
     */
    private void downPopwindow() {
        //城市列表尚未加载时不弹出
        if (mainList == null || mainList.isEmpty()) {
            return;
        }
        View customView = LayoutInflater.from(this).inflate(R.layout.pop_down, null);
        popWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touch both enabled, a tap outside the window dismisses it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);

        mainlist = (ConstraintHeightListView) customView.findViewById(R.id.classify_mainlist);
        morelist = (ConstraintHeightListView) customView.findViewById(R.id.classify_morelist);

        mainAdapter = new TwoWayListAdapter(this, mainList);
        //设置初始点击的位置
        mainAdapter.setSelectItem(0);
        mainlist.setAdapter(mainAdapter);
        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a city sets mCityId at once but does not reload. Only a district tap
                // below triggers the fetch, and the district's id is the city_id it sends, as the
                // header then names that district.
                mCityId = Integer.valueOf(mainList.get(position).getId());
                list = mainList.get(position).getList();
                // All cities are cleared first, so the toggle below always sets the tapped city to
                // selected. For example, tapping city 2 leaves only city 2 marked.
                initStartStatus1();
                initAdapter(list);
                // cityPosition remembers the chosen city, so a reopened popup starts on that city's
                // districts.
                cityPosition = position;
                mainAdapter.setSelectItem(position);
                mainList.get(position).setSelected(!mainList.get(position).isSelected());
                mainAdapter.notifyDataSetChanged();
            }
        });

        mainlist.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        //初始化设置
        list = mainList.get(cityPosition).getList();
        // Fills the district column for cityPosition, so a reopened popup shows the districts of
        // the last city chosen.
        initAdapter(list);

        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bean.DataBean.ListBean listBean = (Bean.DataBean.ListBean) moreAdapter.getItem(position);

                // Guards against a district tap while no district list is set.
                if(list == null) return;

                // The header switches to the district's name and the highlight color and icon to
                // show that a district filter is active.
                address.setText(listBean.getName());
                address.setTextColor(getResources().getColor(R.color.color_jinse));
                address_img.setBackgroundResource(R.mipmap.icon_address_yellow);
                // Clearing every district before the toggle leaves exactly the tapped one
                // selected.
                initStartStatus2();
                listBean.setSelected(!listBean.isSelected());
                mCity_child = listBean.getId();
                mAddress = listBean.getName();
                moreAdapter.setSelectItem(position);
                // The popup closes, and then the list reloads from page 1 with the new city_id.
                popWindow.dismiss();
                moreAdapter.notifyDataSetChanged();
                page = 1;
                getDataFromServer();
            }
        });

        // The backdrop is dimmed behind the popup. Tapping it closes the popup and hides the
        // backdrop.
        bgView = customView.findViewById(R.id.bgView);
        bgView.setOnClickListener(v->{
            //重置视图
            popWindow.dismiss();
            bgView.setVisibility(View.GONE);
        });
        bgView.setVisibility(View.VISIBLE);

        // Both popup kinds hang below the address header with a 20 px vertical offset.
        showAsDropDown(popWindow, addressRl, 0, 20);
    }

    //弹出 订单排序， 菜系 的列表
    private void ShowPopWindow(List<Object> objs,String types) {
        Log.e("ddddddddd",""+objs);
        View contentView = View.inflate(this, R.layout.pop_provider_list, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setOutsideTouchable(false);//popupwindow以外的区域是否可点击
        mPopupWindow.setFocusable(true);//如果是true，则点击其他区域，其他区域则无反应
        // The window is shown before its list gets an adapter, and it is filled in place.
        showAsDropDown(mPopupWindow, addressRl, 0, 20);


        ListView listView = (ListView) contentView.findViewById(R.id.pop_recycle);
        ProViderPopAdapter providerPopAdapter = new ProViderPopAdapter(objs, address.getText().toString(), service.getText().toString(),cooking.getText().toString());
        listView.setAdapter(providerPopAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中改变颜色
                if(types.equals("order")){
                    // The tapped position indexes mOrderByList directly, which matches the list
                    // OnClick passes for "order".
                    service.setText(mOrderByList.get(position).getName());
                    service.setTextColor(Color.parseColor("#FB9240"));
                    serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                    mOrderId = mOrderByList.get(position).getId();
                }
                if(types.equals("cooking")){
                    // The tapped position indexes mCates directly, which matches the list OnClick
                    // passes for "cooking".
                    cooking.setText(mCates.get(position).getName());
                    cooking.setTextColor(Color.parseColor("#FB9240"));
                    cookingImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                    mChildId = mCates.get(position).getId();
                }
                // Either choice restarts at page 1, and the filter not touched here keeps its
                // current value.
                page = 1;
                getDataFromServer();
                providerPopAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });
    }
    //初始化
    private void initStartStatus1() {
        // Clears every city's selected flag so that only one city is marked at a time.
        for (Bean.DataBean data : mainList) {
            data.setSelected(false);
        }
    }
    //初始化
    private void initStartStatus2() {
        // Requires list to be set, which the popup setup and the city click do before this is called.
        for (Bean.DataBean.ListBean listBean : list) {
            // Clears every district of the current city before one is marked.
            listBean.setSelected(false);
        }
    }



   /******************** 动态申请权限  ****************************/
   private static final int myCode = 17;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionRequestUtil, with this activity as the listener that
        // receives onPermissionReqResult.
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);
    }

    @Override
    public void onPermissionReqResult(int requestCode, boolean success) {
        switch (requestCode) {
            case myCode: {
                if (success) {
                    initLocation();
                } else {
                    ShowMessage.showToast(mContext, "已禁止该权限");
                    getDataFromServer();
                }
            }
            break;
            default:
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mLocationClient != null) {
            // Stops the stream of fixes so the listener no longer runs after the screen is gone.
            mLocationClient.stop();
        }
    }
    //Android 7.0 及以上时，弹出高度设为锚点下方剩余的屏幕高度
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // The height is the screen height minus the anchor's bottom edge. For example, with a
            // 1920 px screen and an anchor bottom of 300, the popup is 1620 px high.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, x, y);
        } else {
            popupWindow.showAsDropDown(anchor, x, y);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout holding every view bound by the @BindView fields.
        return R.layout.activity_restaurant;
    }
}
