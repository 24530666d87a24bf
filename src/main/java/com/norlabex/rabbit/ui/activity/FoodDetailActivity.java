/*
 * Shows the details of one food place passed in as a serialized LocalFeature, and lets the user
 * call support, open a map or leave a message. initViews reads the extra first, then sets up the
 * banner, rating, comment list and pull-to-refresh before loading a FoodInfo by the feature's id.
 * Each result fills the banner images, name, price, star count, hours, address and comments, and
 * is kept in mFoodInfo for the message flow. The message button needs a login, a loaded FoodInfo
 * and a BaseConfig, and fetches the user info when the session has none. It then opens a feedback
 * dialog whose successful submit reloads the details.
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

import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.FoodComment;
import com.norlabex.rabbit.model.FoodInfo;
import com.norlabex.rabbit.model.LocalFeature;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.FoodCommentListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.FoodFeedbackDialog;
import com.jianke.ui.widget.banner.AdsLooper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class FoodDetailActivity extends BaseActivity {


    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.adderssTv)
    TextView adderssTv;
    @BindView(R.id.businessHoursTv)
    TextView businessHoursTv;
    @BindView(R.id.addressLl)
    LinearLayout addressLl;
    @BindView(R.id.commentRlv)
    RecyclerView commentRlv;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.startRb)
    AppCompatRatingBar startRb;
    @BindView(R.id.costAmountTv)
    TextView costAmountTv;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.recommendFoodTv)
    TextView recommendFoodTv;
    @BindView(R.id.banner)
    AdsLooper banner;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.messageBtn)
    TextView messageBtn;
    @BindView(R.id.contactBtn)
    TextView contactBtn;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    /**
     * Read from the intent in handleIntent; the title, the detail request and showMap all depend
     * on it.
     */
    private LocalFeature localFeature;
    /**
     * Latest result of the detail request, null until one arrives or when the server returns none;
     * the message flow stops while it is null.
     */
    private FoodInfo mFoodInfo;
    private FoodCommentListAdapter foodCommentListAdapter;

    public static void startFoodDetailActivity(Context context, LocalFeature localFeature) {
        Intent intent = new Intent(context, FoodDetailActivity.class);
        // The key "localfeature" must match the one handleIntent reads; LocalFeature travels as a
        // Serializable extra.
        intent.putExtra("localfeature", localFeature);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // handleIntent has to run first, because initTitleBar and getDataFromServer call methods
        // on localFeature and would throw NullPointerException if it were null.
        handleIntent();
        initTitleBar();
        initBanner();
        initInfo();
        initBusenissHours();
        initCommentList();
        initRefreshLayout();
        getDataFromServer();
    }

    private void initRefreshLayout() {
        // A pull reruns the same detail request. onCompleted ends the refresh, and onError, which
        // runs instead of it, ends it too.
        mallSRL.setOnRefreshListener(refreshLayout -> {
            getDataFromServer();
        });


    }

    private void initCommentList() {
        // Starts with no rows; setCommentList replaces them on every non-null load.
        foodCommentListAdapter = new FoodCommentListAdapter(this, R.layout.item_foods_comment, null);
        commentRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        commentRlv.setAdapter(foodCommentListAdapter);

    }

    private void initInfo() {
        // Two stars are drawn until setInfoData replaces the count with the place's start level;
        // setNumStars changes how many stars the bar shows, not how many are filled.
        startRb.setNumStars(2);
    }

    private void initBanner() {
        // Each banner image is loaded through Glide with the application context and
        // centre-cropped, with a default image shown until it arrives.
        banner.setAdsLooperPicLoadListener((uri, iv) -> Glide.with(getApplicationContext())
                .load(uri)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_image_middle))
                .into(iv));

        // Tapping a banner image opens the photo viewer on that image's URI.
        banner.setOnGalleryClickListener(entity -> PhotoShowActivity.startPhotoShowActivity(this,entity.getUri()));
    }

    private void handleIntent() {
        localFeature = (LocalFeature) getIntent().getSerializableExtra("localfeature");
    }


    private void initTitleBar() {
        titleTV.setText(localFeature.getName());
    }

    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        // The id comes from the intent's LocalFeature, so a pull-to-refresh or a reload after a
        // note fetches the same place again.
        params.put("id", localFeature.getId());
        ApiClient.getApi()
                .foodInfo(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<FoodInfo>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        ShowMessage.showToast(FoodDetailActivity.this, "加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(FoodInfo foodInfo) {
                        // Stored before the null check, so a null result also clears the previous
                        // info and makes the message button do nothing until the next load.
                        mFoodInfo = foodInfo;
                        if (foodInfo != null) {
                            setBannerData(foodInfo);
                            setInfoData(foodInfo);
                            setBusenissHoursData(foodInfo);
                            setCommentList(foodInfo);
                        }
                    }
                });

    }

    private void setCommentList(FoodInfo foodInfo) {
        // The adapter receives the list as returned, replacing the previous comments.
        List<FoodComment> comment_list = foodInfo.getComment_list();
        foodCommentListAdapter.setDatas(comment_list);
    }

    private void setBusenissHoursData(FoodInfo foodInfo) {
        String work_time = foodInfo.getWork_time();
        String address = foodInfo.getAddress();
        businessHoursTv.setText("营业时间   |   " + work_time);
        adderssTv.setText(address);
    }

    private void setInfoData(FoodInfo foodInfo) {
        String name = foodInfo.getName();
        String food_type_str = foodInfo.getFood_type_str();
        int cost_amount = foodInfo.getCost_amount();
        int star = foodInfo.getStart_level();
        // The star level is used as the number of stars drawn: a level of 4 shows four stars.
        startRb.setNumStars(star);
        // The integer cost is turned into a string for the formatter, and "/人" marks the amount as
        // per person.
        costAmountTv.setText(StringUtils.formatPriceWithPrefix(cost_amount + "") + "/人");
        nameTv.setText(name);
        recommendFoodTv.setText("店内推荐：" + food_type_str);

    }

    private void setBannerData(FoodInfo foodInfo) {
        List<AdsLooper.AdsEntity> adsEntities = new ArrayList<>();
        List<String> imgs = foodInfo.getImgs();
        // getImgs() must not be null, since the for-each loop dereferences it; an empty list hands
        // the banner an empty entry list.
        for (String uri : imgs) {
            AdsLooper.AdsEntity entity = new AdsLooper.AdsEntity();
            entity.setUri(uri);
            adsEntities.add(entity);
        }
        banner.setDatas(adsEntities);
    }

    @OnClick({R.id.backIV, R.id.addressLl, R.id.messageBtn, R.id.contactBtn})
    public void onClick(View view) {
        // Read once for every click, but only the contact and message cases use it.
        BaseConfig baseConfig = mSession.getBaseConfig();
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.contactBtn:
                // Without a BaseConfig in the session, the contact button does nothing.
                if (baseConfig != null) {
                    showCallDialog(baseConfig.getContact());
                }
                break;
            case R.id.messageBtn:
                UserLogin userLogin = mSession.getUserLogin();
                UserInfo userInfo = mSession.getUserInfo();
                // The checks run in this order: no login opens the login screen, while missing
                // details or config end the click silently.
                if (userLogin == null) {
                    LoginActivity.startLoginActivity(this);
                    return;
                }
                if (mFoodInfo == null) {
                    return;
                }
                if (baseConfig == null) {
                    return;
                }
                // Without cached user info, the profile is fetched first and the dialog opens only
                // when it arrives; on failure a toast shows and no dialog opens.
                if (userInfo == null) {
                    ApiClient.getApi()
                            .userInfo()
                            .map(ApiClient::map)
                            .subscribe(new Subscriber<UserInfo>() {
                                @Override
                                public void onNext(UserInfo userInfo) {
                                    Session.getSession().setUserInfo(userInfo);
                                    showDialog(baseConfig, userLogin, userInfo);

                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ShowMessage.showToast(FoodDetailActivity.this, "获取用户信息失败，请稍后重试");
                                }
                            });
                } else {
                    showDialog(baseConfig, userLogin, userInfo);
                }

                break;
            case R.id.addressLl:
                showMap();
                break;
        }
    }

    private void showDialog(BaseConfig baseConfig, UserLogin userLogin, UserInfo userInfo) {
        // The dialog shows the configured contact and the place's name; overriding submit decides
        // what happens with the entered text.
        new FoodFeedbackDialog(this, baseConfig.getContact(), mFoodInfo.getName()) {

            @Override
            protected void submit(String text) {
                // The note carries the login mobile, the user's nickname, type 1, the entered
                // text, and the place's name as data_name.
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", userLogin.getMobile());
                params.put("name", userInfo.getNick_name());
                params.put("type", 1);
                params.put("content", text);
                params.put("data_name", mFoodInfo.getName());
                ApiClient.getApi()
                        .addNote(params)
                        .subscribe(new Subscriber<BaseResponse<String>>() {
                            @Override
                            public void onNext(BaseResponse<String> response) {
                                // The server's message is shown whatever the code; only code 0
                                // reloads the whole detail view.
                                ShowMessage.showToast(FoodDetailActivity.this, response.getMsg());
                                if (response.getCode() == 0) {
                                    getDataFromServer();
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ShowMessage.showToast(FoodDetailActivity.this, "提交失败，请稍后重试");
                            }
                        });
            }

        }.show();

    }

    private void showCallDialog(String complain_phone) {
        //显示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + complain_phone + "？");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            //开启Android自带拨号软件
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + complain_phone));
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        // show() must come before the button colouring below, because the dialog creates its
        // buttons when shown and getButton returns null before that.
        dialog.show();
        //将确定取消按钮改变颜色
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    private void initBusenissHours() {

    }


    //跳转地图
    public void showMap() {
        // Uses the address from the intent's LocalFeature rather than mFoodInfo, so the map can
        // open before the detail request returns.
        if (localFeature == null) {
            return;
        }
        // A geo URI with 0,0 and a q query asks map apps to search for the address; Uri.encode
        // escapes the address, so a space becomes %20.
        final Uri locationUri = Uri.parse("geo:0,0?q=" + Uri.encode(localFeature.getAddress()));
        final Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        final Intent chooser = Intent.createChooser(mapIntent, "请选择地图软件");
        mapIntent.setData(locationUri);
        // resolveActivity checks that some installed app handles the geo URI; when none does, the
        // click does nothing instead of starting the chooser.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooser);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foods_detail;
    }
}
