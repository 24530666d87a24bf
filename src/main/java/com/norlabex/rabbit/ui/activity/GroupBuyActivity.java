/*
 * Shows a group-buy product screen: it reads a group id and a goods id from the launching intent,
 * fetches the group detail and fills the banner pager, prices, title and an HTML description shown
 * in a WebView. The list of open groups for the goods is fetched again on every resume, and
 * tapping a group there checks login and then asks the server whether that group can be joined.
 * The single-buy button opens a bottom popup that counts a quantity and hands off to an order
 * confirmation screen. The group button asks the server whether the user is already in a group.
 * Most handlers depend on mGroupDetail, which stays null until the detail request succeeds, so
 * they return or do nothing before then.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.DelReceiverBean;
import com.norlabex.rabbit.model.GoodsBanner;
import com.norlabex.rabbit.model.GroupDetail;
import com.norlabex.rabbit.model.SpeedAddGroup;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.GoodsBannerFragmentAdapter;
import com.norlabex.rabbit.ui.adapter.GoodsStanrdAdapter;
import com.norlabex.rabbit.ui.adapter.GroupPersonAdapter;
import com.norlabex.rabbit.ui.fragment.GoodsVideoFragment;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jaeger.library.StatusBarUtil;
import com.jianke.ui.UiUtils;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 拼团详情界面
 */
public class GroupBuyActivity extends BaseActivity {


    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backIV1)
    ImageView backIV1;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.bannerVp)
    ViewPager bannerVp;
    @BindView(R.id.pagerIndexTv)
    TextView pagerIndexTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv; //现价
    @BindView(R.id.costTv)
    TextView costTv; //原价
    @BindView(R.id.personNum)
    TextView personNum; //几个人成团
    @BindView(R.id.successNum)
    TextView successNum; //一件拼团的件数
    @BindView(R.id.descTv)
    TextView descTv; //描述
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sinlgBuy)
    TextView sinlgBuy;
    @BindView(R.id.groupBuy)
    TextView groupBuy;
    @BindView(R.id.customerBtn)
    TextView customerBtn;
    @BindView(R.id.recycle_group)
    RecyclerView recycle_group;
    @BindView(R.id.groupPersonRl) //拼团列表
            LinearLayout groupPersonRl;
    @BindView(R.id.img_video)//视频icon
            ImageView img_video;
    @BindView(R.id.img_picture)//图片icon
            ImageView img_picture;


    /**
     * Group id from the "id" extra; it is sent as the "id" parameter of the detail request.
     */
    private String mId;
    /**
     * Null until the detail response has code 0 and non-null data; the click handlers and the
     * popup check it before use.
     */
    private GroupDetail mGroupDetail;
    private boolean isbar = true;
    /**
     * Kept in a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private OneBtnFatDialog mDialog;
    private GoodsBannerFragmentAdapter goodsBannerFragmentAdapter;
    /**
     * HTML description from the last successful detail response, kept so onStart can load it into
     * the WebView again.
     */
    private String content;
    private GroupPersonAdapter mPersonAdapter;
    /**
     * Built anew on each showPopWindow call; onDestroy dismisses whichever one is current.
     */
    private PopupWindow mInputPricePop;
    private List<CityBean> mCity;
    /**
     * Quantity counter for the single-buy popup. It starts at 1, the minus button never takes it
     * below 1, and every dismissal resets it to 1.
     */
    private int numbers = 1;
    /**
     * Goods id from the "goods_id" extra; it keys the request for the open-group list.
     */
    private String mGoods_id;


    /**
     * The two extras written here are read back under the same keys by handleIntent.
     */
    public static void startGroupBuyActivity(Context context, String id, String good_id) {
        Intent intent = new Intent(context, GroupBuyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("goods_id", good_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy;
    }

    /**
     * The ids are read before any request uses them. initTitleBar creates the banner adapter that
     * setBannerData fills later, and initGroupPersonList creates mPersonAdapter, which the
     * open-group response writes to.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator is hidden in getDataFromServer's callbacks, on both success and
        // error.
        showLoading();
        handleIntent();
        initTitleBar();
        initGroupPersonList();
        getDataFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the open-group list again on each resume, so coming back from another screen
        // shows current groups.
        getGroupPerson();
    }

    //拉去拼团列表的数据
    private void getGroupPerson() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", mGoods_id);
        // The response passes through ApiClient.map, and onNext receives a plain list of groups.
        ApiClient.getApi().speedAdd(map).map(ApiClient::map).subscribe(new Subscriber<List<SpeedAddGroup>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(List<SpeedAddGroup> groupLists) {
                // An empty list hides the whole group section. A non-empty list replaces the
                // adapter's data and shows the section.
                if (groupLists.size() != 0) {
                    mPersonAdapter.setDatas(groupLists);
                    groupPersonRl.setVisibility(View.VISIBLE);
                } else {
                    groupPersonRl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initGroupPersonList() {
        mPersonAdapter = new GroupPersonAdapter(mContext);
        recycle_group.setAdapter(mPersonAdapter);
        recycle_group.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter reports two events. TimeFinish triggers a fresh list fetch. isLogin carries
        // the tapped group's goods id and group number, and only a logged-in user goes on to the
        // server check; anyone else is sent to login.
        mPersonAdapter.setFinishStatus(new GroupPersonAdapter.FinishStatus() {
            @Override
            public void TimeFinish() {
                getGroupPerson();
            }

            @Override
            public void isLogin(String goods_id, String sn_buying) {
                if (mSession.getUserLogin() != null) {
                    JudugeIsBuying(goods_id, sn_buying);
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            }
        });
    }

    /**
     * Asks the server whether group sn_buying can be joined. Code 0 opens the group detail screen
     * with the goods id and group number; any other code shows the server's message as a toast.
     */
    private void JudugeIsBuying(String id, String sn_buying) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("sn_buying", sn_buying);
        ApiClient.getApi().isBuying(maps).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, e.toString());
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                if (stringBaseResponse.getCode() == 0) {
                    GroupBuyDetailActivity.startGroupBuyDetailActivity(mContext, id, sn_buying);
                } else {
                    ShowMessage.showToast(mContext, stringBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * If the activity was started without these extras, both fields stay null and the requests
     * send null values.
     */
    private void handleIntent() {
        mId = getIntent().getStringExtra("id");
        mGoods_id = getIntent().getStringExtra("goods_id");
    }

    private void getDataFromServer() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        ApiClient.getApi().groupBuyingDetails(map)
                .subscribe(new Subscriber<BaseResponse<GroupDetail>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowMessage.showToast(mContext, e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<GroupDetail> data) {
                        // If the code is not 0 or the data is null, the views keep their layout
                        // defaults. The loading indicator is still dismissed below in both cases.
                        if (data.getCode() == 0) {
                            mGroupDetail = data.getData();
                            if (mGroupDetail != null) {
                                setBannerData(mGroupDetail);
                                content = mGroupDetail.getContent();

                                setH5Data(content);

                                moneyTv.setText("¥" + mGroupDetail.getNew_price());
                                // The strike-through flag is ORed into the existing paint flags,
                                // so the other text flags are kept.
                                costTv.getPaint().setFlags(costTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                costTv.setText("单买价¥" + mGroupDetail.getCost_price());
                                personNum.setText(mGroupDetail.getGroup_number() + "人团");
                                successNum.setText("已团" + mGroupDetail.getNumber() + "件");
                                descTv.setText(mGroupDetail.getRemarks());
                                titleTv.setText(mGroupDetail.getName());
                                sinlgBuy.setText("¥" + mGroupDetail.getCost_price());
                                groupBuy.setText("¥" + mGroupDetail.getNew_price());
                            }
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * On the first start content is still null, so nothing loads here. On later starts, after the
     * detail has arrived, the HTML is loaded into the WebView again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (content != null) {
            setH5Data(content);
        }
    }

    /**
     * Sets up the WebView anew on each call, including the JavaScript bridge, URL handling and
     * touch handling, and then loads the HTML string.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setH5Data(String content) {
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webview.setWebViewClient(new MyWebViewClient());
        // The bridge is exposed to page scripts as "imagelistener". The script injected by
        // addImageClickListener calls openImage on it, and the bridge is removed before navigating
        // to any other URL.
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
                // Lets the page's images load once the page has finished, before click handlers
                // are attached to the img tags.
                webSetting.setBlockNetworkImage(false);
                if (!webSetting.getLoadsImagesAutomatically()) {
                    webSetting.setLoadsImagesAutomatically(true);
                }
                addImageClickListener(view);//待网页加载完全后设置图片点击的监听方法
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //放在用户点击图片跳转的界面，当用户点击的过程中来回左右拖动
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                // The number is the text after the last "/" with "tel:" stripped. For example,
                // "tel:123" has no "/", so lastIndexOf gives -1, substring(0) keeps the whole
                // string, and the replace leaves "123".
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(url.lastIndexOf("/") + 1).replace("tel:", "");
                    Log.e("mobile----------->", mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mobile));
                    // The call starts at once only when CALL_PHONE is granted. Otherwise the
                    // intent is kept in pendingCallIntent and the permission is requested with
                    // request code 1.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        mContext.startActivity(intent);
                    } else {
                        pendingCallIntent = intent;
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    // Returning true keeps the WebView from trying to load the tel: URL itself.
                    return true;

                } else {
                    // Any other link opens in this same WebView with the bridge removed, so the
                    // loaded page cannot call openImage.
                    view.removeJavascriptInterface("imagelistener");
                    view.loadUrl(url);
                    dismissLoading();
                    return true;
                }
            }
        });
        dismissLoading();
        // A null base URL is passed, so the HTML is loaded as a string and not fetched from a page
        // address.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);//加载HTML文件

        // Decides who handles a drag. A horizontal drag keeps the parent scroll view from
        // intercepting it, so the WebView gets it; a vertical drag lets the parent scroll. For
        // example, a move of dx 30 and dy 10 keeps the gesture in the WebView, while dx 10 and dy
        // 30 releases it to the parent.
        webview.setOnTouchListener(new View.OnTouchListener() {
            float startx;
            float starty;
            private float offsety;
            private float offsetx;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On touch down the parent is blocked until the first move shows which way
                        // the drag is going.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        startx = motionEvent.getX();
                        starty = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetx = Math.abs(motionEvent.getX() - startx);
                        offsety = Math.abs(motionEvent.getY() - starty);

                        if (offsetx > offsety) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                // Returning false lets the WebView's own touch handling run as usual.
                return false;
            }
        });
    }

    /*我们可以通过javaScript给H5页面传递数据，例如，点击网页的某个方法，将html页面中的img标签传递到原生
     *获取模拟的网页的方法openImage()
     */
    private void addImageClickListener(WebView webView) {
        //这里的name（imagelistener）必须与addJavascriptInterface注册的名字一样
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistener.openImage(this.src);  " +//通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * A leading entry of type 1 with an empty mov_url is switched to type 2 before the list
     * reaches the adapter. If the first entry is not type 1, the video and picture icons are
     * hidden.
     */
    private void setBannerData(GroupDetail data) {
        List<GoodsBanner> mTypeList = data.getType_list();

        if (mTypeList.size() > 0) {
            if (mTypeList.get(0).getType() == 1) {
                if (TextUtils.isEmpty(mTypeList.get(0).getMov_url())) {
                    mTypeList.get(0).setType(2);
                }
            } else {
                img_video.setVisibility(View.GONE);
                img_picture.setVisibility(View.GONE);
            }

            // The counter starts at the first page. onPageSelected keeps it current as pages
            // change.
            pagerIndexTv.setText("1/" + mTypeList.size());
            //添加图片轮播数据
            goodsBannerFragmentAdapter.setData(mTypeList);
        } else {
            // With no banner entries, the pager shows a default image and the counter and icons
            // are hidden.
            bannerVp.setBackgroundResource(R.mipmap.default_detail);
            pagerIndexTv.setVisibility(View.GONE);
            img_video.setVisibility(View.GONE);
            img_picture.setVisibility(View.GONE);
        }
    }

    /**
     * The customer button requires login. Single buy needs the detail loaded and a logged-in user
     * with a non-empty token. The back icon closes the screen, and the group button goes to the
     * server check in JudugeIsGroup.
     */
    @OnClick({R.id.customerBtn, R.id.singleRl, R.id.backIV1, R.id.groupRl})
    public void onClick(View view) {
        UserLogin login = mSession.getUserLogin();
        int id = view.getId();
        if (id == R.id.customerBtn) {
            if (login == null) {
                LoginActivity.startLoginActivity(mContext);
            } else {
                startActivity(new Intent(mContext, MainActivity1.class));
            }
        } else if (id == R.id.singleRl) {
            if (mGroupDetail != null) {
                if (login != null && !TextUtils.isEmpty(login.getToken())) {
                    showPopWindow();
                } else {
                    LoginActivity.startLoginActivity(this);
                }
            }
        } else if (id == R.id.backIV1) {
            finish();
        } else if (id == R.id.groupRl) {
            JudugeIsGroup();
        }
    }

    private void showPopWindow() {
        // Takes the first child of the content frame, which is the activity's layout, and uses it
        // as the anchor for showing the popup at the bottom.
        final View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0); // 这个是你的主布局
        View contentView = View.inflate(GroupBuyActivity.this, R.layout.popwindow_input_count, null);
        mInputPricePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mInputPricePop.setOutsideTouchable(true);
        mInputPricePop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Dims the whole window while the popup is open; the dismiss listener restores full
        // opacity.
        setBackgroundAlpha(0.7f); //设置屏幕透明度

        TextView price = contentView.findViewById(R.id.priceTv);
        TextView info = contentView.findViewById(R.id.info);
        TextView specilTv = contentView.findViewById(R.id.specil);
        final TextView number = contentView.findViewById(R.id.number);
        TextView add = contentView.findViewById(R.id.add);
        TextView jian = contentView.findViewById(R.id.jian);
        TextView submit = contentView.findViewById(R.id.submit);
        ImageView img = contentView.findViewById(R.id.image);
        RecyclerView standRlv = contentView.findViewById(R.id.standRlv);
        LinearLayout lineLay = contentView.findViewById(R.id.lineRls);
        LinearLayout mNumberLin = contentView.findViewById(R.id.number_layout_ll);
        // The line row and the number row are hidden in this popup.
        lineLay.setVisibility(View.GONE);
        mNumberLin.setVisibility(View.GONE);

        if (mGroupDetail != null) {
            price.setText("¥" + mGroupDetail.getCost_price());
            if (mGroupDetail.getType_list() != null && !mGroupDetail.getType_list().isEmpty()) {
                Glide.with(mContext).load(mGroupDetail.getType_list().get(0).getImg_url()).into(img);
            }

            // Only goods with is_type 1 get the spec list and the special-note line. The spec
            // adapter starts with null data. Tapping an item clears the selection on every entry
            // in mCity, then toggles the tapped item and redraws the list.
            if (mGroupDetail.getIs_type() == 1) {
                final GoodsStanrdAdapter goodsStanrd = new GoodsStanrdAdapter(mContext, R.layout.item_goods_stanrd, null);
                standRlv.setLayoutManager(new FlowLayoutManager());
                standRlv.addItemDecoration(new SpaceItemDecoration(UiUtils.dip2px(mContext, 5)));
                standRlv.setAdapter(goodsStanrd);

                goodsStanrd.setOnItemClickListener(new OnItemClickListener() { //选中判断选中样式
                    @Override
                    public void onItemClick(View parent, View itemView, RecyclerView.ViewHolder holder, int position, Object item) {
                        initCityStatus();
                        CityBean cityBean = (CityBean) item;
                        cityBean.setSelected(!cityBean.isSelected());
                        goodsStanrd.notifyDataSetChanged();
                    }
                });
                specilTv.setText("特殊说明：" + mGroupDetail.getFreight());
                specilTv.setVisibility(View.VISIBLE);
            } else {
                specilTv.setVisibility(View.GONE);
            }
            info.setVisibility(View.GONE);

            // The plus button has no upper limit; each tap adds one and shows the new count.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    numbers = numbers + 1;
                    number.setText(numbers + "");
                }
            });
            contentView.findViewById(R.id.delBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInputPricePop.dismiss();
                }
            });
            // The minus button stops at 1, so a tap at 1 leaves the count unchanged.
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (numbers > 1) {
                        numbers = numbers - 1;
                        number.setText(numbers + "");
                    }
                }
            });
            contentView.findViewById(R.id.views).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mInputPricePop.dismiss();
                }
            });
            // The quantity is read from the displayed text. With is_type 1 the order page gets the
            // sku id, goods id and quantity. Any other type goes to service order confirmation
            // with the quantity and sku id.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mGroupDetail.getIs_type() == 1) {//实物类型
                        Intent intent = new Intent(mContext, GoodsDetermineOrderPageActivity.class);
                        intent.putExtra("id", mGroupDetail.getSku_id());
                        intent.putExtra("goodsId", mGroupDetail.getGoods_id());
                        intent.putExtra("num", number.getText().toString());
                        startActivity(intent);
                    } else {  //服务类型
                        ServiceOrderConfirmActivity.startServiceOrderConfirmActivity(mContext, null,
                                number.getText().toString(), mGroupDetail.getSku_id(), null);
                    }
                    mInputPricePop.dismiss();
                }
            });

            // This runs on every way the popup closes: the delete button, the background view,
            // submit, or an outside touch. Each one resets the quantity and the window alpha, so
            // the next popup starts at 1.
            mInputPricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    numbers = 1;
                    setBackgroundAlpha(1.0f);
                }
            });
        }
    }

    /**
     * Clears the selected flag on each entry in mCity, so at most one spec stays selected after
     * the tap handler toggles the tapped item.
     */
    private void initCityStatus() {
        for (CityBean city : mCity) {
            city.setSelected(false);
        }
    }

    /**
     * Sets the alpha of the whole activity window. For example, 0.7 dims it while the popup is
     * open and 1.0 restores it. FLAG_DIM_BEHIND is added on each call.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Does nothing until the detail has loaded. Otherwise it asks the server whether the user
     * already belongs to a group for this goods.
     */
    private void JudugeIsGroup() {
        if (mGroupDetail == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", mGroupDetail.getGoods_id());
        ApiClient.getApi().getIfAdd(map).subscribe(new Subscriber<DelReceiverBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
            }

            @Override
            public void onNext(DelReceiverBean data) { //0 没有拼团，否则正在拼团中
                // With code 0, a logged-in user opens the group detail screen for the goods with
                // no group number, and anyone else is sent to login. With any other code, a dialog
                // offers to show the existing group.
                if (data.getCode() == 0) {
                    if (mGroupDetail != null) {
                        if (mSession.getUserLogin() != null) {
                            GroupBuyDetailActivity.startGroupBuyDetailActivity(mContext, mGroupDetail.getGoods_id(), null);
                        } else {
                            LoginActivity.startLoginActivity(mContext);
                        }
                    }
                } else {
                    mDialog = new OneBtnFatDialog(mContext, "您当前正在拼团中，点击可查看拼团详情", "好的") {
                        @Override
                        protected void onGo() {
                            // The first element of the response data is passed as the group number
                            // of the group the user is already in.
                            GroupBuyDetailActivity.startGroupBuyDetailActivity(mContext, mGroupDetail.getGoods_id(), "" + data.getData().get(0));
                            dismiss();
                        }

                        @Override
                        protected void onClose() {
                            dismiss();
                        }

                    };
                    mDialog.show();
                }
            }
        });
    }

    //初始化标题栏
    @SuppressLint("NewApi")
    private void initTitleBar() {
        // The title bar starts transparent and overlays the banner, and the custom back icon
        // replaces the standard one.
        lineView.setVisibility(View.GONE);
        titlebarLl.setBackgroundResource(R.color.transparent);
        backIV.setVisibility(View.GONE);
        backIV1.setVisibility(View.VISIBLE);
        statusBar.setBackgroundResource(R.color.transparent);
        // The spacer is given the real status-bar height, so the title bar sits below the status
        // bar while the window is translucent behind it.
        statusBar.getLayoutParams().height = DensityUtil.getStatusBarHeight(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);

        LightStatusBarUtils.setLightStatusBar(this, true);
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade fraction is scrollY divided by the banner height, clamped to 0..1. For
                // example, with a 600px banner and scrollY 300 the fraction is 0.5, so the bar
                // becomes white at alpha 127 (255 × 0.5 = 127.5, truncated) and the title black at
                // the same alpha.
                float maxRate = Math.max(0f, Math.min(1f, (float) scrollY / bannerVp.getHeight()));
                titlebarLl.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), maxRate));
                titleTV.setTextColor(changeAlpha(getResources().getColor(R.color.black), maxRate));
                // At the top the bar is made fully transparent. Past the banner, the title text is
                // chosen from is_type, or set to the service text when the detail has not loaded
                // yet.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    titlebarLl.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (scrollY > bannerVp.getHeight()) {
                    if (mGroupDetail != null && mGroupDetail.getIs_type() == 1) {
                        titleTV.setText("商品详情");
                    } else {
                        titleTV.setText("服务详情");
                    }
                }
            }
        });

        // The adapter is created here, before the detail response arrives, so setBannerData always
        // has an adapter to fill.
        goodsBannerFragmentAdapter = new GoodsBannerFragmentAdapter(getSupportFragmentManager());
        bannerVp.setAdapter(goodsBannerFragmentAdapter);
        bannerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a video page for any other page swaps the icon highlight and broadcasts
                // a pause action for the video screen.
                if (!(goodsBannerFragmentAdapter.getItem(position) instanceof GoodsVideoFragment)) {
                    img_video.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_unsel));
                    img_picture.setImageDrawable(getResources().getDrawable(R.mipmap.icon_picture_sele));
                    sendBroadcast(new Intent("com.norlabex.goodsvideo.pause"));//发送广播给界面，叫视频界面停止播放视频
                } else {
                    img_video.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video));
                    img_picture.setImageDrawable(getResources().getDrawable(R.mipmap.icon_picture));
                }
                // Positions are zero-based, so the counter adds one. For example, position 2 of 5
                // pages shows "3/5".
                pagerIndexTv.setText((position + 1) + "/" + goodsBannerFragmentAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Keeps the RGB channels and scales only the alpha. For example, opaque white with fraction
     * 0.5 becomes alpha 127, and a fraction of 0 gives a fully transparent color.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Opens the chat screen through the IntentBuilder only when the chat client reports an earlier
     * login; otherwise it opens the login screen.
     */
    public void startChat(Context context) {

        Bundle bundle = new Bundle();

        if (ChatClient.getInstance().isLoggedInBefore()) {
            IntentBuilder intentBuilder = new IntentBuilder(context);

            String skillGroupId = "YOUR_SERVICE_IM_NUMBER";//会话技能组ID
            intentBuilder.setTargetClass(ChatActivity.class).setServiceIMNumber(skillGroupId).setShowUserNick(true).setTitleName("示例企业客服").setBundle(bundle);
            context.startActivity(intentBuilder.build());
        } else {

            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog or popup still showing is dismissed here, before the activity's window goes
        // away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mInputPricePop != null && mInputPricePop.isShowing()) {
            mInputPricePop.dismiss();
        }
        if (mPersonAdapter != null) {
            mPersonAdapter.finishs();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout; the fields are used by the
        // init methods and all the handlers.
        ButterKnife.bind(this);

    }
}
