/*
 * Shows one group-buy deal. A detail request fills the product card, member avatars, empty-slot
 * placeholders and a status-dependent action button, and a separate paged request fills the list
 * of other group deals below it. The goods id and group code come from intent extras or, when the
 * screen is opened with a data URI, from that URI's query. The detail response is kept in
 * mGoodsSearches, and the button handlers, the invite sheet, the purchase sheet and the
 * countdown's finish handler all read it, so they rely on a successful detail load having happened
 * first. A CountDownTimer shows the time left for an open group and switches the screen to the
 * failed state when it runs out; onDestroy cancels it and closes any open sheet.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GroupBuyingList;
import com.norlabex.rabbit.model.GroupDetailBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.PersonAdapter;
import com.norlabex.rabbit.ui.adapter.SaveMoneyAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import rx.Subscriber;

/**
 * 拼团详情
 */
public class GroupBuyDetailActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;

    //拼团停止时间
    private long mStopTime;
    /**
     * The only live countdown. countDown cancels the previous one before replacing it, and the
     * success branches and onDestroy cancel and null it so that a stale timer cannot later flip
     * the screen to the failed state.
     */
    private CountDownTimer timer;

    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.personNum)
    TextView personNum;
    @BindView(R.id.goodsIcon)
    ImageView goodsIcon;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.costTv)
    TextView costTv;
    @BindView(R.id.flow)
    FlowLayout flow;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.shortPerson)
    TextView shortPerson;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.success)
    TextView success;
    @BindView(R.id.tv_seckill_hour)
    TextView mTvSeckillHour;
    @BindView(R.id.tv_seckill_minute)
    TextView mTvSeckillMinute;
    @BindView(R.id.tv_seckill_second)
    TextView mTvSeckillSecond;
    @BindView(R.id.failedTime)
    TextView failedTime;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.lines)
    LinearLayout lines;
    @BindView(R.id.recycle_person)
    RecyclerView recycle_person;
    @BindView(R.id.recyclegroup)
    RecyclerView recyclegroup;

    /**
     * Holds every page of the group-buy list loaded so far. It is cleared when a page-1 response
     * arrives and is passed whole to the adapter after each non-empty page.
     */
    private List<GroupBuyingList> goodsList = new ArrayList<>();

    //页码
    private int page = 1;
    private PersonAdapter mPersonAdapter;
    private SaveMoneyAdapter mSaveMoneyAdapter;
    /**
     * Non-null only when the screen was opened with a data URI. The back handler checks it to
     * decide whether to open MainActivity before finishing.
     */
    private Uri mUridata;
    private PopupWindow mPopupWindow;
    private PopupWindow mInputPricePop;
    /**
     * Group code sent as sn_buying. When it is null the detail request leaves the parameter out.
     */
    private String mSy_buying;
    private String mId;
    /**
     * Last successful detail response. It is null until the first code-0 reply, and a reload after
     * joining or refreshing replaces it.
     */
    private GroupDetailBean mGoodsSearches;
    private int timeStemp =1000*60*60*24;

    /**
     * Entry point from inside the app. The id and group code travel as the "id" and "sy_buying"
     * extras that handleIntent reads.
     */
    public static void startGroupBuyDetailActivity(Context context, String id, String sy_buying) {
        Intent starter = new Intent(context, GroupBuyDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("sy_buying", sy_buying);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
       // The loading indicator stays up until the detail request answers. Both adapters are
       // created before their requests are sent, so the callbacks always have an adapter to fill.
       // The list and detail requests run independently and can finish in either order.
       showLoading();
        handleIntent();
        initTitleBar();
        initRefreshLayout();
        initGroupList();
        getGroupList();
        initPersonList();
        getDataFromServer();
    }

    private void initPersonList() {
        // Starts with no data; the detail response supplies the members through setDatas.
        mPersonAdapter = new PersonAdapter(mContext, R.layout.item_person, null);
        recycle_person.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycle_person.setAdapter(mPersonAdapter);

    }

    private void initRefreshLayout() {
        // Pull-to-refresh resets to page 1, so the list response replaces the content instead of
        // appending to it. It also reloads the detail, which re-runs the status branches and
        // restarts or cancels the countdown.
        mallSRL.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
            getGroupList();
        });
        mallSRL.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request. It is rolled back on failure, so a
            // retry asks for the same page.
            page++;
            getGroupList();
        });
    }

    private void initGroupList() {
        // The vertical list of other group deals, filled by getGroupList.
        mSaveMoneyAdapter = new SaveMoneyAdapter(mContext, R.layout.item_save_shop, null);
        recyclegroup.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclegroup.setAdapter(mSaveMoneyAdapter);

    }

    //获得拼团商品页面
    private void getGroupList() {

        HashMap<String, Object> params = new HashMap<>();
        // The current page number is the only parameter; load-more has already advanced it by the
        // time this runs.
        params.put("page", page);

        ApiClient.getApi().groupBuyingList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<GroupBuyingList>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh or load-more animation after a successful response.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page > 1) {
                            page--;
                        }
                        // The animation also has to be stopped here, because RxJava calls either
                        // onError or onCompleted, never both.
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onNext(List<GroupBuyingList> groupBuyingLists) {

                        // A page-1 response discards what was loaded before. For example,
                        // refreshing after three pages drops all three and starts again from the
                        // new first page.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        if (groupBuyingLists != null && groupBuyingLists.size() > 0) {
                            goodsList.addAll(groupBuyingLists);
                            mSaveMoneyAdapter.setDatas(goodsList);
                            emptyRl.setVisibility(View.GONE);
                        } else {
                            // An empty later page leaves the list unchanged. An empty first page
                            // pushes the now-cleared list to the adapter and shows the empty view.
                            if (page == 1) {
                                mSaveMoneyAdapter.setDatas(goodsList);
                                emptyRl.setVisibility(View.VISIBLE);
                            }
                        }

                        // Load-more stays enabled only while the last page returned items. If page
                        // 3 comes back empty it is disabled, and it is enabled again only after a
                        // refresh brings back a non-empty page 1.
                        mallSRL.setEnableLoadMore(groupBuyingLists != null && groupBuyingLists.size() > 0);

                    }


                });
    }

    private void handleIntent() {
        // The extras are read first as defaults.
        mId = getIntent().getStringExtra("id");
        mSy_buying = getIntent().getStringExtra("sy_buying");
        mUridata = getIntent().getData();
        // With a launch URI, both values are replaced by its query parameters, even when a
        // parameter is absent; Uri.getQueryParameter then returns null.
        if (mUridata != null) {
            String goodsid = mUridata.getQueryParameter("goods_id");
            mId = goodsid;
            String sn_buying = mUridata.getQueryParameter("sn_buying");
            mSy_buying = sn_buying;
        }

    }

    /**
     * Loads the deal and its members, and rebuilds the whole status area. It runs at start, on
     * refresh and after a successful join.
     */
    private void getDataFromServer() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("goods_id", mId);
        if (mSy_buying != null) {
            params.put("sn_buying", mSy_buying);
        }
        ApiClient.getApi().completeDetails(params)
                .subscribe(new Subscriber<BaseResponse<GroupDetailBean>>() {


                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading indicator is removed and a generic toast is
                        // shown. The previous content, if any, stays on screen.
                        Log.e("error", e.toString());
                        dismissLoading();
                        ShowMessage.showToast(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(BaseResponse<GroupDetailBean> response) {

                        // Code 0 means success. Any other code shows the server's message and
                        // leaves the views as they were.
                        if (response.getCode() == 0) {
                            mGoodsSearches = response.getData();

                            Log.e("拼团详情", mGoodsSearches.getUser().toString());

                            mPersonAdapter.setDatas(mGoodsSearches.getUser());
                            Glide.with(mContext)
                                    .load(mGoodsSearches.getCover())
                                    .apply(
                                            new RequestOptions()
                                                    .placeholder(R.mipmap.icon_head)
                                    )
                                    .into(goodsIcon);
                            descTv.setText(mGoodsSearches.getName());
                            personNum.setText(mGoodsSearches.getGroup_number() + "人团");
                            moneyTv.setText("¥" + mGoodsSearches.getNew_price());
                            // OR-ing the flag keeps the existing paint flags and adds the
                            // strike-through for the single-buy price.
                            costTv.getPaint().setFlags(costTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            costTv.setText("单买价¥" + mGoodsSearches.getCost_price());

                            // The margins are raw pixels: 20 on each side of every placeholder
                            // avatar.
                            LinearLayout.LayoutParams params_leather = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params_leather.setMargins(20, 0, 20, 0);
                            // The flow layout is emptied first so that a reload does not stack a
                            // second set of placeholders.
                            if (flow!=null) {
                                flow.removeAllViews();
                            }
                            // One question-mark avatar is added per open slot. For example, a
                            // 5-person group with 2 members gets 3 placeholders; when the group is
                            // full or over-full, the loop adds none.
                            for (int i = 0; i < mGoodsSearches.getGroup_number()-mGoodsSearches.getUser().size(); i++) {
                                View headIcon = View.inflate(mContext, R.layout.item_person, null);
                                TextView name = (TextView) headIcon.findViewById(R.id.name);
                                ImageView mineIcon = (ImageView) headIcon.findViewById(R.id.mineIcon);
                                name.setVisibility(View.GONE);
                                Glide.with(mContext).load(R.mipmap.icon_group_wen).into(mineIcon);
                                flow.addView(headIcon, params_leather);

                            }

                            // The loading indicator is dismissed before the status branches
                            // because the invite branch returns early and never reaches the final
                            // dismissLoading call.
                            dismissLoading();
                            //拼团状态
                            if (mGoodsSearches.getPay_status()==1){
                                // An open group shown by an earlier load may have started a
                                // countdown; cancelling it stops onFinish from overwriting this
                                // state.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                //这个是拼团成功的状态
                                text1.setText("拼团成功");
                                shortPerson.setVisibility(View.GONE);
                                text2.setVisibility(View.GONE);
                                lines.setVisibility(View.GONE);
                                success.setVisibility(View.VISIBLE);
                                success.setText("赞，您已顺利成团");
                                failedTime.setVisibility(View.GONE);
                                btn.setText("已完成");
                                btn.setBackgroundResource(R.drawable.gray_radius_all_fifdp);

                            }else if (mGoodsSearches.getPay_status()==0){
                                //这里说明用户没有付款

                                //判断下用户是否拼团
                                //0进行中 1成功成团 2失败
                                if (mGoodsSearches.getStatus()==0){

                                    // The countdown runs toward last_time, read as a "yyyy-MM-dd
                                    // HH:mm:ss" string.
                                    countDown(mGoodsSearches.getLast_time());

                                    //说明要么用户没有拼团,要么别人拼咱在进行中
                                    for (int i = 0; i <mGoodsSearches.getUser().size(); i++) {
                                        // The member's u_id is compared with the logged-in user's
                                        // id from the session.
                                        if (mGoodsSearches.getUser().get(i).getU_id() == mSession.getUserInfo().getId()) {
                                            //说明自己有拼团,可以邀请好友
                                            shortPerson.setText( (mGoodsSearches.getGroup_number()-mGoodsSearches.getUser().size())+"人");

                                            btn.setText("邀请好友");
                                            btn.setBackgroundResource(R.drawable.orange_radius_all_four);
                                            // If a member lost their login, tapping "invite" sends
                                            // them to the login screen instead of opening the
                                            // share sheet.
                                            btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    if (mSession.getUserLogin() != null) {
                                                        InvitePop();
                                                    }else {
                                                        LoginActivity.startLoginActivity(mContext);
                                                    }

                                                }
                                            });
                                            // Returns from onNext, so no later member can reset
                                            // the button to "join".
                                            return;
                                        }else {
                                            //说明不是自己拼团了
                                            text1.setText("等待成团,仅剩");
                                            shortPerson.setText((mGoodsSearches.getGroup_number()-mGoodsSearches.getUser().size())+"个" );
                                            text2.setText("名额");
                                            btn.setText("一键参团");
                                            btn.setBackgroundResource(R.drawable.orange_radius_all_four);
                                            btn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    if (mSession.getUserLogin()!=null){

                                                        // Joins using the group code from the response, not
                                                        // the sn_buying that came with the intent.
                                                        AddGroup(mGoodsSearches.getSn_buying());

                                                    }else {
                                                        LoginActivity.startLoginActivity(mContext);
                                                    }
                                                }
                                            });
                                        }

                                    }

                                }else if (mGoodsSearches.getStatus()==1){

                                    // A fully formed but unpaid group shows success and offers
                                    // payment through the purchase sheet.
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    //这个是拼团成功的状态
                                    text1.setText("拼团成功");
                                    shortPerson.setVisibility(View.GONE);
                                    text2.setVisibility(View.GONE);
                                    lines.setVisibility(View.GONE);
                                    success.setVisibility(View.VISIBLE);
                                    success.setText("拼团成功，再去开一个团吧");
                                    failedTime.setVisibility(View.GONE);
                                    btn.setText("立即支付");
                                    btn.setBackgroundResource(R.drawable.orange_radius_all_four);
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (mSession.getUserLogin()!=null){
                                                // The purchase sheet opens only for a logged-in
                                                // user; otherwise the login screen is opened.
                                                showPopWindow();
                                            }else{
                                                LoginActivity.startLoginActivity(mContext);
                                            }

                                        }
                                    });


                                }else if (mGoodsSearches.getStatus()==2){

                                    //这里说明拼团失败
                                    text1.setText("拼团失败");
                                    text2.setVisibility(View.GONE);
                                    lines.setVisibility(View.GONE);
                                    shortPerson.setVisibility(View.GONE);
                                    success.setVisibility(View.VISIBLE);
                                    success.setText("少侠,您忘记呼唤好友啦");
                                    failedTime.setVisibility(View.VISIBLE);
                                    // The end time is shown as the raw last_time string with "已结束"
                                    // appended.
                                    failedTime.setText(mGoodsSearches.getLast_time()+"已结束");
                                    btn.setText("再开一个");
                                    btn.setBackgroundResource(R.drawable.orange_radius_all_four);
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Opens the group-deal list and closes this screen so
                                            // that back does not return to a failed group.
                                            SaveMoneyActivity.startSaveMoneyActivity(mContext);
                                            finish();
                                        }
                                    });

                                }


                            }





                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                        dismissLoading();
                    }
                });

    }

    /**
     * Joins the group identified by sn_buying. On success it reloads the detail so that the member
     * list and button reflect the new membership. Any non-zero code is shown as a toast, and a
     * network error is only logged.
     */
    private void AddGroup(String sn_buying) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("sn_buying", sn_buying);
        ApiClient.getApi().OneKeyDelegation(params)
                .subscribe(new Subscriber<BaseResponse<GroupDetailBean>>() {


                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<GroupDetailBean> response) {

                        if (response.getCode() == 0) {
                            ShowMessage.showToast(mContext, "拼团成功");
                            getDataFromServer();
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                    }
                });

    }




    @OnClick(R.id.backIV)
    public void onClick(View v) {
        // Only the back icon is bound to this handler.
        int i = v.getId();
        if (i == R.id.backIV) {
            // When opened through a data URI, MainActivity is started before this screen finishes.
            // When opened from inside the app, the screen only finishes.
            if (mUridata != null) {
                startActivity(new Intent(mContext, MainActivity.class));
            }
            finish();

        }
    }


    //邀请好友弹框
    private void InvitePop() {
        // The first child of the content view serves as the anchor for placing the sheet at the
        // bottom of the window.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(mContext, R.layout.pop_inview_friend, null);
        // A new PopupWindow is created on every call and replaces the reference in mPopupWindow,
        // which is the one onDestroy checks.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        TextView shortNum = (TextView) contentView.findViewById(R.id.shortNum);
        View view1 = contentView.findViewById(R.id.statusBar);
        // Shows the number of open slots, group_number minus current members, for example "3人" for
        // a 5-person group with 2 members.
        shortNum.setText((mGoodsSearches.getGroup_number()-mGoodsSearches.getUser().size())+"人");
        view1.setBackgroundResource(R.color.transparent);
        // The top spacer gets a transparent background and is sized to the status bar height.
        view1.getLayoutParams().height = DensityUtil.getStatusBarHeight(this);

        contentView.findViewById(R.id.icon_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the server-supplied title, description and link with a bundled thumbnail,
                // passing 3 as the share mode. The second icon below differs only in passing 4.
                ShareUtil.shareMedia(mContext, 3, mGoodsSearches.getShare_data().getTitle(), mGoodsSearches.getShare_data().getDesc(), mGoodsSearches.getShare_data().getUrl(), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_share_thum), shareListener);

            }
        });

        // Tapping the "views" area of the sheet closes it.
        contentView.findViewById(R.id.views).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.icon_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareMedia(mContext, 4, mGoodsSearches.getShare_data().getTitle(), mGoodsSearches.getShare_data().getDesc(), mGoodsSearches.getShare_data().getUrl(), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_share_thum), shareListener);

            }
        });
    }

    //分享监听
    ShareListener shareListener = new ShareListener() {
        // Each share outcome reports back only through a toast.
        @Override
        public void shareSuccess() {
            ShowMessage.showToast(mContext, "分享成功");
        }

        @Override
        public void shareFailure(Exception e) {

            ShowMessage.showToast(mContext, "分享失败");
        }

        @Override
        public void shareCancel() {

            ShowMessage.showToast(mContext, "分享取消");
        }
    };

    private void initTitleBar() {
        // The title is fixed text and does not depend on the loaded deal.
        titleTV.setText("拼团详情");
    }

    /**
     * 计时器
     *
     * @param time
     */
    private void countDown(String time) {

        // SimpleDateFormat parses in the device's default time zone, so last_time is read as local
        // wall-clock time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long d = System.currentTimeMillis();
        // If parsing fails, the trace is printed and mStopTime keeps its previous value, which is
        // 0 on the first call.
        try {
            mStopTime = formatter.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Milliseconds from now until the stop time.
        long difference = mStopTime - d;
        if (timer != null) {
            timer.cancel();
        }
        // Ticks every 100 ms so that the tenths digit after the seconds keeps changing.
        timer = new CountDownTimer(difference, 100) {//毫秒为单位倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                //秒杀倒计时
                if (!isFinishing()) {
                    // Example: 3,725,450 ms left gives hour 1, minute 125,450/60,000 = 2, second
                    // 5,450/1,000 = 5 and tenths 450/100 = 4, which shows as "01" "02" "05.4".
                    // Hours are not wrapped at 24, so 30 hours shows "30".
                    long hour = (millisUntilFinished) / (1000 * 60 * 60);
                    long minute = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                    long second = (millisUntilFinished % (1000 * 60)) / 1000;
                    long hm = (millisUntilFinished % (1000)) / 100;
                    // Hour, minute and second are zero-padded to two digits; the tenths digit is
                    // always a single digit.
                    String strHour = hour >= 10 ? hour + "" : "0" + hour;
                    String strMinute = minute >= 10 ? minute + "" : "0" + minute;
                    String strSecond = second >= 10 ? second + "" : "0" + second;
                    mTvSeckillHour.setText(strHour + "");
                    mTvSeckillMinute.setText(strMinute + "");
                    mTvSeckillSecond.setText(strSecond + "." + hm);

                }
            }

            // When time runs out, the failed state is built the same way as a status-2 response,
            // using last_time from the cached detail.
            @Override
            public void onFinish() {

                text1.setVisibility(View.VISIBLE);
                text1.setText("拼团失败");
                text2.setVisibility(View.GONE);
                lines.setVisibility(View.GONE);
                shortPerson.setVisibility(View.GONE);
                success.setVisibility(View.VISIBLE);
                success.setText("少侠,您忘记呼唤好友啦");
                failedTime.setVisibility(View.VISIBLE);
                failedTime.setText(mGoodsSearches.getLast_time()+"已结束");
                btn.setText("再开一个");
                btn.setBackgroundResource(R.drawable.orange_radius_all_four);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SaveMoneyActivity.startSaveMoneyActivity(mContext);
                        finish();
                    }
                });

            }
        };
        timer.start();
    }

    //购买弹窗
    private void showPopWindow() {
        // The purchase sheet: the quantity controls and divider are hidden, and submit forwards
        // the deal to the matching order screen.
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        View contentView = View.inflate(this, R.layout.popwindow_input_count, null);
        // Each call creates a fresh sheet and replaces the reference in mInputPricePop.
        mInputPricePop = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches can close the sheet, and the dismiss listener then restores the window
        // alpha.
        mInputPricePop.setOutsideTouchable(true);

        mInputPricePop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 70% while the sheet is open.
        setBackgroundAlpha(0.7f);
        TextView priceTv = contentView.findViewById(R.id.priceTv);
        TextView info = contentView.findViewById(R.id.info);
        TextView specil = contentView.findViewById(R.id.specil);
        TextView number = contentView.findViewById(R.id.number);
        TextView add = contentView.findViewById(R.id.add);
        TextView jian = contentView.findViewById(R.id.jian);
        TextView submit = contentView.findViewById(R.id.submit);
        ImageView image = contentView.findViewById(R.id.image);
        contentView.findViewById(R.id.lineRls).setVisibility(View.GONE);
        contentView.findViewById(R.id.number_layout_ll).setVisibility(View.GONE);

        // Data and every listener, including the dismiss listener, are bound only when a detail
        // response is cached.
        if (mGoodsSearches!=null){


            priceTv.setText("¥"+mGoodsSearches.getNew_price());
            Glide.with(mContext)
                    .load(mGoodsSearches.getCover())
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.mipmap.icon_head)
                    )
                    .into(image);

            // The freight note is shown only for is_type 1 deals.
            if (mGoodsSearches.getIs_type()==1){
                specil.setText("特殊说明：" +mGoodsSearches.getFreight());
                specil.setVisibility(View.VISIBLE);
            }else {
                specil.setVisibility(View.GONE);
            }

            info.setVisibility(View.GONE);

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // numbers has no upper bound; each tap adds one and updates the hidden count
                    // view.
                    numbers++;
                    number.setText(numbers+"");
                }
            });

            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The count never drops below 1.
                    if (numbers>1){
                        numbers--;
                        number.setText(numbers+"");
                    }
                }
            });

            contentView.findViewById(R.id.views).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInputPricePop.dismiss();
                }
            });

            contentView.findViewById(R.id.delBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInputPricePop.dismiss();
                }
            });

            // The quantity sent onward is read from the count TextView's text, not from numbers.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //1是购买下单操作，2是预约服务
                    if (mGoodsSearches.getIs_type()==1){
                        // is_type 1 goes to the order confirmation screen with the whole detail
                        // object, its sku_id as a string and the quantity.
                        Intent intent = new Intent(mContext,GroupConfirmOrderActivity.class);
                        intent.putExtra("data",mGoodsSearches);
                        intent.putExtra("sku_id",String.valueOf(mGoodsSearches.getSku_id()));
                        intent.putExtra("num",number.getText().toString());
                        startActivity(intent);
                        finish();

                    }else if (mGoodsSearches.getIs_type()==2){

                        // is_type 2 goes to the service order screen with the detail, quantity and
                        // goods id, passing null as the last argument.
                        ServiceOrderConfirmActivity.startServiceOrderConfirmActivity(mContext,mGoodsSearches,number.getText().toString(),mGoodsSearches.getGoods_id(),null);

                        finish();
                    }

                    // Runs after both branches too, since finish() does not stop this method. Any
                    // other is_type value only closes the sheet.
                    mInputPricePop.dismiss();



                }
            });

            // Closing the sheet resets the shared count to 1 and removes the dimming, so the next
            // sheet starts fresh.
            mInputPricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    numbers = 1;
                    setBackgroundAlpha(1f);

                }
            });
        }
    }



    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its attributes and sets
        // FLAG_DIM_BEHIND before reapplying them; 1f restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * The purchase quantity, shared between the sheet's plus and minus handlers and reset when the
     * sheet closes.
     */
    private int numbers = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open sheets are dismissed so that their windows do not outlive the activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (mInputPricePop!=null&&mInputPricePop.isShowing()){
            mInputPricePop.dismiss();
        }
        // The countdown is cancelled so that onTick and onFinish do not touch views after
        // destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }


    }

}
