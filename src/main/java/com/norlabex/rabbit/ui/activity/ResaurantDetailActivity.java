/*
 * Shows one restaurant's detail screen. The id from the launching Intent is sent to the
 * food-detail API, and the response fills the header views, a three-column recommendation grid and
 * an HTML description in a WebView. The response's latitude and longitude are then
 * reverse-geocoded, and the geocoder callback puts a marker and a tappable address popup on a
 * Baidu map whose gestures and controls are turned off. The API callback stores mData, mContents
 * and mPtCenter, which the click handlers, onStart and the geocode callback read later, so these
 * fields hold null until a successful response arrives. In the description, tel: links start a
 * phone call and other links load inside the same WebView.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FoodDetail;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ResaurantAdapter;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ResaurantDetailActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    @BindView(R.id.resaurIv)
    ImageView resaurIv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address_cook)
    TextView address_cook;
    @BindView(R.id.priseTv)
    TextView priseTv;
    @BindView(R.id.saleNum)
    TextView saleNum;
    @BindView(R.id.costTv)
    TextView costTv;
    @BindView(R.id.viewss)
    View viewss;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.iv_bond)
    ImageView iv_bond;
    /**
     * Set by initMap; onGetReverseGeoCodeResult draws on it, so initMap must have run before a
     * geocode result comes back.
     */
    private BaiduMap mBaiduMap;
    /**
     * Restaurant id taken from the Intent extra "id"; it is 0 when the extra is absent, and is
     * sent unchanged as the request's "id" parameter.
     */
    private int mId;
    private ResaurantAdapter mResaurantAdapter;
    private GeoCoder mGeoCoder;
    private LatLng mPtCenter;
    /**
     * Last successful detail payload; the order button and the map popup pass it on to the next
     * screen, and the order button does nothing while it is null.
     */
    private FoodDetail.DataBean mData;
    /**
     * HTML description kept so that onStart can load it into the WebView again.
     */
    private String mContents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Makes the status bar see-through. It uses a transparent bar colour on Lollipop and later,
     * and the translucent-status window flag on KitKat; older versions are left unchanged.
     */
    private void tou() {// 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transparent status bar drawn by the window
            Window window = getWindow();
            // The layout flags let content draw under the status bar while the bar itself is
            // painted transparent.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            // The flag is OR-ed into the current attributes so that window flags already set are
            // kept.
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The order matters here: the id must be read before the request is built, and the
        // geocoder and its listener must exist before the response handler calls reverseGeoCode.
        tou();
        handleIntent();
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        // The adapter is attached before the request so that onNext can hand the recommendations
        // straight to it.
        initList();
        getDataFormServer();
        initMap();
    }

    private void initList() {
        mResaurantAdapter = new ResaurantAdapter(mContext);
        recycle.setAdapter(mResaurantAdapter);
        // Recommendations are laid out three per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        recycle.setLayoutManager(mGridLayoutManager);
    }

    /**
     * Requests the detail for mId and applies the result to the views; transport errors show the
     * exception text in a toast.
     */
    private void getDataFormServer() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", mId);
        ApiClient.getApi().foodDetail(param).subscribe(new Subscriber<FoodDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(FoodDetail foodDetail) {
                FoodDetail.DataBean data = foodDetail.getData();
                // A code of 0 means success; any other code shows the server's msg. A success with
                // null data changes nothing.
                if (foodDetail.getCode() == 0) {
                    if (data != null) {
                        Log.e("ddddddd", data.toString());
                        mData = data;
                        Glide.with(mContext).load(data.getCover()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(resaurIv);
                        title.setText(data.getTitle());
                        mContents = data.getContent();

                        // An empty discount text hides both the divider view viewss and costTv,
                        // while an empty full-reduction text hides only sendTv.
                        if (!data.getDiscount_desc().equals("")) {
                            costTv.setText(data.getDiscount_desc());
                        } else {
                            viewss.setVisibility(View.GONE);
                            costTv.setVisibility(View.GONE);
                        }

                        if (!data.getFull_reduction_desc().equals("")) {
                            sendTv.setText(data.getFull_reduction_desc());
                        } else {
                            sendTv.setVisibility(View.GONE);
                        }
                        if (data.getIs_bond() == 1) {
                            iv_bond.setVisibility(View.VISIBLE);
                        } else {
                            iv_bond.setVisibility(View.GONE);
                        }
                        address_cook.setText(data.getFood_name());
                        // For example, a price of 30 shows as "¥30/人"; the total is turned into a
                        // string by joining it to "".
                        priseTv.setText("¥" + data.getPrice() + "/人");
                        saleNum.setText("" + data.getTotal());

                        // Loads the description right away; onStart loads it again from mContents.
                        initDesc(data.getContent());

                        mResaurantAdapter.setData(data.getRefer());

                        // Float.valueOf throws NumberFormatException when either coordinate is not
                        // numeric, and in that case no geocode request is made.
                        mPtCenter = new LatLng(Float.valueOf(data.getLat()), Float.valueOf(data.getLon()));
                        // The address lookup runs through the geocoder, and its result comes back
                        // in onGetReverseGeoCodeResult.
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mPtCenter));
                    }
                } else {
                    ShowMessage.showToast(mContext, foodDetail.getMsg());
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads the saved description again each time the activity becomes visible; on the first
        // start this runs before any response, with mContents still null.
        initDesc(mContents);

    }

    /**
     * Turns on JavaScript and zoom, exposes MJavascriptInterface to page scripts as
     * window.imagelistener, routes navigation through the client below and renders the content as
     * HTML.
     */
    private void initDesc(String content) {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // A WebView keeps only one client, so the anonymous client set next replaces this
        // MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient());
        webView.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        webView.setWebViewClient(new WebViewClient() {
            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start closes any open PhotoShowActivity.
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            //页面加载完毕
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns network images back on and enables automatic image loading once the page
                // has finished, then attaches the image click handlers.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }

                addImageClickListener(view);//设置点击图片的js方法
                cancelLoading();
            }

            //跳转时候回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                if (url.startsWith("tel:")) {

                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", mobile);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // When CALL_PHONE is not granted, the intent is stored in pendingCallIntent
                    // and permission is asked for with request code 1 instead of calling.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    }
                    mContext.startActivity(intent);
                    return true;
                }
                // Links that are not phone numbers load in this WebView with the image bridge
                // removed, so later pages cannot reach imagelistener.
                view.removeJavascriptInterface("imagelistener");
                view.loadUrl(url);
                cancelLoading();
                return true;
            }
        });
        // A null base URL loads the HTML with no origin for resolving relative links.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * Runs a script that sets an onclick on every img element present when the page finishes; each
     * click passes the image's src to openImage on the imagelistener bridge.
     */
    private void addImageClickListener(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    private void handleIntent() {
        mId = getIntent().getIntExtra("id", 0);
    }

    @OnClick({R.id.backIv, R.id.shareIv, R.id.order})

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.shareIv:
                break;
            case R.id.order:
                // Taps on order before the detail has loaded are ignored.
                if (mData != null) {
                    startActivity(new Intent(this, OrderLocationActivity.class).putExtra("data", mData));
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resaurant_detail;
    }


    private void initMap() {
        mBaiduMap = mMapView.getMap();
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mMapView.showScaleControl(false);
        // Gestures, compass, scale and zoom buttons are all turned off, so the map is only a
        // static preview.
        mUiSettings.setAllGesturesEnabled(false);
        mMapView.showZoomControls(false);
        // The map view's second child is hidden if it is an ImageView or ZoomControls; any other
        // type is left visible.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result or any error code shows a toast and leaves the map unchanged.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Clearing first keeps only one marker on the map when results arrive more than once.
        mBaiduMap.clear();
        mBaiduMap
                .addOverlay(new MarkerOptions()
                        .position(reverseGeoCodeResult.getLocation())
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.icon_location_map)));
        // The camera centres on the geocoded point and then animates to mPtCenter at zoom 18, so
        // the last view rests on the coordinates from the API response.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
        MapStatus.Builder mMapStatus = new MapStatus.Builder();
        mMapStatus.target(mPtCenter).zoom(18);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus
                .build()));
        View mPop = View.inflate(this, R.layout.item_map, null);
        TextView address = (TextView) mPop.findViewById(R.id.address);
        address.setText(reverseGeoCodeResult.getAddress());
        TextView adressName = (TextView) mPop.findViewById(R.id.text);
        adressName.setText("地点");

        // The popup is anchored at mPtCenter with a y offset of -50.
        InfoWindow mInfoWindow = new InfoWindow(mPop, mPtCenter, -50);
        mPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address shown in the popup and the full detail payload are passed to
                // MapViewActivity.
                startActivity(new Intent(mContext, MapViewActivity.class).putExtra("address", address.getText().toString()).putExtra("resDetail", mData));
            }
        });
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and released, and the geocoder destroyed, before the base class's
        // own teardown runs.
        mMapView.onDestroy();
        mMapView = null;//释放mapview所占的资源
        mGeoCoder.destroy();
        super.onDestroy();
    }
}
