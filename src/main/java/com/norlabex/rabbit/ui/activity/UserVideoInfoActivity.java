/*
 * Shows a user's video profile: a header with avatar, name, account and three counts, a follow
 * toggle, and two tabs for that user's works and liked videos. The uid comes from the launch
 * intent. getDataFromServer fetches the profile, fills the header and, when asked, rebuilds the
 * tab pager and indicator. Tapping follow calls collect or cancelCollect based on the current
 * mov_u_like and then reloads only the header. A broadcast receiver registered in initViews
 * triggers full reloads and is unregistered in onDestroy.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.UserVideo;
import com.norlabex.rabbit.model.UserVideoInfo;
import com.norlabex.rabbit.model.UserVideoList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.UserVideoFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.UserVideoFragment;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;

public class UserVideoInfoActivity extends BaseActivity {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.headerIv)
    CircleImageView headerIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.accountTv)
    TextView accountTv;
    @BindView(R.id.jiahaoTv)
    TextView jiahaoTv;
    @BindView(R.id.focusTv)
    TextView focusTv;
    @BindView(R.id.likeCountTv)
    TextView likeCountTv;
    @BindView(R.id.forkCountTv)
    TextView forkCountTv;
    @BindView(R.id.focusCountTv)
    TextView focusCountTv;
    @BindView(R.id.infoLl)
    LinearLayout infoLl;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.focusLl)
    LinearLayout focusLl;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.pagerIndicator)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentVp)
    ViewPager contentVp;
    @BindView(R.id.contentLayout)
    CoordinatorLayout contentLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_video_info;
    }

    /**
     * The caller's uid travels as the "uid" extra that handleIntent reads back; a missing extra
     * becomes 0.
     */
    public static void startUserVideoInfoActivity(Context context, int uid) {
        Intent intent = new Intent(context, UserVideoInfoActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @OnClick({R.id.backIV,  R.id.focusLl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.focusLl: //关注事件
                // A logged-out user is sent to login instead of following.
                if (mSession.getUserLogin() == null) {
                    LoginActivity.startLoginActivity(mContext);
                } else {
                    // mVideoInfo is null until a profile response arrives, so taps before then do
                    // nothing.
                    if (null != mVideoInfo) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("mov_u_id", uid);
                        // A value of 1 is the state initInfo labels with the cancel text and no
                        // plus sign, so the tap calls cancelCollect; any other value calls
                        // collect. Both requests send the profile's uid as mov_u_id.
                        if (mVideoInfo.getMov_u_like() == 1) {
                            ApiClient.getApi().cancelCollect(map).subscribe(new Subscriber<CollectBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(CollectBean collectBean) {
                                    // Only code 0 reloads. Passing false refreshes the button
                                    // text, plus sign and counts while keeping the existing tabs
                                    // and fragments. onError does nothing, so a failed request
                                    // leaves the button unchanged.
                                    if (collectBean.getCode() == 0) {
                                        getDataFromServer(false);
                                    }
                                }
                            });
                        } else {
                            ApiClient.getApi().collect(map).subscribe(new Subscriber<CollectBean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(CollectBean collectBean) {
                                    if (collectBean.getCode() == 0) {
                                        getDataFromServer(false);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * The profile owner's uid. It is used for the request, the self-check in initTitleBar and both
     * fragments.
     */
    private int uid;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters here. uid must be read before initTitleBar compares it with the logged-in
        // uid. The loading is dismissed when the profile comes or fails to load.
        showLoading();
        handleIntent();
        initTitleBar();
        initVideoPriseReciver();
        getDataFromServer(true);
    }

    private void initVideoPriseReciver() {
        IntentFilter filter = new IntentFilter();
        // Any "com.norlabex.videolike" broadcast reloads the header and rebuilds both tabs.
        filter.addAction("com.norlabex.videolike");
        mReciever = new VideoPriseReciever();
        registerReceiver(mReciever, filter);
    }

    private void handleIntent() {
        // Defaults to 0 when the extra is absent.
        uid = getIntent().getIntExtra("uid", 0);
    }

    public class VideoPriseReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getDataFromServer(true);
        }
    }

    /**
     * Always asks for page 1. isNeedRefreshList chooses whether the tabs are rebuilt: initViews
     * and the broadcast pass true, and the follow toggle passes false.
     */
    private void getDataFromServer(boolean isNeedRefreshList) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("page", 1);
        ApiClient.getApi().movOwner(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<UserVideoInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure contentLayout is never set visible; that only happens in
                        // onNext with a non-null profile.
                        ShowMessage.showToast(mContext, "加载失败");
                        dismissLoading();
                    }

                    @Override
                    public void onNext(UserVideoInfo userVideoInfo) {
                        // A null profile is stored too, which turns later follow taps into no-ops.
                        mVideoInfo = userVideoInfo;
                        if (null != userVideoInfo) {
                            initInfo(userVideoInfo);
                            if (isNeedRefreshList)
                                initVideoList(userVideoInfo);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        dismissLoading();
                    }
                });
    }

    public UserVideoInfo mVideoInfo;

    /**
     * The three counts are strings joined with "", so a null count shows as the text null.
     */
    private void initInfo(UserVideoInfo info) {
        String avatar = info.getAvatar();
        String nick_name = info.getNick_name();
        int mov_u_like = info.getMov_u_like();
        String like_total = info.getLike_total();
        String fans_total = info.getFans_total();
        String follow_total = info.getFollow_total();
        String mobile = info.getMobile();
        Glide.with(getApplicationContext())
                .load(avatar)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_head).centerCrop())
                .into(headerIv);
        focusTv.setText(mov_u_like == 1 ? "取消关注" : "关注");
        // The plus sign shows only while the viewer is not following.
        jiahaoTv.setVisibility(mov_u_like == 1 ? View.GONE : View.VISIBLE);
        nameTv.setText(nick_name);
        accountTv.setText("账号：" + mobile);
        likeCountTv.setText("" + like_total);
        forkCountTv.setText("" + fans_total);
        focusCountTv.setText("" + follow_total);
    }

    private void initTitleBar() {
        titleTV.setText("我的视频");
        titleTV.getPaint().setFakeBoldText(true);
        // focusLl is hidden when the profile uid, turned into a string, equals the logged-in uid;
        // for example 42 becomes "42" and matches "42". When logged out, its visibility stays as
        // the layout sets it.
        if (null != mSession.getUserLogin()) {
            String self_uid = mSession.getUserLogin().getUid();
            focusLl.setVisibility(String.valueOf(uid).equals(self_uid) ? View.GONE : View.VISIBLE);
        }
    }

    private VideoPriseReciever mReciever;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initVideoPriseReciver has run.
        if (mReciever != null) {
            unregisterReceiver(mReciever);
        }
    }

    /**
     * Each tab title carries the size of that list in this response: 12 works and 3 likes give "作品
     * 12" and "喜欢 3". A missing wrapper or list counts as 0.
     */
    private void initVideoList(UserVideoInfo userVideoInfo) {
        UserVideoList works_list = userVideoInfo.getWorks_list();//作品列表
        UserVideoList like_list = userVideoInfo.getLike_list();//喜欢列表
        int workSize = 0;
        List<UserVideo> works;
        if (works_list != null && (works = works_list.getList()) != null) {
            workSize = works.size();
        }
        int likeSize = 0;
        if (like_list != null) {
            List<UserVideo> likeList = like_list.getList();
            if (likeList != null)
                likeSize = likeList.size();
        }
        final List<String> tabList = new ArrayList<>();
        tabList.add("作品 " + workSize);
        tabList.add("喜欢 " + likeSize);
        // Both fragments get the same uid, and the type constant picks works or likes. Each
        // rebuild creates new fragments and a new adapter.
        UserVideoFragment workFragment = UserVideoFragment.newInstantce(uid, UserVideoFragment.TYPE_OWNER);
        UserVideoFragment likeFragment = UserVideoFragment.newInstantce(uid, UserVideoFragment.TYPE_LIKE);
        List<Fragment> contentList = new ArrayList<>();
        contentList.add(workFragment);
        contentList.add(likeFragment);
        // contentList order must match tabList order, because a title click selects the page at
        // the same index.
        UserVideoFragmentAdapter videoFragmentAdapter = new UserVideoFragmentAdapter(getSupportFragmentManager(), contentList);
        contentVp.setAdapter(videoFragmentAdapter);
        pagerIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabList is final and non-null here, so the count is always 2.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF282828"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The selected-tab line is 30dp wide and 3dp high, with a 5dp vertical offset, no
                // horizontal offset and 2dp rounded corners.
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setXOffset(0);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Links pager scrolling and selection to the indicator so that the line follows swipes.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }
}
