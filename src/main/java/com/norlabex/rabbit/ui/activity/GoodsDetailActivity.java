/*
 * Shows one product's detail page. On creation it reads the product id from the launching intent,
 * fetches the product from the API and, when the response code is 0, fills the banner pager, price
 * block, description, price tiers, company card and an HTML body rendered in a WebView. The
 * fetched GoodsDetail is stored in mGoodsDetial (and mData), and most click handlers and popups
 * null-check it, so product actions do nothing until the response arrives. Buying, adding to cart
 * and point exchange share one bottom popup that picks a SKU and quantity through the shared
 * fields numbers, mSkuId, mPrice and recordSelectedSku. Every popup dims the window through
 * setBackgroundAlpha and restores full opacity in its dismiss listener, and onDestroy dismisses
 * any popup still showing and cancels the cart animation.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ActivityManagerUtils;
import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.BaseResponse;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.GoodsBanner;
import com.norlabex.rabbit.model.GoodsDetail;
import com.norlabex.rabbit.model.GoodsRange;
import com.norlabex.rabbit.model.MyCoupon;
import com.norlabex.rabbit.model.ShopPingInfo;
import com.norlabex.rabbit.model.Sku;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DiscountPopAdapter;
import com.norlabex.rabbit.ui.adapter.GoodsBannerFragmentAdapter;
import com.norlabex.rabbit.ui.adapter.GoodsStanrdAdapter;
import com.norlabex.rabbit.ui.fragment.GoodsVideoFragment;
import com.norlabex.rabbit.utils.LightStatusBarUtils;
import com.norlabex.rabbit.utils.MJavascriptInterface;
import com.norlabex.rabbit.utils.MyWebViewClient;
import com.norlabex.rabbit.utils.PriceFormatUtils;
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.ImageUtil;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jaeger.library.StatusBarUtil;
import com.jianke.ui.UiUtils;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * mSession, mContext, showLoading and dismissLoading come from BaseActivity; getLayoutId and
 * initViews are its hooks, overridden below, and initViews drives the whole setup.
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.backIV1)
    ImageView backIV1;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.bannerVp)
    ViewPager bannerVp;
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.pagerIndexTv)
    TextView pagerIndexTv;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_prise)
    TextView tv_prise;
    @BindView(R.id.tv_num_sale)
    TextView tv_num_sale;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.tv_desc)
    TextView title;
    @BindView(R.id.originalPriceTv)
    TextView originalPriceTv;
    @BindView(R.id.firstPriceTv)
    TextView firstPriceTv;
    @BindView(R.id.secondPriceTv)
    TextView secondPriceTv;
    @BindView(R.id.thirdPriceTv)
    TextView thirdPriceTv;
    @BindView(R.id.firstRangeTv)
    TextView firstRangeTv;
    @BindView(R.id.secondRangeTv)
    TextView secondRangeTv;
    @BindView(R.id.thirdRangeTv)
    TextView thirdRangeTv;
    @BindView(R.id.rangeLl)
    LinearLayout rangeLl;
    @BindView(R.id.pingTuanDescTv)
    TextView pingTuanDescTv;
    @BindView(R.id.madeTv)
    TextView madeTv;
    @BindView(R.id.noSelfTv)
    TextView noSelfTv;
    @BindView(R.id.changescoreRl)
    TextView changescoreRl;
    @BindView(R.id.companyRl)
    RelativeLayout companyRl;
    @BindView(R.id.titlebarLl)
    LinearLayout titlebarLl;
    @BindView(R.id.contentRl)
    RelativeLayout contentRl;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.serviceRl)
    LinearLayout serviceRl;
    @BindView(R.id.discountRl)
    RelativeLayout discountRl;
    @BindView(R.id.discountTv)
    TextView discountTv;
    @BindView(R.id.add_shopcart)
    TextView add_shopcart;
    @BindView(R.id.buyBtn)
    TextView buyBtn;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.ll_buy_layout)
    LinearLayout ll_buy_layout;
    @BindView(R.id.img_video)
    ImageView img_video;
    @BindView(R.id.gif_img)
    ImageView gif_img;
    @BindView(R.id.img_picture)
    ImageView img_picture;
    @BindView(R.id.image_company)
    ImageView image_company;
    @BindView(R.id.tv_name)
    TextView company_name;
    @BindView(R.id.com_isower)
    TextView company_is_owner;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.flow)
    FlowLayout flowLayout; //公司等级
    /**
     * Product id taken from the intent extra "id", defaulting to 0 when absent, and sent as the
     * only parameter of the goodsInfo request.
     */
    private int id;
    /**
     * Quantity in the purchase popup; starts at 1, the minus button never takes it below 1, and
     * submit resets it to 1 after the order or cart request has read it.
     */
    private int numbers = 1;
    /**
     * True when the response's is_follow equals 1.
     */
    private boolean isCollected;
    private GoodsBannerFragmentAdapter goodsBannerFragmentAdapter;
    /**
     * Service popup, kept so a second tap on serviceRl while it is showing dismisses it instead of
     * stacking a new one.
     */
    private PopupWindow mPopupWindow;
    /**
     * HTML body of the product, null until a successful fetch; onStart reloads it into the WebView
     * on every start.
     */
    private String content;
    private int mImageHeight;
    /**
     * Index into the SKU list of the last tapped SKU; it survives closing the popup, so the next
     * opening fills price, stock and image from the same SKU. Starts at 0, the first SKU.
     */
    private int recordSelectedSku = 0;
    /**
     * Held so onDestroy can cancel a shake that is still running.
     */
    private Animator mAnimator;
    /**
     * Set only when the response code is 0 and its data is non-null; the null check on this field
     * is what gates the product actions.
     */
    public GoodsDetail mGoodsDetial;
    private PopupWindow mInputPricePop;
    private RecyclerView mDiscountRlv;
    private DiscountPopAdapter mDiscountListAdapter;
    private PopupWindow mDiscountPop;
    /**
     * Replaced by every response, even one with a non-zero code; the coupon popup and
     * initSkuStatus read it, and after a successful fetch it is the same object as mGoodsDetial.
     */
    private GoodsDetail mData;
    /**
     * Product id from the response, passed to the order screen as the "goodsId" string extra.
     */
    private int mGoodsId = 0;
    /**
     * Id of the SKU currently chosen in the purchase popup; sent as sku_id to the cart API or as
     * the "id" extra to the order screen.
     */
    private int mSkuId;
    /**
     * Unit price of the chosen SKU. The popup total is mPrice * numbers, e.g. 12.5 and 3 give
     * "¥37.5".
     */
    private float mPrice;
    /**
     * Created once in initViews and reused by every purchase popup, so the selected flag lives on
     * the Sku objects and carries over between openings.
     */
    private GoodsStanrdAdapter mGoodsStanrd;
    @BindView(R.id.shop)
    TextView shop;
    /**
     * Company name handed to PrivateActivity by the contact button; null until
     * initCompanyInfoLayout runs.
     */
    private String company_name1;

    /**
     * Only way shown to pass the product id; handleIntent reads the same "id" extra, and a missing
     * extra gives id 0.
     */
    public static void startGoodsDetailActivity(Context context, int id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * One handler for every bound button. The login is re-read on each tap, so logging in
     * elsewhere takes effect without reloading this page.
     */
    @OnClick({R.id.nextTV, R.id.buyBtn, R.id.getCoupon, R.id.backIV1, R.id.add_shopcart, R.id.serviceRl, R.id.shop, R.id.gif_img, R.id.changescoreRl, R.id.SenextTV, R.id.shop_tv, R.id.company_desTv, R.id.ContactRl})
    public void onClick(View view) {
        mSession.getBaseConfig();
        UserLogin mUser = mSession.getUserLogin();
        switch (view.getId()) {
            case R.id.backIV1:
                finish();
                break;
            // The cart screen requires a logged-in user; otherwise the login screen opens.
            case R.id.nextTV:
                if (mUser != null) {
                    startActivity(new Intent(GoodsDetailActivity.this, ShopPingCartActivity.class));
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case R.id.SenextTV:
                // An empty or null mini-program path falls back to the generic share dialog with
                // the share URL, title and description; otherwise a mini-program card is sent.
                if (mGoodsDetial != null) {
                    if (mGoodsDetial.getShare_data().getWx_shop_detail() == null || mGoodsDetial.getShare_data().getWx_shop_detail().equals("")) {
                        new ShareBottomDialog(GoodsDetailActivity.this, mGoodsDetial.getShare_data().getUrl(), mGoodsDetial.getShare_data().getTitle(), mGoodsDetial.getShare_data().getDesc()).show();
                    } else {
                        shareMiniProgram();//分享小程序
                    }
                }
                break;
            // Buying requires a user with a non-empty token, while adding to cart below only
            // checks that a user object exists.
            case R.id.buyBtn:
                if (mGoodsDetial != null) {
                    if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
                        showPopWindow("buy");
                    } else {
                        LoginActivity.startLoginActivity(GoodsDetailActivity.this);
                    }
                }
                break;
            case R.id.add_shopcart:
                if (mUser != null) {
                    if (mGoodsDetial != null) {
                        showPopWindow("addCart");
                    }
                } else {
                    LoginActivity.startLoginActivity(GoodsDetailActivity.this);
                }
                break;
            // Acts as a toggle: a showing service popup is dismissed, otherwise a new one is
            // built.
            case R.id.serviceRl:
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    } else {
                        ShowServicePopwidow();
                    }
                } else {
                    ShowServicePopwidow();
                }
                break;
            case R.id.gif_img:
                if (mUser != null) {
                    if (mGoodsDetial != null) {
                        PublishDemandActivity.startPublishDemandActivity(GoodsDetailActivity.this, mGoodsDetial.getName(), mGoodsDetial.getCompany().getCompany_name());
                    }
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            // Point exchange reuses the purchase popup with type "buy", so its submit opens the
            // order screen rather than calling the cart API.
            case R.id.changescoreRl:
                if (mUser != null) {
                    if (mGoodsDetial != null) {
                        mGoodsDetial.getIs_points();
                        showPopWindow("buy");
                    }
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            // Opens even before the product loads; the coupon list then stays empty because mData
            // is still null.
            case R.id.getCoupon:
                showDiscountPop();
                break;
            // Opens the shop for the product's company id without checking it for 0, unlike
            // shop_tv below.
            case R.id.shop:
                if (mGoodsDetial == null) break;
                ShopActivity.startShopActivity(mContext, mGoodsDetial.getCompany().getId(), "");
                break;
            case R.id.shop_tv: //进入店铺界面
                if (mGoodsDetial == null) break;
                // A company id of 0 means the product has no shop, so only a toast is shown.
                if (mGoodsDetial.getCompany().getId() != 0) {
                    ShopActivity.startShopActivity(mContext, mGoodsDetial.getCompany().getId(), "");
                } else {
                    ShowMessage.showToast(mContext, "无店铺");
                }
                break;
            // Same shop screen as the shop buttons but with "type" as the third argument instead
            // of an empty string.
            case R.id.company_desTv:
                if (mGoodsDetial == null) break;
                ShopActivity.startShopActivity(mContext, mGoodsDetial.getCompany().getId(), "type");
                break;
            // Without a login the user is sent to log in; otherwise the company name stored by
            // initCompanyInfoLayout is passed on.
            case R.id.ContactRl:
                if (mUser == null) {
                    LoginActivity.startLoginActivity(GoodsDetailActivity.this);
                } else {
                    PrivateActivity.startApplyProviderActivity(mContext, company_name1);
                }
                break;

        }
    }

    /**
     * 分享小程序
     */
    private void shareMiniProgram() {
        // Builds a WeChat mini-program card whose page path is share_data.wx_shop_detail, titled
        // and described from the share data, and sends it to a chat session. Callers must ensure
        // mGoodsDetial and its share data are non-null.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = mGoodsDetial.getShare_data().getWx_shop_detail();            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = mGoodsDetial.getShare_data().getTitle();                    // 小程序消息title
        msg.description = mGoodsDetial.getShare_data().getDesc();               // 小程序消息desc
        //小程序缩略图
        if (mGoodsDetial.getShare_data().getImg() != null && !mGoodsDetial.getShare_data().getImg().equals("")) {
            msg.thumbData = ImageUtil.compressByQuality(ImageUtil.getBitMBitmap(mGoodsDetial.getShare_data().getImg()), 120, true);
        } else {
            msg.thumbData = ImageUtil.compressByQuality(ImageUtil.getBitMBitmap(mGoodsDetial.getCover()), 120, true);

        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with a per-millisecond transaction string built by buildTransaction.
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        api.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type, e.g. type "img" at 42 ms gives
     * "img42"; a null type yields just the number.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds a fresh coupon popup on each call, anchored to the bottom of the content root, and
     * dims the page to 0.7 alpha until it is dismissed.
     */
    private void showDiscountPop() {
        // The first child of the content frame serves only as the window token and anchor for
        // showAtLocation.
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        @SuppressLint("InflateParams")
        View contentView = View.inflate(this, R.layout.popwindow_discount, null);

        mDiscountPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is what lets outside touches and the back key dismiss a
        // PopupWindow on older Android versions, so the transparent one is needed along with
        // setOutsideTouchable.
        mDiscountPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDiscountPop.setOutsideTouchable(true);
        mDiscountPop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.7f);

        mDiscountRlv = (RecyclerView) contentView.findViewById(R.id.discountRlv);

        // The adapter starts with no data and is filled from mData's coupons only when the product
        // has loaded.
        mDiscountListAdapter = new DiscountPopAdapter(mContext, R.layout.item_discount_list_pop, null);
        mDiscountRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mDiscountRlv.setAdapter(mDiscountListAdapter);
        if (mData != null) {
            mDiscountListAdapter.setDatas(mData.getCoupon());
        }
        mDiscountListAdapter.setGetCoupon(new DiscountPopAdapter.getCoupon() {
            @Override
            public void getCoupons(MyCoupon.ListBean coupon, int position) {
                // Login is checked at the moment of the tap, not when the popup opened.
                if (mSession.getUserLogin() != null) {
                    getCoupon(coupon, position);
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
            }
        });

        // Restores full window opacity however the popup closes: outside tap, back key, the views
        // area or the delete button.
        mDiscountPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        contentView.findViewById(R.id.views).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiscountPop.dismiss();
            }
        });
        //删除操作
        contentView.findViewById(R.id.delBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiscountPop.dismiss();
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param position
     */
    private void getCoupon(final MyCoupon.ListBean coupon, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", coupon.getId());
        ApiClient.getApi().receiveCoupon(params).subscribe(new Subscriber<BaseResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                //返回的结果调用优惠券实体类，修改状态
                ShowMessage.showToast(mContext, baseResponse.getMsg());
                if (baseResponse.getCode() == 0) {
                    coupon.setStatus(2);
                    mDiscountListAdapter.notifyItemChanged(position);
                    mDiscountListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the SKU and quantity popup. type "addCart" makes submit call the cart API; any other
     * value opens the order screen. It reads mGoodsDetial.getSku() before its own null check, so
     * callers check mGoodsDetial first.
     */
    private void showPopWindow(final String type) {
        View rootview = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        @SuppressLint("InflateParams")
        View contentView = View.inflate(this, R.layout.popwindow_input_count, null);

        mInputPricePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mInputPricePop.setOutsideTouchable(true);
        mInputPricePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInputPricePop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.7f);

        // This local priceTv shadows the field of the same name, so the price updates below go to
        // the popup's label, not the page's.
        final TextView priceTv = (TextView) contentView.findViewById(R.id.priceTv);
        final TextView stock = (TextView) contentView.findViewById(R.id.stock);
        final TextView infoTv = (TextView) contentView.findViewById(R.id.info);
        final TextView specialTv = (TextView) contentView.findViewById(R.id.specil);
        final TextView number = (TextView) contentView.findViewById(R.id.number);
        TextView addBtn = (TextView) contentView.findViewById(R.id.add);
        TextView jianBtn = (TextView) contentView.findViewById(R.id.jian);
        TextView submitBtn = (TextView) contentView.findViewById(R.id.submit);
        final TextView totalPrise = (TextView) contentView.findViewById(R.id.totalPrise);
        final TextView totalNum = (TextView) contentView.findViewById(R.id.totalNum);
        final ImageView image = (ImageView) contentView.findViewById(R.id.image);

        // SKU chips flow across rows with 5 dp spacing, using the shared adapter.
        RecyclerView standRlv = (RecyclerView) contentView.findViewById(R.id.standRlv);
        standRlv.setLayoutManager(new FlowLayoutManager());
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(UiUtils.dip2px(mContext, 5));
        standRlv.addItemDecoration(itemDecoration);
        standRlv.setAdapter(mGoodsStanrd);

        mGoodsStanrd.setDatas(mGoodsDetial.getSku());
        // A tap first clears every SKU through initSkuStatus and then flips the tapped one, so it
        // always ends up selected, even when it is tapped twice. It then updates mSkuId, mPrice,
        // the image, stock and total, and records the position for the next opening.
        mGoodsStanrd.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemParentView, View itemView, RecyclerView.ViewHolder viewHolder, int position, Object data) {
                initSkuStatus();
                Sku skus = (Sku) data;
                skus.setSelected(!skus.isSelected());
                mGoodsStanrd.notifyDataSetChanged();
                mSkuId = skus.getId();
                Glide.with(mContext).load(mGoodsDetial.getSku().get(position).getImg()).into(image);
                stock.setText("库存" + mGoodsDetial.getSku().get(position).getStock() + "件");
                priceTv.setText("¥" + mGoodsDetial.getSku().get(position).getPrice());
                mPrice = mGoodsDetial.getSku().get(position).getPrice();
                // Uses the current quantity, e.g. a 20.0 price with numbers 2 shows "¥40.0".
                totalPrise.setText("¥" + (mPrice * numbers));
                recordSelectedSku = position;
            }
        });
        if (mGoodsDetial == null) return;

        // With no SKUs, mSkuId and mPrice keep whatever values they already had and the labels
        // keep their layout defaults.
        if (mGoodsDetial.getSku() != null && mGoodsDetial.getSku().size() != 0) {
            mSkuId = mGoodsDetial.getSku().get(recordSelectedSku).getId();
            mPrice = mGoodsDetial.getSku().get(recordSelectedSku).getPrice();
            totalPrise.setText("¥" + (mPrice * numbers));
            totalNum.setText(numbers + "");
            priceTv.setText("¥" + mGoodsDetial.getSku().get(recordSelectedSku).getPrice());
            Glide.with(mContext).load(mGoodsDetial.getSku().get(recordSelectedSku).getImg()).into(image);
            stock.setText("库存" + mGoodsDetial.getSku().get(recordSelectedSku).getStock() + "件");
            number.setText(String.valueOf(numbers));
        }

        // The text is set before the visibility check, so a null freight simply leaves a hidden
        // label.
        specialTv.setText("特殊说明：" + mGoodsDetial.getFreight());
        specialTv.setVisibility(mGoodsDetial.getFreight() == null ? View.GONE : View.VISIBLE);
        if (mGoodsDetial.getService() != null) {
            // The info line appears only when there are exactly three service entries, joined by
            // two spaces; any other count hides it.
            if (mGoodsDetial.getService().size() == 3) {
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setText(mGoodsDetial.getService().get(0) + "  " + mGoodsDetial.getService().get(1) + "  " + mGoodsDetial.getService().get(2));
            } else {
                infoTv.setVisibility(View.GONE);
            }
        } else {
            infoTv.setVisibility(View.GONE);
        }

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numbers++;
                number.setText("" + numbers);
                totalNum.setText("" + numbers);
                totalPrise.setText("¥" + (mPrice * numbers));
            }
        });
        jianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is only bounded below, so the minus button has no effect at 1.
                if (numbers > 1) {
                    numbers--;
                    number.setText("" + numbers);
                    totalNum.setText("" + numbers);
                    totalPrise.setText("¥" + (mPrice * numbers));
                }
            }
        });
        // addShopCart copies numbers into its request parameters during the call, before the reset
        // to 1 below, so the chosen count is what gets sent. The order screen instead receives the
        // count as text read from the number label.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("addCart")) {
                    addShopCart(mSkuId);
                } else {
                    Intent intent = new Intent(mContext, GoodsDetermineOrderPageActivity.class);
                    intent.putExtra("id", mSkuId + "");
                    intent.putExtra("goodsId", mGoodsId + "");
                    intent.putExtra("num", number.getText().toString());
                    startActivity(intent);
                }

                // Dismissing triggers the listener that restores window alpha; the quantity and
                // total are then reset for the next opening.
                mInputPricePop.dismiss();
                numbers = 1;
                totalNum.setText("" + numbers);
                totalPrise.setText("¥" + (mPrice * numbers));

            }
        });


        mInputPricePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        contentView.findViewById(R.id.views).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputPricePop.dismiss();
            }
        });
        // An empty listener makes the panel clickable, so taps inside it are consumed there rather
        // than passed on to its parent.
        contentView.findViewById(R.id.popupwindow_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
//          删除操作
        contentView.findViewById(R.id.delBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputPricePop.dismiss();
            }
        });
    }

    /**
     * Clears the selected flag on every SKU in mData. This matches the popup's list because, after
     * a successful fetch, mData and mGoodsDetial are the same object.
     */
    private void initSkuStatus() {
        for (Sku skus : mData.getSku()) {
            skus.setSelected(false);
        }
    }

    //添加购物车接口
    private void addShopCart(int skuId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sku_id", skuId);
        params.put("number", numbers);
        ApiClient.getApi().addCart(params).subscribe(new Subscriber<ShopPingInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ShowMessage.showToast(mContext, "添加失败");
            }

            @Override
            public void onNext(ShopPingInfo shopPingInfo) {
                if (shopPingInfo.getCode() == 0) {
                    ShowMessage.showToast(mContext, "添加成功");
                    //添加动画
                    doOfFloatAnim();
                } else {
                    ShowMessage.showToast(mContext, shopPingInfo.getMsg());
                }
            }
        });
    }

    /**
     * Builds a new service popup and stores it in mPopupWindow for the toggle in onClick. It fills
     * up to three lines from the service list, skipping null entries and missing indexes, so with
     * two entries the third line keeps its layout text.
     */
    private void ShowServicePopwidow() {
        //添加布局
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(this, R.layout.popwindow_service_des, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.7f);
        TextView one_tv = popupView.findViewById(R.id.one);     //第一条
        TextView two_tv = popupView.findViewById(R.id.two);     //第二条
        TextView third_tv = popupView.findViewById(R.id.third); //第三条
        if (mGoodsDetial != null && mGoodsDetial.getService() != null && mGoodsDetial.getService().size() != 0) {
            if (mGoodsDetial.getService().get(0) != null) {
                one_tv.setText(mGoodsDetial.getService().get(0));
            }
            if (mGoodsDetial.getService().size() > 1 && mGoodsDetial.getService().get(1) != null) {
                two_tv.setText(mGoodsDetial.getService().get(1));
            }
            if (mGoodsDetial.getService().size() > 2 && mGoodsDetial.getService().get(2) != null) {
                third_tv.setText(mGoodsDetial.getService().get(2));
            }
        }
        setBackgroundAlpha(0.7f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        popupView.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a repeated tap from dismissing a popup that is already
                // closed.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
    }

    /**
     * On the first start content is still null, because it is only set when the asynchronous fetch
     * returns; later starts reload the stored HTML.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //加载商品详情页面
        setH5Data(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * The order matters: the adapter must exist before any popup, and handleIntent must read id
     * before getDataFromServer sends it. The loading indicator shown here is dismissed by the
     * fetch callbacks.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        // Keeps the parent from stealing touches on the WebView until setH5Data installs its
        // direction-aware listener, which replaces this one because a View holds a single
        // OnTouchListener.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                webview.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mGoodsStanrd = new GoodsStanrdAdapter(mContext, R.layout.item_goods_stanrd, null);
        handleIntent();
        initBanner();
        initPriceLayout();
        getDataFromServer();
    }

    /**
     * Reads the product id and fades the title in as the page scrolls.
     * View.setOnScrollChangeListener needs API 23, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    private void handleIntent() {
        lineView.setVisibility(View.GONE);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll offset as a fraction of the banner height, clamped to 0..1, e.g. a 600 px
                // banner scrolled 300 px gives 0.5, so the black title is drawn at alpha 127.
                float alphaY = Math.max(0f, Math.min(1f, (float) scrollY / bannerVp.getHeight()));
                // The bar turns white on every scroll event and is reset to fully transparent only
                // when back at the top.
                titlebarLl.setBackgroundColor(getResources().getColor(R.color.white));
                titleTV.setTextColor(changeAlpha(getResources().getColor(R.color.black), alphaY));
                if (scrollY <= 0) {
                    titlebarLl.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (scrollY > bannerVp.getHeight()) {
                    titleTV.setText("商品详情");
                }
            }
        });
    }

    /**
     * Scales the color's existing alpha by fraction and keeps its RGB, e.g. opaque black with 0.5
     * gives alpha 127. The fraction is not clamped here; handleIntent clamps it.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb((int) (Color.alpha(color) * fraction), red, green, blue);
    }


    /**
     * Shakes the cart button after a successful add. Scale dips to 0.9 in the first 20% of each
     * run, swells to 1.1 and returns to 1 at the end, while rotation swings between -3 and 3
     * degrees every 10%. With a 1000 ms duration and a repeat count of 1 it plays twice, about 2
     * s.
     */
    private void doOfFloatAnim() {
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 1), Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1.0f)
        );
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 1), Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1.0f)
        );
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0.0f, 0), Keyframe.ofFloat(0.1f, -3),
                Keyframe.ofFloat(0.2f, -3), Keyframe.ofFloat(0.3f, 3),
                Keyframe.ofFloat(0.4f, -3), Keyframe.ofFloat(0.5f, 3),
                Keyframe.ofFloat(0.6f, -3), Keyframe.ofFloat(0.7f, 3),
                Keyframe.ofFloat(0.8f, -3), Keyframe.ofFloat(0.9f, 3),
                Keyframe.ofFloat(1f, 0)
        );
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(nextTV, holder1, holder2, holder3);
        mAnimator.setDuration(1000);
        ((ObjectAnimator) mAnimator).setRepeatCount(1);
        mAnimator.start();
    }

    /**
     * Lays a transparent title bar over the banner, sizes the status bar placeholder to the system
     * status bar height and makes the status bar translucent with light styling. The banner
     * adapter starts empty and receives images in setBannerData.
     */
    private void initBanner() {
        titlebarLl.setBackgroundResource(R.color.transparent);
        backIV.setVisibility(View.GONE);
        backIV1.setVisibility(View.VISIBLE);
        nextTV.setVisibility(View.VISIBLE);
        nextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_buy_ticket), null, null, null);
        SenextTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share_goods), null, null, null);
        statusBar.setBackgroundResource(R.color.transparent);
        statusBar.getLayoutParams().height = DensityUtil.getStatusBarHeight(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        LightStatusBarUtils.setLightStatusBar(this, true);
        goodsBannerFragmentAdapter = new GoodsBannerFragmentAdapter(getSupportFragmentManager());
        bannerVp.setAdapter(goodsBannerFragmentAdapter);
        bannerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Whether the fragment at the selected page is a GoodsVideoFragment decides which
                // of the video and picture icons is highlighted.
                if (goodsBannerFragmentAdapter.getItem(position) instanceof GoodsVideoFragment) {
                    img_video.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video));
                    img_picture.setImageDrawable(getResources().getDrawable((R.mipmap.icon_picture)));
                } else {
                    img_video.setImageDrawable(getResources().getDrawable(R.mipmap.icon_video_unsel));
                    img_picture.setImageDrawable(getResources().getDrawable((R.mipmap.icon_picture_sele)));
                    /**
                     * 暂停播放视频
                     */
                    sendBroadcast(new Intent("com.norlabex.goodsvideo.pause"));
                }
                // The index label is 1-based, e.g. the third of five pages shows "3/5".
                pagerIndexTv.setText((position + 1) + "/" + goodsBannerFragmentAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPriceLayout() {
        // setFlags replaces the paint's flags, keeping only anti-aliasing and the strike-through
        // that marks the original price.
        originalPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Requires a non-null company. It stores the name for the contact button, fills the avatar,
     * favorable rate and recent sales, shows the self-operated badge when is_owner is 1, and adds
     * one level icon per star level; clearing first keeps repeated calls from piling up icons, and
     * a level of 0 adds none.
     */
    private void initCompanyInfoLayout(GoodsDetail mData) {
        company_name1 = mData.getCompany().getCompany_name();
        Glide.with(mContext).load(mData.getCompany().getCompany_avatar()).apply(new RequestOptions().placeholder(R.mipmap.default_image_middle)).into(image_company);
        company_name.setText(mData.getCompany().getCompany_name());
        tv_prise.setText("好评率:" + mData.getCompany().getFavorable_rate() + "%");
        tv_num_sale.setText("近期销售:" + mData.getCompany().getSell_number() + "件");
        company_is_owner.setVisibility(mData.getCompany().getIs_owner() == 1 ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        //循环添加等级图标
        for (int i = 0; i < mData.getCompany().getStart_level(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackground(getResources().getDrawable(R.mipmap.icon_com_level));
            flowLayout.addView(imageView, lp);
        }
    }

    /**
     * Sends one goodsInfo request for id. Both the error path and onNext dismiss the loading
     * indicator. Sections are filled only on code 0 with non-null data; any other code shows the
     * server message.
     */
    private void getDataFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        ApiClient.getApi().goodsInfo(params).subscribe(new Subscriber<BaseResponse<GoodsDetail>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onNext(BaseResponse<GoodsDetail> goodsDetailResponse) {
                mData = goodsDetailResponse.getData();
                if (goodsDetailResponse.getCode() == 0) {
                    if (mData != null) {
                        // Assigned before the sections are filled, so the click handlers can act
                        // as soon as this response has been applied.
                        mGoodsDetial = mData;//把数据传递到全局mGoodsDetial
                        if (mData.getShare_data() != null) {
                            SenextTV.setVisibility(View.VISIBLE);
                        }
                        mGoodsId = mData.getId();
                        setBannerData(mData);
                        setPriceData(mData);
                        setDescData(mData);
                        setRangeData(mData);
                        content = mData.getContent();
                        // A null body shows the empty placeholder instead of the WebView content.
                        if (content != null) {
                            setH5Data(content);
                        } else {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                        // A company id of 0 hides the company card, and company_name1 stays null.
                        if (mData.getCompany().getId() != 0) {
                            initCompanyInfoLayout(mData);
                        } else {
                            companyRl.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ShowMessage.showToast(mContext, goodsDetailResponse.getMsg());
                }
                dismissLoading();
            }
        });

    }

    /**
     * The JavaScript name imagelistener must match the name registered with addJavascriptInterface
     * in setH5Data. The script has to run again after every page load, because the img nodes exist
     * only once the page is built.
     */
    private void addImageClickListener(WebView webview) {//这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src);      }  }" +
                "})()");
    }

    /**
     * Configures the WebView and loads the HTML body. MyWebViewClient is set and then replaced by
     * the anonymous client, since a WebView keeps only one client, so only the anonymous client's
     * behavior applies. The loading indicator is hidden right after loadDataWithBaseURL returns,
     * before rendering completes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setH5Data(String content) {
        showLoading();
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);


        settings.setSupportZoom(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.addJavascriptInterface(new MJavascriptInterface(this), "imagelistener");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //页面已经加载完，添加image的点击事件
                super.onPageFinished(view, url);
                // After loading, network images are unblocked and automatic image loading is
                // turned on, and only then are the click hooks injected.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                addImageClickListener(view);
            }

            // Every branch returns true, so the WebView never navigates away from the loaded HTML.
            // tel: links are dialed directly when CALL_PHONE is granted; otherwise the call intent
            // is kept and permission is requested with request code 1. Any other URL is handed to
            // an external browsable activity, and a missing handler is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ActivityManagerUtils.getInstance().popSpecialActivity(PhotoShowActivity.class);
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    Log.e("mobile----------->", mobile);
                    //设备可以拨打电话
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mobile);
                    intent.setData(data);
                    if (ActivityCompat.checkSelfPermission(GoodsDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        return true;
                    }
                    pendingCallIntent = intent;
                    ActivityCompat.requestPermissions(GoodsDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);

                } else {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivity(viewIntent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("GoodsDetailActivity", "no activity for " + url);
                    }

                    return true;
                }
                return true;
            }
        });

        // A null base URL with UTF-8 HTML means relative links in the body have no page to resolve
        // against.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        dismissLoading();

        /*
         *父控件不拦截ACTION_DOWN之后  子控件的移动滑动事件不拦截的话 也不会滑动
         * 之后的ACTION_UP之后 父控件会拦截此事件  执行自己的onTouchEvent
         * OnTouchListener是onTouchEvent之前执行的
         */
        webview.setOnTouchListener(new View.OnTouchListener() {
            private float startx;
            private float starty;
            private float offsetx;
            private float offsety;

            // Mostly horizontal drags keep the NestedScrollView from intercepting, while mostly
            // vertical ones hand the gesture back to it. Returning false lets the WebView still
            // receive every event.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 让父控件不拦截该事件 谁得到事件谁来消费
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        startx = event.getX();
                        starty = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 获取当前点
                        offsetx = Math.abs(event.getX() - startx);
                        offsety = Math.abs(event.getY() - starty);

                        if (offsetx > offsety) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Despite its name, this also fills the remarks and service rows. The tier block is shown only
     * when there are exactly three price ranges; any other count hides it.
     */
    @SuppressLint("SetTextI18n")
    private void setRangeData(GoodsDetail mData) {
        List<GoodsRange> list = mData.getPrice_range();
        if (list != null && list.size() == 3) {
            rangeLl.setVisibility(View.VISIBLE);
            GoodsRange first = list.get(0);
            GoodsRange second = list.get(1);
            GoodsRange thiurd = list.get(2);
            // Each tier price is trimmed by PriceFormatUtils.removeTrim and followed by the
            // moneyEnd string resource, with its minimum order quantity shown below.
            firstPriceTv.setText(PriceFormatUtils.removeTrim(first.getPrice()) + getString(R.string.moneyEnd));
            secondPriceTv.setText(PriceFormatUtils.removeTrim(second.getPrice()) + getString(R.string.moneyEnd));
            thirdPriceTv.setText(PriceFormatUtils.removeTrim(thiurd.getPrice()) + getString(R.string.moneyEnd));

            firstRangeTv.setText(first.getRange() + "起订");
            secondRangeTv.setText(second.getRange() + "起订");
            thirdRangeTv.setText(thiurd.getRange() + "起订");
        } else {
            rangeLl.setVisibility(View.GONE);
        }

        String desc = mData.getRemarks();
        if (desc != null) {
            descTv.setText(desc);
        } else {
            descTv.setVisibility(View.GONE);
        }
        if (mData.getService() != null && mData.getService().size() != 0) {
            // Prints the list through List.toString, so entries a and b appear as "[a, b]".
            pingTuanDescTv.setText(mData.getService().toString());
        } else {
            serviceRl.setVisibility(View.GONE);
        }

    }

    /**
     * Sets only the title from the product name.
     */
    private void setDescData(GoodsDetail mData) {

        String goodsName = mData.getName();
        mData.getGroup_buy_deadline();


        //初始化商品描述
        title.setText(goodsName);
    }

    /**
     * Type 1 shows cost_price as the current price and price struck through. Type 2 swaps buy and
     * cart for the exchange button and shows cost_price as points. Type 3 shows the animated
     * custom badge. Other types leave the price views as laid out. The coupon row and
     * self-operated badge are set for every type.
     */
    private void setPriceData(GoodsDetail mData) {
        mData.getIs_points();
        String priceStartStr = mData.getCost_price();
        String priceEndStr = mData.getPrice();
        mData.getCan_buy();
        int mType = mData.getType();//商品类型：2积分兑换 3定制
        if (mType == 1) {
            gif_img.setVisibility(View.GONE);
            priceTv.setText("¥" + priceStartStr);
            originalPriceTv.setText("¥" + priceEndStr);

        } else if (mData.getType() == 2) {  //积分兑换
            gif_img.setVisibility(View.GONE);
            changescoreRl.setVisibility(View.VISIBLE);
            buyBtn.setVisibility(View.GONE);
            add_shopcart.setVisibility(View.GONE);
            priceTv.setText(priceStartStr + "积分");
            originalPriceTv.setVisibility(View.GONE);
        } else if (mData.getType() == 3) { // 定制商品
            gif_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.goods_made).into(gif_img);
            // The comparison is on exact strings, so cost_price "0.00" or price "0" shows the
            // custom label without an original price, while a value such as "0.0" does not match.
            if (mData.getCost_price().equals("0.00") || mData.getPrice().equals("0")) {
                priceTv.setText("定制");
                originalPriceTv.setVisibility(View.GONE);
            } else {
                priceTv.setText("¥" + priceStartStr);
                originalPriceTv.setText("¥" + priceEndStr);
            }
        }

        if (mData.getCoupon_title() != null && !mData.getCoupon_title().equals("")) {
            discountRl.setVisibility(View.VISIBLE);
            discountTv.setText(mData.getCoupon_title());
        } else {
            discountRl.setVisibility(View.GONE);
        }
        noSelfTv.setVisibility(mData.getIs_owner() == 1 ? View.VISIBLE : View.GONE);
        // is_follow equal to 1 marks the product as collected.
        isCollected = mData.getIs_follow() == 1;//用户是否收藏了商品

    }

    /**
     * Requires a non-null image list. A first item of type 1 without a video URL is changed to
     * type 2 before it reaches the adapter; a first item of any other type hides the video and
     * picture toggles. An empty list shows a default banner image and hides the index and toggles.
     */
    private void setBannerData(GoodsDetail mData) {
        List<GoodsBanner> data = mData.getImg_list();
        if (data.size() > 0) {
            if (data.get(0).getType() == 1) {
                if (TextUtils.isEmpty(data.get(0).getMov_url())) {
                    data.get(0).setType(2);
                }
            } else {
                img_video.setVisibility(View.GONE);
                img_picture.setVisibility(View.GONE);
            }
            // The label starts at the first page, e.g. "1/4" for four images, and page selection
            // updates it afterward.
            pagerIndexTv.setText("1" + "/" + data.size());
            goodsBannerFragmentAdapter.setData(data);
        } else {
            bannerVp.setBackgroundResource(R.mipmap.default_detail);
            pagerIndexTv.setVisibility(View.GONE);
            img_video.setVisibility(View.GONE);
            img_picture.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity is destroyed would outlive its window, so each
        // one is dismissed here.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }

        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        if (mInputPricePop != null) {
            if (mInputPricePop.isShowing()) {
                mInputPricePop.dismiss();
            }
        }
        if (mDiscountPop != null) {
            if (mDiscountPop.isShowing()) {
                mDiscountPop.dismiss();
            }
        }
    }

    /**
     * Opens the customer-service chat through the passed context when the chat client has logged
     * in before; otherwise it opens LoginActivity. The extras bundle is passed empty.
     */
    public void startChat(Context context) {
        Bundle extras = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {
            IntentBuilder intentBuilder = new IntentBuilder(context)
                    .setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .setTitleName("Example Service")
                    .setBundle(extras);
            Intent intent = intentBuilder.build();
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
