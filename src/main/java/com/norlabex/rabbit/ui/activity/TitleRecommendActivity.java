/*
 * Shows a topic recommendation page. The id from the launching intent and the current page number
 * are sent to specialListGoods. Each response fills the title and time views, renders the HTML
 * content in a WebView and adds goods to a two-column staggered grid. The fields page,
 * hoteSallList and content are shared by the refresh callbacks, the response subscriber and
 * onStart, which re-renders the stored HTML. Taps on links in the page either dial a tel: number
 * or load the link in the same WebView, and taps on images reach a Java interface through injected
 * JavaScript.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;

import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.ShopRecdGoodsResponse;
import com.norlabex.rabbit.model.SpecialListGoods;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ShopRecGoodsAdapter;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class TitleRecommendActivity extends BaseActivity {
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.relaRl)
    RelativeLayout relaRl;
    /**
     * Topic id read from the "id" extra; it is 0 when the extra is absent.
     */
    private int mId;
    @BindView(R.id.recycle)
    RecyclerView rl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.webview)
    WebView webview;
    private ShopRecGoodsAdapter hotRecGoodsAdapter;
    /**
     * One-based page number sent with each request. Pull-to-refresh resets it to 1, and load-more
     * increments it before the request is sent.
     */
    private int page = 1;
    /**
     * Goods collected across pages; the list is cleared only when a page-1 response arrives.
     */
    private List<ShopRecdGoodsResponse.DataBean> hoteSallList = new ArrayList<>();
    /**
     * HTML from the last response, null until the first response arrives.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_recommend;
    }

    /**
     * Puts the topic id under the "id" extra that handleIntent reads.
     */
    public static void startTitleRecommendActivity(Context context, int mId) {
        Intent intent = new Intent(context, TitleRecommendActivity.class);
        intent.putExtra("id", mId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The order matters here. mId must be read before the first request, and the adapter must
        // exist before onNext hands it data. The loading view shown here is dismissed by onNext,
        // onError or setH5Data.
        showLoading();
        handleIntent();
        initTitleBar();
        initContentList();
        initRefershLayout();
        getDataFromServer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start content is still null, so the first render comes from onNext. Later
        // starts, such as returning from another activity, reload the stored HTML.
        if (content != null) {
            setH5Data(content);
        }
    }

    private void handleIntent() {
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0);
    }

    /**
     * 初始化软件头部
     */
    private void initTitleBar() {
        titleTV.setText("专题推荐");
    }

    private void initRefershLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDataFromServer();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServer();
        });
    }

    private void getDataFromServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("page", page);
        ApiClient.getApi().specialListGoods(map).subscribe(new Subscriber<BaseResponse<SpecialListGoods>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
            }

            @Override
            public void onError(Throwable e) {
                SmartRefreshLayoutUtils.onLoad(refreshLayout);
                // Undoes the increment made by load-more, so the next attempt asks for the same
                // page again; page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                // The empty view appears only when no goods have ever loaded, so a failed
                // load-more keeps the existing list visible.
                if (hoteSallList.isEmpty()) {
                    emptyRl.setVisibility(View.VISIBLE);
                }
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<SpecialListGoods> response) {
                // The HTML is stored before rendering because setH5Data loads this field rather
                // than its argument, and onStart reuses the stored value.
                content = response.getData().getContent();
                setH5Data(response.getData().getContent());
                title.setText(response.getData().getTitle());
                time.setText(response.getData().getCreated_at());
                List<ShopRecdGoodsResponse.DataBean> hotSaleGoods = response.getData().getGoodsList();
                // A page-1 response, such as one after pull-to-refresh, replaces the list instead
                // of adding to it.
                if (page == 1) {
                    hoteSallList.clear();
                    hotRecGoodsAdapter.setDatas(hoteSallList);
                }
                if (hotSaleGoods != null && hotSaleGoods.size() > 0) {
                    hoteSallList.addAll(hotSaleGoods);
                    hotRecGoodsAdapter.setDatas(hoteSallList);
                    emptyRl.setVisibility(View.GONE);
                } else {
                    // An empty later page leaves the current list and the empty view unchanged.
                    if (page == 1) {
                        emptyRl.setVisibility(View.VISIBLE);
                    }
                }
                // Load-more stays enabled only while the latest page returned goods. For example,
                // an empty page 3 disables it until a later response, such as one after a refresh,
                // has goods again.
                refreshLayout.setEnableLoadMore(hotSaleGoods != null && hotSaleGoods.size() > 0 ? true : false);
                dismissLoading();
            }
        });
    }

    private void initContentList() {
        hotRecGoodsAdapter = new ShopRecGoodsAdapter(mContext, null);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        rl.setAdapter(hotRecGoodsAdapter);
        rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reassigns items to columns as the list scrolls, so that gaps left by items of
                // different heights can close.
                layoutManager.invalidateSpanAssignments();
            }
        });
        // Each item is cast to ShopRecdGoodsResponse.DataBean, the type of the list given to the
        // adapter, and its goods id opens the detail page.
        hotRecGoodsAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            GoodsDetailActivity.startGoodsDetailActivity(mContext, ((ShopRecdGoodsResponse.DataBean) item).getGoods_id());
        });
    }

    /**
     * 添加图片点击事件
     *
     * @param webView
     */
    private void addImageClickListener(WebView webView) {
        // Gives every img element an onclick that passes the image's src to openImage on the
        // object registered as imagelistener. The script only finds the images once the page has
        // loaded, which is why onPageFinished calls this method.
        String js = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()   " +
                "   {          " +
                "window.imagelistener.openImage(this.src);      " +
                "}  " +
                "}" +
                "})()";
        webView.loadUrl(js);
    }

    /**
     * 加载h5内容
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setH5Data(String content) {
        // Renders the field content rather than the argument; both callers pass the current value
        // of that field, so the two are the same.
        final WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webview.setWebViewClient(new MyWebViewClient());
        // The name imagelistener must match the window.imagelistener used by the injected script.
        webview.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Allows network images once the page has finished loading, then hooks up the taps
                // on images.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                addImageClickListener(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                // Checks for a tel: prefix, ignoring case.
                if (url.regionMatches(true, 0, "tel:", 0, 4)) {
                    int index = Math.max(url.lastIndexOf("/"), url.indexOf(":"));
                    String mobile = url.substring(index + 1);
                    Log.e("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    // Without the CALL_PHONE permission, the intent is kept in pendingCallIntent
                    // and the permission is requested with request code 1 instead of placing the
                    // call.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    }
                    startActivity(intent);
                } else {
                    // Any other link loads in the same WebView, and the image bridge is removed
                    // first so the new page cannot reach imagelistener.
                    view.removeJavascriptInterface("imagelistener");
                    view.loadUrl(url);
                }
                return true;
            }


        });
        // 加载商品
        webview.loadDataWithBaseURL(null, this.content, "text/html", "utf-8", null);
        dismissLoading();
        // Decides for each gesture which view scrolls. On ACTION_DOWN the parent is told not to
        // intercept. On each move, a mostly horizontal drag keeps that setting, while a mostly
        // vertical one, such as dx 5 and dy 20, lets the parent take over and scroll the page.
        webview.setOnTouchListener(new View.OnTouchListener() {
            private float startx;
            private float starty;
            private float offsetx;
            private float offsety;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        startx = event.getX();
                        starty = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //记录x,y的移动值
                        offsetx = Math.abs(event.getX() - startx);
                        offsety = Math.abs(event.getY() - starty);

                        //x > y 说明左右滑动 ,不让父级控件拦截
                        if (offsetx > offsety) {
                            //不让父级控件拦截
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            //让父级控件拦截  执行父级控件的滚动
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                // Returning false leaves every event to the WebView's own handling.
                return false;
            }
        });
    }


    @OnClick({R.id.backIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }
}
