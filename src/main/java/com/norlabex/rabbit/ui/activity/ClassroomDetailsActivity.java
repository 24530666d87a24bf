/*
 * Shows a classroom article fetched by id: title, time, author, view count, like count and HTML
 * content in a WebView, with a one-tab comment pager below. initViews reads the id, starts the
 * detail request and builds the pager with a placeholder tab title. When the response arrives,
 * dataBean is stored, the pager is rebuilt with the comment total and the content is loaded into
 * the WebView. Most click handlers need dataBean, and liking or commenting needs a logged-in
 * session. A like is toggled on screen first and reverted if its request errors, while a
 * successful comment bumps the stored total and rebuilds the pager.
 */
package com.norlabex.rabbit.ui.activity;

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
import android.support.v4.app.ActivityCompat;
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
import com.norlabex.rabbit.ui.adapter.MyEvaluationMarkerPagerAdapter;
import com.norlabex.rabbit.utils.InputTools;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.MyWebView;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.ShareBottomDialog;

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

/**
 * 课堂详情
 */

public class ClassroomDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.contentViewPager)
    ViewPager contentVp;
    @BindView(R.id.tabStrip)
    MagicIndicator pagerIndicator;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.snap)
    TextView snap;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.tv_numbar)
    TextView tv_numbar;
    /**
     * HTML body from the last detail response. It stays null until that response arrives, and
     * onStart uses it to load the WebView if the page has no URL yet.
     */
    private String content;
    /**
     * Article id from the intent, 0 when the extra is missing; used for the detail request and
     * handed to the comment pager adapter.
     */
    private int mId;
    /**
     * Detail data from the last response that carried data. It is null before that, and the
     * comment, share and like handlers do nothing while it is null.
     */
    private ClassonInfo.DataBean dataBean;
    /**
     * Like count shown on the like button, kept apart from dataBean so toggles and reverts can
     * adjust it directly.
     */
    private int mLike_total;

    public static void startClassroomDetailsActivity(Context context, int id) {
        Intent intent = new Intent(context, ClassroomDetailsActivity.class);
        // The key "id" is the one handleIntent reads back.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // handleIntent must run first because getDetail sends mId. getDataFor builds the pager
        // right away with no comment count, since dataBean is still null. The loading indicator is
        // dismissed on request error, when the page finishes loading, or when a link is followed.
        showLoading();
        handleIntent();
        getDetail();
        getDataFor();
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        // The id is sent as a string in the request map.
        map.put("id", mId + "");
        ApiClient.getApi()
                .schoolDetail(map)
                .subscribe(new Subscriber<ClassonInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the indicator is dismissed and a toast shown; all fields
                        // keep their earlier values.
                        dismissLoading();
                        ShowMessage.showToast(mContext, "加载失败");
                    }

                    @Override
                    public void onNext(ClassonInfo classonInfo) {
                        // A response without data changes nothing on screen.
                        if (classonInfo.getData() != null) {
                            dataBean = classonInfo.getData();
                            // The share button is made visible only when share data exists;
                            // otherwise it keeps its layout visibility.
                            if (dataBean.getShare_data() != null) {
                                shareIv.setVisibility(View.VISIBLE);
                            }
                            // Rebuilds the pager now that dataBean holds the comment total, so a
                            // total of 12 makes the tab title the label followed by " 12".
                            getDataFor();
                            mLike_total = Integer.valueOf(dataBean.getLike_total());
                            int is_like = dataBean.getIs_like();
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_dianzanwhile);
                            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_snop);
                            // Any nonzero is_like shows the liked icon.
                            if (is_like == 0) {//未点赞
                                snap.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else {
                                snap.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            }
                            tv_numbar.setText("浏览量 " + classonInfo.getData().getPv());
                            snap.setText(classonInfo.getData().getLike_total() + "");
                            content = classonInfo.getData().getContent();

                            // A null or empty title, time or nickname is shown as empty text.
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

                            // With null content the WebView is not loaded here.
                            if (content != null) {
                                initWebView(content);
                            }
                        }
                    }
                });
    }

    private void handleIntent() {
        // Defaults to 0 when the extra is missing.
        mId = getIntent().getIntExtra("id", 0);
    }

    /**
     * Builds the comment pager and its tab strip from scratch, with one title and so one page. It
     * runs at start, after the detail response and after a successful comment, and each run
     * installs a new adapter and navigator in place of the old ones.
     */
    private void getDataFor() {
        List<String> mtitles = new ArrayList<>();
        if (dataBean != null) {
            // Before dataBean is set the title is just the label with a trailing space.
            mtitles.add("评论" + " " + dataBean.getComment_total());
        } else
            mtitles.add("评论" + " ");
        MyEvaluationMarkerPagerAdapter mAdapter = new MyEvaluationMarkerPagerAdapter(getSupportFragmentManager());
        contentVp.setAdapter(mAdapter);
        // The adapter receives the titles and the article id after it is attached to the pager.
        mAdapter.setData(mtitles, mId);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own widths instead of splitting the strip's
        // width evenly.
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
                // Tapping a title selects the page at that title's index.
                simplePagerTitleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomIndicator indicator = new CustomIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16 dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The ColorDrawable has no color set, so it draws nothing and only reports a 30 px width,
        // acting as a gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 30;
            }
        });
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Links the indicator to the pager so that paging and selection move the indicator line.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads the content only when it has arrived and the WebView reports no URL, so an already
        // loaded page is not reloaded on every start.
        if (content != null && webView.getUrl() == null) {
            initWebView(content);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String content) {
        WebSettings webSettings = webView.getSettings();
        //允许js代码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.setWebViewClient(new MyWebViewClient());

        // Exposes MJavascriptInterface to page scripts as window.imagelistener; the script
        // injected by addImageClickListener calls its openImage.
        webView.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始加载网页时要做的工作
                //链接跳转都会走这个方法
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are unblocked and automatic image loading is enabled only once
                // the page is done. The img click handlers are injected here because the img
                // elements exist only after the page has loaded.
                webSettings.setBlockNetworkImage(false);
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                addImageClickListener(view);
                dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);

                if (url.startsWith("tel:")) {
                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // Without CALL_PHONE permission the call intent is kept in pendingCallIntent
                    // and the permission is requested with code 1 instead of calling.
                    if (ActivityCompat.checkSelfPermission(ClassroomDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(ClassroomDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    }
                    startActivity(intent);
                    return true;
                } else {
                    // Other links open in this same WebView. The image interface is removed first,
                    // so pages reached by links have no window.imagelistener. Returning true stops
                    // the WebView from handling the URL itself.
                    view.removeJavascriptInterface("imagelistener");
                    view.loadUrl(url);
                    dismissLoading();
                    return true;
                }
            }
        });
        // The article HTML is loaded as a string with no base URL.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        webView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            /**
             * 触发底部
             */
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            /**
             * 触发顶部
             */
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }
        });
    }

    @OnClick({R.id.commentTv, R.id.backIV, R.id.shareIv, R.id.snap})
    public void onClick(View view) {
        mSession.getUserLogin();
        switch (view.getId()) {
            case R.id.commentTv:
                // Without a login the login screen opens. With a login but no details yet, the tap
                // does nothing.
                if (mSession.getUserLogin() != null) {
                    if (dataBean != null) {
                        Comment();
                    }
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.shareIv:

                if (dataBean != null) {
                    // The dialog gets the share URL, title and description, plus the article id as
                    // a string.
                    new ShareBottomDialog(this, dataBean.getShare_data().getUrl(), dataBean.getShare_data().getTitle(), dataBean.getShare_data().getDesc(), dataBean.getId() + "").show();
                }
                break;

            case R.id.snap:
                if (mSession.getUserLogin() != null) {
                    if (dataBean == null) {
                        // The break leaves the switch, so a like tap before details load does
                        // nothing.
                        break;
                    }
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_dianzanwhile);
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_snop);

                    // The toggle updates state, count and icon before the request, and getData
                    // reverts them on error. Example: an unliked count of 5 becomes liked with 6,
                    // and the request is sent with status 1.
                    if (dataBean.getIs_like() == 0) {//未点赞
                        dataBean.setIs_like(1);
                        mLike_total = mLike_total + 1;
                        snap.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    } else {
                        dataBean.setIs_like(0);
                        mLike_total = mLike_total - 1;
                        snap.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }

                    snap.setText(mLike_total + "");
                    // The new is_like value is sent as the status.
                    getData(dataBean.getId(), dataBean.getIs_like());
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 评论
     */
    private void Comment() {
        // The popup is anchored to the first child of the content view, the root of this layout,
        // and shown at the bottom 20 px up. Being focusable lets its EditText take input.
        ViewGroup viewById = (ViewGroup) mContext.findViewById(android.R.id.content);
        View rootView = viewById.getChildAt(0);
        View inflate = View.inflate(mContext, R.layout.pop_comment, null);
        PopupWindow mPopupWindow_comment = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景颜色
        mPopupWindow_comment.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow_comment.setOutsideTouchable(true);
        mPopupWindow_comment.setFocusable(true);
        //设置输入法
        mPopupWindow_comment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置在底部显示
        mPopupWindow_comment.showAtLocation(rootView, Gravity.BOTTOM, 0, 20);
        EditText editText = inflate.findViewById(R.id.ed_concent);
        // The keyboard is opened for the EditText as soon as the popup shows.
        InputTools.KeyBoard(editText, "open");
        View img = inflate.findViewById(R.id.img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is posted as is, and the popup is dismissed without waiting for
                // the request result.
                String comment = editText.getText().toString().trim();
                hideKeyboard(editText);//隐藏软键盘
                Comments(comment);
                if (mPopupWindow_comment != null && mPopupWindow_comment.isShowing()) {
                    mPopupWindow_comment.dismiss();
                }

            }
        });

    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    private void Comments(String text) {


        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("content", text);
        // Uses dataBean's id rather than mId; Comment is only reached while dataBean is set.
        paramsMap.put("id", dataBean.getId());
        paramsMap.put("type", 1);
        ApiClient.getApi()
                .addSchoolComment(paramsMap)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        ShowMessage.showToast(mContext, "评论失败");
                    }
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Code 0 means success. On success the local total grows by one and the
                        // pager is rebuilt to show it, then a broadcast with a fixed action is
                        // sent. Any other code shows the server's message.
                        if (response.getCode() == 0) {
                            ShowMessage.showToast(mContext, "评论成功");
                            int comment_total = dataBean.getComment_total() + 1;
                            dataBean.setComment_total(comment_total);
                            getDataFor();
                            sendBroadcast(new Intent("com.norlabex.comment"));
                        } else {
                            ShowMessage.showToast(mContext, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the like state for an article, with status 1 to like and 0 to unlike, and type 1 as in
     * the comment request.
     */
    private void getData(int id, int status) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("type", 1);
        paramsMap.put("status", status);
        ApiClient.getApi()
                .addSchoolLike(paramsMap)
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reverts the optimistic toggle. For status 1, is_like returns to 0, the
                        // count drops by one (6 back to 5) and the unliked icon returns; status 0
                        // does the opposite.
                        dataBean.setIs_like(status == 1 ? 0 : 1);
                        mLike_total = mLike_total + (status == 1 ? -1 : 1);
                        snap.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(status == 1 ? R.mipmap.icon_dianzanwhile : R.mipmap.icon_snop), null, null, null);
                        snap.setText(mLike_total + "");
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Success only shows a toast; the server's count is not read back, so the
                        // displayed count stays the locally adjusted one.
                        if (response.getCode() == 0) {
                            if (status == 1) {
                                ShowMessage.showToast(ClassroomDetailsActivity.this, "点赞成功");
                            } else if (status == 0) {
                                ShowMessage.showToast(ClassroomDetailsActivity.this, "取消成功");
                            }
                        } else {
                            ShowMessage.showToast(ClassroomDetailsActivity.this, response.getMsg());
                        }
                    }
                });
    }

    // 注入js函数监听
    private void addImageClickListener(WebView webView) {
        // The script sets an onclick on every img present when it runs, passing the image's src to
        // openImage. Images added to the page later get no handler.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" + "})()");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classoom;
    }


}
