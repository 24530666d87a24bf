/*
 * Builds the account page: a profile header with counters and badges, a promotional banner, a
 * fading title bar and a grid of entries that open other screens. checkLogin draws the UserInfo
 * cached in mSesson at once, then fetches a fresh copy, saves it back to the session and redraws
 * through initUserInfo; without a stored login, resetViews puts every view back to its logged-out
 * state. initViews, onResume and onHiddenChanged (on becoming visible) all call checkLogin, and
 * onResume also reloads the banner through initActivity. Scrolling the page drives the title bar
 * alpha through titleLayoutScrollHidden and changeAlpha. onClick dispatches by view id, and most
 * entries first pass through toLoginIfNotLogin; showPopwindow opens a management menu whose items
 * also need a certified company. onDestroy dismisses any dialog or popup still showing.
 */
package com.norlabex.rabbit.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BannerBean;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.GoodsOrderType;
import com.norlabex.rabbit.model.MessageIsRead;
import com.norlabex.rabbit.model.ServiceType;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.AddressListActivity;
import com.norlabex.rabbit.ui.activity.DiscountActivity;
import com.norlabex.rabbit.ui.activity.EnterpriseCertificationActivity;
import com.norlabex.rabbit.ui.activity.FeedBackActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.LookLogActivity;
import com.norlabex.rabbit.ui.activity.MineReuirementActivity;
import com.norlabex.rabbit.ui.activity.MyBookActivity;
import com.norlabex.rabbit.ui.activity.MyCommentActivity;
import com.norlabex.rabbit.ui.activity.MyDemandActivity;
import com.norlabex.rabbit.ui.activity.MyFanacingActivity;
import com.norlabex.rabbit.ui.activity.MyFiancingActivity;
import com.norlabex.rabbit.ui.activity.MyFocusActivity;
import com.norlabex.rabbit.ui.activity.MyJobListActivity;
import com.norlabex.rabbit.ui.activity.MyOrderListActivity;
import com.norlabex.rabbit.ui.activity.MyOrderRecordActivity;
import com.norlabex.rabbit.ui.activity.MyPointsActivity;
import com.norlabex.rabbit.ui.activity.MyProgrammActivity;
import com.norlabex.rabbit.ui.activity.MyServiceActivity;
import com.norlabex.rabbit.ui.activity.MyShopActivity;
import com.norlabex.rabbit.ui.activity.MyVip;
import com.norlabex.rabbit.ui.activity.PostActivity;
import com.norlabex.rabbit.ui.activity.ProviderActivity;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.activity.SettingsActivity;
import com.norlabex.rabbit.ui.activity.ShopWebViewActivity;
import com.norlabex.rabbit.ui.activity.TaskActivity;
import com.norlabex.rabbit.ui.activity.UserInfoActivity;
import com.norlabex.rabbit.ui.activity.UserVideoInfoActivity;
import com.norlabex.rabbit.ui.activity.WebViewActivity;
import com.norlabex.rabbit.ui.activity.WorkUpdateActivity;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.ScreenUtils;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.norlabex.rabbit.views.TwoBtnFatDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * The fields mSesson, mActivity and mContext and the methods showToast and cancelLoading are
 * inherited from BaseFragment, because this class does not declare them. The layout comes from
 * getLayoutId, and the base class then calls initViews.
 */
public class MineFragment extends BaseFragment {

    /**
     * Shows the user's points amount, and resetViews sets it to "0".
     */
    @BindView(R.id.pointsTv)
    TextView pointsTv;
    Unbinder unbinder;
    /**
     * Tapping this row opens the points screen for a logged-in user.
     */
    @BindView(R.id.pointsLl)
    LinearLayout pointsLl;
    /**
     * Shows the coupon total from UserInfo.
     */
    @BindView(R.id.discountCountTv)
    TextView discountCountTv;
    /**
     * Shows the follow total from UserInfo.
     */
    @BindView(R.id.focusCountTv)
    TextView focusCountTv;
    /**
     * Shows the collected-shops total from UserInfo.
     */
    @BindView(R.id.collectCountTv)
    TextView collectCountTv;
    /**
     * Shows the company name from UserInfo.
     */
    @BindView(R.id.providerTv)
    TextView providerTv;
    /**
     * Glide loads the avatar into this view. A tap on it, like a tap on nameTv, opens the user
     * info screen.
     */
    @BindView(R.id.headerIv)
    CircleImageView headerIv;
    @BindView(R.id.unPayTv)
    TextView unPayTv;
    @BindView(R.id.unSendTv)
    TextView unSendTv;
    @BindView(R.id.unReceivedTv)
    TextView unReceivedTv;
    @BindView(R.id.unCommendTv)
    TextView unCommendTv;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.feedBackRl)
    RelativeLayout feedBackRl;
    /**
     * Badge for demands waiting for appraisal.
     */
    @BindView(R.id.CommentProDot)
    TextView CommentProDot;
    @BindView(R.id.CommentProoDot)
    TextView CommentProoDot;
    @BindView(R.id.CountRl)
    RelativeLayout CountRl;
    @BindView(R.id.DoingProoDot)
    TextView DoingProoDot;
    /**
     * Badge for the demand wait_check count.
     */
    @BindView(R.id.FinishProDot)
    TextView FinishProDot;
    /**
     * Hidden when the user switches back to the user panel through changeUser_toUser.
     */
    @BindView(R.id.ProviderRl)
    RelativeLayout ProviderRl;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.TodayOrderDot)
    TextView TodayOrderDot;
    /**
     * This scroll view is the user panel, and its scroll position drives the title bar fade.
     */
    @BindView(R.id.UserRl)
    ScrollView UserRl;
    @BindView(R.id.addDes)
    TextView addDes;
    @BindView(R.id.addNum)
    TextView addNum;
    /**
     * Container of the banner image, which is bound separately as image_imml_buy.
     */
    @BindView(R.id.ba_image)
    RelativeLayout ba_image;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.businessLl)
    LinearLayout businessLl;
    /**
     * Visible only when UserInfo reports is_service equal to 1.
     */
    @BindView(R.id.changeUser_toPro)
    TextView changeUser_toPro;
    @BindView(R.id.collectLl)
    LinearLayout collectLl;
    @BindView(R.id.deliveryLl)
    LinearLayout deliveryLl;
    @BindView(R.id.doingProDot)
    TextView doingProDot;
    @BindView(R.id.focustLl)
    LinearLayout focustLl;
    @BindView(R.id.helpRl)
    LinearLayout helpRl;
    /**
     * Shows the first banner from initActivity, and a tap opens that banner's url.
     */
    @BindView(R.id.image_imml_buy)
    ImageView image_imml_buy;
    @BindView(R.id.lineRl)
    LinearLayout lineRl;
    /**
     * Divider under the title bar. It is shown only once the page has scrolled past the header
     * height.
     */
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.lookVipRl)
    RelativeLayout lookVipRl;
    @BindView(R.id.mineJijLl)
    LinearLayout mineJijLl;
    @BindView(R.id.mineProLL)
    LinearLayout mineProLL;
    @BindView(R.id.mineVideoLL)
    LinearLayout mineVideoLL;
    /**
     * Set only by resetViews, which writes a zero score into it.
     */
    @BindView(R.id.myCount)
    TextView myCount;
    @BindView(R.id.nameTv)
    TextView nameTv;
    /**
     * Settings icon. The scroll handler tints it, and a tap opens the settings screen without a
     * login check.
     */
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.payedDot)
    TextView payedDot;
    /**
     * Set only by resetViews, with a zero percentage.
     */
    @BindView(R.id.percentTv)
    TextView percentTv;
    @BindView(R.id.relas)
    RelativeLayout relas;
    /**
     * The height of this header view is the scroll distance over which the title bar goes from
     * clear to opaque.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    /**
     * Title bar whose background alpha follows the scroll position.
     */
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    /**
     * Badges in this group show a count when it is non-zero and are made INVISIBLE when it is
     * zero, so the row layout does not shift.
     */
    @BindView(R.id.unCommentDot)
    TextView unCommentDot;
    @BindView(R.id.unCommentLL)
    RelativeLayout unCommentLL;
    @BindView(R.id.unPayDot)
    TextView unPayDot;
    @BindView(R.id.unPayProDot)
    TextView unPayProDot;
    @BindView(R.id.unReceivedDot)
    TextView unReceivedDot;
    @BindView(R.id.unReceivedLl)
    RelativeLayout unReceivedLl;
    @BindView(R.id.unSendDot)
    TextView unSendDot;
    @BindView(R.id.unSendLL)
    RelativeLayout unSendLL;
    @BindView(R.id.unStartDot)
    TextView unStartDot;
    @BindView(R.id.unpayLl)
    RelativeLayout unpayLl;
    /**
     * Shows the VIP level as "v" followed by the number, and is hidden when the level is 0.
     */
    @BindView(R.id.vipnum)
    TextView vipnum;
    @BindView(R.id.vipnum_provider)
    TextView vipnum_provider;

    /**
     * Banner list from the last successful initActivity response. It stays null until then, and
     * only its first element is ever shown or opened.
     */
    private List<BannerBean> mData;
    /**
     * The UserInfo most recently drawn by initUserInfo. The provider detail entry reads its id
     * from here.
     */
    private UserInfo mDatas;

    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Starts with a fully transparent title bar, a hidden divider and a back icon that is
     * invisible but still takes space. It then applies the light status bar and installs the
     * scroll listener before the first checkLogin. View.setOnScrollChangeListener exists only from
     * API 23, which is why NewApi is suppressed.
     */
    @SuppressLint("NewApi")
    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Alpha 0 makes the bar start exactly as titleLayoutScrollHidden leaves it at scrollY 0.
        titlebarLl.setBackgroundColor(changeAlpha(Color.WHITE, 0));
        lineView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the back icon's space, so the title keeps its position.
        backIV.setVisibility(View.INVISIBLE);
        nextIV.setVisibility(View.VISIBLE);
        nextIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_settings));
        LightStatusBarUtils.setLightStatusBar(getActivity(), true);
        // Every scroll event passes both the new and the previous Y, and the fade logic compares
        // the two to tell the direction.
        UserRl.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the vertical values matter here; horizontal scroll is ignored.
                titleLayoutScrollHidden(scrollY,oldScrollY);
            }
        });
        checkLogin();
    }

    /**
     * Fades the title bar with the ratio of scroll position to header height. For example, with rl
     * 400 px tall, scrollY 100 gives rect 0.25, so the background alpha becomes (int)(255 × 0.25)
     * = 63. Past the header the bar is fully opaque and the divider appears. A height of 0 before
     * layout only reaches the opaque branch, because both fractional branches need a position at
     * or below the header height while scrollY is above 0.
     */
    private void titleLayoutScrollHidden(int scrollY, int oldScrollY) {
        int height =  rl.getHeight();
        // The double cast keeps the fraction. Integer division would give 0 for any scroll inside
        // the header.
        double rect = scrollY/(double)height;

        // At the top, or in a negative overscroll, everything goes back to transparent.
        if (scrollY <= 0) {
            lineView.setVisibility(View.GONE);
            // A fully transparent tint with the default SRC_ATOP mode leaves the icon in its own
            // colours.
            nextIV.setColorFilter(changeAlpha(Color.WHITE, 0));

            titlebarLl.setBackgroundColor(changeAlpha(Color.WHITE, 0));
            // The title text is set only on upward scrolling, so at the top it is simply hidden by
            // alpha 0.
            titleTV.setAlpha(0);

        } else if (scrollY > oldScrollY) {
            //上滑
            //如果scroll的Y值小于头部的高度,那么,设置标题栏的透明度跟随变化
            if (scrollY <= (height)) {
                //在这里设置透明度
                titlebarLl.setBackgroundColor(changeAlpha(Color.WHITE, (float) rect));
                // The icon tint moves toward opaque black at the same rate as the background.
                nextIV.setColorFilter(changeAlpha(Color.BLACK, (float) rect));
                titleTV.setText("我的");
                titleTV.setAlpha((float) rect);
            }
            //滑过头部后标题栏完全不透明
            if (scrollY > height) {
                // Past the header, all values are pinned to fully opaque, whatever the ratio.
                lineView.setVisibility(View.VISIBLE);
                titlebarLl.setBackgroundColor(changeAlpha(Color.WHITE, 1.0f));
                nextIV.setColorFilter(changeAlpha(Color.BLACK, 1.0f));
                titleTV.setAlpha(1f);

            }

        } else if (scrollY < oldScrollY) {
            //下滑，如果小于头部高度，透明度跟随变化
            if (oldScrollY <= height) {
                // Scrolling down only updates the bar once the previous position is within the
                // header. Until then the bar stays opaque, and it fades back as the page returns
                // toward the top.
                lineView.setVisibility(View.GONE);
                titlebarLl.setBackgroundColor(changeAlpha(Color.WHITE, (float) rect));

                nextIV.setColorFilter(changeAlpha(Color.BLACK, (float) rect));

                titleTV.setAlpha((float) rect);
            }

        }
    }

    /**
     * Scales only the alpha channel of color by fraction and keeps red, green and blue. For
     * example, Color.WHITE with fraction 0.5 gives alpha (int)(255 × 0.5) = 127, which is
     * 0x7FFFFFFF. Callers pass fractions in 0..1, so the alpha stays within 0..255.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    /**
     * Loads the banner list and shows its first image. ApiClient::map turns the raw response into
     * the List<BannerBean> passed to onNext.
     */
    private void initActivity() {
        HashMap parmaKey = new HashMap<>();
        // The request sends type 2 as its only parameter.
        parmaKey.put("type", 2);
        ApiClient.getApi().goodsActivity(parmaKey)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<BannerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous banner and mData stay as they were.
                        cancelLoading();
                    }

                    @Override
                    public void onNext(List<BannerBean> bannerBeans) {
                        if (bannerBeans != null) {
                            // mData is replaced even by an empty list. The tap handler then does
                            // nothing, and the old image stays in the view.
                            mData = bannerBeans;
                            // Only the first banner is shown, the one a tap opens.
                            if (bannerBeans.size() > 0) {
                                // Glide shows the default banner image while loading and also when
                                // loading fails.
                                Glide.with(mActivity)
                                        .load(bannerBeans.get(0).getImages())
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.icon_banner_default1)
                                                .error(R.mipmap.icon_banner_default1))
                                        .into(image_imml_buy);
                            }
                        }

                    }
                });
    }
    /**
     * Fragments switched with hide/show get this callback instead of onResume, so the status bar
     * style is reapplied here and the profile is reloaded whenever the page becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LightStatusBarUtils.setLightStatusBar(getActivity(), true);

        if (!hidden) {
            //切换回来设置
            checkLogin();
        }
    }

    /**
     * Every resume refreshes both the profile and the banner, so changes made on other screens
     * show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkLogin();
        initActivity();
    }

    /**
     * Draws the cached profile first so the page fills instantly, then replaces it with the server
     * copy. With no stored UserLogin, resetViews clears the page instead. The refresh broadcast at
     * the end is sent in both cases.
     */
    private void checkLogin() {
        if (mSesson.getUserLogin() != null) {
            UserInfo temp = mSesson.getUserInfo();
            if (temp != null) {
                initUserInfo(temp);
            }
            // Errors are ignored, so the cached data stays on screen.
            ApiClient.getApi().userInfo()
                    .subscribe(new Subscriber<BaseResponse<UserInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseResponse<UserInfo> response) {
                            UserInfo temp = response.getData();
                            // The session is updated before the view check, so a fresh copy is
                            // kept even if the view is already gone.
                            mSesson.setUserInfo(temp);
                            // After the view is destroyed the bound views must not be touched, so
                            // only the session is updated.
                            if (getView() == null) return;
                            initUserInfo(temp);
                        }
                    });

        } else {
            resetViews();
        }
        // Sent on every check, whether the user is logged in or not, so other screens can refresh
        // too.
        getContext().sendBroadcast(new Intent("com.norlabex.fatrabbit.refresh"));
    }

    /**
     * Puts every view back to the logged-out state: zero counters, the default avatar, hidden VIP
     * labels and invisible badges. The badges use INVISIBLE so the row layout matches the
     * logged-in layout.
     */
    private void resetViews() {
        pointsTv.setText("0");
        discountCountTv.setText("0");
        focusCountTv.setText("0");
        collectCountTv.setText("0");
        headerIv.setImageResource(R.mipmap.icon_head);
        vipnum.setVisibility(View.GONE);
        vipnum_provider.setVisibility(View.GONE);
        // Placeholder name shown while logged out.
        nameTv.setText("未登录");
        myCount.setText("我的积分"+"0"+"分");
        percentTv.setText("超过"+0+"%"+"服务商");
        unReceivedDot.setVisibility(View.INVISIBLE);
        unSendDot.setVisibility(View.INVISIBLE);
        unCommentDot.setVisibility(View.INVISIBLE);
        unPayDot.setVisibility(View.INVISIBLE);
        FinishProDot.setVisibility(View.INVISIBLE);
        CommentProDot.setVisibility(View.INVISIBLE);
        doingProDot.setVisibility(View.INVISIBLE);
        unPayProDot.setVisibility(View.INVISIBLE);
    }

    /**
     * Copies one UserInfo into the header, the counters and both rows of badges, and remembers it
     * in mDatas. Each badge shows its count when the count is non-zero and goes INVISIBLE at zero.
     * For example, a wait_pay_num of 3 shows "3" on unPayDot. It ends by broadcasting the
     * unread-message flag.
     */
    private void initUserInfo(UserInfo temp) {
        mDatas = temp;
        if (temp.getis_service()==1){
           changeUser_toPro.setVisibility(View.VISIBLE);
        }else{
            changeUser_toPro.setVisibility(View.GONE);
        }
        // For example, a VIP level of 2 shows "v2".
        if (temp.getVip()==0) {
            vipnum.setVisibility(View.GONE);
        } else {
            vipnum.setVisibility(View.VISIBLE);
            vipnum.setText("v"+temp.getVip());
        }
        // Prefixing an empty string turns the numeric amount into text for setText.
        pointsTv.setText(""+temp.getPoints_amount());
        String avatar = temp.getAvatar();
        String nick_name = temp.getNick_name();
        int follow_total = temp.getFollow_total();
        // Only a placeholder is set. If the avatar fails to load, no error image replaces it.
        Glide.with(getContext())
                .load(avatar)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_head)
                )
                .into(headerIv);
        nameTv.setText(nick_name);
        collectCountTv.setText(String.valueOf(temp.getCollect_shops_total()));
        focusCountTv.setText(String.valueOf(follow_total));
        discountCountTv.setText(String.valueOf(temp.getCoupon_total()));
        providerTv.setText(temp.getCompany_name());
        // The shop-order badges use wait_pay_num, wait_appraise_num, wait_delivery_num and
        // wait_shipping_num.
        if(temp.getWait_pay_num() !=0 ) {
            unPayDot.setVisibility(View.VISIBLE);
            unPayDot.setText("" + temp.getWait_pay_num());
        }else{
            unPayDot.setVisibility(View.INVISIBLE);
        }
        if(temp.getWait_appraise_num() !=0 ) {
            unCommentDot.setVisibility(View.VISIBLE);
            unCommentDot.setText("" + temp.getWait_appraise_num());
        }else{
            unCommentDot.setVisibility(View.INVISIBLE);
        }
        if(temp.getWait_delivery_num()!=0 ) {
            unSendDot.setVisibility(View.VISIBLE);
            unSendDot.setText("" + temp.getWait_delivery_num());
        }else{
            unSendDot.setVisibility(View.INVISIBLE);
        }
        if(temp.getWait_shipping_num()!=0 ) {
            unReceivedDot.setVisibility(View.VISIBLE);
            unReceivedDot.setText("" + temp.getWait_shipping_num());
        }else{
            unReceivedDot.setVisibility(View.INVISIBLE);
        }

        // The demand badges read from the nested demand object: wait_pay_num, underway,
        // wait_appraise_num and wait_check.
        if(temp.getDemand().getWait_pay_num()!=0 ){
            unPayProDot.setVisibility(View.VISIBLE);
            unPayProDot.setText(""+temp.getDemand().getWait_pay_num());
        }else{
            unPayProDot.setVisibility(View.INVISIBLE);
        }
        if(temp.getDemand().getUnderway()!=0 ){
            doingProDot.setVisibility(View.VISIBLE);
            doingProDot.setText(""+temp.getDemand().getUnderway());
        }else{
            doingProDot.setVisibility(View.INVISIBLE);
        }
        if(temp.getDemand().getWait_appraise_num()!=0 ){
            CommentProDot.setVisibility(View.VISIBLE);
            CommentProDot.setText(""+temp.getDemand().getWait_appraise_num());
        }else{
            CommentProDot.setVisibility(View.INVISIBLE);
        }
        if(temp.getDemand().getWait_check()!=0 ){
            FinishProDot.setVisibility(View.VISIBLE);
            FinishProDot.setText(""+temp.getDemand().getWait_check());
        }else{
            FinishProDot.setVisibility(View.INVISIBLE);
        }
        //消息小点
        int isread = temp.getHas_unread_msg();
        // The has_unread_msg value is sent under the extra key "isread" so that a receiver
        // elsewhere can show the message dot.
        Intent intent = new Intent("com.norlabex.message");
        intent.putExtra("isread",isread);
        getContext().sendBroadcast(intent);
    }

    /**
     * Butter Knife sends clicks on the listed views here, and the switch picks the action by view
     * id. Most cases call toLoginIfNotLogin and return as soon as it has opened the login screen.
     * The management menu, settings and VIP entries skip that check, and the banner does its own
     * check.
     */
    @OnClick({2131231866, 2131231400, 2131231874, 2131232883, 2131231069, 2131230755, 2131232869, 2131232872,
            2131232860, 2131232019, 2131231460, 2131230956, 2131231818, 2131231168, 2131231295, 2131231404, 2131231763,
            2131231334, 2131231063, 2131231822, 2131231820, 2131230845, 2131232972, 2131231814, 2131231819, 2131231812,
            2131231817, 2131231815, 2131231821, 2131231205, 2131232884, 2131230730, 2131230724, 2131230739, 2131230749,
            2131230745, 2131231019, 2131231018, 2131230727, 2131231967, 2131230731, 2131232875, 2131230757, 2131230955})
    public void onClick(View v) {
        // Read once for the whole switch. It may be null, and only the provider detail case uses
        // it.
        UserInfo temp = mSesson.getUserInfo();
        switch (v.getId()) {
            // Opens the first banner's url only when initActivity has returned a non-empty list.
            // Here "logged in" only means a stored UserLogin, while toLoginIfNotLogin also needs a
            // non-empty uid.
            case R.id.image_imml_buy:
                if(mData!=null&&mData.size()!=0) {
                    if (mData.size() > 0) {
                        if (mSesson.getUserLogin() != null) {
                            startActivity(new Intent(getContext(), ShopWebViewActivity.class).putExtra("url", mData.get(0).getUrl()));
                        } else {
                            LoginActivity.startLoginActivity(mActivity);
                        }
                    }
                }
                break;
            // A service user opens the provider detail screen, using the id from mDatas while the
            // check uses the session copy. Other users get a two-button dialog that can lead to
            // the provider application screen. A missing session UserInfo makes the tap do
            // nothing.
            case R.id.mineInfoRl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    if (temp == null) break;
                    if(temp.getis_service()==1) {
                        startActivity(new Intent(getActivity(), ProviderDetailActivity.class).putExtra("uid", mDatas.getId()));
                    }else{
                        // The dialog is kept in mDialog2 so that onDestroy can dismiss it if it is
                        // still showing.
                        mDialog2 = new TwoBtnFatDialog(mActivity, "您尚未成为平台服务商，无法访问，您可以点击申请入驻成为平台服务商", "不了", "去入驻") {
                            @Override
                            protected void onGo() {
                                mDialog2.dismiss();
                                startActivity(new Intent(getActivity(), ProviderActivity.class));
                            }

                            @Override
                            protected void onLeft() {
                                dismiss();
                            }

                            @Override
                            protected void onClose() {
                            }
                        };
                        mDialog2.show();
                    }
                }
                break;
            case R.id.mineJobLl:
                {
                    if (toLoginIfNotLogin()) {
                        return;
                    }else {
                        startActivity(new Intent(getActivity(), MyJobListActivity.class));
                    }
                }
                break;
            // Switches back from the provider panel to the user scroll view by swapping their
            // visibility.
            case R.id.changeUser_toUser:
                if (toLoginIfNotLogin()) {
                    return;
                }else {
                    ProviderRl.setVisibility(View.GONE);
                    UserRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.changeUser_toPro:
                if (toLoginIfNotLogin()) {
                    return;
                }else {
                    // Shows a one-button notice dialog instead of switching panels. Either the
                    // button or closing it dismisses the dialog.
                    mDialog = new OneBtnFatDialog(mActivity, "即将上线，敬请期待", "好的") {
                        @Override
                        protected void onGo() {
                            dismiss();
                        }

                        @Override
                        protected void onClose() {
                           dismiss();
                        }
                    };
                    mDialog.show();
                }
                break;
            // The service-order cases pass a null goods type and a ServiceType, and the shop-order
            // cases do the opposite. The non-null argument decides which order list and which tab
            // opens.
            case R.id.DoingLL:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(mActivity, null, ServiceType.DOING );
                }
                break;
            case R.id.FinishedLL:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(mActivity, null,ServiceType.DONE );
                }
                break;
            case R.id.ProOrderll:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(mActivity, null,ServiceType.ALL );
                }
                break;
            // The shop-order cases pass GoodsOrderType with a null service type and use getContext
            // rather than mActivity.
            case R.id.ShopOrderll:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(getContext(), GoodsOrderType.ALL,null);
                }
                break;
            case R.id.commentRl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MyCommentActivity.class));
                }
                break;
            case R.id.CommentProLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(mActivity, null,ServiceType.UNREMARK );
                }
                break;

            case R.id.unCommentLL:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(getContext(), GoodsOrderType.UNCOMMENT,null);
                }
                break;
            case R.id.unSendLL:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(getContext(), GoodsOrderType.WAIT_RECEIVE,null);
                }
                break;
            case R.id.unReceivedLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(getContext(), GoodsOrderType.UNRECEIVED,null);
                }
                break;

            case R.id.unpayLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(getContext(), GoodsOrderType.UNPAY,null);
                }
                break;
            case R.id.unpayProLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyOrderListActivity.startOrderaListActivity(mActivity, null,ServiceType.UNPAY );
                }
                break;
            case R.id.deliveryLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    AddressListActivity.startAddressListActivity(getContext());
                }
                break;

            case R.id.mineOrder:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MyOrderRecordActivity.class));
                }
                break;
            // mineJijLl and mineShop open two different activities, MyFanacingActivity and
            // MyFiancingActivity.
            case R.id.mineJijLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyFanacingActivity.startMyFanacingActivity(getContext());
                }
                break;
            case R.id.mineShop:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    startActivity(new Intent(getContext(), MyFiancingActivity.class));
                }
                break;
            // Opens the enterprise certification screen through its startApplyProviderActivity
            // helper.
            case R.id.businessLl:
                if (toLoginIfNotLogin()) {
                    return;
                }else {
                    EnterpriseCertificationActivity.startApplyProviderActivity(getContext());
                }
                break;
            case R.id.businessL:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyDemandActivity.startMyDemand(mActivity);
                }
                break;
            case R.id.yiqiangReqLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MineReuirementActivity.startMineRequirementActivity(getContext(), 2);
                }
                break;
            // Both the name and the avatar fall through to the same user info screen.
            case R.id.nameTv:
            case R.id.headerIv:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                }
                break;
            case R.id.mineServiceRl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    startActivity(new Intent(getActivity(), MyServiceActivity.class));
                }
                break;
            case R.id.mineTieLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    startActivity(new Intent(getActivity(), PostActivity.class));
                }
                break;
            // Opens the help page immediately from the cached BaseConfig. Without a cached config,
            // it fetches one first, caches it and then opens the page.
            case R.id.helpRl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    final BaseConfig baseConfig = mSesson.getBaseConfig();
                    if (baseConfig != null) {
                        // The cached path opens ShopWebViewActivity, while the fetched path below
                        // opens WebViewActivity.
                        ShopWebViewActivity.showH5(getContext(), baseConfig.getHelp_url());
                    } else {
                        ApiClient.getApi()
                                .baseConfig()
                                .subscribe(new Subscriber<BaseResponse<BaseConfig>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        showToast("网络异常，请稍后重试");
                                    }

                                    @Override
                                    public void onNext(BaseResponse<BaseConfig> response) {
                                        BaseConfig baseConfig = response.getData();
                                        // A non-zero code, or a response without data, counts as
                                        // failure and shows the server message instead.
                                        if (response.getCode() != 0 || baseConfig == null) {
                                            showToast(response.getMsg());
                                            return;
                                        }
                                        // Caching the config makes the next tap take the immediate
                                        // branch.
                                        mSesson.setBaseConfig(baseConfig);
                                        // isDetached stops a late response from starting an
                                        // activity from a detached fragment.
                                        if(!isDetached())
                                            WebViewActivity.showH5(getContext(), baseConfig.getHelp_url());
                                    }
                                });
                    }
                }
                break;
            case R.id.applyProTv:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    ProviderActivity.startApplyProviderActivity(mActivity);
                }
                break;
            case R.id.mineVideoLL:
                if(toLoginIfNotLogin()){
                    return;
                }else{
                    // toLoginIfNotLogin has already ensured the uid is non-empty. Integer.valueOf
                    // still throws NumberFormatException if the uid is not numeric.
                    UserVideoInfoActivity.startUserVideoInfoActivity(getContext(), Integer.valueOf(mSesson.getUserLogin().getUid()));
                }
                break;
            case R.id.pointsLl:
                if(toLoginIfNotLogin()){
                    return;
                }else{
                    MyPointsActivity.startMyPointsActivity(mActivity);
                }
                break;
            case R.id.focustLl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    MyFocusActivity.startMyFocusActivity(getContext());
                }
                break;
            case R.id.discountRl:
                if (toLoginIfNotLogin()) {
                    return;
                } else {
                    startActivity(new Intent(getActivity(), DiscountActivity.class));
                }
                break;
            case R.id.feedBackRl:
                if(toLoginIfNotLogin()){
                    return;
                }else{
                    FeedBackActivity.startFeedBackActivity(getContext());
                }
                break;
            case R.id.collectLl:
                if(toLoginIfNotLogin()){
                    return;
                }else {
                    startActivity(new Intent(getContext(), MyShopActivity.class));
                }
                break;
            // The popup opens for anyone, and each item in it checks login on its own.
            case R.id.ManagerSysLl:
                showPopwindow();
                break;
            case R.id.nextIV:
                startActivity(new Intent(getContext(),SettingsActivity.class));
                break;
            case R.id.lookVipRl://会员
                MyVip.startMyVip(mActivity);
                break;
        }
    }

    /**
     * Returns true after starting LoginActivity, and callers return at once in that case. Returns
     * false, with no side effect, when isLogin holds.
     */
    private boolean toLoginIfNotLogin() {
        if (!isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Shows a full-screen management menu anchored to the activity's root content view. It then
     * asks the server which notice modules are unread and wires each menu item.
     */
    @SuppressLint("Range")
    private void showPopwindow() {
        ViewGroup contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // The first child of the content frame is the activity's root layout, which is the anchor.
        final View anchorView = contentView.getChildAt(0);
        View view = View.inflate(getActivity(), R.layout.pop_manager_stytem, null);
        // Each call builds a new PopupWindow and overwrites mPopupWindow, so onDestroy can only
        // dismiss the latest one.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        // 动画效果
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 刷新状态
        mPopupWindow.update();
        // With clipping off, the full-screen popup may extend past the window bounds, for example
        // under the status bar.
        mPopupWindow.setClippingEnabled(false);
        // When the device has a navigation bar and it is currently shown, the popup is raised by
        // the bar's height so its bottom edge sits above the bar. Otherwise it sits flush with the
        // bottom of the screen.
        if (ScreenUtils.hasNavBar(mActivity)) {
            if (ScreenUtils.isNavigationBarExist(mActivity))
                mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.NO_GRAVITY, 0, ScreenUtils.getNavigationBarHeight(mActivity));
            else
                mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.NO_GRAVITY, 0, 0);
        } else {
            mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.NO_GRAVITY, 0, 0);
        }
        // The response arrives after the popup is already showing and updates its inflated view in
        // place. Errors are ignored, so dot_task keeps its visibility from the layout.
        ApiClient.getApi().noticeModule()
                .subscribe(new Subscriber<BaseResponse<List<MessageIsRead>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<MessageIsRead>> listBaseResponse) {
                      List<MessageIsRead> dataList =   listBaseResponse.getData();
                        for (int i = 0; i < dataList.size(); i++) {
                            // Only entries with type 8 affect dot_task. An is_read of 0 shows the
                            // dot, and any other value hides it.
                            if (dataList.get(i).getType()== 8) {
                                if (dataList.get(i).getIs_read()==0) {
                                    view.findViewById(R.id.dot_task).setVisibility(View.VISIBLE);
                                } else {
                                    view.findViewById(R.id.dot_task).setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                });
        // This handler and the four after it follow one rule. Logged-out users go to login. A
        // logged-in user without a session UserInfo gets no response. A user whose is_prove is 0
        // gets the certification dialog. Everyone else opens the item's screen.
        view.findViewById(R.id.tv_writeLog).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                         if (isLogin()) {
                             // The tap is ignored until checkLogin has stored a UserInfo in the
                             // session.
                             if (mSesson.getUserInfo() == null) return;
                             if (mSesson.getUserInfo().getIs_prove() == 0) {
                                 ProvePop();
                             }else{
                                 startActivity(new Intent(getActivity(),WorkUpdateActivity.class));
                             }
                        } else {
                    LoginActivity.startLoginActivity(getContext());
                }
            }
        });
        // Opens the log viewing screen under the same login and certification rule.
        view.findViewById(R.id.tv_lookLog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {

                    if (mSesson.getUserInfo() == null) return;
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                        ProvePop();
                    }else{
                        startActivity(new Intent(getActivity(),LookLogActivity.class));
                    }
                } else {
                    LoginActivity.startLoginActivity(getContext());
                }
            }
        });
        // Opens the task screen under the same login and certification rule.
        view.findViewById(R.id.tv_duty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (mSesson.getUserInfo() == null) return;
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                            ProvePop();
                    }else{
                        startActivity(new Intent(getActivity(), TaskActivity.class));
                    }
                } else {
                    LoginActivity.startLoginActivity(getContext());
                }

            }
        });
        // Opens the project screen under the same login and certification rule.
        view.findViewById(R.id.tv_project_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (mSesson.getUserInfo() == null) return;
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                        ProvePop();
                    }else{
                        MyProgrammActivity.startProgrammActivity(getContext());
                    }
                } else {
                    LoginActivity.startLoginActivity(getContext());
                }
            }
        });
        // Opens the address book screen under the same login and certification rule.
        view.findViewById(R.id.tv_phonebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (mSesson.getUserInfo() == null) return;
                    if (mSesson.getUserInfo().getIs_prove() == 0) {
                        ProvePop();
                    }else{
                        startActivity(new Intent(getActivity(),MyBookActivity.class));
                    }
                } else {
                    LoginActivity.startLoginActivity(getContext());
                }
            }
        });

        // Only login is checked here, and the certification step is skipped.
        view.findViewById(R.id.tv_provider_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//服务商房间
                if (isLogin()) {
                    startActivity(new Intent(getActivity(),ProviderActivity.class));
                } else {
                    LoginActivity.startLoginActivity(getContext());
                }
            }
        });
        view.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a repeated tap from dismissing an already closed
                // popup.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }

            }
        });


    }

    //去认证
    private void ProvePop() {
        // Builds a new certification prompt each time and keeps it in mDialog1 so onDestroy can
        // dismiss it. The right button opens the enterprise certification screen and then
        // dismisses the dialog. The left button only dismisses it, and close does nothing.
        mDialog1 = new TwoBtnFatDialog(mActivity,"为了更好地为您提供企业服务，请您认证公司信息及姓名","不了","去认证"){

            @Override
            protected void onGo() {
                EnterpriseCertificationActivity.startApplyProviderActivity(mContext);
                dismiss();
            }

            @Override
            protected void onLeft() {
                dismiss();
            }

            @Override
            protected void onClose() {
            }
        };
        mDialog1.show();
    }

    /**
     * These dialogs and the popup are kept in fields only so that onDestroy can dismiss whichever
     * is still showing.
     */
    private OneBtnFatDialog mDialog;
    private TwoBtnFatDialog mDialog1;
    private TwoBtnFatDialog mDialog2;
    PopupWindow mPopupWindow;

    /**
     * Logged in means there is a stored UserLogin with a non-empty uid. TextUtils.isEmpty treats a
     * null uid as empty too.
     */
    private boolean isLogin() {
        final UserLogin userLogin = mSesson.getUserLogin();
        return userLogin != null && !TextUtils.isEmpty(userLogin.getUid());
    }

    /**
     * Dismisses every dialog and the popup that is still showing, so that no window tied to the
     * activity outlives this fragment. Each one is checked for null because it exists only after
     * its entry has been tapped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mDialog1 != null && mDialog1.isShowing()) {
            mDialog1.dismiss();
        }
        if (mDialog2 != null && mDialog2.isShowing()) {
            mDialog2.dismiss();
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


}
