/*
 * Shows a shop's main page: an optional video, an HTML description in a WebView, and a two-column
 * list of recommended goods for the shop id passed through newInstance. initViews reads the id,
 * wires the load-more listener and the adapter, then fetches page 1. Each load-more request
 * advances page and fetches again, and the response handler either replaces or appends to
 * goodsList. The video and the description arrive separately through a sticky ShopDetail.DataBean
 * event on EventBus, so a detail event posted before this fragment registers is still delivered.
 * The HTML loads with JavaScript on and an "imagelistener" bridge that injected script calls when
 * an image is tapped.
 */
package com.norlabex.rabbit.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsSearch;
import com.norlabex.rabbit.model.ShopDetail;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.GoodsDetailActivity;
import com.norlabex.rabbit.ui.activity.MoreRecommandGoodsActivity;
import com.norlabex.rabbit.ui.activity.PhotoShowActivity;
import com.norlabex.rabbit.ui.adapter.GoodsSearchAdapter;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 主页
 */
public class ShopMainFragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.mallSRL)
    SmartRefreshLayout mallSRL;
    @BindView(R.id.videoView)
    JCVideoPlayerStandard videoView;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private String mContent;
    /**
     * Shop id from the arguments, sent as company_id in every list request and passed to the
     * more-goods screen.
     */
    private int mId;
    /**
     * 1-based number of the last requested page; load-more raises it before the request, and
     * onError lowers it again, so a failed page 3 leaves it at 2.
     */
    private int page = 1;//分页加载 页数
    private static final int PAGE_SIZE = 10;//分页加载 每一页大小
    /**
     * Goods from every loaded page; cleared only when a page-1 response arrives, and handed whole
     * to the adapter after each append.
     */
    private List<GoodsSearch> goodsList = new ArrayList<>();
    private GoodsSearchAdapter goodsSearchAdapter;


    /**
     * 接受传递过来的参数
     */
    public static ShopMainFragment newInstance(int id) {
        // The id is stored under "id", the key handleIntent reads back.
        Bundle args = new Bundle();
        args.putInt("id", id);
        ShopMainFragment fragment = new ShopMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_main;
    }

    /**
     * 获取传递的值
     */
    private void handleIntent() {
        // Relies on arguments set by newInstance; if the "id" key is absent, getInt returns 0.
        mId = getArguments().getInt("id");
    }

    @OnClick(R.id.img_more)
    public void OnClick(View view) {
        if (view.getId() == R.id.img_more) {
            // Opens the full recommended-goods screen for the same shop id.
            MoreRecommandGoodsActivity.startMoreGoodsActivity(mActivity, null, mId);

        }
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The indicator shown here is hidden either by setH5Data or by a goods-list response or
        // error, whichever runs first.
        showLoading();
        //EventBus 注册主题
        EventBus.getDefault().register(this);
        // Turns off the RecyclerView's own nested scrolling so the list scrolls with its parent
        // rather than separately.
        recycle.setNestedScrollingEnabled(false);
        // Order matters: mId must be read before getDataFromServer sends it, and the adapter must
        // exist before a response calls setDatas.
        handleIntent();
        initRefreshLayout();
        initRecGoodsList();
        getDataFromServer();

    }

    /**
     * 上拉加载更多 Listener
     */
    private void initRefreshLayout() {
        mallSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and onError undoes it, so a retry asks
                // for the same page.
                page++;
                getDataFromServer();
            }
        });

    }

    /**
     * 接受主题传递过来的数据--并加载UI
     *
     * @param dataBean
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void initContent(ShopDetail.DataBean dataBean) {
        //视频
        if (dataBean.getVideo().equals("")) {
            // An empty video string hides the player; otherwise the player is set up with the URL
            // and the optional thumbnail, and its back button is hidden.
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setUp(dataBean.getVideo(), JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, 0, "");
            if (dataBean.getThumb_img() != null) {
                Glide.with(mActivity).load(dataBean.getThumb_img()).into(videoView.thumbImageView);
            }
            videoView.backButton.setVisibility(View.GONE);
        }
        // Only a null description hides the WebView; an empty string still loads.
        if (dataBean.getDesc() != null) {
            webview.setVisibility(View.VISIBLE);
            setH5Data(dataBean.getDesc());
        } else {
            webview.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setH5Data(String datas) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        settings.setSupportZoom(true);//设置支持缩放
        webview.setWebViewClient(new MyWebViewClient());
        // "imagelistener" is the name the script in addImageClickListener calls with a tapped
        // image's src.
        webview.addJavascriptInterface(new MJavascriptInterface(getContext()), "imagelistener");
        // This client replaces the MyWebViewClient set two lines above, so only the callbacks
        // below run.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //加载前就关闭显示大图页面
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns image loading back on and attaches tap handlers only after the page has
                // finished, because the script can only reach img elements that already exist.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                addImageClickListener(view);//待网页加载完全后设置图片点击的监听方法
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation first closes any open photo viewer.
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);

                //直接呼叫电话中心
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", mobile);
                    // 用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    // Dials at once only if CALL_PHONE is already granted. Otherwise it requests
                    // the permission with request code 1 and still consumes the URL without
                    // dialing, so the user must tap again.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        getContext().startActivity(intent);
                        return true;
                    }
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return true;
                } else {
                    //图片监听接口只提供给商家详情内容，跳转的页面不再使用
                    view.removeJavascriptInterface("imagelistener");
                    // Other links load in the same WebView after the image bridge is removed, so
                    // linked pages cannot call openImage; returning true stops the default
                    // handling.
                    view.loadUrl(url);
                    dismissLoading();
                    return true;
                }
            }
        });
        // With a null base URL the HTML string loads as given. The loading indicator is dismissed
        // as soon as the load starts, not when it finishes.
        webview.loadDataWithBaseURL(null, datas, "text/html", "utf-8", null);
        dismissLoading();
    }

    private void initRecGoodsList() {
        //设置使用StaggeredGridLayoutManager布局管理器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
        // The adapter starts with no data; getDataFromServer fills it through setDatas.
        goodsSearchAdapter = new GoodsSearchAdapter(mActivity, null);
        recycle.setAdapter(goodsSearchAdapter);

        goodsSearchAdapter.setOnItemClickListener((view, itemView, viewHolder, position1, item) -> {
            // Items are cast to GoodsSearch, and the tapped goods id opens its detail page.
            GoodsSearch gs = (GoodsSearch) item;
            GoodsDetailActivity.startGoodsDetailActivity(mActivity, gs.getId());
        });
    }

    /**
     * 商家详情推荐商品列表
     */
    private void getDataFromServer() {
        // Request fields are the 1-based page, the fixed page size of 10 and the shop id as
        // company_id.
        Map<String, Object> map = new HashMap();
        map.put("page", page);// 第一页，从1开始
        map.put("page_size", PAGE_SIZE);

        map.put("company_id", mId);
        // ApiClient::map turns the response into the goods list before it reaches the subscriber
        // below.
        ApiClient.getApi().goodsList(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<GoodsSearch>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the advance made by onLoadMore, but never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(mallSRL);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<GoodsSearch> goodsList1) {
                        // A page-1 response replaces the list; later pages append to it.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        if (goodsList1 != null && goodsList1.size() > 0) {
                            goodsList.addAll(goodsList1);
                            goodsSearchAdapter.setDatas(goodsList);
                            emptyRl.setVisibility(View.GONE);
                        } else if (page == 1) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        // Load-more stays on while the last page returned any item at all. A short
                        // page such as 4 of 10 still allows one more request, and that request
                        // comes back empty and switches it off.
                        mallSRL.setEnableLoadMore(goodsList1 != null && goodsList1.size() > 0);
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除EventBus主题订阅
        if (EventBus.getDefault().isRegistered(this)) {
            // Matches the register call in initViews, and runs only if that registration happened.
            EventBus.getDefault().unregister(this);
        }
        // Releases every JCVideoPlayer video, not just this fragment's, and swallows any exception
        // it throws.
        try {
            //释放视屏（所有）
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    // js通信接口
    private void addImageClickListener(WebView webView) {
        // Sets an onclick on each img already in the page that passes its src to
        // window.imagelistener.openImage; images added later get no handler.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

}
