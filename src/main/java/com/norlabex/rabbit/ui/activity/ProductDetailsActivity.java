/*
 * Shows one product's HTML description in a WebView and runs its purchase flow. initViews
 * registers the WeChat API and two broadcast receivers, reads the id extra, and calls
 * getDataFromServer, which fills price, cate and pay_status and renders cate through setH5Data.
 * Tapping buy either shows the success dialog, when the button already carries the purchased
 * label, or creates a signed order whose reply opens the payment popup in changeIcon, where zhifu
 * picks WeChat (1) or Alipay (2). Alipay results return through handler, while PaySuccessReceiver
 * and PayFailedReceiver handle broadcast outcomes; both success paths relabel the button and show
 * the dialog.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BeanInfo;
import com.norlabex.rabbit.model.Order;
import com.norlabex.rabbit.model.ShopTemplate;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.ConvertUtil;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.utils.ProgressUtils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.views.InputzhifuDialog;
import com.norlabex.rabbit.views.OneBtnFatDialog1;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ProductDetailsActivity extends BaseActivity {


    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.buyBtn)
    TextView buyBtn;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Selected payment method for the popup: 1 sends the order to wxPay and 2 to aliPay.
     * changeIcon resets it to 1 each time the popup opens, and the row and icon listeners switch
     * it.
     */
    private int zhifu = 1;
    private int is_full_pay = 1;
    private String price;
    private String cate;
    /**
     * Order id taken from the order-creation reply in onClick; the popup's pay button reads this
     * field rather than the orderId parameter, though both hold the same value when the popup
     * comes from that reply.
     */
    private String order_id;
    private PaySuccessReceiver paySuccessReceiver;
    private PayFailedReceiver payFailedReceiver;
    /**
     * Copied from the first goods item; 1 makes getDataFromServer show the purchased label on
     * buyBtn, and any other value shows the buy label.
     */
    private int pay_status;
    private TranslateAnimation animation;
    /**
     * Last order id sent to wxPay or aliPay.
     */
    private String mOrderids;
    private String id;
    private IWXAPI msgApi;
    /**
     * Set by changeIcon to the order id it was opened for.
     */
    private String orderId;
    private OneBtnFatDialog1 mPaySuccessDialog;
    private PopupWindow popupWindow;

    /**
     * The value passed as "orderId" becomes the id field in initViews, which is sent as "id" both
     * by the goods request and by the order-creation request.
     */
    public static void startProductDetailsActivity(Context context, String orderId) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * msgApi must exist before wxPay calls sendReq, which is why initViews calls this first; the
     * app id is passed to registerApp rather than to createWXAPI.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productdetails;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();
        id = getIntent().getStringExtra("orderId");
        titleTV.setText("模板详情");
        getDataFromServer();
    }


    /**
     * The handler calls window.imagelistener, so this name must stay equal to the one given to
     * addJavascriptInterface in setH5Data; images inserted into the page after this script runs
     * get no click handler.
     */
    private void addImageClickListener(WebView webView) {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  " +
                "          window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
// 上面这句js必须等页面完全加载完毕才能注入。所以hook WebViewClient 的 onPageFinished 方法

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("cczxczxczx", "onResume: " + cate);
        setH5Data(cate);
    }

    @OnClick({R.id.backIV, R.id.buyBtn, R.id.contact})
    public void onClick(View v) {
        mSession.getBaseConfig();
        UserLogin user = mSession.getUserLogin();

        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.buyBtn:
                if (mSession.getUserLogin() != null) {
                    // The button text doubles as the purchased flag: getDataFromServer, the Alipay
                    // handler and PaySuccessReceiver set this label, so a tap here only shows the
                    // dialog and creates no new order.
                    if (buyBtn.getText().toString().equals("获取资料")) {
                        SuccessDialog();
                    } else {
                        Map<String, Object> mHashMap = new HashMap();
                        mHashMap.put("id", id);
                        // 签名与请求使用同一个时间戳
                        String time = getAuth();
                        mHashMap.put("time", time);
                        // Fields are joined in the order id, key, time; for id 7 and time 1000 the
                        // source is "id=7&key=YOUR_SIGN_KEY&time=1000", so the same time value
                        // must go into both the map and the signature.
                        String signSource = "id=" + id + "&key=YOUR_SIGN_KEY&time=" + time;
                        Log.e("确认订单", "onClick: " + orderId);
                        // The source is hashed with SHA1 first, that result is hashed with MD5,
                        // and the final hex string is uppercased before being sent as sign.
                        String sign = MD5Utils.encode(SHA1.encode(signSource)).toUpperCase();
                        mHashMap.put("sign", sign);
                        ApiClient.getApi().toolordersn(mHashMap).subscribe(new Subscriber<Order>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Order order) {
                                Log.e("确认订单", order.getMsg() + " " + order.getCode());
                                // Code 0 means the order was created; its numeric id is turned
                                // into a string and its amount becomes the price shown in the
                                // popup, which is anchored on buyBtn. Any other code only shows
                                // the server message.
                                if (order.getCode() == 0) {
                                    order_id = order.getData().getOrder_id() + "";
                                    Log.e("确认订单", order.toString());
                                    changeIcon(order_id + "", order.getData().getAmount(), null, buyBtn);
                                } else {
                                    ShowMessage.showToast(mContext, order.getMsg());
                                }
                            }
                        });
                    }
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case R.id.contact:
                if (user != null) {
                    Intent intent = new Intent(mContext, MainActivity1.class);
                    startActivity(intent);
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
        }
    }

    private void SuccessDialog() {
        // A new dialog replaces the field on each call; the field is kept so onDestroy can dismiss
        // a dialog that is still showing.
        mPaySuccessDialog = new OneBtnFatDialog1(mContext,
                "尊敬的用户，您已经成功购买资料，客服会在第一时间与您联系并发送资料，请保持电话畅通！",
                "我知道了") {
            @Override
            protected void onGo() {
                dismiss();
            }

            @Override
            protected void onClose() {
                mPaySuccessDialog.dismiss();
            }
        };
        mPaySuccessDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receivers are always set in initViews, but the dialog and popup exist only if a
        // purchase or a tap on the purchased label happened, hence the null checks.
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
        }
        if (payFailedReceiver != null) {
            unregisterReceiver(payFailedReceiver);
        }
        if (mPaySuccessDialog != null) {
            if (mPaySuccessDialog.isShowing()) {
                mPaySuccessDialog.dismiss();
            }
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 支付方式弹框
     *
     * @param price   需要支付的金额
     * @param expense 预留信息
     */
    private void changeIcon(String orderId, String price, String expense, TextView activity) {
        // Each popup starts with WeChat as the choice, whatever was picked last time.
        zhifu = 1;
        this.orderId = orderId;
        View view = View.inflate(this, R.layout.popwindow_zhifu, null);

        // Closing a visible popup before replacing the field keeps only one popup on screen and
        // lets the field always point at the visible one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Y goes from one parent height (1f) down to 0, so the content slides up from below into
        // place over 200 ms, speeding up as it goes.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);

        ImageView weixin = view.findViewById(R.id.weixin);
        ImageView allPayIv = view.findViewById(R.id.allPayIv);
        TextView tv_jiage = view.findViewById(R.id.tv_jiage);
        TextView yajinTv = view.findViewById(R.id.yajinTv);
        TextView preferential = view.findViewById(R.id.preferential);
        TextView tv_jine = view.findViewById(R.id.tv_jine);
        //提示
        TextView tanchuan = view.findViewById(R.id.tanchuan);
        TextView name = view.findViewById(R.id.name);
        Button pay = view.findViewById(R.id.pay);
        preferential.setVisibility(View.GONE);
        tv_jine.setText("全款金额");
        yajinTv.setVisibility(View.GONE);
        name.setText("在线支付");

        tv_jiage.setText("￥" + ConvertUtil.convertToFloat(price, 1.0f));
        // Opens the payment-password dialog; its setNum callback closes the payment popup if it is
        // still showing, and setNum1 does nothing.
        view.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入支付密码对话框
                new InputzhifuDialog(ProductDetailsActivity.this) {
                    @Override
                    protected void setNum() {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                    @Override
                    protected void setNum1() {

                    }
                }.show();
            }
        });
        // The whole row and its icon (below) each select a method; the guard skips reassigning
        // images when that method is already selected.
        view.findViewById(R.id.weixinRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 1) {
                    zhifu = 1;
                    weixin.setImageResource(R.mipmap.select);
                    allPayIv.setImageResource(R.mipmap.unselect);
                }
            }
        });
        view.findViewById(R.id.zhifuRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 2) {
                    zhifu = 2;
                    weixin.setImageResource(R.mipmap.unselect);
                    allPayIv.setImageResource(R.mipmap.select);
                }
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 1) {
                    zhifu = 1;
                    weixin.setImageResource(R.mipmap.select);
                    allPayIv.setImageResource(R.mipmap.unselect);
                }

            }
        });
        allPayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu != 2) {
                    zhifu = 2;
                    weixin.setImageResource(R.mipmap.unselect);
                    allPayIv.setImageResource(R.mipmap.select);
                }
            }
        });
        // The request goes to WeChat or Alipay according to zhifu at the moment of the tap.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifu == 1) {
                    wxPay(order_id);
                } else {
                    aliPay(order_id);
                }
            }
        });

        // Shown at the bottom centre of the window holding the anchor view; the slide animation is
        // started on the content after the popup is on screen.
        popupWindow.showAtLocation(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(animation);
    }


    /**
     * 微信支付
     */
    private void wxPay(String mOrderids) {
        // The order is sent with type 6; ApiClient::map turns the reply into a string, which is
        // then parsed as JSON.
        this.mOrderids = mOrderids;
        Log.e("orderid", "" + mOrderids);
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", mOrderids);
        params.put("type", 6);

        ApiClient.getApi().wxPayOrder(params)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        // Each JSON field is copied into the matching PayReq field, and sendReq
                        // hands the request to WeChat. This method does not wait for the outcome;
                        // the receivers registered in initViews are the activity's listeners for
                        // success and failure broadcasts.
                        JSONObject data = JSONObject.parseObject(payInfo);
                        PayReq req = new PayReq();
                        req.appId = data.getString("appid");
                        req.partnerId = data.getString("partnerid");
                        req.prepayId = data.getString("prepayid");
                        req.packageValue = data.getString("package");
                        req.nonceStr = data.getString("noncestr");
                        req.timeStamp = data.getString("timestamp");
                        req.sign = data.getString("sign");
                        msgApi.sendReq(req);
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        ProgressUtils.dismiss();
                    }
                }, e -> {
                    // Both a null reply and a stream error dismiss the progress indicator and show
                    // the same failure toast.
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * Tag that marks Alipay results posted to handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     */
    private void aliPay(String mOrderids) {

        this.mOrderids = mOrderids;
        Log.e("orderid", "" + mOrderids);

        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", mOrderids);
        params.put("type", 6);

        // Same request shape as wxPay (order_id plus type 6), sent to the Alipay order endpoint;
        // the mapped string is passed unchanged to payV2.
        ApiClient.getApi().aliPayOrder(params)
                .map(ApiClient::map)
                .subscribe(payInfo -> {
                    if (payInfo != null) {
                        ProgressUtils.dismiss();

                        // payV2 blocks until the payment screen finishes, so it runs on a new
                        // thread, and its result map is posted to handler instead of touching
                        // views from that thread.
                        new Thread() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(ProductDetailsActivity.this);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(payInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    } else {
                        ShowMessage.showToast(this, "下单失败");
                        ProgressUtils.dismiss();
                    }
                }, e -> {
                    ProgressUtils.dismiss();
                    ShowMessage.showToast(this, "下单失败");
                });
    }

    /**
     * 支付宝回调 Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     * 返回码：9000	订单支付成功，注意：9000也可以是支付渠道返回，并不是订单最终的支付结果，以异步通知为准
                     */
                    String reasultCode = result.get("resultStatus");
                    String resultInfo = result.get("memo");

                    // TextUtils.equals accepts null, so a missing status falls into the else
                    // branch, and any status other than "9000" shows the memo text as a toast.
                    if (TextUtils.equals(reasultCode, "9000")) {
                        // 成功
                        buyBtn.setText("获取资料");
                        PaySuccessDialog();
                    } else {
                        ShowMessage.showToast(ProductDetailsActivity.this, resultInfo);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    public void PaySuccessDialog() {
        // Shared by the Alipay handler and PaySuccessReceiver: the payment popup closes first so
        // the success dialog is not shown on top of it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        SuccessDialog();
    }


    private void initPaySuccessReceiver() {

        IntentFilter filter = new IntentFilter();
        // Success is signalled by this action and failure by the one in initPayFailedReceiver;
        // both receivers are registered without a handler, so onReceive runs on the main thread.
        filter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, filter);
    }

    private void initPayFailedReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, filter);
    }


    private class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same result as a "9000" Alipay status: purchased label and success dialog.
            buyBtn.setText("获取资料");
            PaySuccessDialog();
        }
    }

    private class PayFailedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Failure only closes the popup and the progress indicator; the button label stays
            // unchanged and no message is shown.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            ProgressUtils.dismiss();
        }
    }


    private void getDataFromServer() {

        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("id", id);
        // Only the first item of the reply is used. A null or empty list leaves price, cate and
        // pay_status untouched and the button text as the layout sets it; an error is only logged.
        ApiClient.getApi().toollistgoods1(mHashMap).subscribe(new Subscriber<ShopTemplate>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("ShopFreeTemplate", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(ShopTemplate shopFreeTemplate) {
                if (shopFreeTemplate.getData() != null && shopFreeTemplate.getData().size() > 0) {
                    Log.e("zdczczxczxcz", "onNext: " + shopFreeTemplate.getData().toString());
                    Log.e("zxczxcz", "onNext: " + shopFreeTemplate.getData().get(0).getContent());
                    price = shopFreeTemplate.getData().get(0).getPrice();
                    cate = shopFreeTemplate.getData().get(0).getContent();
                    pay_status = shopFreeTemplate.getData().get(0).getPay_status();
                    if (pay_status == 1) {
                        buyBtn.setText("获取资料");
                    } else {
                        buyBtn.setText("立即购买");
                    }
                    setH5Data(cate);
                }
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setH5Data(String htmlData) {


        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持javaScript脚本
        settings.setSupportZoom(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");

        // This client replaces the MyWebViewClient set just above; only this one receives the page
        // callbacks.
        webview.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                settings.setBlockNetworkImage(false);//  解决图片不显示


                if (!settings.getLoadsImagesAutomatically()) {

                    settings.setLoadsImagesAutomatically(true);
                }

                // Called from onPageFinished so the img elements exist when the script runs.
                addImageClickListener(view);
            }

            /**
             * 如果不做任何处理，打开的新的网页时调用系统的其他浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", mobile);
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    // Without CALL_PHONE the intent is stored in pendingCallIntent and permission
                    // is requested with request code 1; returning true stops the WebView from
                    // trying to load the tel: link itself.
                    if (ActivityCompat.checkSelfPermission(ProductDetailsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(
                                ProductDetailsActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                1
                        );
                        return true;
                    }
                    startActivity(intent);
                } else {
                    // Any other link loads in this same WebView; the true returned below keeps it
                    // from opening in another browser.
                    view.loadUrl(url);
                    dismissLoading();

                }
                return true;
            }
        });


        dismissLoading();
        // The HTML string is loaded with no base URL, so relative links in it have no base to
        // resolve against.
        webview.loadDataWithBaseURL(null, cate, "text/html", "utf-8", null);
//解决嵌套滑动问题
        webview.setOnTouchListener(new View.OnTouchListener() {
            // Start point of the current gesture, taken on ACTION_DOWN and compared on each
            // ACTION_MOVE.
            private float starty;
            private float startx;
            private float offsety;
            private float offsetx;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        startx = event.getX();
                        starty = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetx = Math.abs(event.getX() - startx);
                        offsety = Math.abs(event.getY() - starty);
                        // A mainly horizontal drag, such as dx 30 and dy 10, keeps the parent from
                        // intercepting; a mainly vertical one, such as dx 5 and dy 40, lets the
                        // parent take over scrolling.
                        if (offsetx > offsety) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event to the WebView's own scrolling and clicks.
                return false;
            }
        });
    }

    /**
     * 生成时间戳
     */
    public synchronized static String getAuth() {
        // Milliseconds since the epoch as a decimal string; onClick puts the same value into both
        // the request and the signature.
        return System.currentTimeMillis() + "";
    }

    public void startChat(Context context) {
        Bundle bundle = new Bundle();

        // An empty bundle is attached to the chat intent; when the chat client has no earlier
        // login, LoginActivity opens instead.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .setTitleName("示例客服中心")
                    .setBundle(bundle)
                    .build());
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    private void getDataFromServer1(String order_id) {
        // Sends order_id to tootsend and opens the H5 address from the reply in WebViewActivity;
        // the loading indicator is dismissed on both success and error.
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("order_id", order_id);
        ApiClient.getApi().tootsend(mHashMap).subscribe(new Subscriber<BeanInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();

            }

            @Override
            public void onNext(BeanInfo beanInfo) {


                String h5 = beanInfo.getData().getH5();

                WebViewActivity.showH5(ProductDetailsActivity.this, h5);
                dismissLoading();
            }
        });

    }
}
