/*
 * Shows the detail screen for one plan and sells access to it. The PlanList in the launch intent
 * supplies HTML that is rendered at once in the WebView. Its id drives a planInfo request whose
 * reply fills the title, reading count, format tag and buy button label. Tapping buy while logged
 * in opens a bottom popup that picks WeChat (zhifu 1) or Alipay (zhifu 2), and both post orderId
 * to the server. A success broadcast or an Alipay "9000" result ends in PaySuccessDialog, and the
 * receivers registered in initViews are released in onDestroy.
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
import android.graphics.Color;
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.PlanList;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.utils.ProgressUtils;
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

/**
 * 计划书详情
 */
public class PlanBookDetailActivity extends BaseActivity {
    @BindView(R.id.titleTV)
    TextView titleTV;
    /**
     * Plan read from the launch intent by handleIntent; getDataFromServer and the buy click both
     * dereference it, so handleIntent must run before either.
     */
    private PlanList mData;
    /**
     * Kept so onDestroy can unregister it; stays null until initViews registers it.
     */
    private PaySuccessReceiver paySuccessReceiver;
    private PayFailedReceiver payFailedReceiver;
    /**
     * Replaced by a new dialog on each SuccessDialog call, and that dialog's onClose dismisses
     * whichever instance is stored here.
     */
    private OneBtnFatDialog1 mPaySuccessDialog;//购买成功的弹窗
    @BindView(R.id.buyBtn)
    TextView buyBtn;

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.personNum)
    TextView personNum;
    @BindView(R.id.webview)
    WebView webview;
    private String content;
    /**
     * Rebuilt by every changeIcon call; the receivers, the Alipay handler and onDestroy dismiss it
     * only when it is non-null and showing.
     */
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Payment choice: 1 calls wxPay, anything else calls aliPay. changeIcon resets it to 1 so each
     * popup opens with the first option.
     */
    private int zhifu = 1;
    private TranslateAnimation animation;//定义动画对象
    private IWXAPI msgApi;
    /**
     * Copied from the plan id in changeIcon and sent as order_id by wxPay and aliPay.
     */
    private int orderId;

    /**
     * Stores the plan under the "data" key, which handleIntent reads back with
     * getSerializableExtra.
     */
    public static void startPlanBookDetailActivity(Context activity, PlanList data) {
        Intent intent = new Intent(activity, PlanBookDetailActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Order matters: handleIntent fills mData before getDataFromServer reads it, and msgApi is
     * registered here before any wxPay call can reach sendReq.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        handleIntent();
        initTitleBar();
        getDataFromServer();
        registWx();
        initPaySuccessReceiver();
        initPayFailedReceiver();

    }

    private void getDataFromServer() {
        // The HTML comes from the intent object, so the page shows before the server reply
        // arrives; that reply only refreshes the header views.
        content = mData.getContent();

        setH5Data(content);
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("id", mData.getId());
        // Only onNext updates the screen; onCompleted and onError do nothing.
        ApiClient.getApi().planInfo(stringObjectHashMap).subscribe(new Subscriber<BaseResponse<PlanList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<PlanList> planListBaseResponse) {
                PlanList data = planListBaseResponse.getData();

                // Types 1, 2 and 3 each pick a text color and background drawable; any other value
                // keeps the layout's styling for the tag.
                if (data.getType() == 1) {
                    type.setTextColor(Color.parseColor("#FFFB5940"));
                    type.setBackgroundResource(R.drawable.bg_shape_red);
                } else if (data.getType() == 2) {
                    type.setTextColor(Color.parseColor("#FF5BB2FF"));
                    type.setBackgroundResource(R.drawable.bg_shape_blue);
                } else if (data.getType() == 3) {
                    type.setTextColor(Color.parseColor("#FFFB9240"));
                    type.setBackgroundResource(R.drawable.bg_shape_corner);
                }
                titleTv.setText(data.getTitle());
                // Example: pv 25 shows "25人阅读".
                personNum.setText(data.getPv() + "人阅读");
                type.setText(data.getFormat());
                // With pay_status 0 the button keeps its bound click route to the payment popup.
                // Any other value replaces that listener, so tapping only reopens the success
                // dialog.
                if (data.getPay_status()==0) {
                    buyBtn.setText("立即购买");
                } else {
                    buyBtn.setText("获取资料");
                    buyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SuccessDialog();
                        }
                    });
                }
                // Reached only on a successful reply; setH5Data has already dismissed the loading
                // view once before the request returns.
                dismissLoading();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setH5Data(String content) {
        // These settings are captured by the anonymous client below, which flips the image-loading
        // flags after each page finishes.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        webview.setWebViewClient(new MyWebViewClient());
        // Exposes MJavascriptInterface to page scripts as window.imagelistener; the script
        // injected by addImageClickListener calls its openImage with the clicked image's src.
        webview.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 当加载页面开始时，关闭显示大图的预览页面
                ActivityManagerUtils.getInstance().popSpecialActivity(
                        PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns network images and automatic image loading back on once the page is done,
                // so images appear even if those settings were off during the load.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                // Runs after loading because the injected script only reaches img nodes already
                // present in the document.
                addImageClickListener(view);// 页面加载完毕之后，添加图片监听器
            }

            // 重写此方法，加载的html网页中的所有链接，都在此方法中回掉， 用户点击任何一个链接都重新在webView中加载这个链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 当加载图片过多时，加载链接时，关闭显示大图的预览页面
                ActivityManagerUtils.getInstance().popSpecialActivity(
                        PhotoShowActivity.class);

                // tel:链接拨打电话
                boolean tel = url.startsWith("tel:");
                if (tel) {
                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", mobile);

                    // 自己添加拨打电话的点击事件
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);

                    // When permission is already granted the call starts directly; returning true
                    // stops the WebView from trying to load the tel: URL itself.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        return true;
                    }
                    // 否则开启动态权限申请
                    pendingCallIntent = intent;
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return true;
                }
                // 图片预览接口只提供给计划书内容本身
                view.removeJavascriptInterface("imagelistener");
                // Returning true tells WebView the app handled this navigation itself. Later pages
                // run without the image interface removed just above.
                view.loadUrl(url);
                dismissLoading();
                return true;
            }
        });
        dismissLoading();
        // A null base URL and history URL; content is the raw HTML string from the plan.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8",
                null);
        // Lets the WebView keep mostly horizontal drags and hands mostly vertical drags back to
        // the parent. Returning false keeps the WebView's own scrolling and clicks working.
        webview.setOnTouchListener(new View.OnTouchListener() {
            private float startx, starty, offsetx, offsety;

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
                        // Example: a move of 30 px sideways and 10 px down gives offsetx 30 >
                        // offsety 10, so the parent may not intercept; 10 sideways and 30 down
                        // lets it scroll.
                        if (offsetx > offsety) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }
        });
    }

    // 向WEbview中添加一个图片点击的监听事件
    private void addImageClickListener(WebView webView) {
        // 遍历所有的图片节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistener.openImage(this.src);  "
                + "    }  " + "}" + "})()");
    }

    /**
     * Callers must supply a PlanList under "data", as startPlanBookDetailActivity does; without it
     * mData stays null and getDataFromServer fails at its first use.
     */
    private void handleIntent() {
        mData = (PlanList) getIntent().getSerializableExtra("data");
    }

    /**
     * Wired to the three views through debounced listeners in PlanBookDetailActivity_ViewBinding.
     * Contact and buy both need a non-null getUserLogin and otherwise open login. Once the plan is
     * paid, the buy branch is no longer reached because buyBtn's listener is replaced.
     */
    @OnClick({R.id.backIV, R.id.buyBtn, R.id.contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.contact:
                if (mSession.getUserLogin() != null) {
                    startActivity(new Intent(mContext, MainActivity1.class));
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case R.id.buyBtn:
                if (mSession.getUserLogin() != null) {
                    // The plan id doubles as the order id that the payment requests send.
                    changeIcon(mData.getId(),mData.getPrice());
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
        }
    }

    /**
     * Registered in initViews and unregistered in onDestroy; only this action string reaches
     * PayFailedReceiver.
     */
    private void initPayFailedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.rabbit.pay.failed");
        payFailedReceiver = new PayFailedReceiver();
        registerReceiver(payFailedReceiver, filter);
    }

    /**
     * Listens for a different action string from the failure receiver; any matching broadcast
     * counts as success.
     */
    private void initPaySuccessReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.fatrabbit.doneService");
        paySuccessReceiver = new PaySuccessReceiver();
        registerReceiver(paySuccessReceiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click routes through PlanBookDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Shared by the success broadcast and the Alipay handler. It puts the button into the same
     * paid state that getDataFromServer uses for a non-zero pay_status, closes the payment popup
     * if shown, and confirms.
     */
    public void PaySuccessDialog() {
        buyBtn.setText("获取资料");
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuccessDialog();
            }
        });
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        SuccessDialog();
    }

    private void SuccessDialog() {
        // A new dialog is built on every call; both its confirm button (onGo) and its close action
        // only dismiss it.
        mPaySuccessDialog = new OneBtnFatDialog1(mContext,
                "尊敬的用户，您已经成功购买资料，客服会在第一时间与您联系并发送资料，请保持电话畅通！", "我知道了") {
            @Override
            protected void onGo() {
                this.dismiss();
            }

            @Override
            protected void onClose() {
                mPaySuccessDialog.dismiss();
            }
        };
        mPaySuccessDialog.show();
    }

    /**
     * 支付成功
     */
    public class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast intent's contents are not read; receiving the action is enough.
            PaySuccessDialog();
        }
    }

    /**
     * 支付失败
     */
    public class PayFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Failure clears loading and the popup but leaves buyBtn in its unpaid state, so the
            // user can start a new payment.
            dismissLoading();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private void registWx() {
        // msgApi must exist and be registered before wxPay's sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Builds a fresh popup each time from popwindow_zhifu, fills the amount and wires the method
     * choice and the pay and close buttons. It then slides the popup up from the bottom of the
     * screen.
     */
    private void changeIcon(int orderid, String price) {
        zhifu = 1;
        this.orderId = orderid;
        popupView = View.inflate(this, R.layout.popwindow_zhifu, null);
        popupWindow = new PopupWindow(popupView
                , RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Y moves from 1.0 to 0.0 of the parent's height, so the content slides up from one
        // parent-height below into place; X stays fixed.
        animation = new TranslateAnimation(// 平移动画
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        // Two rows of the shared layout are hidden here; only the name, the amount label and the
        // price are filled in.
        popupView.findViewById(R.id.yajinTv).setVisibility(View.GONE);
        popupView.findViewById(R.id.preferential).setVisibility(View.GONE);
        TextView tv_jiage = (TextView) popupView.findViewById(R.id.tv_jiage);
        TextView tv_jine = (TextView) popupView.findViewById(R.id.tv_jine);
        TextView name = (TextView) popupView.findViewById(R.id.name);
        ImageView weixin = (ImageView) popupView.findViewById(R.id.weixin);
        ImageView allPayIv = (ImageView) popupView.findViewById(R.id.allPayIv);
        name.setText("在线支付");
        tv_jine.setText("您需支付：");
        // The price string is shown as given, e.g. "9.9" → "¥9.9", with no formatting.
        tv_jiage.setText("¥"+ price);
        // The rows and their icons set the same state, so tapping either the row or its icon
        // selects that method and swaps the select/unselect images.
        popupView.findViewById(R.id.weixinRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifu = 1;
                weixin.setImageResource(R.mipmap.select);
                allPayIv.setImageResource(R.mipmap.unselect);
            }
        });
        popupView.findViewById(R.id.zhifuRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifu = 2;
                weixin.setImageResource(R.mipmap.unselect);
                allPayIv.setImageResource(R.mipmap.select);
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifu = 1;
                weixin.setImageResource(R.mipmap.select);
                allPayIv.setImageResource(R.mipmap.unselect);
            }
        });
        allPayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifu = 2;
                weixin.setImageResource(R.mipmap.unselect);
                allPayIv.setImageResource(R.mipmap.select);
            }
        });
        popupView.findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads zhifu at tap time, so the last row or icon tapped decides the payment
                // method.
                if (zhifu == 1) {
                    wxPay();
                } else {
                    aliPay();
                }

            }
        });

        popupView.findViewById(R.id.finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing asks first: only the dialog's setNum callback dismisses the popup, while
                // setNum1 leaves it open.
                new InputzhifuDialog(mContext) {
                    @Override
                    protected void setNum() {
                        popupWindow.dismiss();
                    }

                    @Override
                    protected void setNum1() {

                    }
                }.show();
            }
        });


        // Anchored to buyBtn's window at the bottom, centered; the slide animation starts once the
        // popup is shown.
        popupWindow.showAtLocation(buyBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Asks the server for a signed WeChat order for orderId. On code 0 the data string is JSON
     * whose seven fields fill PayReq, and sendReq hands the request to WeChat. No payment result
     * is waited for here.
     */
    private void wxPay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 7);
        ApiClient.getApi().wxPayOrder(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors show the throwable's text and close the ProgressUtils indicator.
                ShowMessage.showToast(mContext, e.toString());
                ProgressUtils.dismiss();

            }

            @Override
            public void onNext(BaseResponse<String> data) {
                if (data.getCode() == 0) {
                    // Keys must match the server's JSON exactly; a missing key leaves that PayReq
                    // field null.
                    final JSONObject payDataObj = JSONObject.parseObject(data.getData());
                    PayReq req = new PayReq();
                    req.appId = payDataObj.getString("appid");
                    req.partnerId = payDataObj.getString("partnerid");
                    req.prepayId = payDataObj.getString("prepayid");
                    req.packageValue = payDataObj.getString("package");
                    req.nonceStr = payDataObj.getString("noncestr");
                    req.timeStamp = payDataObj.getString("timestamp");
                    req.sign = payDataObj.getString("sign");
                    msgApi.sendReq(req);
                } else {
                    ShowMessage.showToast(mContext, data.getMsg());
                }
            }
        });
    }

    /**
     * Asks the server for an Alipay order string for orderId and, on code 0, runs the SDK payment
     * with it. The result returns through handler.
     */
    private void aliPay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("type", 7);
        showLoading("提交订单中");
        ApiClient.getApi().aliPayOrder(map).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
                ProgressUtils.dismiss();
            }

            @Override
            public void onNext(final BaseResponse<String> data) {
                // Loading is closed before the SDK flow starts, whatever the response code.
                dismissLoading();
                if (data.getCode() == 0) {
                    // payV2 blocks until the payment flow ends, so it runs on a worker thread. Its
                    // result map is posted to handler so it is read on the main thread, where the
                    // UI may change.
                    Thread payThread = new Thread() {
                        @Override
                        public void run() {
                            //支付宝支付
                            PayTask alipay = new PayTask(mContext);
                            Map<String, String> result = alipay.payV2(data.getData(), true);
                            Message msg = new Message();
                            // Tags the message so handleMessage can tell the payment result from
                            // other messages.
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);

                        }
                    };
                    payThread.start();
                } else
                    ShowMessage.showToast(mContext, data.getMsg());
            }
        });
    }

    /**
     * 支付宝 支付
     */
    private static final int SDK_PAY_FLAG = 100;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        PaySuccessDialog();
                    } else {
                        // Any status other than "9000" shows the SDK's memo text and closes the
                        // popup; the button stays unpaid.
                        ShowMessage.showToast(mContext, result.get("memo"));
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity destroyed before initViews registered the receivers.
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);    //注销广播
        }
        if (payFailedReceiver != null) {
            unregisterReceiver(payFailedReceiver);    //注销广播
        }
        // Closes a popup still on screen so it does not outlive the activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private void initTitleBar() {
        titleTV.setText("详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_book_detail;
    }

    /**
     * Opens ChatActivity for the support IM number when ChatClient has a stored login, otherwise
     * LoginActivity; the empty bundle is passed on as is.
     */
    public void startChat(Context context) {
        Bundle bundle = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {//之前是否登录过

            context.startActivity(new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                    .setShowUserNick(true)
                    .setTitleName("Example Co.")
                    .setBundle(bundle)
                    .build());

        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }

    }
}
