/*
 * Shows a web page in a WebView with share and close controls, and lets it start a paid order.
 * Page script calls payment(id) on the object exposed as Top. That call and the tv_vip button both
 * open a pay-choice dialog leading to aliPay or wxPay, which ask the server to create an order and
 * pass its reply to the matching payment SDK. An Alipay result returns through the handler, and a
 * payment-done broadcast reaches the receiver; either success refreshes user info and shows a
 * confirmation dialog and a toast. initViews sets up the WeChat API and receiver before loading,
 * and onDestroy unregisters the receiver.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.views.ChoosePayDialog;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.TwoBtnFatDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class HotRequirementWebViewActivity extends BaseActivity {
    private String loadUrl;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.SenextTV)
    TextView seNextTv;
    @BindView(R.id.backTV)
    TextView backTv;
    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.tv_vip)
    TextView tv_vip;

    /**
     * Entry point for other screens: the URL travels in the "url" extra, which initViews reads
     * back as both the page to load and the link to share.
     */
    public static void showH5(Context context, String url) {
        Intent intent = new Intent(context, HotRequirementWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator stays up until a page finishes or a link inside the page is
        // followed, the two places where dismissLoading is called.
        showLoading();
        registWx();
        initPaySuccessReceiver();
        titleTv.setText("详情");
        backTv.setText("");
        tv_vip.setVisibility(View.GONE);
        seNextTv.setVisibility(View.VISIBLE);
        seNextTv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_share_black), null, null);
        backTv.setVisibility(View.GONE);
        backTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_h5_close), null);
        loadUrl = getIntent().getStringExtra("url");
        WebSettings settings = webView.getSettings();
        // Network images are blocked for the first load so the text can render first;
        // onPageFinished lifts the block.
        settings.setBlockNetworkImage(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new Title());
        // Page script reaches payment through the name Top, for example window.Top.payment(id);
        // only methods marked @JavascriptInterface are visible to it.
        webView.addJavascriptInterface(new MJavascriptInterface(this), "Top");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebViewClient(new WebViewClient() {
            //页面开始时调用
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            //页面结束时调用
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the block set before loading and turns automatic image loading back on if
                // it was off, so the images of the finished page appear.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                addImageClickListener(view);
                dismissLoading();
            }

            //页面跳转时调用
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                if (url.startsWith("tel:")) {
                    int lastIndexOf = Math.max(url.lastIndexOf("/"), url.indexOf(":"));
                    String mobile = url.substring(lastIndexOf + 1);
                    Log.e("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    // ACTION_CALL dials directly and needs CALL_PHONE. Without that permission the
                    // intent is kept in pendingCallIntent and the permission is requested with
                    // request code 1.
                    if (ActivityCompat.checkSelfPermission(HotRequirementWebViewActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(HotRequirementWebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    return true;
                }
                // Every other link loads in this same WebView, and true is returned because the
                // load has already been started here.
                view.loadUrl(url);
                dismissLoading();
                return true;
            }
        });
        webView.loadUrl(loadUrl);
    }


    private IWXAPI msgApi;

    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * Bridges page script to the activity's payment flow; the id passed by the page is used
     * unchanged as the order id.
     */
    public class MJavascriptInterface {

        private Context context;

        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        //与js交互的方法
        @JavascriptInterface
        public void payment(String id) {
            Log.e("TAG", "id" + id);
            ChoosePayDialog dialog = new ChoosePayDialog();
            dialog.setOnAliPayBtnClickListener(() -> aliPay(id));
            dialog.setOnWxPayBtnClickListener(() -> wxPay(id));
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Runs the inline script in the current page through a javascript: URL. It is called from
     * onPageFinished, so it runs once for each finished page.
     */
    private void addImageClickListener(WebView webView) {
        webView.loadUrl("javascript:(function aclick(self){alert(self.getAttribute('pay_type'));    {          window.imagelistener.openImage(this.src);      }  }})()");
    }

    /**
     * Handles the four title-bar controls bound by ButterKnife. backIV walks back through the
     * WebView's history before it closes the screen, while backTV closes at once.
     */
    @OnClick({R.id.backIV, R.id.SenextTV, R.id.backTV, R.id.tv_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // Shares loadUrl, the URL the screen was opened with, not the page shown after any
            // in-page navigation.
            case R.id.SenextTV: {
                // 分享
                ShareBottomDialog dialog = new ShareBottomDialog(this, loadUrl, "胖小兔平台资费介绍", "入驻胖小兔平台，接更多业务，赚更多的钱。");
                dialog.show();
            }
            break;
            case R.id.backTV: {//关闭
                finish();
            }
            break;
            // The VIP button is hidden in initViews; when this branch does run, it sends an empty
            // string as order_id.
            case R.id.tv_vip: {
                ChoosePayDialog dialog = new ChoosePayDialog();
                dialog.setOnAliPayBtnClickListener(() -> aliPay(""));
                dialog.setOnWxPayBtnClickListener(() -> wxPay(""));
                dialog.show(getSupportFragmentManager());
            }
            break;

            default:
                break;
        }
    }

    /**
     * Replaces the fixed title set in initViews with each page's own title as the WebView reports
     * it.
     */
    public class Title extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleTv.setText(title);
        }
    }

    private Session mSesson;
    private PaySuccessReceiver paySuccessReceiver;

    private void initPaySuccessReceiver() {
        // 支付成功广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver = new PaySuccessReceiver();
        Log.e("abc", "onReceive:12 h");
        registerReceiver(paySuccessReceiver, filter);
    }

    /**
     * Same success handling as a 9000 Alipay result: refresh the user info, then show the
     * confirmation dialog and a toast.
     */
    private class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("abc", "onReceive: h");
            getDataFromServe();
            showDialog();
            ShowMessage.showToast(HotRequirementWebViewActivity.this, "支付成功");
        }
    }

    /**
     * Asks the server for a WeChat order. The body carries order_id and type 4, and ApiClient::map
     * turns the reply into a payload string, which is checked for null.
     */
    private void wxPay(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        Log.e("ABC", "wxPay: " + orderId);
        map.put("order_id", orderId);
        map.put("type", 4);
        /**
         * 订单支付
         */
        ApiClient.getApi().wxPayOrder(map)
                .map(ApiClient::map)
                .subscribe(info -> {
                    if (info != null) {
                        // The payload is a JSON object whose lowercase keys are copied one by one
                        // into PayReq; a missing key leaves that field null. sendReq hands the
                        // request to the WeChat API registered in initViews.
                        JSONObject parse_OrderInfo = JSONObject.parseObject(info);
                        PayReq request = new PayReq();
                        request.appId = parse_OrderInfo.getString("appid");
                        request.partnerId = parse_OrderInfo.getString("partnerid");
                        request.prepayId = parse_OrderInfo.getString("prepayid");
                        request.packageValue = parse_OrderInfo.getString("package");
                        request.nonceStr = parse_OrderInfo.getString("noncestr");
                        request.timeStamp = parse_OrderInfo.getString("timestamp");
                        request.sign = parse_OrderInfo.getString("sign");
                        msgApi.sendReq(request);
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        ProgressUtils.dismiss();
                    }
                }, error -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * Same order request as wxPay, but for Alipay; here the payload is the order string that is
     * handed straight to the Alipay SDK.
     */
    private void aliPay(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 4);
        /**
         * 支付宝支付订单
         */
        ApiClient.getApi().aliPayOrder(map)
                .map(ApiClient::map).subscribe(info -> {
                    if (info != null) {
                        ProgressUtils.dismiss();
                        final String payInfo = info;
                        // payV2 blocks until the user finishes paying, so it runs on its own
                        // thread. The result map goes back to the main thread through handler.
                        Thread payThread = new Thread() {
                            @Override
                            public void run() {
                                Map<String, String> result = new PayTask(HotRequirementWebViewActivity.this).payV2(payInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        payThread.start();
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        ProgressUtils.dismiss();
                    }
                }, e -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created in a field initializer on the main thread, so it is tied to the main looper and
     * handleMessage can update the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultStatus = result.get("resultStatus");
                // Only resultStatus "9000" is treated as success; any other status shows the memo
                // text from the same result map instead.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.e("abc", "handleMessage: " + resultStatus);
                    getDataFromServe();
                    showDialog();
                    ShowMessage.showToast(HotRequirementWebViewActivity.this, "支付成功");
                } else {
                    Log.e("abc", "handleM11111essage: " + resultStatus);
                    ShowMessage.showToast(HotRequirementWebViewActivity.this, result.get("memo"));
                }
            }
        }
    };

    private void showDialog() {
        // The left button only closes the dialog. The right one offers to call the contact from
        // the base config when one is loaded, and closes the dialog either way.
        TwoBtnFatDialog twoBtnFatDialog = new TwoBtnFatDialog(HotRequirementWebViewActivity.this, "您已支付成功，平台会主动联系您进行后续跟进，请您耐心等待～或拨打：400-000000联系我们！", "确定", "联系我们") {
            @Override
            protected void onLeft() {
                dismiss();
            }

            @Override
            protected void onGo() {
                if (mSession.getBaseConfig() != null) {
                    MyUiUtils.showCallDialog(mSession.getBaseConfig().getContact(), mContext);
                }
                dismiss();
            }

            @Override
            protected void onClose() {
            }
        };
        twoBtnFatDialog.show();
    }

    /**
     * Reloads the user from the server after a payment and stores it in the session. Errors and
     * completion are ignored, so on failure the session keeps its old user info.
     */
    public void getDataFromServe() {
        ApiClient.getApi()
                .userInfo()
                .map(ApiClient::map)
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        mSession.setUserInfo(userInfo);
                        Log.e("abc", "onNext: " + userInfo.getIs_demand());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the receiver was registered;
        // unregistering a receiver that was never registered would throw.
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
        }
    }
}
