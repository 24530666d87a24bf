/*
 * Shows a destination on a Baidu map and the distance to it from the device's current position.
 * Once location permission is granted, initMap reads the destination from the intent extras and
 * asks for a reverse geocode, which onGetReverseGeoCodeResult answers by marking and zooming to
 * the destination. It also starts a LocationClient whose listener rewrites the distance label on
 * each fix using Distance. The goMap button opens a MapViewDialog whose callbacks hand the same
 * mLatitude and mLongitude to Baidu or Gaode navigation, and onDestroy releases the client,
 * geocoder and map view.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.FoodDetail;
import com.norlabex.rabbit.model.JobDetail;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.views.MapUtil;
import com.norlabex.rabbit.views.MapViewDialog;

public class MapViewActivity extends BaseActivity implements PermissionRequestUtil.PermissionRequestListener, MapViewDialog.OnVideoBtnClickListener, MapViewDialog.OnPhotoBtnClickListener, OnGetGeoCoderResultListener {
    /**
     * 地图相关
     */
    @BindView(R.id.mapView)
    MapView mMapView = null;
    /**
     * Destination coordinates, read by the distance and navigation steps; they stay 0.0 unless
     * initMap finds a JobDetail or FoodDetail.DataBean extra.
     */
    private double mLatitude;
    private double mLongitude;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private GeoCoder mGeoCoder;
    /**
     * Destination as a LatLng, built once in initMap and used as the zoom target after the
     * reverse-geocode result arrives.
     */
    private LatLng mLatLng;
    private boolean isFirstLoc = true;// 是否首次定位？

    /**
     * Request code sent with the location permission request; onPermissionReqResult acts only on
     * this value.
     */
    private static final int myCode = 17;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // When this returns true the map starts at once; on false initMap is left to
        // onPermissionReqResult, which calls it for a granted request with this code.
        if (PermissionRequestUtil.judgePermissionOver23(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION},
                myCode)) {
            initMap();
        }
    }

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.distance)
    TextView distance;

    private String mAddress;
    private JobDetail mData;
    private FoodDetail.DataBean mResDetail;

    /**
     * Writes the address label and reads the map view, so it needs the ButterKnife fields bound;
     * it is reached either from initViews or from a granted permission result.
     */
    private void initMap() {
        mAddress = getIntent().getStringExtra("address");
        mData = (JobDetail) getIntent().getSerializableExtra("data");
        mResDetail = (FoodDetail.DataBean) getIntent().getSerializableExtra("resDetail");
        address.setText(mAddress);
        if (mData != null) {
            mLatitude = mData.getLatitude();
            mLongitude = mData.getLongitude();
        }
        // Applied after the JobDetail branch, so when both extras are present the restaurant
        // coordinates win; Double.parseDouble throws if lat or lon is null or not numeric.
        if (mResDetail != null) {
            mLatitude = Double.parseDouble(mResDetail.getLat());
            mLongitude = Double.parseDouble(mResDetail.getLon());
        }

        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        mLatLng = new LatLng(mLatitude, mLongitude);
        // The lookup is asynchronous; its answer comes back through onGetReverseGeoCodeResult,
        // registered as the listener two lines above.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));
        // 初始化地图
        mBaiduMap = mMapView.getMap();
        // 隐藏指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        // 隐藏比例尺
        mMapView.showScaleControl(false);
        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        // 获取缩放控件
        View zoomChild = mMapView.getChildAt(1);
        // Hides child index 1 of the map view only when it is an image or zoom control.
        if (zoomChild != null) {
            // 隐藏缩放控件
            if ((zoomChild instanceof ImageView) || (zoomChild instanceof ZoomControls)) {
                zoomChild.setVisibility(View.GONE);
            }
        }
        // Asks for repeated fixes about every 1000 ms, so the distance label keeps updating until
        // onDestroy stops the client.
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // 打开GPS
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔 如果设置为0则只会获取一次地址
        option.setScanSpan(1000);
        // 设置是否需要地址
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        // 注册监听
        MyLocationListeners listeners = new MyLocationListeners();
        mLocationClient.registerLocationListener(listeners);
        mLocationClient.start();
    }

    /**
     * @Description: 坐标转换成距离
     */
    public String Distance(LatLng s1, LatLng s2) {
        // Great-circle distance by the spherical law of cosines: degrees become radians and the
        // central angle is scaled by a 6371 km radius. Two points one degree of latitude apart on
        // one meridian give an angle of π/180, about 111.19 km, returned as "111.19km".
        double s1_lat = s1.latitude * (Math.PI / 180);
        double s2_lat = s2.latitude * (Math.PI / 180);
        double s1_lng = s1.longitude * (Math.PI / 180);
        double s2_lng = s2.longitude * (Math.PI / 180);
        double EARTH_RADIUS = 6371; // 地球半径

        // 得到以公里为单位的距离
        double d = Math.acos(Math.sin(s1_lat) * Math.sin(s2_lat) + Math.cos(s1_lat) * Math.cos(s2_lat)
                * Math.cos(s2_lng - s1_lng))
                * EARTH_RADIUS;
        // 判断 单位换算
        if (d < 1) {
            // Below one kilometre the value is truncated to whole metres, so 0.4567 km becomes
            // "456m".
            int m = (int) (d * 1000);
            return m + "m";
        } else {
            return String.format("%.2f", d) + "km";
        }
    }

    /**
     * On failure only a toast appears and no marker is drawn. On success earlier overlays are
     * cleared, one marker is placed at the returned location, the view jumps there, then animates
     * to mLatLng at zoom 18.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // 详情检索失败
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(reverseGeoCodeResult.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_map)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
        //设定地图缩放等级和移动位置
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        mapStatusBuilder.target(mLatLng).zoom(18.0f);
        //更新地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));

    }

    /**
     * initMap issues only reverse-geocode requests, so nothing is expected here.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * 定位回调，显示当前位置到目的地的距离
     */
    public class MyLocationListeners extends BDAbstractLocationListener {
        /**
         * Runs on every fix. The mMapView check ignores fixes after onDestroy has nulled the map
         * view; otherwise the label reads, for example, "距离当前位置456m".
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null) {
                return;
            } else {
                LatLng latLng1 = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng latLng2 = new LatLng(mLatitude, mLongitude);
                String s = Distance(latLng1, latLng2);
                distance.setText("距离当前位置" + s);
            }
        }
    }

    @OnClick({
            R.id.backIv,
            R.id.goMap,
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.goMap:
                // This activity is both the video and photo listener, so the dialog's choice
                // returns to onVideoBtnClick (Baidu) or onPhotoBtnClickListener (Gaode).
                MapViewDialog mapViewDialog = new MapViewDialog();
                mapViewDialog.setOnPhotoBtnClickListener(this);
                mapViewDialog.setOnVideoBtnClickListener(this);
                mapViewDialog.show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoBtnClick() {
        if (MapUtil.isBaiduMapInstalled()) {
            // Passes zeros and null for the first three arguments and the destination coordinates
            // and address; when Baidu Maps is absent only a toast is shown.
            MapUtil.openBaiDuNavi(this, 0, 0, null, mLatitude, mLongitude, mAddress);
        } else {
            Toast.makeText(this, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPhotoBtnClickListener() {
        if (MapUtil.isGdMapInstalled()) {
            MapUtil.openGaoDeNavi(mContext, 0, 0, null, mLatitude, mLongitude, mAddress);

        } else {
            Toast.makeText(mContext, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 必须要写
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 必须要写
        mMapView.onPause();
    }

    /**
     * Each object is null-checked because initMap may never have run if permission was denied or
     * is still pending; mMapView is nulled so a late fix is dropped by the listener.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // 停止定位
            mLocationClient.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        // 退出时销毁定位
        if (mBaiduMap != null) {
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }

        super.onDestroy();
    }

    /**
     * 后去权限结果
     *
     * @param requestCode
     * @param isGrant
     */
    @Override
    public void onPermissionReqResult(int requestCode, boolean isGrant) {
        switch (requestCode) {
            case myCode:
                // A denial shows a toast and closes the screen, since initMap is reached only
                // through a grant.
                if (isGrant) {
                    // 执行操作
                    initMap();
                } else {
                    ShowMessage.showToast(mContext, "已禁止该权限");
                    finish();
                }
                break;
        }
    }

    /**
     * 权限回调到PermissionRequestUtil
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through the generated
        // MapViewActivity_ViewBinding; address, distance and mMapView stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_view;
    }

}
