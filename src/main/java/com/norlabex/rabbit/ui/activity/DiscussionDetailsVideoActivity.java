/*
 * Shows one discussion post with its video. The launching intent carries a HotTalkInfo, which
 * initViews reads and then uses to set up the player, the author header, address, topics, the
 * follow or delete controls, and a comment and like tab pager. Like, comment, follow, unfollow and
 * delete clicks call the API through an rx Subscriber. On a zero response code they change mGetid
 * in memory and redraw the affected views. mGetid is the shared state: its like and follow flags
 * and its comment and like totals are updated locally rather than reloaded, and the tab labels in
 * mtitles are rebuilt from it. initGetIntent has to run before the tabs and header are built,
 * since both read mGetid.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.norlabex.rabbit.ui.adapter.MyPagerAdapter2;
import com.norlabex.rabbit.utils.InputTools;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.InputDeleDialog;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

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

public class DiscussionDetailsVideoActivity extends BaseActivity {

    /**
     * Player that getList points at the post's video URL; it loads the thumbnail into its
     * thumbImageView and wires its back button to finish the activity.
     */
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.share)
    LinearLayout share;//分享
    /**
     * Tab strip whose titles come from mtitles; getData and getComent each give it a fresh
     * navigator and bind it to contentVp.
     */
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;//评论点赞
    @BindView(R.id.headerIv)
    ImageView headerIv;//头像
    @BindView(R.id.nameTv)
    TextView nameTv;//名字
    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.tv_title)
    TextView title;//标题
    /**
     * Pager for the comment and like tabs; getData gives it a new MyPagerAdapter2 each time it
     * runs.
     */
    @BindView(R.id.contentViewPager)
    ViewPager contentVp;
    @BindView(R.id.tv_address)
    TextView tv_address;//地址
    @BindView(R.id.tv_topic)
    TextView tv_topic;//话题
    @BindView(R.id.img_dianzan)
    ImageView img_dianzan;//点赞
    @BindView(R.id.tv_follow)
    ImageView tv_follow;//关注
    @BindView(R.id.img)
    ImageView img;//未关注
    @BindView(R.id.tv_post_focus)
    ImageView tv_post_focus;//删除帖子
    @BindView(R.id.ll_dianzan)
    LinearLayout ll_dianzan;//点赞按钮
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;//评论按钮
    @BindView(R.id.finsh)
    ImageView finsh;

    /**
     * Two tab labels, the comment count first and the like count second. They are rebuilt in place
     * from mGetid's totals and read by the navigator adapters through getCount and getTitleView.
     */
    private ArrayList<String> mtitles;
    protected Session mSession;
    /**
     * Current user id, or "0" for a guest; it is compared with the post author's id to decide
     * whether the delete control is shown.
     */
    private String uid = "";
    /**
     * The post being shown, taken from the launching intent; like, comment and follow callbacks
     * change its flags and totals in memory, and the tab labels are rebuilt from it.
     */
    private HotTalkInfo mGetid;


    /**
     * Packs the post as a Serializable extra under "newShopBean", the key initGetIntent reads,
     * plus the second string under "shoptype", then starts the activity from the given context.
     */
    public static void startDiscussionDetailsVideoActivity(Context mContext, HotTalkInfo shopType,String shoptype) {
        Intent intent = new Intent(mContext, DiscussionDetailsVideoActivity.class);
        intent.putExtra("newShopBean",shopType);
        intent.putExtra("shoptype",shoptype);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discussiondetailsvideo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator opened here is closed by dismissLoading at the end of getList.
        showLoading();
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_color_black),0);
        LightStatusBarUtils.setLightStatusBar(this,false);
        mSession = Session.getSession();

        // A guest gets uid "0", so the author check in getList only matches a post whose author id
        // is also "0".
        if(mSession.getUserLogin()!=null){
            uid = mSession.getUserLogin().getUid();
        }else{
            uid = "0";
        }

        initTitleBar();
        // Must run before anything below, since the title list, getData and getList all
        // dereference mGetid.
        initGetIntent();
        getDataNetwork();
        // getData(0) clears this list and refills it, so the labels shown use its shorter like
        // label, for example "评论 5" and "赞 3" for totals 5 and 3.
        mtitles = new ArrayList<>();
        mtitles.add("评论 "+ mGetid.getComment_total());
        mtitles.add("点赞 "+ mGetid.getLike_total());

        getData(0);
        getList();
    }

    /**
     * Reads the post back under the key set by startDiscussionDetailsVideoActivity; an intent
     * without that extra leaves mGetid null.
     */
    private void initGetIntent() {
        Intent intent =getIntent();
        mGetid = (HotTalkInfo) intent.getSerializableExtra("newShopBean");
    }

    /**
     * Fills the header and player from mGetid and picks which follow or delete control to show; it
     * ends by closing the loading indicator opened in initViews.
     */
    private void getList() {

        List<HotTalkInfo.UrlBean> urls =mGetid.getUrl();
        if(urls!=null){
            // Each pass calls setUp again, so with several URLs the player ends on the last one
            // and its thumbnail. With a null list the player is left unset and the back button
            // keeps its layout visibility.
            for(int i=0;i<urls.size();i++) {
                Log.e("zxczxc", "getList: "+urls.get(i).getUrls() );
                jcVideoPlayerStandard.setUp(urls.get(i).getUrls(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, 1, "");
                Glide.with(this)
                        .load(urls.get(i).getThumb_img())
                        .into(jcVideoPlayerStandard.thumbImageView);
                jcVideoPlayerStandard.backButton.setVisibility(View.VISIBLE);
            }
        }
        // Wired even when there are no URLs, so the player's back button closes the screen in
        // every case.
        jcVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscussionDetailsVideoActivity.this.finish();
            }
        });
        // A like flag of 1 shows one icon and any other value shows the white one; the like
        // response later swaps in a different liked icon.
        img_dianzan.setImageResource(mGetid.getIs_like()==1?R.mipmap.icon_snop:R.mipmap.icon_dianzanwhile);
        Glide.with(this)
                .load(mGetid.getUser().getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_head))
                .into(headerIv);
        nameTv.setText(""+mGetid.getUser().getNick_name());
        tv_time.setText(""+mGetid.getTime());
        title.setText(""+mGetid.getContent());
        // getAddress is compared directly, so it must return a non-null string; an empty string
        // shows the fixed no-location text instead.
        if(!mGetid.getAddress().equals("")){
            tv_address.setText(""+mGetid.getAddress());
        }else{
            tv_address.setText("暂无位置信息");
        }
        // Only the first two topics are shown: topics a, b, c give "#a# #b#", and a single topic a
        // gives "#a#". Every loop pass writes the same text, so the number of passes does not
        // change the result. getTopic must return a non-null list.
        if(mGetid.getTopic().size()!=0){
            for(int i=0;i<mGetid.getTopic().size();i++){
                if(mGetid.getTopic().size()>1){
                    tv_topic.setText("#"+mGetid.getTopic().get(0)+"# "+ "#"+mGetid.getTopic().get(1)+"#");
                }else{
                    tv_topic.setText("#"+mGetid.getTopic().get(i)+"#");
                }
            }
        }
        // 0 means not followed: the img button is shown and starts a follow. Any other value shows
        // tv_follow, which cancels. Both listeners send a guest to the login screen first.
        if(mGetid.getIs_follow()==0){
            img.setVisibility(View.VISIBLE);
            tv_follow.setVisibility(View.GONE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSession.getUserLogin() != null) {
                        getDataFocus(mGetid.getUser_id());
                    } else {
                        LoginActivity.startLoginActivity(DiscussionDetailsVideoActivity.this);
                    }
                }
            });
        }else{
            tv_follow.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mSession.getUserLogin() != null) {
                        getData1(mGetid.getUser_id());
                    } else {
                        LoginActivity.startLoginActivity(DiscussionDetailsVideoActivity.this);
                    }
                }
            });
        }
        // On the user's own post this overrides the follow setup above, hiding both follow views
        // and showing only the delete control.
        if(mGetid.getUser().getId().equals(uid)){
            tv_post_focus.setVisibility(View.VISIBLE);
            tv_follow.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            tv_post_focus.setOnClickListener(view-> {
                // The dialog's setNum1 hook deletes this post by its id once the user is logged
                // in; setNum does nothing.
                new InputDeleDialog(mContext){
                    @Override
                    protected void setNum() {
                    }
                    @Override
                    protected void setNum1() {
                        if (mSession.getUserLogin() != null) {
                            Mypostdeleted(mGetid.getId()+"");
                        } else {
                            LoginActivity.startLoginActivity(getContext());
                        }
                    }
                }.show();

            });
        }else{
            tv_post_focus.setVisibility(View.GONE);
        }
        dismissLoading();
    }

    /**
     * ButterKnife routes these four view ids here; the login is read once per click.
     */
    @OnClick({R.id.backIV,R.id.ll_dianzan,R.id.ll_pinglun,R.id.share})
    public void OnClick(View view){
        UserLogin userLogin = mSession.getUserLogin();
        switch (view.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.ll_dianzan:
                if(userLogin !=null) {
                    // Like and comment both need a logged-in user; a guest is sent to the login
                    // screen instead.
                    getDatas();
                }else{
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.ll_pinglun:
                if(userLogin !=null) {
                    Comment(mGetid.getId() + "");
                }else{
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.share:
                // The share link, title and description come from the post's share_data, with the
                // post id passed as a string.
                if(mGetid!=null){
                    new ShareBottomDialog(mContext,
                            mGetid.getShare_data().getUrl(), mGetid.getShare_data().getTitle(),
                            mGetid.getShare_data().getDesc(),""+ mGetid.getId()).show();
                }
                break;
        }
    }

    /**
     * 评论
     */
    private void Comment(String id) {
        // Anchors the popup on the first child of the activity's content view, at the bottom with
        // a 20 pixel offset.
        View viewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.pop_comment, null);// 设置布局文件到弹出窗体
        final PopupWindow mPopupWindow_comment = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 声明弹出窗体
        mPopupWindow_comment.setBackgroundDrawable(new ColorDrawable(Color.WHITE));// 白色背景
        mPopupWindow_comment.setOutsideTouchable(true);// 外部可以被点击
        // Focusable so the EditText can take typing; ADJUST_RESIZE lets the popup move above the
        // keyboard rather than stay under it.
        mPopupWindow_comment.setFocusable(true);
        mPopupWindow_comment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopupWindow_comment.showAtLocation(viewGroup, Gravity.BOTTOM, 0, 20);

        final EditText editText = view.findViewById(R.id.ed_concent);
        InputTools.KeyBoard(editText, "open");


        // Whether the popup closes by an outside tap or after sending, the keyboard is hidden
        // here.
        mPopupWindow_comment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hintPopInput(DiscussionDetailsVideoActivity.this,editText);
                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }
            }
        });
        view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent even when it is empty, so the server decides whether an
                // empty comment is accepted.
                String concent = editText.getText().toString().trim();
                hintPopInput(DiscussionDetailsVideoActivity.this,editText);
                // The popup is dismissed after the request starts, which also fires the dismiss
                // listener above.
                Comments(id+"",concent);

                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }
            }
        });
    }
    /**
     * 进行评论
     * */
    private void Comments(String id,String content) {
        // Every comment sent from here carries type 1 and the post id handed to Comment.
        HashMap<String, Object> params = new HashMap<>();
        params.put("content",content);
        params.put("id",id);
        params.put("type",1);

        ApiClient.getApi().hotListComment(params)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(DiscussionDetailsVideoActivity.this,"评论失败");
                    }
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Code 0 is success; any other code shows the server's message and leaves
                        // the counts unchanged.
                        if(response.getCode()==0){
                            changeStatus();
                            ShowMessage.showToast(DiscussionDetailsVideoActivity.this,"评论成功");

                            // Receivers registered for the "com.norlabex.comment" action elsewhere are
                            // told a comment was added.
                            Intent intent = new Intent("com.norlabex.comment");
                            sendBroadcast(intent);
                            // The local total is raised by one, e.g. 5 becomes 6, so getComent can
                            // relabel the tab as "评论 6" without reloading the post.
                            int comment_total =mGetid.getComment_total();
                            comment_total = comment_total+1;
                            mGetid.setComment_total(comment_total);
                            getComent();

                        }else{
                            ShowMessage.showToast(DiscussionDetailsVideoActivity.this,response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends type 4 to modifystate after a successful comment; the reply is not used beyond reading
     * its code, and errors are only logged.
     */
    private void changeStatus() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",4);
        ApiClient.getApi().modifystate(map)
                .subscribe(new Subscriber<DelReceiverBean>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("error",e.toString());
                    }
                    @Override
                    public void onNext(DelReceiverBean delReceiverBean) {
                        delReceiverBean.getCode();

                    }
                });
    }


    /**
     * 隐藏软键盘
     *
     * @param activity
     */
    public void hintPopInput(Context activity, View view) {

        //隐藏虚拟键盘(如果正开着)
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown forced; the window mode set below keeps
        // the keyboard hidden when focus returns to the activity window.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }
    //刷新评论和点赞标签
    private void getComent() {
        // Relabels the tabs from the current totals and rebuilds the navigator. Unlike getData, it
        // keeps the existing pager adapter and moves back to the comment tab.
        mtitles.clear();
        mtitles.add("评论 "+ mGetid.getComment_total());
        mtitles.add("赞 "+ mGetid.getLike_total());
        // A new navigator is built so getTitleView runs again and the title views pick up the new
        // label text.
        CommonNavigator commonNavigator= new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(mtitles.get(index));
                pagerTitleView.setNormalColor(Color.parseColor("#333333"));
                pagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a title moves the pager to that tab index; ViewPagerHelper.bind below
                // keeps the strip following swipes.
                pagerTitleView.setOnClickListener(view -> contentVp.setCurrentItem(index));

                return pagerTitleView;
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
        // Both the pager and the strip are moved to page 0, so the comment tab is selected after a
        // new comment.
        contentVp.setCurrentItem(0);
        pagerIndicator.onPageSelected(0);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }
    private void initTitleBar() {

    }
    /**
     * Rebuilds the labels, the pager adapter and the tab strip from mGetid. An i of 1 selects the
     * like tab, while 0 leaves the pager on the first page of the new adapter.
     */
    private void getData(int i) {
        mtitles.clear();
        mtitles.add("评论 "+ mGetid.getComment_total());
        mtitles.add("赞 "+ mGetid.getLike_total());
        // Posts the current post object on the default EventBus each time the tabs are rebuilt.
        EventBus.getDefault().post(mGetid);

        // A new adapter is made on each call; setData then hands it the labels and the post id.
        MyPagerAdapter2 adapter = new MyPagerAdapter2(getSupportFragmentManager());
        contentVp.setAdapter(adapter);

        adapter.setData(mtitles,mGetid.getId());

        CommonNavigator commonNavigator= new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(mtitles.get(index));
                pagerTitleView.setNormalColor(Color.parseColor("#333333"));
                pagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pagerTitleView.setOnClickListener(view -> contentVp.setCurrentItem(index));

                return pagerTitleView;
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
        // Used after a like or unlike so the like list is in view.
        if(i==1){
            contentVp.setCurrentItem(1);
            pagerIndicator.onPageSelected(1);
        }
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing all players here stops playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayerStandard.releaseAllVideos();
    }
    /**
     * Flips the like flag before the request so the server gets the new state: 0 becomes 1, and
     * any other value becomes 0. The request callbacks flip it back on failure.
     */
    public void getDatas() {

        mGetid.getIs_like();
        if(mGetid.getIs_like()==0){
            mGetid.setIs_like(1);
        }
        else {
            mGetid.setIs_like(0);
        }
        getData(mGetid.getId()+"", mGetid.getIs_like());

    }
    //点赞
    private void getData(String id, int likeStatus) {
        // Overload of getData(int) that sends the post id, type "1" and the wanted status (1 like,
        // 0 unlike), all as strings.
        HashMap map = new HashMap();
        map.put("id", "" + id);
        map.put("type", "1");
        Log.e("Taf", "getData: " + likeStatus);
        map.put("status", "" + likeStatus);
        ApiClient.getApi().addHotLike(map).
                subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restores the flag to its value before getDatas flipped it, e.g. a failed
                        // like (1) goes back to 0. The icon and count are only touched on success,
                        // so they need no undo.
                        mGetid.setIs_like(likeStatus == 1 ? 0 : 1);
                        ShowMessage.showToast(mContext, "操作失败");
                    }

                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        if (baseResponse.getCode() == 0) {
                            if (likeStatus == 1) {
                                ShowMessage.showToast(mContext, "点赞成功");
                            } else if (likeStatus == 0) {
                                ShowMessage.showToast(mContext, "取消成功");
                            }
                            img_dianzan.setImageResource((mGetid.getIs_like()==1?R.mipmap.hongsedianzan:R.mipmap.icon_dianzanwhile));
                            // The count follows the new flag: liking at 3 gives 4, and unliking at
                            // 4 gives 3.
                            int num = mGetid.getLike_total();
                            if(mGetid.getIs_like()==1) {
                                num++;
                            }
                            else{
                                num--;
                            }
                            mGetid.setLike_total(num);
                            // Rebuilds the tabs with the new count and switches to the like tab.
                            getData(1);

                        } else {
                            mGetid.setIs_like(likeStatus == 1 ? 0 : 1);
                            ShowMessage.showToast(mContext,baseResponse.getMsg());
                        }
                    }
                });
    }
    // 关注
    private void getDataFocus(int userId) {
        // mov_u_id carries the author's user id; errors are only logged, and a null response is
        // ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("mov_u_id", userId);
        ApiClient.getApi().colelct(map)
                .subscribe(new Subscriber<BaseResponse<CollectBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Rada", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<CollectBean> response) {
                        if (response != null) {
                            if (response.getCode() == 0) {
                                ToastUtils.showText(DiscussionDetailsVideoActivity.this, "关注成功");
                                // After a successful follow the flag is set to 1, so the else
                                // branch runs and tv_follow, whose click cancels, is shown.
                                mGetid.setIs_follow(1);
                                if (mGetid.getIs_follow()==0) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("aaaa", "onClick: 关注");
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
                            }else{
                                ToastUtils.showText(DiscussionDetailsVideoActivity.this,response.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * Cancels following the author. Its reply is a CollectBean rather than a BaseResponse, and
     * errors are dropped without a message.
     */
    public void getData1(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("mov_u_id", userId);
        ApiClient.getApi().cancelCollect(map)
                .subscribe(new Subscriber<CollectBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CollectBean collectBean) {
                        if (collectBean != null) {
                            if (collectBean.getCode() == 0) {
                                ToastUtils.showText(DiscussionDetailsVideoActivity.this, "取消成功");
                                // After a cancel the flag is set to 1, and the check below then
                                // takes its first branch, showing img with a listener that follows
                                // again.
                                mGetid.setIs_follow(1);
                                if (mGetid.getIs_follow() == 1) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("aaaa", "onClick: 关注");
                                            getDataFocus(mGetid.getUser_id());
                                        }
                                    });
                                } else {
                                    tv_follow.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("aaaa", "onClick: 取消关注");
                                            getData1(mGetid.getUser_id());
                                        }
                                    });
                                }
                            }
                            else {
                                ToastUtils.showText(DiscussionDetailsVideoActivity.this,collectBean.getMsg());
                            }
                        }
                    }
                });
    }
    //删除讨论的接口
    public void Mypostdeleted(String id) {
        // Deletes this post by id. On code 0 it shows the server message and closes the screen;
        // otherwise it shows the message and stays.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        ApiClient.getApi().hotDel(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(DiscussionDetailsVideoActivity.this, "删除失败");
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                if (stringBaseResponse.getCode() == 0) {
                    ShowMessage.showToast(DiscussionDetailsVideoActivity.this, stringBaseResponse.getMsg());
                    finish();
                } else {
                    ShowMessage.showToast(DiscussionDetailsVideoActivity.this, stringBaseResponse.getMsg());
                }
            }
        });
    }
    public void getDataNetwork() {
    }
}
