/*
 * Shows one classroom course's detail page. It loads the course by the id in the arguments, fills
 * the header texts and like count, renders the course HTML in a WebView, and builds a single
 * comment tab whose title carries the comment total. initViews drives setup: it reads the
 * arguments, starts the detail request, and builds the tab once with no data; when the response
 * arrives, the tab is rebuilt and the content loaded. The like, comment and share actions share
 * the dataBean field and the local like counter, updating the UI first and then calling the API.
 * For a logged-in user, a Handler re-posts a runnable every minute to submit study time until the
 * view is destroyed, while AppBar and WebView scrolling post "visible" or "gson" strings on the
 * default EventBus.
 */
package com.norlabex.rabbit.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ClassonInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.ui.adapter.MyEvaluationMarkerPagerAdapter;
import com.norlabex.rabbit.utils.InputTools;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.MyWebView;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.ShareBottomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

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
 * All view fields are injected by the binding class, so they are null before binding and after
 * unbind.
 */
public class ClassroomDetailsFragment extends BaseFragment {
    @BindView(R.id.tabStrip)
    MagicIndicator     pagerIndicator;
    @BindView(R.id.contentViewPager)
    ViewPager          contentVp;
    @BindView(R.id.webView)
    MyWebView          webView;
    @BindView(R.id.backIV)
    ImageView          backIV;
    @BindView(R.id.tv_numbar)
    TextView           tv_numbar;
    @BindView(R.id.commentTv)
    TextView           commentTv;
    @BindView(R.id.snap)
    TextView           snap;
    @BindView(R.id.app_bar_layout)
    AppBarLayout       app_bar_layout;
    @BindView(R.id.title)
    TextView           title;
    @BindView(R.id.nick_name)
    TextView           nick_name;
    @BindView(R.id.time)
    TextView           time;
    @BindView(R.id.shareIv)
    ImageView          shareIv;

    /**
     * Course detail from the last successful schoolDetail response; it stays null until that
     * arrives, so each click handler that reads it checks for null first.
     */
    private ClassonInfo.DataBean dataBean;

    /**
     * 课程id
     */
    private int mId;
    /**
     * HTML body of the course, null until the detail response arrives; onStart passes it to
     * initWebView each time the fragment starts.
     */
    private String content;

    /**
     * Value of the "loatype" argument; when it is 1, leaving the page sends the
     * "com.norlabex.backfinsh" broadcast.
     */
    private int         mLoatype;
    /**
     * Like count kept locally: seeded from the response, moved by one on each like toggle, and
     * moved back when the like request fails.
     */
    private int         mLike_total;
    /**
     * Study-time task built by initTime; it is null until initTime runs.
     */
    private Runnable runnable;
    /**
     * Created at field initialisation, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler   handler = new Handler();
    /**
     * Timestamp formatted on each run of the study-time runnable.
     */
    String date;

    /**
     * Packs id and loatype under the keys that handleIntent reads back.
     */
    public static ClassroomDetailsFragment newInstance(Context context, int id, int loatype) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("loatype", loatype);
        ClassroomDetailsFragment fragment = new ClassroomDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_classoom;
    }

    @Override
    public void initViews(View convertView, @Nullable Bundle savedInstanceState) {
        // The loading indicator stays until the WebView's onPageFinished or a followed link calls
        // dismissLoading.
        showLoading();
        // Must run first so mId is set before commentList and getDataFor use it.
        handleIntent();
        // The request is asynchronous, so getDataFor on the next line still sees a null dataBean
        // and builds the tab titled "评论 " with no count.
        commentList();
        getDataFor();
        //得到时间传过去
        initTime();
        // Only a logged-in session starts the study-time timer; after its first run the runnable
        // re-posts itself, so this single post keeps it going until onDestroyView removes it.
        if ((mSesson.getUserLogin()) != null) {
            //此处设置一个执行周期，为没一分钟被执行一次，
            handler.postDelayed(runnable, 1000 * 60);
        }
        //根据AppBar的折叠状态发送显示或隐藏的事件
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //这里verticalOffset如果为appbar的状态，
                //如果appbar是完全隐藏的情况，值为-appbar的高度。
                //完全展开的时候值为0，部分展开的时候为负值
                int appBarHeight = appBarLayout.getTotalScrollRange();
                // Collapsed test: with a scroll range of 300, an offset of -300 gives 0 and posts
                // "gson", while -100 gives 200 and posts "visible".
                if (verticalOffset + appBarHeight != 0) {

                    EventBus.getDefault().post("visible");
                } else {

                    EventBus.getDefault().post("gson");
                }

            }
        });
        // WebView scrolling drives the same EventBus strings: reaching the top posts "visible",
        // and any other scroll change posts "gson".
        webView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                Log.e("cczczczczc","onPageTop: 去而且");
                EventBus.getDefault().post("visible");
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Log.e("cczczczczc","onPageTop: wqeqeqw");
                EventBus.getDefault().post("gson");

            }
        });
    }

    private void initTime() {
        // Each run formats the current time into date, submits study time, then schedules itself
        // again one minute later, which forms the repeating loop.
        runnable = new Runnable() {
            public void run() {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                date = simpleDateFormat.format(new Date());
                Log.d("Date","获取时间" + date);
                submitFeedBack();
                handler.postDelayed(this, 1000 * 60);//隔一定時間（1分鐘）執行一次runnable.
            }
        };

    }

    /**
     * 提交学习时长
     *
     */
    @SuppressLint("CheckResult")
    private void submitFeedBack() {
        HashMap<String, Object> hashmap = new HashMap<>();
        // On success only the server message is logged; a failure shows a toast on mActivity.
        ApiClient.getApi().addStudyTime(hashmap).subscribe(response -> {
            int code = response.getCode();
            Log.e("cxzczczc", "submitFeedBack: " + response.getMsg());
        }, e -> {
            ShowMessage.showToast(mActivity, "绑定失败");
        });
    }


    //获取课程详情
    @SuppressLint("CheckResult")
    private void commentList() {

        // The id is sent as a string built from mId, which is 0 if the arguments had none.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", "" + mId);
        // Errors are ignored, so on failure the header texts and the tab stay as initViews left
        // them.
        ApiClient.getApi().schoolDetail(map).subscribe(new Subscriber<ClassonInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClassonInfo classonInfo) {
                // A response with null data changes nothing on the page.
                if (classonInfo.getData() != null) {
                    dataBean = classonInfo.getData();
                    // The share icon becomes visible only when the course has share data.
                    if (dataBean.getShare_data() != null) {
                        shareIv.setVisibility(View.VISIBLE);
                    }

                    // Rebuilds the tab now that dataBean holds the comment total, giving a title
                    // such as "评论 12".
                    getDataFor();
                    mLike_total = Integer.valueOf(dataBean.getLike_total());
                    int is_like = dataBean.getIs_like();
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_dianzanwhile);
                    Drawable likedDrawable = getResources().getDrawable(R.mipmap.icon_snop);
                    // is_like 0 shows the unliked icon and any other value shows the liked one,
                    // the same test the like click uses.
                    if (is_like == 0) {
                        snap.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        snap.setCompoundDrawablesWithIntrinsicBounds(likedDrawable, null, null, null);
                    }
                    tv_numbar.setText("浏览量 " + classonInfo.getData().getPv());
                    snap.setText(classonInfo.getData().getLike_total() + "");
                    content = classonInfo.getData().getContent();
                    // Null or empty fields show an empty string; other values are appended to ""
                    // so they are set as strings.
                    if (classonInfo.getData().getTitle() == null || classonInfo.getData().getTitle().equals("")) {
                        title.setText("");
                    } else {
                        title.setText(classonInfo.getData().getTitle() + "");
                    }
                    if (classonInfo.getData().getCreated_at() == null || classonInfo.getData().getCreated_at().equals("")) {
                        time.setText("");
                    } else {
                        time.setText(classonInfo.getData().getCreated_at() + "");
                    }

                    if (classonInfo.getData().getNick_name() == null || classonInfo.getData().getNick_name().equals("")) {
                        nick_name.setText("");
                    } else {
                        nick_name.setText(classonInfo.getData().getNick_name() + "");
                    }
                    // Content is loaded only when present.
                    if (content != null) {
                        initWebView(content);
                    }
                }
            }
        });
    }


    /**
     * Reads the arguments written by newInstance; with no arguments, both fields stay 0.
     */
    private void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getInt("id", 0);
            mLoatype = bundle.getInt("loatype");
        }
    }

    /**
     * Rebuilds the comment tab from scratch on each call, with a new pager adapter, a new
     * navigator and a fresh indicator binding, so calling it again after the comment total changes
     * refreshes the title. Exactly one title is added, giving one tab.
     */
    private void getDataFor() {
        final ArrayList<String> mtitles = new ArrayList<>();
        if (dataBean != null) {
            mtitles.add("评论 " + dataBean.getComment_total());
        } else {
            mtitles.add("评论 ");
        }

        // The adapter receives the titles and the course id, so its comment page is built for mId.
        MyEvaluationMarkerPagerAdapter evaluationMarkerPagerAdapter = new MyEvaluationMarkerPagerAdapter(getChildFragmentManager());
        contentVp.setAdapter(evaluationMarkerPagerAdapter);
        evaluationMarkerPagerAdapter.setData(mtitles, mId);
        final CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mtitles is final and set just above, so this returns its size, 1.
                return mtitles == null ? 0 : mtitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mtitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333330"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a title switches the pager to that page.
                simplePagerTitleView.setOnClickListener(v -> {
                    contentVp.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-width underline: MODE_EXACTLY uses the 16dp line width, with a 3dp height,
                // 2dp rounding and no vertical offset.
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
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour is transparent, so this acts as a 30-pixel gap; middle
        // dividers appear only between titles, so with the single tab it draws nothing.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 30;
            }
        });
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Links the indicator to the pager so it follows page scrolls and selections.
        ViewPagerHelper.bind(pagerIndicator, contentVp);

    }


    @Override
    public void onDestroyView() {
        // Stops the minute timer before the view goes away, so submitFeedBack no longer runs for a
        // destroyed view.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads the stored content each time the fragment starts; before the detail response
        // arrives, content is still null.
        initWebView(content);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String s) {
        WebSettings settings = webView.getSettings();

        // JavaScript is needed for the image click script injected in onPageFinished and for the
        // imagelistener bridge.
        settings.setJavaScriptEnabled(true);
        //设置WebView支持放大和缩小
        settings.setSupportZoom(true);
        webView.setWebViewClient(new MyWebViewClient());
        // Exposes the Java object to page scripts as window.imagelistener, the name the injected
        // script calls.
        webView.addJavascriptInterface(new MJavascriptInterface(mActivity), "imagelistener");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Closes any open PhotoShowActivity when a new page starts loading.
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-enables network images and automatic image loading once the page is done,
                // then hooks the images and hides the loading indicator.
                settings.setBlockNetworkImage(false);
                if (false == settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                // Runs after load so every img node already exists when the script walks them.
                addImageClickListener(view);
                dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                if (url.startsWith("tel:")) {
                    String phone = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", phone);
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    // Without CALL_PHONE it asks for the permission with request code 1 and does
                    // not dial; the link is consumed either way.
                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        return true;
                    } else {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    }
                }
                // Any other link loads in the same WebView with the imagelistener bridge removed
                // first, so the navigated page cannot call openImage.
                view.removeJavascriptInterface("imagelistener");
                view.loadUrl(url);
                dismissLoading();
                return true;
            }
        });
        String mimeType = "text/html";
        String encoding = "utf-8";
        // Loads the HTML from the string with no base URL, so relative links in the content have
        // no base to resolve against.
        webView.loadDataWithBaseURL(null, s, mimeType, encoding, null);
    }

    @Override
    public boolean onBackPressed() {
        // Follows the same rule as the back icon: the broadcast goes out only when loatype is 1,
        // then the activity's fragment back stack is popped. Returning true marks the press
        // handled, and requireNonNull throws if the fragment is detached.
        if (mLoatype == 1) {
            Intent intent = new Intent("com.norlabex.backfinsh");
            mActivity.sendBroadcast(intent);
        }
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }

    @OnClick({R.id.backIV, R.id.snap, R.id.commentTv, R.id.shareIv})
    public void onClick(View v) {
        // Built up front but sent only in the backIV case.
        Intent intent = new Intent("com.norlabex.backfinsh");
        if (null != mSesson.getUserLogin()) {
        } else {
        }
        switch (v.getId()) {
            case R.id.commentTv:
                // 评论
                if ((mSesson.getUserLogin()) != null) {
                    if (dataBean != null) {
                        Comment();
                    }
                } else {
                    LoginActivity.startLoginActivity(mActivity);
                }
                break;
            case R.id.shareIv:
                // Passes the share data's url, title and description, plus the course id as a
                // string.
                if (dataBean != null) {
                    new ShareBottomDialog(mActivity, dataBean.getShare_data().getUrl(), dataBean.getShare_data().getTitle(), dataBean.getShare_data().getDesc(), dataBean.getId() + "").show();
                }
                break;
            case R.id.backIV:
                //返回

                if (mLoatype == 1) {
                    mActivity.sendBroadcast(intent);
                }
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.snap:
                // Like toggling is optimistic: state and count flip locally first, then getData
                // sends the new state and reverts it on a network error. For example, a count of 5
                // with is_like 0 becomes is_like 1 and a count of 6.
                if ((mSesson.getUserLogin()) != null) {
                    if (dataBean == null) {
                        break;
                    }
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_dianzanwhile);
                    Drawable likedDrawable = getResources().getDrawable(R.mipmap.icon_snop);
                    if (dataBean.getIs_like() == 0) {
                        dataBean.setIs_like(1);
                        mLike_total = mLike_total + 1;
                        snap.setCompoundDrawablesWithIntrinsicBounds(likedDrawable, null, null, null);
                    } else {
                        dataBean.setIs_like(0);
                        mLike_total = mLike_total - 1;
                        snap.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                    snap.setText(mLike_total + "");
                    getData(dataBean.getId(), dataBean.getIs_like());
                } else {
                    LoginActivity.startLoginActivity(mActivity);
                }

                break;
        }
    }

    private void Comment() {
        // 创建popupWindow
        ViewGroup viewGroup = mActivity.findViewById(android.R.id.content);
        View rootView = viewGroup.getChildAt(0);

        View popupView = View.inflate(mActivity, R.layout.pop_comment, null);
        // 宽度充满，高度包裹内容
        final PopupWindow mPopupWindow_comment = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow_comment.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 触摸外面 可以使其消失
        mPopupWindow_comment.setOutsideTouchable(true);
        // Focus lets the EditText take keyboard input, and ADJUST_RESIZE lets the window resize
        // for the keyboard instead of covering the popup.
        mPopupWindow_comment.setFocusable(true);
        mPopupWindow_comment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow_comment.showAtLocation(rootView, Gravity.BOTTOM, 0, 20);
        // 评论内容
        final EditText editText = popupView.findViewById(R.id.ed_concent);
        // Opens the soft keyboard for the input right away.
        InputTools.KeyBoard(editText, "open");
        // 提交
        popupView.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the request is sent, and the popup closes
                // immediately without waiting for the response.
                String text = editText.getText().toString().trim();
                hideKeyboard(editText);
                Comments(text);

                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }
            }
        });
    }

    private void hideKeyboard(View editText) {
        InputMethodManager imm = ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @SuppressLint("CheckResult")
    private void Comments(String s) {
        // Type 1 is sent with the course id and the comment text; the like request uses the same
        // type value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", s);
        map.put("id", dataBean.getId());
        map.put("type", 1);
        ApiClient.getApi().addSchoolComment(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mActivity, "评论失败");
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // Code 0 means success: the comment total goes up by one, the tab is rebuilt to
                // show it, and "com.norlabex.comment" is broadcast. Other codes show the server
                // message.
                if (response.getCode() == 0) {
                    ShowMessage.showToast(mActivity, "评论成功");
                    int comment_total = dataBean.getComment_total();
                    comment_total = comment_total + 1;
                    dataBean.setComment_total(comment_total);
                    getDataFor();
                    Intent intent = new Intent("com.norlabex.comment");
                    mActivity.sendBroadcast(intent);
                }else {
                    ShowMessage.showToast(mActivity, response.getMsg());
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getData(int id, int isLike) {
        // status carries the new like state: 1 for liked, 0 for unliked.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", 1);
        map.put("status", isLike);
        ApiClient.getApi().addSchoolLike(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Skips the revert when the view is gone, since snap would no longer be bound.
                if (getView() == null) {
                    return;
                }
                // Reverses the optimistic toggle from onClick: for isLike 1, the state returns to
                // 0, the count drops by one and the unliked icon comes back; for isLike 0, the
                // opposite happens.
                dataBean.setIs_like(isLike == 1 ? 0 : 1);
                mLike_total = mLike_total + (isLike == 1 ? -1 : 1);
                snap.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(isLike == 1 ? R.mipmap.icon_dianzanwhile : R.mipmap.icon_snop), null, null, null);
                snap.setText(mLike_total + "");
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // Only a network error reverts the toggle; a non-zero code shows the server
                // message but leaves the local toggle in place.
                if (response.getCode() == 0) {
                    if (isLike == 1) {
                        ShowMessage.showToast(mActivity, "点赞成功");
                    } else if (isLike == 0) {
                        ShowMessage.showToast(mActivity, "取消成功");
                    }
                }else {
                    ShowMessage.showToast(mActivity, response.getMsg());
                }
            }
        });
    }


    /**
     * Injects a script into the loaded page that gives every img an onclick calling
     * window.imagelistener.openImage with the image's src. It works only while the bridge added in
     * initWebView is attached.
     */
    private void addImageClickListener(WebView mWebView) {
        //这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()    " +
                "  {  " +
                "        window.imagelistener.openImage(this.src);    " +
                "  }  " +
                "}" +
                "})()");
    }

}
