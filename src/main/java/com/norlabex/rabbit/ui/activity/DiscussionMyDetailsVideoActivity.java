/*
 * Shows one discussion post with its video, reads the post passed in the launching intent, then
 * asks the server for the full post with getList and fills the player, author row, address, topics
 * and the follow or delete controls from the answer. The answer is kept in hotTalkInfo, and the
 * like, comment and follow handlers change its counters and flags in place before rebuilding the
 * two tabs (comments and likes) through getData(int) or getComent. initGetIntent must run before
 * getList, because getList reads mGetid to build its request. Comment, like and share taps only
 * act once hotTalkInfo has been set, and login state is read from Session at each tap.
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
import android.view.MotionEvent;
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

import rx.Subscriber;

public class DiscussionMyDetailsVideoActivity extends BaseActivity {
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.finsh)
    ImageView finsh;
    /**
     * Post taken from the "newShopBean" intent extra; only its hot id is used, as the id of the
     * getList request.
     */
    private HotTalkInfo mGetid;
    @BindView(R.id.contentViewPager)
    ViewPager contentVp;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.tv_follow)
    ImageView tv_follow;
    /**
     * Tab labels, holding the comment count then the like count; both navigator adapters read it
     * by index when drawing titles, so it must be refilled before setNavigator is called.
     */
    private ArrayList<String> mtitles;
    /**
     * Id of the logged-in user, or "0" with no login; getList compares it with the post author's
     * id to decide whether to show the delete control.
     */
    private String uid = "";
    @BindView(R.id.headerIv)
    ImageView headerIv;
    @BindView(R.id.img_dianzan)
    ImageView img_dianzan;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;
    /**
     * Comment popup; Comment creates a new one on each call, and onTouchEvent and the send button
     * dismiss the current one.
     */
    private PopupWindow mPopupWindow_comment;
    private EditText editText;
    @BindView(R.id.tv_post_focus)
    ImageView tv_post_focus;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Post from the latest getList answer; null until that answer arrives, and the handlers below
     * read and change it.
     */
    private HotTalkInfo hotTalkInfo;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_dianzan)
    LinearLayout ll_dianzan;
    @BindView(R.id.share)
    LinearLayout share;
    protected Session mSession;
    /**
     * The post is stored as a Serializable extra under "newShopBean", the key initGetIntent reads
     * back, so both names must stay the same.
     */
    public static void startDiscussionMyDetailsVideoActivity(Context context, HotTalkInfo newShopBean, String shoptype) {
        Intent intent = new Intent(context, DiscussionMyDetailsVideoActivity.class);
        intent.putExtra("newShopBean", newShopBean);
        intent.putExtra("shoptype", shoptype);
        context.startActivity(intent);
    }

    public void getDataNetwork() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discussiondetailsvideo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Paints the status bar with the app's black color at alpha 0, then asks for light
        // (non-dark) status bar icons.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_color_black), 0);
        LightStatusBarUtils.setLightStatusBar(this,false);
        mSession = Session.getSession();
        // Without a login uid becomes "0", so no post author id that differs from "0" can turn on
        // the delete control.
        if (mSession.getUserLogin() != null) {
            uid = mSession.getUserLogin().getUid();
        } else {
            uid = "0";
        }
        initTitleBar();
        // initGetIntent has to run before getList, which dereferences mGetid when it builds the
        // request parameters.
        initGetIntent();
        getDataNetwork();
        getList();
        mtitles = new ArrayList<>();
        // The labels are built here only if hotTalkInfo is already set; otherwise getData(0),
        // called from getList's answer, fills them.
        if (hotTalkInfo != null) {
            mtitles.add("评论 " + hotTalkInfo.getComment_total());
            mtitles.add("点赞 " + hotTalkInfo.getLike_total());
        }
    }

    private void initTitleBar() {

    }

    private void initGetIntent() {
        // Casts the extra back to HotTalkInfo; a launch without this extra leaves mGetid null.
        mGetid = (HotTalkInfo) getIntent().getSerializableExtra("newShopBean");
    }

    /**
     * Requests the post list for mGetid's hot id, unwraps it with ApiClient::map, and binds each
     * returned post to the screen in turn, so with several posts the views end up showing the last
     * one.
     */
    private void getList() {
        Map<String, String> params = new HashMap<>();
        // The id is turned into a String by appending "", because the request parameters are a
        // String map.
        params.put("id", mGetid.getHot().getId() + "");
        ApiClient.getApi().myList(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<HotTalkInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("aaada", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(List<HotTalkInfo> hotTalkInfos) {
                        Log.e("zxczxczxczxczxc", "onNext: " + hotTalkInfos.toString());
                        if (hotTalkInfos != null) {
                            for (int i = 0; i < hotTalkInfos.size(); i++) {
                                // hotTalkInfo is assigned before getData(0), which reads its
                                // counts and id to build the tabs; tab 0 leaves the selected page
                                // to the new adapter.
                                hotTalkInfo = hotTalkInfos.get(i);
                                getData(0);
                                List<HotTalkInfo.UrlBean> url = hotTalkInfos.get(i).getUrl();
                                // setUp is called for every URL entry, so the player keeps the
                                // last one; with two entries the player ends with the second URL
                                // and its thumbnail.
                                for (int j = 0; j < hotTalkInfos.get(i).getUrl().size(); j++) {
                                    Log.e("zxczxc", "getList: " + url.get(j).getUrls());
                                    jcVideoPlayerStandard.setUp(url.get(j).getUrls(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, 1, "");
                                    Glide.with(DiscussionMyDetailsVideoActivity.this).load(url.get(j).getThumb_img()).into(jcVideoPlayerStandard.thumbImageView);
                                    jcVideoPlayerStandard.backButton.setVisibility(View.VISIBLE);
                                }
                                // The player's own back button closes the activity, the same as
                                // backIV.
                                jcVideoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DiscussionMyDetailsVideoActivity.this.finish();
                                    }
                                });
                                nameTv.setText(hotTalkInfos.get(i).getUser().getNick_name() + "");
                                tv_time.setText(hotTalkInfos.get(i).getTime() + "");
                                tv_title.setText(hotTalkInfos.get(i).getContent() + "");
                                // is_like 1 shows the liked icon, and any other value shows the
                                // plain one.
                                img_dianzan.setImageResource(hotTalkInfos.get(i).getIs_like() == 1 ? R.mipmap.icon_snop : R.mipmap.icon_dianzanwhile);
                                Glide.with(DiscussionMyDetailsVideoActivity.this).load(hotTalkInfos.get(i).getUser().getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_head)).into(headerIv);
                                // An empty address shows a fixed placeholder text in place of the
                                // location.
                                if (!hotTalkInfos.get(i).getAddress().equals("")) {
                                    tv_address.setText(hotTalkInfos.get(i).getAddress() + "");
                                } else {
                                    tv_address.setText("暂无位置信息");
                                }
                                // At most two topics are shown; for topics ["a", "b", "c"] the
                                // text becomes "#a# #b#", and an empty list leaves tv_topic
                                // unchanged.
                                if (hotTalkInfos.get(i).getTopic().size() != 0) {
                                    if (hotTalkInfos.get(i).getTopic().size() > 1) {
                                        tv_topic.setText("#" + hotTalkInfos.get(i).getTopic().get(0) + "#" + " #" + hotTalkInfos.get(i).getTopic().get(1) + "#");
                                    } else {
                                        tv_topic.setText("#" + hotTalkInfos.get(i).getTopic().get(0) + "#");
                                    }
                                }
                                // is_follow 0 shows img, whose tap calls getDataFocus; any other
                                // value shows tv_follow, whose tap calls getData1. The loop index
                                // is copied into a final local because the listener captures it.
                                if (hotTalkInfos.get(i).getIs_follow() == 0) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    final int finalI = i;
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Login is checked when the tap happens, not when the
                                            // listener is set, so logging in later makes the
                                            // button work without a reload.
                                            if (mSession.getUserLogin() != null) {
                                                getDataFocus(hotTalkInfos.get(finalI).getUser_id());
                                            } else {
                                                LoginActivity.startLoginActivity(DiscussionMyDetailsVideoActivity.this);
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
                                                getData1(hotTalkInfos.get(finalI1).getUser_id());
                                            } else {
                                                LoginActivity.startLoginActivity(DiscussionMyDetailsVideoActivity.this);
                                            }
                                        }
                                    });
                                }
                                // For the viewer's own post both follow buttons are hidden and the
                                // delete control is shown, which opens a dialog whose setNum1 path
                                // calls Mypostdeleted.
                                if (hotTalkInfos.get(i).getUser().getId().equals(uid)) {
                                    tv_post_focus.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setVisibility(View.GONE);
                                    final int finalI2 = i;
                                    tv_post_focus.setOnClickListener(view -> new InputDeleDialog(mContext) {
                                        @Override
                                        protected void setNum() {
                                        }

                                        @Override
                                        protected void setNum1() {
                                            if (mSession.getUserLogin() != null) {
                                                Mypostdeleted("" + hotTalkInfos.get(finalI2).getId());
                                            } else {
                                                LoginActivity.startLoginActivity(getContext());
                                            }

                                        }
                                    }.show());
                                } else {
                                    tv_post_focus.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Bound by ButterKnife to four views; the login is read once per tap, and each case checks it
     * only where that action needs a user.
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
                    // Comment and getDatas both read hotTalkInfo, which is set only after
                    // getList's response arrives; until then the taps do nothing.
                    if (hotTalkInfo != null) {
                        Comment("" + hotTalkInfo.getId());
                    }
                } else {
                    LoginActivity.startLoginActivity(DiscussionMyDetailsVideoActivity.this);
                }
                break;
            case R.id.ll_dianzan:
                if (userLogin != null) {
                    if (hotTalkInfo != null) {
                        getDatas();
                    }
                } else {
                    LoginActivity.startLoginActivity(DiscussionMyDetailsVideoActivity.this);
                }
                break;
            // Sharing needs no login, only a loaded post, whose share_data gives the link, title
            // and description.
            case R.id.share:
                if (hotTalkInfo != null) {
                    new ShareBottomDialog(mContext, hotTalkInfo.getShare_data()
                            .getUrl(), hotTalkInfo.getShare_data()
                            .getTitle(), hotTalkInfo.getShare_data()
                            .getDesc(), hotTalkInfo.getId() + "")
                            .show();
                }
                break;
        }
    }

    /**
     * Touches that reach the activity close an open comment popup and hide its keyboard, and
     * return true to consume that touch; with no popup, or a closed one, the touch is left
     * unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("zxcz", "onTouchEvent: asdsa");
        if (mPopupWindow_comment != null) {
            if (mPopupWindow_comment.isShowing()) {
                hideKeyboard(editText);
                mPopupWindow_comment.dismiss();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the comment popup over the bottom of the screen, opens the keyboard on its text
     * field, and sends the trimmed text through Comments when its send image is tapped.
     */
    private void Comment(String id) {
        // The first child of android.R.id.content is the root of the activity layout, used only as
        // the anchor for showAtLocation.
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.pop_comment, null);
        mPopupWindow_comment = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow_comment.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//没有背景的会不消失
        // With outside touches allowed, a tap outside the popup dismisses it, which runs the
        // dismiss listener below.
        mPopupWindow_comment.setOutsideTouchable(true);
        // ADJUST_RESIZE lets the popup move up above the soft keyboard instead of being covered by
        // it.
        mPopupWindow_comment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Gravity.BOTTOM with y offset 20 places the popup 20 pixels above the bottom edge of the
        // window.
        mPopupWindow_comment.showAtLocation(rootview, Gravity.BOTTOM, 0, 20);
        editText = popView.findViewById(R.id.ed_concent);
        InputTools.KeyBoard(editText, "open");
        // Every dismissal, by an outside tap or by send, hides the keyboard through this listener.
        mPopupWindow_comment.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hintPopInput(DiscussionMyDetailsVideoActivity.this, editText);
                if (mPopupWindow_comment != null) {
                    if (mPopupWindow_comment.isShowing()) {
                        mPopupWindow_comment.dismiss();
                    }
                }
            }
        });
        // This local img is the popup's send button and hides the activity's img field inside this
        // method.
        View img = popView.findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed before sending, so "  hi " is posted as "hi".
                String content = editText.getText().toString().trim();

                hintPopInput(DiscussionMyDetailsVideoActivity.this, editText);
                Comments("" + id, content);
                if (mPopupWindow_comment != null) {
                    if (mPopupWindow_comment.isShowing()) {
                        mPopupWindow_comment.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Hides the keyboard for the given view's window, then sets the activity window to
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN so it does not open again when focus returns.
     */
    public void hintPopInput(Context cx, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) cx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Posts a comment with type "1", the same type value the like request sends; on success it
     * broadcasts, raises the local count and rebuilds the tab titles.
     */
    private void Comments(String id, String concent) {
        Map<String, String> params = new HashMap<>();
        params.put("content", concent);
        params.put("id", "" + id);
        params.put("type", "1");
        ApiClient.getApi().hotListComment(params)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        // The "com.norlabex.comment" broadcast lets other receivers refresh. The local
                        // count then goes up by one, for example from 3 to 4, and the tab titles
                        // are rebuilt from it.
                        Intent intent = new Intent("com.norlabex.comment");
                        sendBroadcast(intent);
                        int comment_total = hotTalkInfo.getComment_total() + 1;
                        hotTalkInfo.setComment_total(comment_total);
                        getComent();
                        ShowMessage.showToast(DiscussionMyDetailsVideoActivity.this, stringBaseResponse.getMsg());
                    }
                });

    }

    /**
     * Flag 0 hides the keyboard whether it was opened on request or forced open.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the tab labels and the navigator but keeps the current pager adapter, so the pages
     * stay as they are while the counts in the titles change; it then selects the first tab.
     */
    private void getComent() {
        mtitles.clear();
        mtitles.add("评论 " + hotTalkInfo.getComment_total());
        mtitles.add("赞 " + hotTalkInfo.getLike_total());
        // Adjust mode off lets titles keep their own width rather than sharing the indicator's
        // width evenly.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The label count is read on each call, so the adapter follows mtitles as it is
                // refilled.
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setText(mtitles.get(index));
                clipPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a title moves the pager to that page; ViewPagerHelper.bind then moves
                // the indicator.
                clipPagerTitleView.setOnClickListener(view -> contentVp.setCurrentItem(index));

                return clipPagerTitleView;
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
        // Both the pager and the indicator are set to page 0, so the underline and the shown page
        // agree right after the navigator is swapped.
        contentVp.setCurrentItem(0);
        pagerIndicator.onPageSelected(0);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Binding forwards the pager's scroll and selection events to the indicator; it is redone
        // because a new navigator was just set.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }


    /**
     * Replaces the pager adapter with a new one for hotTalkInfo's id. tab == 1 then selects the
     * second tab, and any other value leaves the selection to the new adapter.
     */
    private void getData(int tab) {
        // The labels are emptied first so each call leaves exactly two entries, for example "… 3"
        // and "… 5" for 3 comments and 5 likes.
        mtitles.clear();
        if (hotTalkInfo != null) {
            mtitles.add("评论 " + hotTalkInfo.getComment_total());
            mtitles.add("赞 " + hotTalkInfo.getLike_total());
        }
        // A new adapter on every call reloads both pages for the current post id, which getComent
        // avoids.
        MyPagerAdapter2 myPagerAdapter = new MyPagerAdapter2(getSupportFragmentManager());
        contentVp.setAdapter(myPagerAdapter);
        myPagerAdapter.setData(mtitles, hotTalkInfo.getId());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setText(mtitles.get(index));
                clipPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                clipPagerTitleView.setOnClickListener(view -> contentVp.setCurrentItem(index));

                return clipPagerTitleView;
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
        // Only tab 1 changes the selection, moving both the pager and the indicator to the likes
        // page, as used after a like change.
        if (tab == 1) {
            contentVp.setCurrentItem(1);
            pagerIndicator.onPageSelected(1);

        }

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops and releases all JCVideoPlayer players, so audio does not keep
        // playing in the background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JCVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Flips is_like before the request and sends the new value; for example 0 becomes 1 and the
     * request carries status "1". The flag stays flipped while the request is running.
     */
    public void getDatas() {
        hotTalkInfo.getIs_like();
        if (hotTalkInfo.getIs_like() == 0) {
            hotTalkInfo.setIs_like(1);
        } else {
            hotTalkInfo.setIs_like(0);
        }
        // The id is turned into a String, and the flipped flag is what the server is asked to
        // store.
        getData("" + hotTalkInfo.getId(), hotTalkInfo.getIs_like());
    }


    /**
     * A failed request flips the flag back, so the icon, count and next tap follow the post's
     * real like status.
     */
    private void getData(String id, int likeStatus) {
        // Sends id, type "1" and status, where status is the wanted like state, 1 to like and 0 to
        // unlike.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("type", "1");
        Log.e("Taf", "getData: " + likeStatus);
        params.put("status", likeStatus + "");
        ApiClient.getApi().addHotLike(params)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hotTalkInfo.setIs_like(likeStatus == 1 ? 0 : 1);
                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        // On success the icon follows the flag and the count moves by one, for
                        // example 5 becomes 6 after a like or 4 after an unlike.
                        img_dianzan.setImageResource(hotTalkInfo.getIs_like() == 1 ? R.mipmap.hongsedianzan : R.mipmap.icon_dianzanwhile);
                        int like_total = hotTalkInfo.getLike_total();
                        if (hotTalkInfo.getIs_like() == 1) {
                            like_total += 1;
                        } else {
                            like_total -= 1;
                        }
                        hotTalkInfo.setLike_total(like_total);
                        // Rebuilding with tab 1 replaces the pager adapter and shows the likes
                        // page, so the new count and list are visible at once.
                        getData(1);
                        // The toast text is the message from the server response.
                        ShowMessage.showToast(mContext, stringBaseResponse.getMsg());

                    }
                });

    }

    /**
     * Sends the author's id as mov_u_id to the follow endpoint; code 0 shows a success toast and
     * updates hotTalkInfo and the follow buttons, and any other code shows the server's message.
     */
    private void getDataFocus(int userId) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("mov_u_id", userId);
        // A failed request only logs the error, leaving the flag and buttons unchanged.
        ApiClient.getApi().colelct(parmas)
                .subscribe(new Subscriber<BaseResponse<CollectBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Rada", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<CollectBean> collectBeanBaseResponse) {
                        if (collectBeanBaseResponse != null) {
                            if (collectBeanBaseResponse.getCode() == 0) {
                                ToastUtils.showText(DiscussionMyDetailsVideoActivity.this, "关注成功");
                                hotTalkInfo.setIs_follow(0);
                                if (hotTalkInfo.getIs_follow() == 1) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("aaaa", "onClick: 关注");
                                            getDataFocus(hotTalkInfo.getUser_id());
                                        }
                                    });
                                } else {
                                    tv_follow.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getData1(hotTalkInfo.getUser_id());
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.showText(DiscussionMyDetailsVideoActivity.this, collectBeanBaseResponse.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the author's id as mov_u_id to the unfollow endpoint, which answers with a CollectBean
     * directly rather than a BaseResponse; code 0 updates the flag and buttons, and any other code
     * shows the server's message.
     */
    public void getData1(int userId) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("mov_u_id", userId);
        ApiClient.getApi().cancelCollect(parmas)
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
                                ToastUtils.showText(DiscussionMyDetailsVideoActivity.this, "取消成功");
                                hotTalkInfo.setIs_follow(1);
                                if (hotTalkInfo.getIs_follow() == 1) {
                                    img.setVisibility(View.VISIBLE);
                                    tv_follow.setVisibility(View.GONE);
                                    img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("aaaa", "onClick: 关注");
                                            getDataFocus(hotTalkInfo.getUser_id());
                                        }
                                    });
                                } else {
                                    tv_follow.setVisibility(View.VISIBLE);
                                    img.setVisibility(View.GONE);
                                    tv_follow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("aaaa", "onClick: 取消关注");
                                            getData1(hotTalkInfo.getUser_id());
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.showText(DiscussionMyDetailsVideoActivity.this, collectBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Deletes the post with the given id; code 0 shows the server message and closes the screen,
     * and any other code shows the message and stays open.
     */
    public void Mypostdeleted(String id) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("id", id);
        ApiClient.getApi().hotDel(parmas)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.getCode() == 0) {
                            ShowMessage.showToast(DiscussionMyDetailsVideoActivity.this, response.getMsg());
                            finish();
                        } else {
                            ShowMessage.showToast(DiscussionMyDetailsVideoActivity.this, response.getMsg());
                        }
                    }
                });
    }
}
