/*
 * Shows one discussion post: author, avatar, time, text, address, topics and images, plus like,
 * comment, share, follow and delete controls, above a two-tab pager whose titles carry the comment
 * and like counts. The data source is chosen at startup. When shoptype or fig is "10", the post is
 * fetched again through myList into hotTalkInfo. Otherwise the HotTalkInfo passed in the intent
 * (mGetid) is rendered directly. Later actions choose between mGetid and hotTalkInfo by testing
 * shoptype alone against "10". Each network call subscribes with an rx Subscriber whose onNext
 * updates local flags, counters and views, after which getData(int) or getComent rebuilds the
 * pager titles.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.HotTalkInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.AccessoriesImageAdapter1;
import com.norlabex.rabbit.ui.adapter.MyPagerAdapter2;
import com.norlabex.rabbit.utils.InputTools;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;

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

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 帖子详情界面
 */
public class DiscussionDetailsActivity extends BaseActivity {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView  titleTV;
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.contentViewPager)
    ViewPager contentVp;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.ImgView)
    ImageView imgView;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.headerIv)
    ImageView headerIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    /**
     * Shown when the author is already followed; clicking it cancels the follow.
     */
    @BindView(R.id.tv_follow)
    ImageView tv_follow;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Shown when the author is not followed yet; clicking it follows, or opens login if no user is
     * signed in.
     */
    @BindView(R.id.img)
    ImageView img;
    /**
     * Like icon. It is swapped between the liked and unliked drawables from the current is_like
     * flag after load and after each successful like request.
     */
    @BindView(R.id.img_dianzan)
    ImageView img_dianzan;
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;
    @BindView(R.id.ll_dianzan)
    LinearLayout ll_dianzan;
    @BindView(R.id.share)
    LinearLayout share;
    /**
     * Hidden only when shoptype is exactly "3"; visible for every other value, including "10".
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    /**
     * Shown only when the post author's id equals uid. It replaces both follow buttons and opens
     * the delete-confirmation dialog.
     */
    @BindView(R.id.tv_post_focus)
    ImageView tv_post_focus;
    /**
     * Taken from the "shoptype" extra. The value "10" routes comment, like and share actions to
     * hotTalkInfo instead of mGetid.
     */
    private String shoptype;
    /**
     * Holds two pager titles, comments first and likes second. The navigator adapters read it on
     * every getCount and getTitleView call, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<String> mtitles;
    private AccessoriesImageAdapter1 accessoriesImageAdapter;
    private    List<String> list = new ArrayList<>();
    /**
     * Session user id, or "0" when nobody is logged in. It is compared with the post author's id
     * to decide whether the delete button appears.
     */
    private String uid = "";
    /**
     * Post fetched by initMyData. It stays null until that request's onNext runs, and after a
     * multi-item reply it holds the last item.
     */
    private HotTalkInfo hotTalkInfo;
    /**
     * Starts this screen. newShopBean travels as a Serializable extra, and sj and fig become
     * shoptype and fig. Both must be non-null, because initViews and initGetIntent call equals on
     * them without a null check.
     */
    public static void startDiscussionDetailsActivity(Context context, HotTalkInfo newShopBean,String sj,String fig) {
        Intent intent = new Intent(context, DiscussionDetailsActivity.class);
        intent.putExtra("newShopBean", newShopBean);
        intent.putExtra("shoptype",sj);
        intent.putExtra("fig",fig);
        context.startActivity(intent);
    }


    /**
     * Order matters here. uid must be set before getList compares it with the author id.
     * initGetIntent must run before the branch that reads shoptype and fig. initImageList must
     * create the adapter before getList or initMyData hands it URLs.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSession = Session.getSession();
        if(mSession.getUserLogin() != null) {
            uid = mSession.getUserLogin().getUid();
        }else {
            uid = "0";
        }
        initTitleBar();
        initGetIntent();
        mtitles = new ArrayList<>();
        initImageList();
        // With "10" in either extra, the screen waits for the myList reply. Otherwise it renders
        // the intent object at once and builds the pager with tab 0 selected.
        if (shoptype.equals("10")||fig.equals("10")){
             initMyData();
        }else {
            getData(0);
            getList();
        }

    }

    /**
     * Multi-image posts use a three-column grid with 5/5 spacing decoration. The adapter is built
     * once here and reused by every later setData call.
     */
    private void initImageList() {
        accessoriesImageAdapter = new AccessoriesImageAdapter1(mContext,2);
        lv.addItemDecoration(new SpacesItemDecoration(5,5));
        lv.setLayoutManager(new GridLayoutManager(mContext,3));
        lv.setAdapter(accessoriesImageAdapter);
    }

    /**
     * Post from the intent. The code dereferences it right after reading it, so a missing extra
     * fails on the log line.
     */
    private HotTalkInfo mGetid;
    private String fig;
    private  void initGetIntent(){
        mGetid =(HotTalkInfo) getIntent().getSerializableExtra("newShopBean");
        shoptype = getIntent().getStringExtra("shoptype");
        fig = getIntent().getStringExtra("fig");
        Log.e("HAHDA", "initGetIntent: "+mGetid.toString() );
        if(!shoptype.equals("")&&shoptype.equals("3")){
            rl1.setVisibility(View.GONE);
        }else {
            rl1.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discussiondetails;
    }

    /**
     * Renders mGetid into the header views and wires the follow and delete controls. It is used
     * only when the post is not fetched through myList.
     */
    private void getList() {
        final List<HotTalkInfo.UrlBean> url = mGetid.getUrl();
        // Marks a liked post with icon_snop here, while a successful like request later uses
        // hongsedianzan.
        img_dianzan.setImageResource(mGetid.getIs_like() == 1 ? R.mipmap.icon_snop:R.mipmap.icon_dianzanwhile);
        // Every pass sees the same list size. With two or more URLs, each pass hands the whole
        // list to the grid adapter. With exactly one URL, the single pass loads it into imgView.
        // With an empty list, neither view is changed.
        for (int i = 0; i < url.size(); i++) {
            if (url.size()>1){
                imgView.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                accessoriesImageAdapter.setData(url);
            }else {
                imgView.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                Glide.with(this).load(url.get(i).getUrls()).into(imgView);
                // Copies i into an effectively final local so the click lambda can capture it. The
                // click opens PhotoShowActivity with that image's URL under the "url" extra.
                final int finalI = i;
                imgView.setOnClickListener(v -> startActivity(new Intent(this, PhotoShowActivity.class).putExtra("url", url.get(finalI).getUrls())));
            }
        }
        Glide.with(this).load(mGetid.getUser().getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head)).into(headerIv);
        nameTv.setText(mGetid.getUser().getNick_name()+"");
        tv_time.setText(mGetid.getTime()+"");
        tv_title.setText(mGetid.getContent()+"");
        // getAddress must be non-null because equals is called on it. An empty address shows a
        // fixed placeholder text instead.
        if (!mGetid.getAddress().equals("")){
            tv_address.setText(mGetid.getAddress()+"");
        }else {
            tv_address.setText("暂无位置信息");
        }

        // With two or more topics, every pass writes the first two as "#a# #b#" and ignores the
        // rest. With one topic, the text is "#a#". With none, tv_topic keeps its layout text.
        for (int i = 0; i < mGetid.getTopic().size(); i++) {
            if (mGetid.getTopic().size()>1){
                tv_topic.setText("#"+mGetid.getTopic().get(0).toString()+"# "+"#"+mGetid.getTopic().get(1).toString()+"#");
            }else {
                tv_topic.setText("#"+mGetid.getTopic().get(i)+"#");
            }
        }
        // is_follow 0 shows img, which follows on click. Any other value shows tv_follow, which
        // cancels on click. Both check the session first and send anonymous users to login.
        if (mGetid.getIs_follow() == 0) {
            img.setVisibility(View.VISIBLE);
            tv_follow.setVisibility(View.GONE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSession.getUserLogin() != null) {
                        getDataFocus(mGetid.getUser_id());
                    } else {
                        LoginActivity.startLoginActivity(DiscussionDetailsActivity.this);
                    }
                }
            });
        } else {
            tv_follow.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSession.getUserLogin() != null) {
                        getData1(mGetid.getUser_id());
                    } else {
                        LoginActivity.startLoginActivity(DiscussionDetailsActivity.this);
                    }
                }
            });
        }
        // Compared last so it overrides the follow wiring above. For the author's own post, both
        // follow buttons are hidden whatever is_follow says.
        if (mGetid.getUser().getId().equals(uid)){
            tv_post_focus.setVisibility(View.VISIBLE);
            tv_follow.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            tv_post_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the delete dialog, setNum1 is the path that deletes the post by id, after
                    // a session check. setNum is left empty.
                    new InputDeleDialog(mContext){
                        @Override
                        protected void setNum() {

                        }
                        @Override
                        protected void setNum1() {
                            if(mSession.getUserLogin() != null) {
                                Mypostdeleted( mGetid.getId() + "");
                            } else {
                                LoginActivity.startLoginActivity(getContext());
                            }
                        }
                    }.show();
                }
            });
        }else {
            tv_post_focus.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        backIV.setVisibility(View.VISIBLE);
        titleTV.setText("帖子");
    }

    /**
     * ButterKnife routes four clicks here. userLogin is read once up front and is null when nobody
     * is signed in.
     */
    @OnClick({R.id.backIV, R.id.ll_pinglun, R.id.ll_dianzan, R.id.share})
    public void OnClick(View view) {
        UserLogin userLogin = mSession.getUserLogin();
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.ll_pinglun:
                if (userLogin != null) {
                    // In "10" mode the comment popup opens only after myList has filled
                    // hotTalkInfo. Before that, the click does nothing.
                    if (!shoptype.equals("10")) {
                        Comment(mGetid.getId());
                    }else if (hotTalkInfo != null) {
                        Comment(hotTalkInfo.getId());
                    }
                } else{
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.ll_dianzan:
                if (userLogin != null) {
                    getDatas();
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            // Share needs no login. It builds the dialog from the chosen post's share_data URL,
            // title and description, plus its id as a string.
            case R.id.share:
                if (!shoptype.equals("10")) {
                    if (mGetid != null) {
                        new ShareBottomDialog(mContext, mGetid.getShare_data().getUrl(), mGetid.getShare_data().getTitle(), mGetid.getShare_data().getDesc(), mGetid.getId() + "").show();
                    }
                } else {
                    if (hotTalkInfo != null) {
                        new ShareBottomDialog(mContext, hotTalkInfo.getShare_data().getUrl(), hotTalkInfo.getShare_data().getTitle(),
                                hotTalkInfo.getShare_data().getDesc(), hotTalkInfo.getId() + "").show();
                    }
                }
                break;

        }
    }

    //点赞
    public void getDatas() {
        // Flips is_like before the request, so getData(id, flag) sends the new state as "status".
        // If the request fails, revertLike restores the old flag. Example: is_like 0 becomes 1,
        // and status "1" is sent.
        if (!shoptype.equals("10")) {
            if (mGetid.getIs_like() == 0) {
                mGetid.setIs_like(1);
            } else {
                mGetid.setIs_like(0);
            }
            getData(mGetid.getId(), mGetid.getIs_like());
        }else if (hotTalkInfo != null) {
            if (hotTalkInfo.getIs_like() == 0) {
                hotTalkInfo.setIs_like(1);
            } else {
                hotTalkInfo.setIs_like(0);
            }
            getData(hotTalkInfo.getId(), hotTalkInfo.getIs_like());
        }
    }

    /**
     * Rebuilds the pager for num. num 10 reads hotTalkInfo. Any other value reads mGetid and also
     * posts mGetid on the default EventBus. A new MyPagerAdapter2 is set on each call, so the tab
     * pages are recreated. Callers pass 0 on first load, 1 after a like in normal mode, and 10 for
     * fetched posts.
     */
    private void getData(int num) {
        mtitles.clear();

        if (num!=10){
            mtitles.add("评论 " + mGetid.getComment_total());
            mtitles.add("赞 " + mGetid.getLike_total());
            EventBus.getDefault().post(mGetid);
        }else {
            mtitles.add("评论 " + hotTalkInfo.getComment_total());
            mtitles.add("赞 " + hotTalkInfo.getLike_total());
        }

        MyPagerAdapter2 adapter = new MyPagerAdapter2(getSupportFragmentManager());
        if (num!=10){
            adapter.setData(mtitles,mGetid.getId());
        }else {
            adapter.setData(mtitles, hotTalkInfo.getId());
        }
        contentVp.setAdapter(adapter);
        // With adjust mode off, titles keep their own width instead of sharing the bar width
        // evenly.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index is 0 or 1 here, because getCount returns the size of mtitles, which is two
                // after the adds above.
                simplePagerTitleView.setText(mtitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-width underline, 30dp long and 2dp thick, with rounded ends.
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });

        pagerIndicator.setNavigator(commonNavigator);
        // Only num 1 jumps to the likes tab, so the user sees the list they just changed. The
        // indicator is told directly because it is bound to the pager only further down.
        if (num==1){
            contentVp.setCurrentItem(1);
            pagerIndicator.onPageSelected(1);
        }
        //设置间隔线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // From here on, pager scrolls and page changes drive the indicator position.
        ViewPagerHelper.bind(pagerIndicator, contentVp);

    }
    //评论
    private void Comment(int Id) {
        // First child of the content frame. It serves only as the anchor view for placing the
        // popup at the bottom of the window.
        View peekDecorView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View spopview = View.inflate(this, R.layout.pop_comment, null);
        // Full width, content height, white background. Being focusable lets the EditText take the
        // keyboard, and ADJUST_RESIZE keeps the popup above the keyboard.
        PopupWindow mPopupWindow_comment = new PopupWindow(spopview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow_comment.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow_comment.setOutsideTouchable(true);
        mPopupWindow_comment.setFocusable(true);
        mPopupWindow_comment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow_comment.showAtLocation(peekDecorView, Gravity.BOTTOM, 0, 20);
        final EditText editText = (EditText) spopview.findViewById(R.id.ed_concent);
        // An outside touch dismisses the popup and hides the keyboard. The isShowing check keeps a
        // second dismiss from running on an already closed popup.
        mPopupWindow_comment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hintPopInput(DiscussionDetailsActivity.this, editText);
                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }
            }
        });
        InputTools.KeyBoard(editText, "open");

        // The send button inside the popup. The trimmed text is sent even when it is empty, and
        // the popup closes whether or not the request later succeeds.
        spopview.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = editText.getText().toString().trim();
                hintPopInput(DiscussionDetailsActivity.this, editText);
                Comments(Id, comment);
                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }
            }
        });
    }


    /***
     * 评论接口字段
     */
    private void Comments(int id, String comment) {
        Map<String, String> map = new HashMap<>();
        map.put("content", comment);
        map.put("id",id+"");
        map.put("type","1");
        ApiClient.getApi().hotListComment(map)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(DiscussionDetailsActivity.this, "评论失败");
                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        if (stringBaseResponse.getCode() == 0){
                            // On a successful comment, changeStatus is called and a
                            // "com.norlabex.comment" broadcast is sent. The local total is then raised
                            // and the titles are refreshed.
                            changeStatus();
                            Intent intent = new Intent("com.norlabex.comment");
                            sendBroadcast(intent);
                            // The same shoptype test as elsewhere picks which object's counter
                            // rises. Example: comment_total 4 becomes 5, and getComent then writes
                            // the comment title with 5.
                            if (!shoptype.equals("10")) {
                                int commentTotal = mGetid.getComment_total()+1;
                                mGetid.setComment_total(commentTotal);
                            }else {
                                int comment_total = hotTalkInfo.getComment_total() + 1;
                                hotTalkInfo.setComment_total(comment_total);
                            }
                             getComent();
                            ShowMessage.showToast(DiscussionDetailsActivity.this,"评论成功");
                        }else {
                            ShowMessage.showToast(DiscussionDetailsActivity.this,stringBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * 修改状态
     */
    private void changeStatus() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 4);
        ApiClient.getApi().modifystate(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onNext(DelReceiverBean bean) {
                        bean.getCode();
                    }
                });
    }


    /**
     * i is the like state already stored on the post, 1 for like and 0 for unlike, and it is sent
     * as "status" with type "1". Both the error path and a non-zero code restore the previous flag
     * through revertLike.
     */
    private void getData(int id, int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("type", "1");
        Log.e("Taf", "getData: " + i);
        map.put("status", i + "");
        ApiClient.getApi()
                .addHotLike(map)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        revertLike(i);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The early return means the icon, counts and pager below change only for
                        // a zero code. That makes the later code check always take its first
                        // branch.
                        if (response.getCode() != 0) {
                            revertLike(i);
                            ShowMessage.showToast(mContext, response.getMsg());
                            return;
                        }
                        if (!shoptype.equals("10")) {
                            img_dianzan.setImageResource(mGetid.getIs_like() == 1 ? R.mipmap.hongsedianzan : R.mipmap.icon_dianzanwhile);
                        }else {
                            img_dianzan.setImageResource(hotTalkInfo.getIs_like() == 1 ? R.mipmap.hongsedianzan : R.mipmap.icon_dianzanwhile);
                        }
                        // The icon and count follow the local flag and are updated only after a
                        // zero response code. E.g.
                        // like_total 12 with is_like now 1 becomes 13, and unliking again brings
                        // it back to 12.
                        int total =0;
                        if (!shoptype.equals("10")) {
                            Log.e("zxzxczxc", "onNext: asdad");
                            total = mGetid.getLike_total();
                            if (mGetid.getIs_like() == 1) {
                                total++;
                            } else {
                                total--;
                            }
                            mGetid.setLike_total(total);
                        }else {
                            total = hotTalkInfo.getLike_total();
                            if (hotTalkInfo.getIs_like() == 1) {
                                total++;
                            } else {
                                total--;
                            }
                            hotTalkInfo.setLike_total(total);
                        }
                        // Normal mode passes 1 so the rebuilt pager opens on the likes tab. Mode
                        // "10" passes 10, which rebuilds without switching tabs.
                        if (!shoptype.equals("10")) {
                            getData(1);
                        }else {
                            getData(10);
                        }
                        if (response.getCode() ==0) {
                            // Picks the toast from the state that was sent, so a like and an
                            // unlike get different confirmation texts.
                            if (i == 1) {
                                ShowMessage.showToast(mContext, "点赞成功");
                            } else if (i == 0) {
                                ShowMessage.showToast(mContext, "取消成功");
                            }
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sets the opposite of the state that was sent, undoing the flip in getDatas. Example: i 1
     * puts is_like back to 0.
     */
    private void revertLike(int i) {
        if (!shoptype.equals("10")) {
            mGetid.setIs_like(i == 1 ? 0 : 1);
        } else {
            hotTalkInfo.setIs_like(i == 1 ? 0 : 1);
        }
    }

    //关注
    private void getDataFocus(int mMov_u_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("mov_u_id", mMov_u_id);
        ApiClient.getApi()
                .colelct(map)
                .subscribe(new Subscriber<BaseResponse<CollectBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Rada", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<CollectBean> collectBean) {
                        if (collectBean != null) {
                            if (collectBean.getCode() == 0) {
                                ToastUtils.showText(DiscussionDetailsActivity.this, "关注成功");
                                // With the flag set to 1 just above, only the else branch runs:
                                // tv_follow is shown and bound to getData1.
                                mGetid.setIs_follow(1);
                                if (mGetid.getIs_follow() == 0) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getDataFocus(mGetid.getUser_id());
                                        }
                                    });
                                } else {
                                    tv_follow.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getData1(mGetid.getUser_id());

                                        }
                                    });
                                }

                            } else {
                                ToastUtils.showText(DiscussionDetailsActivity.this, collectBean.getMsg());
                            }
                        }
                    }
                });

    }

    //取消关注
    public void getData1(int mMov_u_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("mov_u_id", mMov_u_id);
        ApiClient.getApi()
                .cancelCollect(map)
                .subscribe(new Subscriber<CollectBean>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showText(DiscussionDetailsActivity.this, "取消失败");
                    }

                    @Override
                    public void onNext(final CollectBean collectBean) {
                        if (collectBean != null) {
                            if (collectBean.getCode() == 0) {
                                ToastUtils.showText(DiscussionDetailsActivity.this, "取消成功");
                                mGetid.setIs_follow(1);
                                if (mGetid.getIs_follow() == 1) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getDataFocus(mGetid.getUser_id());
                                        }
                                    });
                                } else {
                                    tv_follow.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getData1(mGetid.getUser_id());
                                        }
                                    });
                                }

                            } else {
                                ToastUtils.showText(DiscussionDetailsActivity.this, collectBean.getMsg());
                            }
                        }
                    }
                });

    }
    //关注
    private void MyGetDataFocus(int mMov_u_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("mov_u_id", mMov_u_id);
        ApiClient.getApi()
                .colelct(map)
                .subscribe(new Subscriber<BaseResponse<CollectBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Rada", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<CollectBean> collectBean) {
                        if (collectBean != null) {
                            if (collectBean.getCode() == 0) {
                                ToastUtils.showText(DiscussionDetailsActivity.this, "关注成功");
                                // Mirrors getDataFocus but on hotTalkInfo. With the flag set to 1
                                // just above, only the else branch runs, binding tv_follow to
                                // MyGetData.
                                hotTalkInfo.setIs_follow(1);
                                if (hotTalkInfo.getIs_follow() == 0) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MyGetDataFocus(hotTalkInfo.getUser_id());
                                        }
                                    });
                                } else {
                                    tv_follow.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MyGetData(hotTalkInfo.getUser_id());

                                        }
                                    });
                                }

                            } else {
                                ToastUtils.showText(DiscussionDetailsActivity.this, collectBean.getMsg());
                            }
                        }
                    }
                });

    }

    //取消关注
    public void MyGetData(int mMov_u_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("mov_u_id", mMov_u_id);
        ApiClient.getApi()
                .cancelCollect(map)
                .subscribe(new Subscriber<CollectBean>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showText(DiscussionDetailsActivity.this, "取消失败");
                    }

                    @Override
                    public void onNext(final CollectBean collectBean) {
                        if (collectBean != null) {
                            if (collectBean.getCode() == 0) {
                                ToastUtils.showText(DiscussionDetailsActivity.this, "取消成功");
                                hotTalkInfo.setIs_follow(1);
                                if (hotTalkInfo.getIs_follow() == 1) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MyGetDataFocus(hotTalkInfo.getUser_id());
                                        }
                                    });
                                } else {
                                    tv_follow.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MyGetData(hotTalkInfo.getUser_id());
                                        }
                                    });
                                }

                            } else {
                                ToastUtils.showText(DiscussionDetailsActivity.this, collectBean.getMsg());
                            }
                        }
                    }
                });

    }

    //热议删除
    public void Mypostdeleted(final String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        ApiClient.getApi().hotDel(map)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(DiscussionDetailsActivity.this, "删除失败");
                    }

                    @Override
                    public void onNext(final BaseResponse<String> stringBaseResponse) {
                        if (stringBaseResponse.getCode()==0){
                            ShowMessage.showToast(DiscussionDetailsActivity.this,stringBaseResponse.getMsg());
                            finish();
                        }else {
                            ShowMessage.showToast(DiscussionDetailsActivity.this,stringBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Hides the keyboard using the given view's window token. It also sets the activity window to
     * keep the keyboard hidden, so the keyboard does not come back when focus returns from the
     * popup.
     */
    public  void hintPopInput(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        DiscussionDetailsActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }



    /**
     * Refreshes only the titles after a comment, without replacing the pager adapter, so the
     * existing pages stay. Unlike getData(int), it posts nothing on EventBus, selects tab 0, and
     * uses darker title colours and a 16dp by 3dp underline.
     */
    private void getComent() {
        mtitles.clear();

        if (!shoptype.equals("10")){
            mtitles.add("评论 " + mGetid.getComment_total());
            mtitles.add("赞 " + mGetid.getLike_total());
        }else {
            mtitles.add("评论 " + hotTalkInfo.getComment_total());
            mtitles.add("赞 " + hotTalkInfo.getLike_total());
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mtitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });

        pagerIndicator.setNavigator(commonNavigator);

            // Switches back to the comments tab so the new comment's list is in view. The
            // indicator is updated directly before it is rebound below.
            contentVp.setCurrentItem(0);
            pagerIndicator.onPageSelected(0);
        //设置间隔线
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(pagerIndicator, contentVp);

    }


    /**
     * Fetches the post again by mGetid.getHot().getId(). ApiClient.map turns the reply into a
     * list. Each item overwrites hotTalkInfo and every header view, and calls getData(10), so
     * after a multi-item reply the screen shows the last item.
     */
    private void initMyData() {
        Map<String,Object> map = new HashMap<>();
        map.put("id",""+mGetid.getHot().getId());
        ApiClient.getApi()
                .myList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<HotTalkInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("aaada", "onError: "+e.toString() );
            }
            @Override
            public void onNext(final List<HotTalkInfo> hotTalkInfos) {
                Log.e("jajjada", "onNext: "+hotTalkInfos.toString() );
                if (hotTalkInfos != null) {
                    if (hotTalkInfos.size() >0) {
                            for (int i = 0; i < hotTalkInfos.size(); i++) {
                                hotTalkInfo = hotTalkInfos.get(i);
                                getData(10);
                                nameTv.setText(hotTalkInfos.get(i).getUser().getNick_name()+"");
                                tv_time.setText(hotTalkInfos.get(i).getTime()+"");
                                tv_title.setText(hotTalkInfos.get(i).getContent()+"");
                                final List<HotTalkInfo.UrlBean> url = hotTalkInfos.get(i).getUrl();
                                img_dianzan.setImageResource(hotTalkInfos.get(i).getIs_like() == 1 ? R.mipmap.icon_snop : R.mipmap.icon_dianzanwhile);
                                Glide.with(DiscussionDetailsActivity.this).load(hotTalkInfos.get(i).getUser().getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head)).into(headerIv);
                                if (!hotTalkInfos.get(i).getAddress().equals("")){
                                    tv_address.setText(hotTalkInfos.get(i).getAddress()+"");
                                }else {
                                    tv_address.setText("暂无位置信息");
                                }

                                // Unlike getList, an empty topic list is checked first, so
                                // tv_topic keeps its layout text instead of failing on get(0).
                                if (hotTalkInfos.get(i).getTopic().size() !=0){
                                    if (hotTalkInfos.get(i).getTopic().size() > 1) {
                                        tv_topic.setText("#" + hotTalkInfos.get(i).getTopic().get(0).toString() + "# " + "#" + hotTalkInfos.get(i).getTopic().get(1).toString() + "#");
                                    } else {
                                        tv_topic.setText("#" + hotTalkInfos.get(i).getTopic().get(0) + "#");
                                    }
                                }

                                Log.e("zcxzxcz", "onNext: "+hotTalkInfos.get(i).getIs_follow() );
                                if (hotTalkInfos.get(i).getIs_follow() == 0) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    // The captured index ties the click to this item's author. The
                                    // follow request itself then updates hotTalkInfo, which by
                                    // then is the last item.
                                    final int finalI3 = i;
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mSession.getUserLogin() != null) {
                                                MyGetDataFocus(hotTalkInfos.get(finalI3).getUser_id());
                                            } else {
                                                LoginActivity.startLoginActivity(DiscussionDetailsActivity.this);
                                            }
                                        }
                                    });
                                } else {
                                    tv_follow.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    final int finalI1 = i;
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mSession.getUserLogin() != null) {
                                                Log.e("Tadfa", "onClick: 取消关注");
                                                MyGetData(hotTalkInfos.get(finalI1).getUser_id());
                                            } else {
                                                LoginActivity.startLoginActivity(DiscussionDetailsActivity.this);
                                            }
                                        }
                                    });
                                }

                                Log.e("uid", "onNext: "+hotTalkInfos.get(i).getUser().getId()+"  "+uid );
                            // Runs after the follow wiring, so on the author's own post the delete
                            // button replaces both follow buttons.
                            if (hotTalkInfos.get(i).getUser().getId().equals(uid)){
                                tv_post_focus.setVisibility(View.VISIBLE);
                                tv_follow.setVisibility(View.GONE);
                                img.setVisibility(View.GONE);
                                final int finalI2 = i;
                                tv_post_focus.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new InputDeleDialog(mContext){
                                            @Override
                                            protected void setNum() {

                                            }
                                            @Override
                                            protected void setNum1() {
                                                if(mSession.getUserLogin() != null) {
                                                    Mypostdeleted( hotTalkInfos.get(finalI2).getId() + "");
                                                } else {
                                                    LoginActivity.startLoginActivity(getContext());
                                                }
                                            }
                                        }.show();
                                    }
                                });
                            }else {
                                tv_post_focus.setVisibility(View.GONE);
                            }
                            // Two or more URLs go to the grid. Exactly one loads into imgView and
                            // opens PhotoShowActivity on click. A null or empty list hides both
                            // views.
                            if (url != null && url.size()>1){
                                imgView.setVisibility(View.GONE);
                                lv.setVisibility(View.VISIBLE);
                                accessoriesImageAdapter.setData(url);
                            }else if (url != null && !url.isEmpty()){
                                imgView.setVisibility(View.VISIBLE);
                                lv.setVisibility(View.GONE);
                                Glide.with(DiscussionDetailsActivity.this).load(url.get(0).getUrls()).into(imgView);
                                final int finalI = 0;
                                imgView.setOnClickListener(v -> startActivity(new Intent(DiscussionDetailsActivity.this, PhotoShowActivity.class).putExtra("url", url.get(finalI).getUrls())));
                            }else {
                                imgView.setVisibility(View.GONE);
                                lv.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }




}
