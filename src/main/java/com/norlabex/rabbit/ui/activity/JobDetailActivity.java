/*
 * Shows one job posting. The id from the launching intent is sent to the job detail API, and the
 * returned JobDetail fills in the title, pay, company, bond and assurance badges, tag chips,
 * description list and apply button. The job's coordinates are then reverse-geocoded. The result
 * callback puts a marker and an address bubble on a map with all gestures disabled, and tapping
 * the bubble opens a full map screen. The geocode callback, the "more" handlers and the apply
 * request all read the mData field set in onNext, so they depend on the response having arrived
 * first. Logged-in users apply through a dialog that posts to the job apply API and greys out the
 * button on success.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.baidu.location.LocationClient;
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
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.JobDetail;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.JobDesAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.views.ApplyPositionDialog;
import com.norlabex.rabbit.views.FlowLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Registered as its own geocoder listener in initViews, so answers to reverseGeoCode arrive in
 * onGetReverseGeoCodeResult.
 */
public class JobDetailActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.moreRl)
    RelativeLayout moreRl;
    @BindView(R.id.moresRl)
    RelativeLayout moresRl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.flow)
    FlowLayout flow;
    @BindView(R.id.moreTv)
    TextView moreTv;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.iv_bond)
    ImageView iv_bond;
    @BindView(R.id.tv_bond)
    TextView tv_bond;
    @BindView(R.id.iv_label)
    ImageView iv_label;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.company_desTv)
    TextView company_desTv;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.inviteJob)
    TextView inviteJob;

    /**
     * Job id read from the intent extra "id". It is 0 when the extra is absent and is sent
     * unchanged to the server.
     */
    private int mId;
    private JobDesAdapter mUpdateAdapter;
    /**
     * Holds the first five content lines shown before "more" is tapped. It is filled only in
     * initInfo, when content has more than five entries.
     */
    private List<String> mList;
    /**
     * Last job received from the server. It stays null until onNext runs and is read by the map
     * callback, the info-window click and the apply request.
     */
    private JobDetail mData;
    private GeoCoder mGeoCoder;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;

    private boolean isFirstLoc = true;// 是否首次定位
    private ApplyPositionDialog mDialog;
    /**
     * Job coordinates built in onNext. They serve as the geocode query, the camera target and the
     * info-window anchor.
     */
    private LatLng mPtCenter;
    /**
     * Kept so onDestroy can cancel the detail request if it is still pending.
     */
    private Subscription mDetailSubscription;

    /**
     * Entry point for other screens. The id is stored under the same "id" key that handleIntent
     * reads back.
     */
    public static void startJobDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the OnClick handler through
        // JobDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    /**
     * The order matters. The geocoder listener is set before any response can call reverseGeoCode,
     * mId is read before getDataFromServer sends it, and the adapter exists before onNext hands it
     * data. The loading indicator shown here is dismissed in both onNext and onError.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        mList = new ArrayList<>();
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        handleIntent();
        initTitleBar();
        initDetail();
        getDataFromServer();
        initMap();
    }

    private void initDetail() {
        mUpdateAdapter = new JobDesAdapter(mContext);
        recycle.setAdapter(mUpdateAdapter);
        recycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    private void getDataFromServer() {
        // The request body is a single entry, for example {id=42} for a job opened with id 42.
        Map map = new HashMap();
        map.put("id", mId);
        // ApiClient::map converts the raw API response into the JobDetail this subscriber
        // receives.
        mDetailSubscription = ApiClient.getApi().jobDetail(map).map(ApiClient::map).subscribe(new Subscriber<JobDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure only hides the loading indicator. The views keep their layout defaults
                // and no geocode is started.
                dismissLoading();
            }

            @Override
            public void onNext(JobDetail detail) {
                // A null detail leaves every view untouched but still hides the loading indicator
                // below.
                if (detail != null) {
                    mData = detail;
                    Log.e("求职详情", detail.toString());
                    title.setText(detail.getTitle());
                    moneyTv.setText(detail.getPrice());
                    company.setText(detail.getCompany().getCompany_name());
                    // Builds text such as "已缴纳500元担保金" (paid a 500 yuan guarantee deposit) from
                    // the bond amount.
                    tv_bond.setText("已缴纳" + detail.getCompany().getBond() + "元担保金");
                    company_desTv.setText(detail.getCompany().getDesc());
                    // Runs after company_desTv has its text, so the posted line count measures the
                    // real description.
                    getCompanyDesc(detail.getCompany().getDesc());
                    // A flag value of 1 selects the filled badge. Any other value, including 0,
                    // shows the empty one.
                    if (detail.getCompany().getIs_bond() == 1) {
                        iv_bond.setBackgroundResource(R.mipmap.icon_pro_boned);
                    } else {
                        iv_bond.setBackgroundResource(R.mipmap.icon_pro_unbond);
                    }
                    if (detail.getCompany().getIs_assure() == 1) {
                        iv_label.setBackgroundResource(R.mipmap.icon_label);
                    } else {
                        iv_label.setBackgroundResource(R.mipmap.icon_unlabel);
                    }
                    // An already-applied job gets the grey "已申请" (applied) state and loses its
                    // click listener, so taps no longer reach OnClick.
                    if (detail.getIs_apply() == 1) {
                        inviteJob.setBackgroundResource(R.drawable.bg_gray_all_threedp);
                        inviteJob.setText("已申请");
                        inviteJob.setOnClickListener(null);
                    } else {
                        inviteJob.setBackgroundResource(R.drawable.orange_radius_all_two);
                        inviteJob.setText("申请职位");
                    }
                    // Called here because initInfo reads mData, which is set only a few lines
                    // above.
                    initInfo();
                    // Each tag becomes a blue single-line chip. The flow layout is emptied first
                    // so chips are not stacked on top of earlier ones. An empty label list hides
                    // the layout.
                    if (detail.getLabel().size() > 0) {
                        flow.setVisibility(View.VISIBLE);
                        // All chips share one params object. Margins are in pixels: 10 on the
                        // right between chips and 5 above and below.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 5, 10, 5);
                        if (flow != null) flow.removeAllViews();
                        for (int i = 0; i < detail.getLabel().size(); i++) {
                            TextView view = new TextView(mContext);
                            view.setPadding(15, 6, 15, 6);
                            view.setTextSize(10);
                            view.setSingleLine(true);
                            view.setText(detail.getLabel().get(i));
                            view.setBackgroundResource(R.drawable.bg_shape_blue);
                            view.setLayoutParams(params);
                            view.setTextColor(Color.parseColor("#4CAAF5"));
                            flow.addView(view, params);
                        }
                    } else {
                        flow.setVisibility(View.GONE);
                    }
                    // The job's own latitude and longitude become the geocode query. The answer
                    // arrives in onGetReverseGeoCodeResult.
                    mPtCenter = new LatLng(detail.getLatitude(), detail.getLongitude());
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mPtCenter));
                }
                dismissLoading();
            }
        });
    }


    /**
     * The line count is read in a posted runnable because getLineCount reflects the text only
     * after layout. More than one line shows the "more" row, and tapping "more" lifts the line
     * limit and hides the row. Otherwise the row is hidden and the view is capped at two lines. A
     * null description hides the text view, but the row check still runs.
     */
    private void getCompanyDesc(String desc) {
        company_desTv.post(() -> {
            // 判断是否有两行
            int lineCount = company_desTv.getLineCount();
            if (desc == null) {
                company_desTv.setVisibility(View.GONE);
            }
            if (lineCount > 1) {
                moresRl.setVisibility(View.VISIBLE);
            } else {
                moresRl.setVisibility(View.GONE);
                company_desTv.setMaxLines(2);
            }
        });
        more.setOnClickListener(view -> {
            company_desTv.setMaxLines(Integer.MAX_VALUE);
            moresRl.setVisibility(View.GONE);
        });
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Turns the map into a static preview by disabling the compass, scale bar, zoom buttons
        // and every gesture.
        mBaiduMap = mMapView.getMap();
        //拖动地图时的设置
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);//设置指南针不显示
        mMapView.showScaleControl(false); // 关掉标尺
        mUiSettings.setAllGesturesEnabled(false);
        mMapView.showZoomControls(false); // 关掉缩放的按钮
        // Child index 1 of the map view is hidden only when it is an ImageView or ZoomControls.
        // Any other view at that index stays visible.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)){
            child.setVisibility(View.GONE);
        }
    }


    /**
     * Only reverse lookups are requested, so forward geocode results are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A missing result, or any error code other than NO_ERROR, shows a toast and leaves the
        // map without a marker.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(mContext, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // Clearing first keeps a single marker if this callback fires more than once.
        mBaiduMap.clear();//清除已有的覆盖物
        mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_map)));//新覆盖物
        // The camera jumps to the geocoded point, then animates to the job coordinates at zoom 18.
        // The final view centres on mPtCenter, which is also where the bubble is anchored.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));//更新
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(mPtCenter).zoom(18f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        View view = View.inflate(this, R.layout.item_map, null);
        TextView address = (TextView) view.findViewById(R.id.address);
        // The bubble shows the job's stored address from mData, not the geocoded address.
        address.setText(mData.getAddress());
        InfoWindow infoWindow = new InfoWindow(view, mPtCenter, -50);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes both the displayed address and the whole JobDetail. Putting mData in the
                // intent requires JobDetail to be Parcelable or Serializable.
                Intent intent = new Intent(mContext, MapViewActivity.class);
                intent.putExtra("address", address.getText().toString());
                intent.putExtra("data", mData);
                startActivity(intent);
            }
        });
        mBaiduMap.showInfoWindow(infoWindow);
    }

    /**
     * The map view has its own resume, pause and destroy hooks, and the activity passes each
     * lifecycle step through by hand.
     */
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

    private void initTitleBar() {
        titleTv.setText("职位详情");
        titleTv.getPaint().setFakeBoldText(true);
    }

    private void handleIntent() {
        mId = getIntent().getIntExtra("id", 0);
    }

    /**
     * Shows at most five content lines at first. With eight entries, indices 0 to 4 are copied
     * into mList and the "more" row appears. Tapping it hands the adapter all eight entries and
     * hides the row. Five or fewer entries are shown directly with no row, and null content hides
     * both the list and the row.
     */
    private void initInfo() {
        recycle.post(() -> {
            if (mData.getContent() != null) {
                if (mData.getContent().size() > 5) {
                    moreRl.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 5; i++) {
                        mList.add(mData.getContent().get(i));
                    }
                    mUpdateAdapter.setDatas(mList);
                } else {
                    moreRl.setVisibility(View.GONE);
                    mUpdateAdapter.setDatas(mData.getContent());
                }
            } else {
                recycle.setVisibility(View.GONE);
                moreRl.setVisibility(View.GONE);
            }
        });
        moreRl.setOnClickListener(view -> {
            mUpdateAdapter.setDatas(mData.getContent());
            moreRl.setVisibility(View.GONE);
        });
    }

    /**
     * Handles clicks for all five bound ids. The map view id falls through to the default branch
     * and does nothing.
     */
    @OnClick({R.id.backIV, R.id.inviteJob, R.id.iphone, R.id.tv_contact
    ,R.id.mapView})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iphone:
                // The call dialog needs the contact number from the session's base config. With no
                // config the tap is ignored.
                if (mSession.getBaseConfig() != null) {
                    MyUiUtils.showCallDialog(mSession.getBaseConfig().getContact(), mContext);
                }
                break;
            case R.id.tv_contact:
                // Logged-in users go to MainActivity1, and everyone else is sent to login.
                if (mSession.getUserLogin() != null) {
                    startActivity(new Intent(mContext, MainActivity1.class));
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;

            case R.id.inviteJob:
                // A new dialog is built on each tap. Its submit posts the job id together with the
                // entered name, phone, sex and description.
                if (mSession.getUserLogin() != null) {
                    mDialog = new ApplyPositionDialog(mContext) {
                        @Override
                        protected void submit(String phone, String name, String desc, int sex) {
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("id", mData.getId());
                            map2.put("name", name);
                            map2.put("phone", phone);
                            map2.put("sex", sex);
                            map2.put("desc", desc);
                            ApiClient.getApi().jobApply(map2).subscribe(new Subscriber<DelReceiverBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ShowMessage.showToast(mContext, "申请失败");
                                }

                                @Override
                                public void onNext(DelReceiverBean bean) {
                                    // Code 0 means the server accepted the application, and the
                                    // button switches to the same applied state that onNext sets
                                    // for is_apply 1. Any other code shows the server's message
                                    // and leaves the button active.
                                    if (bean.getCode() == 0) {
                                        ShowMessage.showToast(mContext, "申请成功");
                                        inviteJob.setBackgroundResource(R.drawable.bg_gray_all_threedp);
                                        inviteJob.setText("已申请");
                                        inviteJob.setOnClickListener(null);
                                    } else {
                                        ShowMessage.showToast(mContext, bean.getMsg());
                                    }
                                }
                            });
                        }
                    };
                    mDialog.show();
                    mDialog.setCanceledOnTouchOutside(true);
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case R.id.backIV:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The pending detail request is cancelled before the map view and geocoder are destroyed,
        // so its onNext no longer runs against them.
        if (mDetailSubscription != null) {
            mDetailSubscription.unsubscribe();
        }
        mMapView.onDestroy();
        mMapView = null;
        mGeoCoder.destroy();
        super.onDestroy();
        // An apply dialog that is still showing is dismissed as the activity goes away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Opens the customer-service chat screen if the chat client has a saved login, and
     * LoginActivity otherwise. The bundle passed to the chat intent is empty.
     */
    public void startChat(Context context) {
        final Bundle bundle = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .setTitleName("示例在线客服")
                    .setBundle(bundle)
                    .build());
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
