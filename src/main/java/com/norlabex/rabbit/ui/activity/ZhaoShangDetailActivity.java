/*
 * Displays the details of one listing whose id arrives in the launching intent. The details are
 * fetched from the shopsFoodDetail API and shown in text views, an image pager and a WebView that
 * renders the listing's HTML body. initViews reads the intent and starts the request, and onNext
 * stores the response in mDetails and flow. The share, collect and un-collect actions read
 * mDetails, and onStart reads flow. The WebView runs JavaScript and adds a click handler to each
 * image that calls the imagelistener bridge; it dials tel: links and loads other links in place.
 * Two collect icons swap visibility to show whether the listing is collected.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.ToastUtil;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.HotShopFoodBean;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.model.ZhaoShangBean;
import com.norlabex.rabbit.model.ZhaoShangDetailBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ViewpageAdapter;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.views.ReqFeedbackDialog;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ZhaoShangDetailActivity extends BaseActivity {

    /**
     * These text views are filled from the detail response in getDataFor's onNext, and they are
     * bound in onCreate.
     */
    @BindView(R.id.tv_brandname)
    TextView Brandnametv;
    @BindView(R.id.tv_industry)
    TextView Industrytv;
    @BindView(R.id.tv_name)
    TextView Nametv;
    @BindView(R.id.tv_people)
    TextView Peopletv;
    @BindView(R.id.tv_price)
    TextView Pricetv;
    @BindView(R.id.tv_qualification)
    TextView Qualificationtv;
    @BindView(R.id.tv_region)
    TextView Regiontv;
    private BaseConfig mBaseConfig;
    /**
     * The last detail response that carried data. It stays null until onNext sees such a response,
     * and the share, collect and un-collect actions do nothing while it is null.
     */
    private ZhaoShangDetailBean mDetails;
    /**
     * Either of these two beans may be null. Each one supplies only the listing id for the detail
     * request.
     */
    private ZhaoShangBean zhaoShang;
    private HotShopFoodBean hotShopFoodBean;

    /**
     * Launches the screen with both beans as extras, which initViews reads back with
     * getSerializableExtra. Either bean may be passed as null.
     */
    public static void startZhaoShangDetailActivity(Context context, ZhaoShangBean zhaoShang, HotShopFoodBean hotShopFoodBean) {
        Intent intent = new Intent(context, ZhaoShangDetailActivity.class);
        intent.putExtra("zhaoShangBean", zhaoShang);
        intent.putExtra("hotShopFoodBean", hotShopFoodBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhao_shang_detail;
    }

    /**
     * Shows the loading indicator first. It is dismissed by the request's onError, at the end of
     * onNext, or when the WebView finishes a page.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        mBaseConfig = mSession.getBaseConfig();
        tou();
        zhaoShang = (ZhaoShangBean) getIntent().getSerializableExtra("zhaoShangBean");
        hotShopFoodBean = (HotShopFoodBean) getIntent().getSerializableExtra("hotShopFoodBean");
        getDataFor();
    }

    /**
     * Builds the request with a single "id" key. When both beans are present, the hotShopFoodBean
     * id overwrites the zhaoShang one; when neither is present, no id is sent.
     */
    private void getDataFor() {
        Map<String, Object> params = new HashMap<>();
        if (zhaoShang!=null){
            params.put("id", zhaoShang.getId());
        }
        if (hotShopFoodBean!=null){
            params.put("id", hotShopFoodBean.getId());
        }
        ApiClient.getApi().shopsFoodDetail(params).subscribe(new Subscriber<ZhaoShangDetailBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtil.show(mContext, "加载失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(ZhaoShangDetailBean zhaoShangDetailBean) {
                // A response without data only shows its message, and the screen keeps its empty
                // views.
                if (zhaoShangDetailBean.getData() != null) {
                    mDetails = zhaoShangDetailBean;
                    if (mDetails.getData() != null) {
                        // The share icon is hidden when the response has no share data.
                        if(mDetails.getData().getShare_data() == null) {
                            shareIv.setVisibility(View.GONE);
                        }
                    }
                    // An is_collect of 1 means the listing is already collected, so the filled
                    // icon is shown and the plain one hidden. Exactly one of the two icons ends up
                    // visible.
                    if (zhaoShangDetailBean.getData().getIs_collect() == 1) {
                        shouedIv.setVisibility(View.VISIBLE);
                        shouIv.setVisibility(View.GONE);
                    } else {
                        shouedIv.setVisibility(View.GONE);
                        shouIv.setVisibility(View.VISIBLE);
                    }

                    if (zhaoShangDetailBean.getData().getTitle()!=null){
                        Nametv.setText(zhaoShangDetailBean.getData().getTitle());
                    }
                    // Price is shown in units of 万 (10,000). For example, "1" becomes "1万以下" (1万
                    // and under), a pair such as "5,10" becomes "5—10万" from its first two parts,
                    // and a single value such as "3" becomes "3万".
                    if (zhaoShangDetailBean.getData().getPrice().equals("1")){
                        Pricetv.setText("1万以下");
                    } else {
                        if (zhaoShangDetailBean.getData().getPrice().contains(",")){
                            String[] split = zhaoShangDetailBean.getData().getPrice().split(",");
                            String s = split[0] + "—" + split[1]+"万";
                            Log.e("hbc11", "onNext: "+ s);
                            Pricetv.setText(s);
                        }else{
                            Pricetv.setText(zhaoShangDetailBean.getData().getPrice()+"万");
                        }
                    }
                    Regiontv.setText(zhaoShangDetailBean.getData().getCity_name());
                    // A missing headcount is shown as "0人" rather than left blank.
                    if (zhaoShangDetailBean.getData().getNumber()!=null){
                        Peopletv.setText(zhaoShangDetailBean.getData().getNumber()+"人");
                    } else {
                        Peopletv.setText("0人");
                    }
                    Industrytv.setText(zhaoShangDetailBean.getData().getTrade());
                    Qualificationtv.setText(zhaoShangDetailBean.getData().getProve());
                    Brandnametv.setText(zhaoShangDetailBean.getData().getBrand());
                    tv_project_desc.setText(zhaoShangDetailBean.getData().getDesc());
                    ViewpageAdapter adapter = new ViewpageAdapter(zhaoShangDetailBean.getData().getImages(), mContext);
                    viewpager.setAdapter(adapter);
                    int currentItem = viewpager.getCurrentItem();
                    viewpager.setCurrentItem(currentItem);
                    // Kept in a field so that onStart can load the same HTML body again.
                    flow = zhaoShangDetailBean.getData().getFlow();
                    initWebView(zhaoShangDetailBean.getData().getFlow());
                } else {
                    ToastUtil.show(mContext, zhaoShangDetailBean.getMsg(), Toast.LENGTH_SHORT);
                }
                dismissLoading();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        initWebView(flow);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String flow) {
        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webView.setWebViewClient(new MyWebViewClient());
        //添加一个对外的接口
        webView.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");

        // This client replaces the one set just above. It closes any open PhotoShowActivity when a
        // page starts or a link is followed. After a page finishes, it turns image loading back on
        // and injects the image click script.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始加载网页时要做的工作
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //结束加载网页时要做的工作
                settings.setBlockNetworkImage(false);
                // Image loading is switched on once the page has finished. The injected script
                // must run after load because it only attaches handlers to img elements already in
                // the document.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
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
                    // ACTION_CALL places the call directly and needs the CALL_PHONE permission.
                    // Without it, the intent is kept in pendingCallIntent and the permission is
                    // requested with request code 1.
                    if (ActivityCompat.checkSelfPermission(ZhaoShangDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(ZhaoShangDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    // Any other link opens in this same WebView. The imagelistener bridge is
                    // removed before the new page loads.
                    view.removeJavascriptInterface("imagelistener");
                    view.loadUrl(url);
                    dismissLoading();
                }
                return true;
            }
        });
        // A null base URL loads flow as a standalone HTML document in UTF-8.
        webView.loadDataWithBaseURL(null, flow, "text/html", "utf-8", null);
    }

    /**
     * One handler serves all six clickable views, told apart by id. The session login is read once
     * per click.
     */
    @OnClick({R.id.backIv, R.id.shareIv, R.id.shouIv, R.id.shouedIv, R.id.btn_phone, R.id.btn_msg})
    public void onClick(View view) {
        UserLogin userLogin = mSession.getUserLogin();
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.shareIv:
                // Share uses the url, title and desc from the response's share_data, and only once
                // details have loaded.
                if (mDetails != null) {
                    new ShareBottomDialog(ZhaoShangDetailActivity.this, mDetails.getData().getShare_data().getUrl(),
                            mDetails.getData().getShare_data().getTitle(), mDetails.getData().getShare_data().getDesc()).show();
                }
                break;
            case R.id.shouIv:
                // Collecting and un-collecting both require a logged-in user; otherwise the login
                // screen opens instead.
                if (userLogin != null) {
                    CollectShop();
                } else {
                    LoginActivity.startLoginActivity(ZhaoShangDetailActivity.this);
                }
                break;
            case R.id.shouedIv:
                if (userLogin != null) {
                    cancelShop();
                } else {
                    LoginActivity.startLoginActivity(ZhaoShangDetailActivity.this);
                }
                break;
            // The phone button only checks login and then opens MainActivity1. It does not dial.
            case R.id.btn_phone:
                if (userLogin == null){
                    LoginActivity.startLoginActivity(this);
                } else {
                    startActivity(new Intent(mContext, MainActivity1.class));
                }
                break;

            case R.id.btn_msg:
                // The feedback dialog calls submit with the user's entries, and the note is posted
                // with the fixed type 11. The server's message is shown as a toast, or "submit
                // failed" on error.
                new ReqFeedbackDialog(this) {
                    @Override
                    protected void submit(String mobile, String username, String note) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("mobile", mobile);
                        params.put("name", username);
                        params.put("type", 11);
                        params.put("content", note);
                        ApiClient.getApi().addNote(params).subscribe(new Subscriber<BaseResponse<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ShowMessage.showToast(getApplicationContext(), "提交失败");
                            }

                            @Override
                            public void onNext(BaseResponse<String> stringBaseResponse) {
                                ShowMessage.showToast(getApplicationContext(), stringBaseResponse.getMsg());
                            }
                        });
                    }
                }.show();
                break;
        }
    }

    /**
     * Un-collects the loaded listing by its shops_food_id. Only a response code of 0 swaps the
     * icons back to the uncollected state; any other code, or an error, leaves them unchanged.
     */
    private void cancelShop() {
        if (mDetails == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shops_food_id", mDetails.getData().getId());
        ApiClient.getApi().cancelCollect(map).subscribe(new Subscriber<CollectBean>() {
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
                        shouIv.setVisibility(View.VISIBLE);
                        shouedIv.setVisibility(View.GONE);
                        ToastUtils.showText(ZhaoShangDetailActivity.this, collectBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Collects the loaded listing. A code of 0 swaps the icons to the collected state, any other
     * code only shows the server message, and an error changes nothing.
     */
    private void CollectShop() {
        if (mDetails == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("shops_food_id", mDetails.getData().getId());
        ApiClient.getApi().collect(params).subscribe(new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {
                // The collect icon is re-enabled once the request completes.
                shouIv.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CollectBean collectBean) {
                if (collectBean.getCode() == 0) {
                    shouIv.setVisibility(View.GONE);
                    shouedIv.setVisibility(View.VISIBLE);
                    ToastUtils.showText(ZhaoShangDetailActivity.this, collectBean.getMsg());
                } else {
                    ToastUtils.showText(ZhaoShangDetailActivity.this, collectBean.getMsg());
                }
            }
        });
    }

    /**
     * Lets the layout draw under the status bar. From Lollipop on, the bar is made transparent and
     * stable fullscreen layout flags are set; on KitKat the translucent status flag is added, and
     * older versions are left as they are.
     */
    private void tou() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // OR-ing the new flag in keeps the window's existing flags.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
            window.setAttributes(localLayoutParams);
        }
    }


    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.shouIv)
    ImageView shouIv;
    @BindView(R.id.shouedIv)
    ImageView shouedIv;

    @BindView(R.id.tv_project_desc)
    TextView tv_project_desc;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The HTML body of the listing from the response. It is null until onNext stores it.
     */
    private String flow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Asks for confirmation before opening the dialer with the number filled in. ACTION_DIAL only
     * shows the number and does not place the call, so CALL_PHONE is not needed.
     */
    private void showCallDialog(String tel) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + tel + "？");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        builder.setNegativeButton("取消", null);
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only after show() has created the dialog, which is why the
        // colors are set here.
        dialog.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(android.support.v7.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Opens the customer-service chat screen if the chat client has logged in before, and the
     * login screen otherwise. The bundle passed along is empty.
     */
    public void startChat(Context context) {
        Bundle bundle = new Bundle();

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

    /**
     * Injects a script that gives every img element present at that moment an onclick handler,
     * which calls imagelistener.openImage with the image's src. Images added later get no handler.
     */
    private void addImageClickListener(WebView webView) {
        //注入js函数监听
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "    objs[i].onclick=function()  "
                + "    {  "
                + "        window.imagelistener.openImage(this.src);  "
                + "    }  "
                + "}"
                + "})()");
    }
}
