/*
 * Shows a case-detail web page in a WebView with a title bar, a share button and a JavaScript
 * bridge. initViews reads a URL, a case id and a load type from the arguments, asks the server for
 * share data (which decides whether the share button stays visible), configures the WebView and
 * loads the page. The WebViewClient turns tel: links into phone calls and loads other links in
 * place. The page calls back through the "Top" object to open chapter details, or to fetch a
 * chapter and broadcast it for playback; onActivityResult pushes the user's login id back into the
 * page. Closing the fragment pops it from the back stack, first sending a "com.norlabex.backfinsh"
 * broadcast when the load type is 1.
 */
package com.norlabex.rabbit.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.LiveArticle;
import com.norlabex.rabbit.model.LiveSoundDetails;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ClassDetailActivity;
import com.norlabex.rabbit.ui.activity.LoginActivity;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.views.MyWebView;
import com.norlabex.rabbit.views.ShareBottomDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 案例详情
 */

public class SessionDetailWebviewFragment extends BaseFragment {
    @BindView(R.id.webview)
    MyWebView webView;
    @BindView(R.id.backTV)
    TextView backTv;
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    /**
     * Share data returned by liveCaseShare. It stays null until that request answers, which is why
     * the share click checks it.
     */
    private LiveSoundDetails.ListBean mData;

    private String loadUrl;
    private String mId;
    /**
     * Load type from the arguments. Only the value 1 changes behavior: it adds the close
     * broadcast.
     */
    private int mLoatype;
    private Handler handler = new Handler();

    /**
     * aid becomes the case id that shareData sends. initViews reads all three values back from the
     * arguments.
     */
    public static Fragment showH5(Context context, String url, String aid,int type) {
        Fragment fragment = new SessionDetailWebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("id", aid);
        bundle.putInt("loatype", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail1;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // The loading overlay is closed in onPageFinished, or when a link is loaded in place.
        showLoading();

        backTv.setText("");
        backTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_h5_close), null);
        // backTV is restyled as a close icon but hidden. If it is shown, its click closes the
        // fragment directly.
        backTv.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            loadUrl = bundle.getString("url");
            mId = bundle.getString("id");
            mLoatype = bundle.getInt("loatype");
        }
        nextIV.setVisibility(View.VISIBLE);
        nextIV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_black));
        //分享
        shareData();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // 设置适应Html5的一些方法
        // 设置WebView推荐使用的窗口，使html界面自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Network images are held back during the load and released in onPageFinished, so the page
        // text appears before any images are fetched.
        webSettings.setBlockNetworkImage(true);
        // Exposes MJavascriptInterface to page scripts as the global object "Top".
        webView.addJavascriptInterface(new MJavascriptInterface(mActivity), "Top");
        webView.setWebChromeClient(new Title());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //H5创建页面前先关闭图片查看页面
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Releases the image block set before loading; repeating this on later
                // onPageFinished calls changes nothing.
                webSettings.setBlockNetworkImage(false);

                if (!webSettings.getLoadsImagesAutomatically()) {
                    //有的webViewClient的onPageFinished会多次调用，但这里所执行的代码只允许执行一遍
                    webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
                }
                dismissLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                if (url.startsWith("tel:")) {
                    String number = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);//action是指拨号
                    Uri uri = Uri.parse("tel:" + number);
                    intent.setData(uri);
                    // ACTION_CALL dials with no confirmation screen and needs CALL_PHONE. Without
                    // that permission it is requested with request code 1, and this tap places no
                    // call.
                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    // Links open in this same WebView rather than in an outside browser. Returning
                    // true below tells the WebView the URL was handled here.
                    view.loadUrl(url);
                    dismissLoading();
                }
                return true;
            }
        });

        webView.loadUrl(loadUrl);
        webView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int left, int top, int oldLeft, int oldTop) {
            }

            @Override
            public void onPageTop(int left, int top, int oldLeft, int oldTop) {
                // Plain string events go to the default EventBus: "visible" when the page reaches
                // the top, and "gson" on every scroll change. Reaching the end posts nothing.
                EventBus.getDefault().post("visible");
            }

            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                EventBus.getDefault().post("gson");
            }
        });
    }

    /**
     * Last timestamp formatted by the timer runnable.
     */
    String date;
    private Runnable runnable;

    /**
     * The runnable calls submitFeedBack and then reposts itself every 60000 ms, which is one
     * minute. Building it does not start it; onDestroy removes it from the handler.
     */
    private void initTime() {
        //上传时长
        runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                date = sDateFormat.format(new Date());
                Log.d("Date", "获取时间" + date);
                submitFeedBack();
                handler.postDelayed(this, 60000);
            }
        };

    }

    /**
     * A successful response is only logged; a thrown error shows a toast.
     */
    private void submitFeedBack() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getApi().addStudyTime(params).subscribe(stringBaseResponse -> {
            stringBaseResponse.getCode();
            Log.e("cxzczczc", "submitFeedBack: " + stringBaseResponse.getMsg());
        }, throwable -> {
            ShowMessage.showToast(mActivity, "绑定失败");
        });
    }

    //分享数据
    private void shareData() {

        HashMap params = new HashMap<String, Object>();
        params.put("case_id", mId);
        ApiClient.getApi().liveCaseShare(params)
                .subscribe(new Subscriber<BaseResponse<LiveSoundDetails.ListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<LiveSoundDetails.ListBean> response) {
                        // mData is stored before the code is checked. Code 0 shows the share
                        // button only when share data is present; any other code shows the
                        // server's message. onError is empty, so on failure the button keeps its
                        // initial visible state and mData stays null.
                        mData = response.getData();
                        if (response.getCode() == 0) {
                            if (mData.getShare_data() != null) {
                                nextIV.setVisibility(View.VISIBLE);
                            } else {
                                nextIV.setVisibility(View.GONE);
                            }
                        } else {
                            ShowMessage.showToast(mActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Copies each page title the WebView receives into the title bar, skipping null titles.
     */
    public class Title extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                titleTv.setText(title);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mLoatype == 1) {
            Intent intent = new Intent("com.norlabex.backfinsh");
            mActivity.sendBroadcast(intent);
        }
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
        return true;
    }

    @OnClick({R.id.backIV, R.id.backTV,R.id.nextIV})
    public void onClick(View view) {
        // The same broadcast as in onBackPressed. It is built up front but sent only when closing
        // with load type 1.
        Intent intent = new Intent("com.norlabex.backfinsh");
        switch (view.getId()) {
            case R.id.backIV:
                // backIV goes back through the web history first and closes the fragment only when
                // there is none; backTV always closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (mLoatype == 1) {
                        mActivity.sendBroadcast(intent);
                    }
                    Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.backTV:
                if (mLoatype == 1) {
                    mActivity.sendBroadcast(intent);
                }
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.nextIV:
                // 分享数据未返回时不弹出分享框
                if (mData != null && mData.getShare_data() != null) {
                    new ShareBottomDialog(mActivity, mData.getShare_data().getUrl(), mData.getShare_data().getTitle(), mData.getShare_data().getDesc()).show();
                }
                break;
            default:
                break;
        }
    }

    public class MJavascriptInterface {

        private Context context;

        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * chapterDetail跳转章节详情页面
         */
        @JavascriptInterface
        public void chapterDetail(String uid) {
            ClassDetailActivity.startClassDetailActivity(mActivity, uid, null, null);
        }

        /**
         * 跳转章节详情页面
         */
        @JavascriptInterface
        public void play(String uid) {
            // Opens ClassDetailActivity with the same arguments as chapterDetail.
            ClassDetailActivity.startClassDetailActivity(mActivity, uid, null, null);
        }

        /**
         * 获取章节数据并通知播放
         */
        @JavascriptInterface
        public void play(int id) {
            Log.e("czczczczc", "play: "+ id);
            getKnowLedgeList(id);
        }

        @JavascriptInterface
        public void stop(int id) {
            // Tells players listening on EventBus to pause; the id is only logged.
            EventBus.getDefault().post("onPlayerPause");
            Log.e("czczczczc", "stop: "+id );
        }
    }

    /**
     * Needs a logged-in user; without one it opens the login screen and sends no request. With
     * one, it sends the case id and the user's uid as a string. On code 0 it rebroadcasts the
     * returned chapter; any other code shows the server's message.
     */
    private void getKnowLedgeList(int id) {
        if (mSesson.getUserLogin() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("case_id", id);
            params.put("uid", "" + mSesson.getUserLogin().getUid());
            ApiClient.getApi().caseList(params).subscribe(new Subscriber<BaseResponse<LiveArticle>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("error12121", "onError: " + e.toString());
                }

                @Override
                public void onNext(BaseResponse<LiveArticle> data) {
                    if (data.getCode() == 0) {
                        LiveArticle baseVideo = data.getData();
                        // The "" + concatenation turns a null chapter title into the text "null".
                        baseVideo.setTitle("" + baseVideo.getChapter_title());
                        // The chapter travels as the extra "rabbdata" on a "com.norlabex.btnplay"
                        // broadcast; putExtra here needs LiveArticle to be Parcelable or
                        // Serializable.
                        Intent intent1 = new Intent("com.norlabex.btnplay");
                        intent1.putExtra("rabbdata", baseVideo);
                        mActivity.sendBroadcast(intent1);
                    } else {
                        ToastUtil.showToast(mActivity, "" + data.getMsg().toString());
                    }
                }
            });

        } else {
            LoginActivity.startLoginActivity(mActivity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pauses the page's player first, whatever request or result code came back.
        webView.loadUrl("javascript:pause()");
        if (mSesson.getUserLogin() != null) {
            ApiClient.getApi().userInfo().subscribe(new Subscriber<BaseResponse<UserInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseResponse<UserInfo> data) {
                    if (data.getCode() == 0) {
                        String huid = data.getData().getHuid();
                        // Quotes huid as a JavaScript string, so a huid of a1 becomes
                        // javascript:loginState("a1"). Nothing is sent when the request fails or
                        // returns a nonzero code.
                        webView.loadUrl("javascript:loginState(" + "\"" + huid + "\"" + ")");
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the timer runnable so it does not run after the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }
}
