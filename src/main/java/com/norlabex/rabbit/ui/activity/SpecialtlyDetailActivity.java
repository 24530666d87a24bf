/*
 * Shows a local specialty passed in as a LocalFeature: title, image banner, star rating, price per
 * person, recommended dishes, opening hours, address and a list of goods. initViews sets up the
 * views in order and then calls getDataFromServer, which requests the details by the feature's id
 * and fills every section when a non-null result arrives; pull-to-refresh repeats the same
 * request. The loaded detail is kept in a field that showMap, the message dialog and its submit
 * handler all read. Tapping the address opens a map app, the message button leads logged-in users
 * to a feedback dialog, and the contact button offers to dial the configured contact number.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.LocalFeature;
import com.norlabex.rabbit.model.SpecialtlyDetail;
import com.norlabex.rabbit.model.SpecialtlyGoods;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.SpecialGoodsListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.FoodFeedbackDialog;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.jianke.ui.widget.banner.AdsLooper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class SpecialtlyDetailActivity extends BaseActivity {
    /**
     * Set by handleIntent from the "localfeature" extra; its name becomes the screen title and its
     * id keys every detail request.
     */
    private LocalFeature localFeature;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.banner)
    AdsLooper banner;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.startRb)
    AppCompatRatingBar startRb;
    @BindView(R.id.costAmountTv)
    TextView costAmountTv;
    @BindView(R.id.recommendFoodTv)
    TextView recommendFoodTv;
    @BindView(R.id.businessHoursTv)
    TextView businessHoursTv;
    @BindView(R.id.adderssTv)
    TextView adderssTv;
    @BindView(R.id.addressLl)
    LinearLayout addressLl;
    @BindView(R.id.goodsRlv)
    RecyclerView goodsRlv;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.messageBtn)
    TextView messageBtn;
    @BindView(R.id.contactBtn)
    TextView contactBtn;

    /**
     * The LocalFeature goes in as a Serializable extra under "localfeature", the key that
     * handleIntent reads back.
     */
    public static void startSpecialtlyDetailActivity(Context context, LocalFeature localFeature) {
        Intent intent = new Intent(context, SpecialtlyDetailActivity.class);
        intent.putExtra("localfeature", localFeature);
        context.startActivity(intent);
    }

    private SpecialGoodsListAdapter specialGoodsListAdapter;
    /**
     * Last detail received from the server, null until the first load returns one; the click
     * handlers check it before using it.
     */
    private SpecialtlyDetail specialtlyDetail;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // handleIntent must run first, because initTitleBar and getDataFromServer dereference
        // localFeature; without the extra they throw NullPointerException.
        handleIntent();
        initTitleBar();
        initBanner();
        initInfo();
        initBusenissHours();
        initSpecialGoodsList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // A pull reloads everything, and the subscriber ends the refresh animation on both
        // completion and error.
        mallSRL.setOnRefreshListener(refreshLayout -> {
            getDataFromServer();
        });
    }

    private void initSpecialGoodsList() {
        // The adapter starts with no data; setSpecialGoodsList supplies the goods once the details
        // arrive.
        specialGoodsListAdapter = new SpecialGoodsListAdapter(this, R.layout.item_special_goods, null);
        goodsRlv.setLayoutManager(new LinearLayoutManager(this));
        // Spacing is given as 10dp converted to pixels for this screen's density, drawn in the app
        // background color.
        goodsRlv.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(this, 10f), getResources().getColor(R.color.app_color_bg)));
        goodsRlv.setAdapter(specialGoodsListAdapter);
        // Tapping a row opens the detail screen for that goods item by its id.
        specialGoodsListAdapter.setOnItemClickListener((view, childView, holder, position, item) -> {
            GoodsDetailActivity.startGoodsDetailActivity(this,((SpecialtlyGoods) item).getId());
        });
    }

    private void initInfo() {
        // Placeholder star count; setInfoData replaces it with the server's start level.
        startRb.setNumStars(2);

    }

    private void initBanner() {
        // Each banner image is loaded with Glide, center-cropped, with a placeholder shown until
        // it arrives.
        banner.setAdsLooperPicLoadListener((url, adsView) -> {
            Glide.with(getApplicationContext())
                    .load(url)
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_image_middle)).into(adsView);
        });
        banner.setOnGalleryClickListener(entity -> {
            // Tapping a banner image opens it in PhotoShowActivity.
            PhotoShowActivity.startPhotoShowActivity(SpecialtlyDetailActivity.this, entity.getUri());

        });
    }

    private void handleIntent() {
        localFeature = (LocalFeature) getIntent().getSerializableExtra("localfeature");
    }

    private void initTitleBar() {
        titleTV.setText(localFeature.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_specialty_detail;
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", localFeature.getId());
        // The response passes through ApiClient::map, so onNext receives the SpecialtlyDetail
        // itself.
        ApiClient.getApi().specInfo(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<SpecialtlyDetail>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        ShowMessage.showToast(SpecialtlyDetailActivity.this, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(SpecialtlyDetail specialtlyDetail) {
                        // The field is overwritten even with null, so a null reply makes showMap
                        // and the message button do nothing, while the views keep their old
                        // content because they are filled only for a non-null detail.
                        SpecialtlyDetailActivity.this.specialtlyDetail = specialtlyDetail;
                        if (specialtlyDetail != null) {
                            setBannerData(specialtlyDetail);
                            setInfoData(specialtlyDetail);
                            setBusenissHoursData(specialtlyDetail);
                            setSpecialGoodsList(specialtlyDetail);
                        }
                    }
                });

    }

    private void setSpecialGoodsList(SpecialtlyDetail specialtlyDetail) {
        List<SpecialtlyGoods> mSpecialtlyGoodsList = specialtlyDetail.getGoods_list();
        // Replaces the adapter's list with the goods from this load.
        specialGoodsListAdapter.setDatas(mSpecialtlyGoodsList);
    }

    private void initBusenissHours() {

    }

    private void setBusenissHoursData(SpecialtlyDetail specialtlyDetail) {
        String mWorkTime = specialtlyDetail.getWork_time();
        String mAddress = specialtlyDetail.getAddress();
        businessHoursTv.setText("营业时间   |   " + mWorkTime);
        adderssTv.setText(mAddress);
    }

    private void setInfoData(SpecialtlyDetail specialtlyDetail) {
        String mName = specialtlyDetail.getName();
        String mFoodTypeStr = specialtlyDetail.getFood_type_str();
        int mCostAmount = specialtlyDetail.getCost_amount();
        int mStartLevel = specialtlyDetail.getStart_level();
        // The server's start level sets how many stars the bar shows.
        startRb.setNumStars(mStartLevel);
        // A cost of 50 becomes the string "50", which is formatted with a price prefix and then
        // given the per-person suffix.
        costAmountTv.setText(StringUtils.formatPriceWithPrefix(mCostAmount + "") + "/人");
        nameTv.setText(mName);
        recommendFoodTv.setText("店内推荐：" + mFoodTypeStr);
    }

    private void setBannerData(SpecialtlyDetail specialtlyDetail) {
        List<String> mImgs = specialtlyDetail.getImgs();
        List<AdsLooper.AdsEntity> adsEntities = new ArrayList<>();
        // Expects a non-null image list; each path becomes one banner entry, and the new list
        // replaces the banner's data as a whole.
        for (String entry : mImgs) {
            AdsLooper.AdsEntity adsEntity = new AdsLooper.AdsEntity();
            adsEntity.setUri(entry);
            adsEntities.add(adsEntity);
        }
        banner.setDatas(adsEntities);
    }

    public void showMap() {
        // Before the details load there is no address, so the tap is ignored.
        if (specialtlyDetail == null) {
            return;
        }
        // A geo URI with coordinates 0,0 and a q query asks map apps to search for the encoded
        // address.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(specialtlyDetail.getAddress()));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        Intent chooser = Intent.createChooser(mapIntent, "请选择地图软件");
        mapIntent.setData(gmmIntentUri);

        // The chooser starts only if some app can handle the map intent, which avoids
        // ActivityNotFoundException.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    @OnClick({R.id.backIV, R.id.messageBtn, R.id.contactBtn, R.id.addressLl})
    public void onClick(View v) {
        // Read once per click; the message and contact branches both return early while it is
        // null.
        BaseConfig baseConfig = mSession.getBaseConfig();
        switch (v.getId()) {
            case R.id.addressLl:
                showMap();
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.messageBtn:
                UserLogin userLogin = mSession.getUserLogin();
                UserInfo userInfo = mSession.getUserInfo();
                // Checks run in order: a logged-out user is sent to login, and after that nothing
                // happens until both the details and the base config have loaded.
                if (userLogin == null) {
                    LoginActivity.startLoginActivity(this);
                    return;
                }
                if (specialtlyDetail == null) {
                    return;
                }
                if (baseConfig == null) {
                    return;
                }
                // Without cached user info it is fetched first and stored in the Session, so later
                // taps skip the request, and then the dialog opens; a failed fetch only shows a
                // toast.
                if (userInfo == null) {
                    ApiClient.getApi().userInfo().map(ApiClient::map).subscribe(new Subscriber<UserInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowMessage.showToast(SpecialtlyDetailActivity.this, "获取用户信息失败，请稍后重试");
                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            Session.getSession().setUserInfo(userInfo);
                            showDialog(baseConfig, userLogin, userInfo);
                        }
                    });
                } else {
                    showDialog(baseConfig, userLogin, userInfo);
                }

                break;

            case R.id.contactBtn:
                if (baseConfig == null) {
                    return;
                }
                // The number to dial comes from the base config's contact field.
                showCallDialog(baseConfig.getContact());
                break;
        }
    }

    private void showDialog(BaseConfig baseConfig, UserLogin userLogin, UserInfo userInfo) {
        // The dialog is built with the contact number and the specialty's name, and its submit
        // override posts the note.
        FoodFeedbackDialog feedbackDialog = new FoodFeedbackDialog(this, baseConfig.getContact(), specialtlyDetail.getName()) {
            @Override
            protected void submit(String content) {
                // Sends the user's mobile and nickname, the typed content, note type 1 and the
                // specialty's name as data_name.
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", userLogin.getMobile());
                params.put("name", userInfo.getNick_name());
                params.put("type", 1);
                params.put("content", content);
                params.put("data_name", specialtlyDetail.getName());
                ApiClient.getApi().addNote(params)
                        .subscribe(new Subscriber<BaseResponse<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ShowMessage.showToast(SpecialtlyDetailActivity.this, "提交失败");
                            }

                            @Override
                            public void onNext(BaseResponse<String> response) {
                                // The server message is shown whatever the code, and only code 0
                                // reloads the details.
                                ShowMessage.showToast(SpecialtlyDetailActivity.this, response.getMsg());
                                if (response.getCode() == 0) {
                                    getDataFromServer();
                                }
                            }
                        });

            }
        };
        feedbackDialog.show();
    }

    /**
     * 确认后打开拨号界面联系客服
     *
     * @param phoneNum 电话号码
     */
    private void showCallDialog(final String phoneNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + phoneNum + "？");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            // ACTION_DIAL only fills in the dialer and leaves the call to the user, so it needs no
            // CALL_PHONE permission.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dlg = builder.create();
        dlg.show();
        // Buttons are recolored after show(), because getButton returns null until the dialog has
        // been shown.
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
}
