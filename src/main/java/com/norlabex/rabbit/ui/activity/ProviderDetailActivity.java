/*
 * Shows one service provider's detail page. It fetches the provider's details, cases, services and
 * paged comments through separate Rx requests, fills the header and description views, and loads
 * the provider's HTML into a WebView that opens tapped images through a JavaScript bridge. Four
 * sections stacked in an IdeaScrollView are tied to a radio-button tab bar: tapping a tab scrolls
 * to its section, and scrolling checks the matching tab and fades the header and tab bar in.
 * handleIntent must run before the requests because each one reads providerId, and proDetail stays
 * null until the detail response arrives, so the click handlers check it before use.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.LabelType;
import com.norlabex.rabbit.model.Provider;
import com.norlabex.rabbit.model.ProviderCase;
import com.norlabex.rabbit.model.ProviderCommentBean;
import com.norlabex.rabbit.model.ProviderDetail;
import com.norlabex.rabbit.model.ProviderService;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.CateNameAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderCaseListAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderCommentAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderServiceListAdapter;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.IdeaScrollView;
import com.norlabex.rabbit.views.IdeaViewPager;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ProviderDetailActivity extends BaseActivity {

    /**
     * Reassigned from Session.getSession() on every initViews run.
     */
    protected Session mSesson;
    @BindView(R.id.backTV)
    ImageView backTV;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    /**
     * HTML from the detail response's index content; onStart hands it to initProvider, so before
     * the first detail response it is still null.
     */
    private String content;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.providerNameTV)
    TextView providerNameTV;
    /**
     * onActivityResult reopens the order flow only when a result comes back OK with this request
     * code.
     */
    private static final int REQUEST_CODE_ORDER = 100;
    @BindView(R.id.avatorIv)
    ImageView avatorIv;
    @BindView(R.id.locateDealTv)
    TextView locateDealTv;
    @BindView(R.id.attionTV)
    TextView attionTV;
    @BindView(R.id.moreRl)
    RelativeLayout moreRl;
    @BindView(R.id.moreTv)
    TextView moreTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.tv_contact)
    TextView contactTv;
    @BindView(R.id.tv_order)
    TextView orderTv;
    /**
     * Read from the "id" extra by handleIntent; it defaults to 0, and every request sends it as
     * the provider id.
     */
    private int providerId;
    /**
     * Read from the "uid" extra, default 0, and sent only with the detail request.
     * startProviderDetailActivity never sets it.
     */
    private int mUid;
    private ProviderCommentAdapter mProviderCommentAdapter;
    private ProviderServiceListAdapter mProviderServiceListAdapter;

    /**
     * Both measure specs are UNSPECIFIED, so the view reports its natural height before layout and
     * without any parent limit. Text that would wrap inside a real width may therefore measure
     * shorter than it lays out.
     */
    public int getMeasureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen. Only "id" is passed, so mUid stays 0 and type stays null.
     */
    public static void startProviderDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, ProviderDetailActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that handleIntent and the getIntent calls in initViews read the
        // new provider's extras instead of the first intent's.
        setIntent(intent);
        // Paging restarts and accumulated comments are dropped, so the new provider's first page
        // does not get appended after the old provider's comments.
        page = 1;
        commentList.clear();
        initViews(new Bundle());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters: handleIntent fills providerId before the case, comment, service and
        // detail requests read it. The four requests run concurrently, and each one calls
        // dismissLoading when it finishes.
        mSesson = Session.getSession();
        showLoading();
        recycler_comment.setNestedScrollingEnabled(false);
        backTV.setImageDrawable(getResources().getDrawable(R.mipmap.ic_nav_back_white));
        shareIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_white));
        tou();
        handleIntent();
        initRefreshLayout();
        initBanner();
        initTabLayout();
        initInfo();
        initCommentList();
        initServiceList();
        // The extras are read again here; id ends up equal to providerId because both come from
        // the same "id" key.
        type = (LabelType) getIntent().getSerializableExtra("type");
        id = getIntent().getIntExtra("id", 0);
        focusIv.setBackgroundResource(R.mipmap.icon_star_black);
        getCaseList();
        getComment();
        getService();
        getDataFromServer();
        // A null listener still marks the header clickable, so taps on it are consumed instead of
        // falling through to the content below.
        headerParent.setOnClickListener(null);
    }

    /**
     * Reloads the WebView every time the screen becomes visible again, for example after returning
     * from the photo viewer.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initProvider(content);
    }

    /**
     * i1 through i4 hold each section's height plus its separator. They stay 0 until the first
     * layout pass fills them, so tapping a tab before then scrolls only by the header height.
     */
    private int i2;
    private int i1;

    PopupWindow mPopupWindow;
    private int i3;
    private int i4;
    private int mHeight;

    private void initTabLayout() {
        // The outer listener is never removed, so each layout pass of four registers a new inner
        // listener on button4. The inner one removes itself from button4 after it runs once.
        four.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                button4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        button1.getHeight();
                        // Each value pairs a separator view with its section. For example, a
                        // separator of 10 px and a section of 400 px give i1 = 410.
                        i1 = views.getHeight() + one.getHeight();
                        i2 = view.getHeight() + two.getHeight();
                        i3 = viewsss.getHeight() + three.getHeight();
                        i4 = fourtitle.getHeight() + four.getHeight();
                        button4.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        fourtitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        });
        // Tab targets are cumulative offsets plus the header height. With i1 = 410, i2 = 300 and a
        // header of 120, tab 2 scrolls to 530 and tab 3 scrolls to 830.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button1.setChecked(true);
                ideaScrollView.smoothScrollTo(0, 0);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button2.setChecked(true);
                ideaScrollView.smoothScrollTo(0, i1 + headerParent.getHeight());
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button3.setChecked(true);
                ideaScrollView.smoothScrollTo(0, i1 + i2 + headerParent.getHeight());

            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button4.setChecked(true);
                ideaScrollView.smoothScrollTo(0, i1 + i2 + i3 + headerParent.getHeight());

            }
        });
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is the top of the visible display frame, which sits below the status bar on
        // most layouts.
        int deviderHeight = getMeasureHeight(headerParent) - frame.top;//使得判断scrollHeight到达哪个范围区间然后移动到那个区间
        ideaScrollView.setViewPager(viewPager, deviderHeight);
        // The tab bar starts fully transparent and only appears once the color listener raises its
        // alpha as the page scrolls.
        radioGroup.setAlpha(0.0f);
        radioGroup.setOnCheckedChangeListener(radioGroupListener);
        // Checking the first child fires radioGroupListener, which gives the tab texts their
        // starting colors.
        radioGroup.check(radioGroup.getChildAt(0).getId());
        // These are the start offsets of the four sections from natural measured heights without
        // separators. With sections of 400, 300 and 250 px, the list is 0, 400, 700, 950.
        ArrayList<Integer> lists = new ArrayList<>();
        lists.add(0);
        lists.add(getMeasureHeight(one));
        lists.add(getMeasureHeight(one) + getMeasureHeight(two));
        lists.add(getMeasureHeight(one) + getMeasureHeight(two) + getMeasureHeight(three));
        ideaScrollView.setArrayDistance(lists);
        ideaScrollView.setOnScrollListener(new IdeaScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Maps the scroll position to a tab using the measured heights. With i1 = 410 and
                // i2 = 300, t = 500 checks tab 2 and t = 710 checks tab 3. A t between 1 and 409
                // matches no branch, so the previous tab stays checked.
                if (t == 0) {
                    button1.setChecked(true);
                } else if (t >= i1 && t < i1 + i2) {
                    button2.setChecked(true);
                } else if (t >= i1 + i2 && t < i1 + i2 + i3) {
                    button3.setChecked(true);
                } else if (t >= i1 + i2 + i3) {
                    button4.setChecked(true);
                }
                // A new color listener is registered on every scroll callback. It only reads
                // fields, so each one behaves the same.
                ideaScrollView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {
                    @Override
                    public void onChanged(float percentage) {
                        // Any scroll past the top switches to the dark share icon and a light
                        // status bar. At exactly 0 it restores the white icons and the translucent
                        // status bar.
                        if (percentage > 0) {
                            backTV.setImageDrawable(getResources().getDrawable(R.mipmap.nav_back_white));
                            shareIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_black));
                            LightStatusBarUtils.setLightStatusBar(mContext, true);
                        } else {
                            backTV.setImageDrawable(getResources().getDrawable(R.mipmap.ic_nav_back_white));
                            shareIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_white));
                            StatusBarUtil.setTranslucentForImageView(mContext, 0, null);
                        }
                        // Header opacity snaps to full above 0.4. For example, 0.25 gives a white
                        // alpha of 63 (0.25 × 255 = 63.75, truncated).
                        float percent = percentage > 0.4f ? 1.0f : percentage;
                        int alphaColor = getAlphaColor(percent);
                        headerParent.setBackgroundDrawable(new ColorDrawable(alphaColor));
                        // The tab bar and title become fully opaque once the percentage passes
                        // 0.3, which is earlier than the header.
                        radioGroup.setAlpha(percentage > 0.3f ? 1.0f : percentage);
                        title.setText("服务商详情");
                        title.setTextColor(getRadioAlphaColor(percentage > 0.3f ? 1.0f : percentage));
                        setRadioButtonTextColor(percentage);
                    }

                    @Override
                    public void onChangedFirstColor(float percentage) {
                    }

                    @Override
                    public void onChangedSecondColor(float percentage) {
                    }

                });
            }
        });
    }

    /**
     * Fetches the provider's services. A non-empty list fills the adapter created in
     * initServiceList. A null or empty list shows the empty label and hides the fourth section's
     * separator.
     */
    private void getService() {
        Map<String, Object> prams = new HashMap<>();
        prams.put("id", providerId);
        ApiClient.getApi().servicePvdService(prams)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ProviderService>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<ProviderService> list) {
                        if (list != null && list.size() > 0) {
                            providerService = list;
                            mProviderServiceListAdapter.setDatas(providerService);
                            tv_service.setVisibility(View.GONE);
                        } else {
                            tv_service.setVisibility(View.VISIBLE);
                            fourtitle.setVisibility(View.GONE);
                        }

                        // Only a delivered list dismisses the loading indicator; onError leaves it
                        // to the other requests.
                        dismissLoading();
                    }
                });
    }

    /**
     * The adapter is built while providerService is still null; getService later supplies the rows
     * through setDatas. A tapped row opens that service's detail screen.
     */
    private void initServiceList() {
        recycle_service.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mProviderServiceListAdapter = new ProviderServiceListAdapter(FRApplication
                .getContext(), R.layout.item_provider_service, providerService);
        recycle_service.setAdapter(mProviderServiceListAdapter);
        mProviderServiceListAdapter.setOnItemClickListener((view, holder, parent, position, data) -> {
            ProviderService providerService = (ProviderService) data;
            ServiceDetailsActivity1.startServiceDetailActivity(FRApplication.getContext(),
                    providerService.getId());
        });
    }

    /**
     * The adapter starts with mData, which is null until the first comment page arrives.
     * getComment then feeds it the accumulated commentList.
     */
    private void initCommentList() {
        mProviderCommentAdapter = new ProviderCommentAdapter(this, R.layout.item_provider_comment,
                mData);
        recycler_comment.setAdapter(mProviderCommentAdapter);
        recycler_comment.setLayoutManager(new LinearLayoutManager(FRApplication.getContext(),
                LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Holds only the most recent page returned by the comment request, not the whole list.
     */
    private List<ProviderCommentBean> mData;

    /**
     * Requests the current page of comments. The whole accumulated list is handed to the adapter
     * on every page.
     */
    private void getComment() {
        Map<String, Object> prams = new HashMap<>();
        prams.put("id", providerId);
        prams.put("page", page);
        ApiClient.getApi().serviceComment(prams)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ProviderCommentBean>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh footer's loading animation after a successful response.
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Steps page back after a failed load-more, so the next pull retries that
                        // same page. For example, a failed page 2 resets page to 1, and the next
                        // load-more asks for 2 again. Page 1 is never lowered to 0.
                        if (page > 1) {
                            page--;
                        }
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onNext(List<ProviderCommentBean> list) {
                        mData = list;
                        // Page 1 replaces rather than appends, so a reload does not duplicate
                        // comments.
                        if (page == 1)
                            commentList.clear();
                        if (mData != null && mData.size() > 0) {
                            commentList.addAll(mData);
                            mProviderCommentAdapter.setDatas(commentList);
                            tv_comment.setVisibility(View.GONE);
                        } else if (commentList.isEmpty()) {
                            tv_comment.setVisibility(View.VISIBLE);
                        }
                        // An empty or null page turns load-more off, which marks the end of the
                        // comment list.
                        refreshLayout.setEnableLoadMore(mData != null && mData.size() > 0);
                        dismissLoading();
                    }
                });
    }

    /**
     * Fetches the provider's cases. A new horizontal adapter is built only when the list is
     * non-empty; otherwise the empty label is shown.
     */
    private void getCaseList() {
        Map<String, Object> prams = new HashMap<>();
        prams.put("id", providerId);
        ApiClient.getApi().servicePvdCase(prams)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ProviderCase>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();

                    }

                    @Override
                    public void onNext(List<ProviderCase> list) {
                        if (list != null && list.size() > 0) {
                            initCaseList(list);
                            tv_case.setVisibility(View.GONE);
                        } else {
                            tv_case.setVisibility(View.VISIBLE);
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * The cases scroll horizontally, and a tapped case opens its related-case detail screen.
     */
    private void initCaseList(List<ProviderCase> list) {
        recycle_case.setLayoutManager(new LinearLayoutManager(FRApplication
                .getContext(), LinearLayoutManager.HORIZONTAL, false));
        ProviderCaseListAdapter caseAdapter = new ProviderCaseListAdapter(FRApplication
                .getContext(), R.layout.item_provider_case, list);
        recycle_case.setAdapter(caseAdapter);
        caseAdapter.setOnItemClickListener((view, holder, parent, position, data) -> {

            ProviderCase providerCase = (ProviderCase) data;
            ServiceRelatedCasesDetailsActivity.startServiceRelatedCasesDetailsActivity(
                    mContext, providerCase.getId());
        });
    }

    /**
     * Reads tags from proDetail, so it must run only after the detail response has set it. With no
     * tags, the tag row is hidden instead of left empty.
     */
    private void initCate() {
        List<String> tag = proDetail.getTag();
        if (tag.size() > 0) {
            CateNameAdapter cateNameAdapter = new CateNameAdapter(this, tag);
            mRecyclerView.setAdapter(cateNameAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableNestedScroll(true);

        // Increments page before requesting; getComment's error path undoes this increment if the
        // request fails.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getComment();
        });
    }

    private void initInfo() {
        // post defers the check until after layout, so getLineCount reflects the text that is
        // actually shown. It runs once from initViews before any text is set, and again after the
        // digest is set.
        descTv.post(() -> {
            int lineCount = descTv.getLineCount();
            if (descTv == null) {
                descTv.setVisibility(View.GONE);
            }
            // More than one line shows the "more" row. Otherwise the text is capped at two lines.
            if (lineCount > 1) {
                moreRl.setVisibility(View.VISIBLE);
            } else {
                moreRl.setVisibility(View.GONE);
                descTv.setMaxLines(2);
            }
        });
        // Tapping "more" removes the line limit and hides the row for good, until initInfo runs
        // again.
        moreTv.setOnClickListener((view) -> {
            descTv.setMaxLines(Integer.MAX_VALUE);
            moreRl.setVisibility(View.GONE);
        });
    }

    private void handleIntent() {
        // Both extras default to 0 when they are missing from the intent.
        providerId = getIntent().getIntExtra("id", 0);
        mUid = getIntent().getIntExtra("uid", 0);
    }

    /**
     * Loads the provider's details. The response is not passed through ApiClient::map, so the raw
     * BaseResponse code is checked here. This method runs again after each follow or unfollow to
     * refresh the count and the star.
     */
    private void getDataFromServer() {

        Map<String, Object> prams = new HashMap<>();
        prams.put("id", providerId);
        prams.put("uid", mUid);
        Subscriber<BaseResponse<ProviderDetail>> subscriber = new Subscriber<BaseResponse<ProviderDetail>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<ProviderDetail> response) {

                // Code 0 means success and fills every header view. Any other code shows the
                // server message and closes the screen after a two-second pause on a separate
                // thread.
                if (response.getCode() == 0) {
                    final ProviderDetail data = response.getData();
                    proDetail = data;
                    // The share icon is hidden when the provider has no share data; the share
                    // click handler checks the same condition.
                    if (proDetail.getShare_data() == null) {
                        shareIv.setVisibility(View.GONE);
                    }
                    Log.e("dddddd", data.toString());
                    // content is stored before initProvider runs because initProvider loads this
                    // field, not the argument it receives.
                    content = proDetail.getIndex_content();
                    data.getProvider_bg();
                    String provider_avatar = data.getProvider_avatar();

                    Glide.with(mContext)
                            .load(provider_avatar)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.bg_defalut_providerlist)
                                    .centerCrop())
                            .into(avatorIv);
                    initProvider(data.getIndex_content());

                    String name = data.getProvider_name();
                    providerNameTV.setText(name);
                    final String city_name = data.getCity_name();
                    locateDealTv.setText(city_name);
                    // Shows the follower total after the label "关注 ".
                    attionTV.setText("关注 " + data.getFollow_total());
                    // Sets the star to match the server's collect flag.
                    initFocusStatus(data);
                    descTv.setText(data.getDigest());
                    initInfo();
                    initContent();
                    initCate();
                } else {
                    ShowMessage.showToast(mContext, response.getMsg());
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            finish();
                        }
                    };
                    thread.start();
                }
                dismissLoading();
            }

        };
        ApiClient.getApi().servicePvdInfo(prams)
                .subscribe(subscriber);
    }

    private void initContent() {
    }

    private void initBanner() {
    }

    /**
     * Injects a script after the page loads that binds every img element's onclick to the
     * "imagelistener" bridge, passing the image source. Images added to the page after this runs
     * are not bound.
     */
    private void addImageClickListener(WebView webView) {
        // 遍历所有的img标签，添加onclick函数，点击时把图片地址交给imagelistener

        String iamgerJS = "javascript:(function(){"
                +
                "var objs = document.getElementsByTagName(\"img\"); "
                +
                "for(var i=0;i<objs.length;i++)  "
                +
                "{"
                + "    objs[i].onclick=function()  "
                + "    { "
                + "        window.imagelistener.openImage(this.src);  "
                + "    }  " + "}" + "})()";
        // A javascript: URL runs the script in the already-loaded page instead of navigating away.
        webView.loadUrl(iamgerJS);
    }

    /**
     * Enables JavaScript and registers the bridge under "imagelistener", the name the injected
     * script calls. The second setWebViewClient call replaces MyWebViewClient, so only the
     * anonymous client handles page events.
     */
    private void initProvider(String html) {

        final WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.addJavascriptInterface(new MJavascriptInterface(ProviderDetailActivity.this), "imagelistener");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Closes any open photo viewer whenever a page starts loading.
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Turns image loading back on after the page finishes, then binds the image clicks
                // once the DOM exists.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                addImageClickListener(webView);//为图片添加点击事件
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
                    // 申请权限
                    if (ActivityCompat.checkSelfPermission(ProviderDetailActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without CALL_PHONE permission, the call intent is kept in
                        // pendingCallIntent while the permission request with request code 1 is
                        // shown.
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(ProviderDetailActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        startActivity(intent);
                    }
                    return true;
                } else {
                    // Other links load in this same WebView with the bridge removed first, so
                    // those pages have no imagelistener object.
                    view.removeJavascriptInterface("imagelistener");
                    view.loadUrl(url);
                }
                dismissLoading();
                return true;
            }
        });

        // A null base URL means the HTML is loaded with no origin, decoded as UTF-8.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    /**
     * A collect flag of 1 means the user follows this provider and shows the yellow icon; any
     * other value shows the black star.
     */
    private void initFocusStatus(ProviderDetail detail) {
        focusIv.setBackgroundResource(detail.getIs_collect() == 1 ? R.mipmap.icon_attion_yellow
                : R.mipmap.icon_star_black);
    }

    @OnClick({R.id.lineRl, R.id.backTV, R.id.tv_contact, R.id.tv_order, R.id.avatorIv, R.id.shareIv})
    public void onClick(View view) {
        // The login is read once before the switch; only the order and follow paths depend on it.
        UserLogin login = mSession.getUserLogin();
        switch (view.getId()) {
            case R.id.lineRl:
                focus();
                break;
            case R.id.backTV:
                finish();
                break;
            case R.id.tv_contact:
                // The contact dialog opens only after the base config has loaded.
                if (mSession.getBaseConfig() != null)
                    MyUiUtils.showCallDialog(mSession.getBaseConfig().getContact(), mContext);
                break;
            case R.id.tv_order:
                // Ordering requires a login; otherwise the handler shows a toast and opens the
                // login screen.
                if (login == null) {
                    ShowMessage.showToast(this, "请登录后进行操作");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                createOrder();
                break;
            case R.id.avatorIv:
                // The avatar opens full-screen only after the detail response has provided a URL.
                if (proDetail != null && proDetail.getProvider_avatar() != null) {
                    startActivity(new Intent(this, PhotoShowActivity.class)
                            .putExtra("url", proDetail.getProvider_avatar()));
                }

                break;
            case R.id.shareIv:
                if (proDetail != null && proDetail.getShare_data() != null)
                    new ShareBottomDialog(this, proDetail.getShare_data().getUrl(), proDetail.getShare_data().getTitle(), proDetail.getShare_data().getDesc()).show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tag chips in a bottom popup 20 px above the bottom edge, with the activity window
     * dimmed to 0.7 until the popup is dismissed. It rebuilds the FlowLayout from proDetail's tags
     * each time, so proDetail must already be set.
     */
    private void showPopwindow() {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View popView = contentView.getChildAt(0);
        View view = View.inflate(this, R.layout.popwindow_cate_name, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 20);
        // 后台变暗
        setBackgroundAlpha(0.7f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        view.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        FlowLayout flow = (FlowLayout) view.findViewById(R.id.flow);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixel values, so chip spacing changes with screen density.
        layoutParams.setMargins(10, 5, 10, 5);
        if (flow != null) {
            flow.removeAllViews();
        }
        for (int i = 0; i < proDetail.getTag().size(); i++) {
            TextView tv = new TextView(this);
            tv.setPadding(28, 10, 28, 10);
            tv.setText(proDetail.getTag().get(i));
            tv.setTextColor(Color.parseColor("#FF300B"));
            tv.setSingleLine();
            tv.setBackgroundResource(R.drawable.selector_playsearch);
            tv.setLayoutParams(layoutParams);
            flow.addView(tv, layoutParams);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.7 dims it and 1.0 restores it.
        // FLAG_DIM_BEHIND is added on every call and never cleared.
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Toggles following. It does nothing before the details load and sends the user to login
     * first. lineRl stays disabled from the request until completion or error, which blocks a
     * second tap while the first is in flight.
     */
    private void focus() {
        if (proDetail != null) {
            final int status = proDetail.getIs_collect();
            if (mSession.getUserLogin() == null) {
                LoginActivity.startLoginActivity(this);
                return;
            }
            Map<String, Object> prams = new HashMap<>();
            prams.put("s_p_id", providerId);
            lineRl.setEnabled(false);
            // A current flag of 1 sends a cancel request; any other value sends a collect request.
            // Both reload the details on success so the follower count and the star come from the
            // server.
            if (status == 1) {
                ApiClient.getApi()
                        .cancelCollect(prams)
                        .subscribe(new Subscriber<CollectBean>() {
                            @Override
                            public void onCompleted() {
                                lineRl.setEnabled(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                lineRl.setEnabled(true);
                                ToastUtils.showText(ProviderDetailActivity.this, "网络异常，请稍后重试");
                            }

                            @Override
                            public void onNext(CollectBean bean) {
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        ToastUtils.showText(ProviderDetailActivity.this, "取消成功");
                                        // Clears the local flag at once, so a tap made before the
                                        // reload returns sends a collect request.
                                        proDetail.setIs_collect(0);
                                        getDataFromServer();
                                    } else {
                                        ToastUtils.showText(ProviderDetailActivity.this, bean.getMsg());
                                    }
                                }
                            }
                        });
            } else {
                ApiClient.getApi()
                        .collect(prams)
                        .subscribe(new Subscriber<CollectBean>() {
                            @Override
                            public void onCompleted() {
                                lineRl.setEnabled(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                lineRl.setEnabled(true);
                                ToastUtils.showText(ProviderDetailActivity.this, "网络异常，请稍后重试");
                            }

                            @Override
                            public void onNext(CollectBean bean) {
                                if (bean.getCode() == 0) {
                                    ToastUtils.showText(ProviderDetailActivity.this, "关注成功");
                                    initFocusStatus(proDetail);
                                    getDataFromServer();
                                } else {
                                    ToastUtils.showText(ProviderDetailActivity.this, bean.getMsg());
                                }
                            }
                        });
            }

        }
    }

    /**
     * Needs proDetail; it passes the whole detail object to the demand-publishing screen under the
     * "provider" extra.
     */
    private void createOrder() {
        if (proDetail == null) {
            return;
        }
        Provider provider = new Provider();
        provider.setCate_name(proDetail.getCate_name());
        provider.setCate_id(proDetail.getCate_id());
        Intent intent = new Intent(this, PublishDemandActivity.class);
        intent.putExtra("provider", proDetail);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ORDER) {
            if (resultCode == Activity.RESULT_OK) {
                // Reruns the order flow when the order request returns OK.
                createOrder();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still showing, so its window does not outlive the activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views annotated with BindView stay null until this bind call.
        ButterKnife.bind(this);

    }

    // 状态栏透明，内容延伸到状态栏下方
    private void tou() {
        // On Lollipop and later, the layout flags let content draw under a transparent status bar.
        // On KitKat, the translucent-status flag is OR-ed into the existing window flags so none
        // are lost.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
            window.setAttributes(attributes);
        }
    }

    /**
     * The four section containers; their heights drive both the tab scroll targets and the
     * scroll-to-tab mapping.
     */
    @BindView(R.id.four)
    RelativeLayout four;

    @BindView(R.id.one)
    RelativeLayout one;
    @BindView(R.id.two)
    RelativeLayout two;
    @BindView(R.id.three)
    RelativeLayout three;
    /**
     * Empty-state labels, one for each of the case, comment and service lists.
     */
    @BindView(R.id.tv_case)
    TextView tv_case;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_service)
    TextView tv_service;
    /**
     * Separator above the fourth section; it is hidden when the provider has no services.
     */
    @BindView(R.id.gray)
    View fourtitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_case)
    RecyclerView recycle_case;
    @BindView(R.id.viewPager)
    IdeaViewPager viewPager;
    @BindView(R.id.recycler_comment)
    RecyclerView recycler_comment;
    @BindView(R.id.recycle_service)
    RecyclerView recycle_service;
    @BindView(R.id.btn2)
    RadioButton button2;
    @BindView(R.id.btn3)
    RadioButton button3;
    @BindView(R.id.btn1)
    RadioButton button1;
    @BindView(R.id.btn4)
    RadioButton button4;
    @BindView(R.id.ideaScrollView)
    IdeaScrollView ideaScrollView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.viewsss)
    View viewsss;
    @BindView(R.id.header)
    RelativeLayout headert;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner_detail)
    ImageView mBannerLooper;
    @BindView(R.id.image)
    ImageView focusIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lineRl)
    LinearLayout lineRl;
    @BindView(R.id.relaRl)
    RelativeLayout relaRl;

    @BindView(R.id.focusTv)
    TextView focusTv;
    private int id;
    private LabelType type;
    /**
     * The comment page to request next; it starts at 1 and onNewIntent resets it.
     */
    private int page = 1;
    /**
     * Accumulates every loaded comment page; the comment adapter always receives this list.
     */
    private List<ProviderCommentBean> commentList = new ArrayList<>();
    private List<ProviderService> providerService;

    /**
     * The scroll percentage last applied to the tab text colors; both setRadioButtonTextColor and
     * radioGroupListener read it.
     */
    private float currentPercentage = 0;
    private boolean isNeedScrollTo = true;
    private boolean isTitleBarWhiteStyle;
    private ProviderDetail proDetail;
    /**
     * Tab titles for the four sections.
     */
    String[] list = {"公司信息", "公司案例", "提供服务", "评价"};

    /**
     * Recolors the tabs only when the percentage has moved by at least 0.1 since the last recolor.
     * From 0.2, a value of 0.25 is skipped, while 0.31 recolors the tabs and stores 0.31.
     */
    public void setRadioButtonTextColor(float percentage) {
        Log.e("percentage", percentage - currentPercentage + "");
        if (Math.abs(percentage - currentPercentage) >= .1f) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                rb.setTextColor(rb.isChecked() ? getRadioCheckedAlphaColor(percentage) : getRadioAlphaColor(percentage));

            }
            currentPercentage = percentage;
        }
    }

    /**
     * White with alpha equal to percentage × 255, truncated: 1.0 gives 255 (opaque) and 0.5 gives
     * 127.
     */
    public int getAlphaColor(float percentage) {
        float alpha = percentage * 255;
        return Color.argb((int) (alpha), 0xff, 0xff, 0xff);

    }

    /**
     * The percentage is ignored, so the checked tab always uses the same dark gray.
     */
    public int getRadioCheckedAlphaColor(float percentage) {
        return Color.parseColor("#333333");
    }

    /**
     * Black with alpha equal to percentage × 255, truncated, used for unchecked tabs and the
     * title.
     */
    public int getRadioAlphaColor(float percentage) {
        float alpha = percentage * 255;
        return Color.argb((int) (alpha), 0x00, 0x00, 0x00);
    }

    // 选中状态改变时刷新各按钮的文字颜色
    private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {

        // Uses currentPercentage so a newly checked tab matches the current fade. At the start it
        // is 0, so unchecked tab text is fully transparent until the page scrolls.
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
                rb.setTextColor(rb.isChecked() ? getRadioCheckedAlphaColor(currentPercentage) : getRadioAlphaColor(currentPercentage));
            }

        }
    };


}
