/*
 * Shows one shop's page. The header holds the logo, background image, name, city, fan count and
 * follow state, and three swipeable pages sit under a tab indicator. initViews runs in a fixed
 * order: it sets up the status bar, reads the id and type extras, requests the shop detail, then
 * builds the pager. The loaded detail is kept in mData, posted as a sticky EventBus event, and
 * read by the follow, unfollow and share actions. Follow and unfollow swap the two follow icons on
 * success and then reload the detail so the header refreshes. The "more" button toggles a popup
 * menu that is built once, reused, and animated in and out.
 */
package com.norlabex.rabbit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.entity.MainActivity1;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.CollectBean;
import com.norlabex.rabbit.model.ShopDetail;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ProviderFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.CompanyDesFragment;
import com.norlabex.rabbit.ui.fragment.ShopMainFragment;
import com.norlabex.rabbit.ui.fragment.ShopRulesFragment;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.views.CustomShopIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.ShareBottomDialog;
import com.norlabex.rabbit.views.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.pagerIndicator)
    MagicIndicator pagerIndicator;
    @BindView(R.id.lineRl)
    RelativeLayout lineRl;
    @BindView(R.id.viewpager)
    ViewPager contentVp;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.moreIv)
    ImageView moreIv;
    @BindView(R.id.shop_logo)
    ImageView shop_logo;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.attionNum)
    TextView attionNum;
    @BindView(R.id.company_des)
    RelativeLayout company_des;
    @BindView(R.id.unattionTV)
    ImageView unattionTV;
    @BindView(R.id.attionedTV)
    ImageView attionedTV;
    @BindView(R.id.image)
    ImageView image;
    private String mContent;
    /**
     * Shop id from the intent, 0 when the extra is missing. It is sent as "id" in the detail
     * request, passed to the first page's fragment and handed to the search screen.
     */
    private int id;
    /**
     * Type extra from the intent. Any non-empty value makes the pager open on its second page.
     */
    private String mType;
    /**
     * Created lazily by the first showNote call and reused afterwards. OnClick treats null as
     * "never shown yet".
     */
    private PopupWindow noteDialog;
    private View notebgView;
    private View noteContentLl;
    /**
     * Read from the session in initViews. Its contact value feeds the call dialog in the popup
     * menu.
     */
    private BaseConfig mBaseConfig;
    /**
     * Null until the first detail response arrives. While it is null, the follow and unfollow
     * requests go out without a company_id.
     */
    private ShopDetail.DataBean mData;
    /**
     * Holds only the most recent detail request, because each getDatas call overwrites it.
     * onDestroy unsubscribes it.
     */
    private Subscription mDetailSub;

    /**
     * Builds the intent with the "id" and "type" extras that handleIntent reads back. type chooses
     * which page the pager opens on.
     */
    public static void startShopActivity(Context ctx, int id, String type) {
        Intent intent = new Intent(ctx, ShopActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }


    /**
     * A missing id becomes 0. A missing type leaves mType as whatever getStringExtra returns for
     * an absent key.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        mType= intent.getStringExtra("type");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showLoading();
        mBaseConfig = mSession.getBaseConfig();
        tou();
        handleIntent();
        getDatas();
        initContent();
    }

    /**
     * Requests the detail for id. A non-null response fills the header and the follow icons, and
     * either outcome ends the loading state. The method is called again after a follow or unfollow
     * succeeds so the fan count reflects the change.
     */
    private void getDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        mDetailSub = ApiClient.getApi().shopsDetails(map).subscribe(new Subscriber<ShopDetail>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
                dismissLoading();
            }

            @Override
            public void onNext(ShopDetail bean) {
                if (bean != null) {
                    mData = bean.getData();
                    // A collect value of 1 shows the "followed" icon; any other value shows the
                    // "follow" icon. Exactly one of the two is visible at a time.
                    if (mData.getCollect() == 1) {
                        attionedTV.setVisibility(View.VISIBLE);
                        unattionTV.setVisibility(View.GONE);
                    }else
                    {
                        attionedTV.setVisibility(View.GONE);
                        unattionTV.setVisibility(View.VISIBLE);
                    }
                    // Posting it sticky means a subscriber that registers later still receives the
                    // latest detail.
                    EventBus.getDefault().postSticky(mData);
                    // The logo gets 8 px rounded corners, is decoded at 300x300 and shows a
                    // placeholder until it loads.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                            .placeholder(R.mipmap.bg_default_fat_long)
                            .override(300, 300);
                    Glide.with(mContext)
                            .load(mData.getCompany_avatar())
                            .apply(new RequestOptions().apply(options))
                            .into(shop_logo);
                    nameTv.setText(mData.getCompany_name());
                    addressTv.setText(mData.getCity_name());
                    attionNum.setText("粉丝：" + mData.getFans());
                    Glide.with(mContext)
                            .load(mData.getCompany_bg())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.bg_purple))
                            .into(image);
                }
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.backIv,R.id.moreIv, R.id.message, R.id.lines,R.id.ed_search,R.id.attionedTV,R.id.unattionTV})
    public void OnClick(View v) {
        UserLogin user = mSession.getUserLogin();
        switch (v.getId()) {
            // Acts as a toggle. The first tap builds and shows the menu; later taps show it if
            // hidden, otherwise slide it out.
            case R.id.moreIv:
                if (noteDialog != null) {
                    if (!noteDialog.isShowing()) {
                        showNote();
                    } else {
                        showNoteOutAnim();
                    }
                } else {
                    showNote();
                }
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.message:
                if (user == null) {
                    LoginActivity.startLoginActivity(this);
                } else {
                    // The name comes from the header text, so it is empty if the detail has not
                    // loaded yet.
                    String name=nameTv.getText().toString();
                    PrivateActivity.startApplyProviderActivity(mContext,name);
                }
                break;
            case R.id.lines:
                if (user != null) {
                    startActivity(new Intent(mContext, MainActivity1.class));
                } else {
                    LoginActivity.startLoginActivity(mContext);
                }
                break;
            case R.id.ed_search:
                // Opens search results limited to this shop by passing its id.
                startActivity(new Intent(this, GoodsSearchResultActivity.class).putExtra("id",id));
                break;
            case R.id.attionedTV:
               if (user==null){
                   LoginActivity.startLoginActivity(this);
              }else {
                   cancelShop();
               }
                break;
            case R.id.unattionTV:
                if (user==null){
                    LoginActivity.startLoginActivity(this);
                }else {
                    CollectShop();
                }
                break;
        }
    }



    /**
     * Sends company_id taken from mData. Response code 0 means success: the icons switch back to
     * "follow", a toast appears and the detail reloads. Any other code shows the server's message,
     * and network errors are only logged.
     */
    private void cancelShop() {
        Map<String,Object>map=new HashMap<>();
        if (mData!=null){
            map.put("company_id",mData.getId());
        }

        ApiClient.getApi().cancelCollect(map).subscribe(new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("dddd",e.toString());
            }

            @Override
            public void onNext(CollectBean collectBean) {
                if (collectBean!=null){
                    if (collectBean.getCode()==0){
                        unattionTV.setVisibility(View.VISIBLE);
                        attionedTV.setVisibility(View.GONE);
                        ToastUtils.showText(ShopActivity.this,"取消成功");
                         getDatas();
                    }else {
                        ToastUtils.showText(ShopActivity.this,collectBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Mirrors cancelShop with the collect endpoint. On code 0 it shows the "followed" icon and
     * reloads the detail; error callbacks do nothing.
     */
    private void CollectShop() {
        Map<String,Object>map=new HashMap<>();
        if (mData!=null){
            map.put("company_id",mData.getId());
        }
        ApiClient.getApi().collect(map).subscribe(new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CollectBean collectBean) {
                if (collectBean.getCode()==0){
                    unattionTV.setVisibility(View.GONE);
                    attionedTV.setVisibility(View.VISIBLE);
                    ToastUtils.showText(ShopActivity.this,"关注成功");
                     getDatas();
                }else {
                    ToastUtils.showText(ShopActivity.this,collectBean.getMsg());
                }
            }
        });
    }


    /**
     * The fragment list and the title list are built in the same order, because a tab's index
     * selects the page with the same index. Only the first page receives the shop id; the others
     * are created without arguments.
     */
    private void initContent() {

        List<Fragment> fragments= new ArrayList<>();
        fragments.add(ShopMainFragment.newInstance(id));
        fragments.add(new CompanyDesFragment());
        fragments.add(new ShopRulesFragment());
        ProviderFragmentAdapter adapter = new ProviderFragmentAdapter(getSupportFragmentManager(), fragments);
        contentVp.setAdapter(adapter);

        final List<String> tabList = new ArrayList<>();
        tabList.add("首页");
        tabList.add("公司介绍");
        tabList.add("代理规则");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabList.get(index));
                // Each title is as wide as the screen divided by the tab count, so the tabs fill
                // the row; for example, 1080 px / 3 tabs = 360 px each.
                titleView.setWidth(DensityUtil.getScreenPixel(context)[0]/tabList.size());
                titleView.setNormalColor(Color.parseColor("#f5f5f5"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                // Tapping a title moves the pager to that tab's page.
                titleView.setOnClickListener(v -> contentVp.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomShopIndicator indicator = new CustomShopIndicator(context);
                // MODE_EXACTLY keeps the line a fixed 24 dp wide instead of matching the title
                // width. It is 2 dp tall with 2 dp rounded ends and offset 5 dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setRoundRadius(UIUtil.dip2px(context,2));
                return indicator;
            }
        });
        pagerIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//显示中间的分割线
        // A non-empty type opens the pager on index 1, the company page. An empty type leaves it
        // on the first page.
        if (!mType.equals("")) {
            contentVp.setCurrentItem(1);
        }
        // Links the pager's scroll and selection events to the indicator so the tabs follow
        // swipes.
        ViewPagerHelper.bind(pagerIndicator, contentVp);
    }


    /**
     * On the first call it builds a full-screen popup with a transparent background and a content
     * panel 40% of the screen wide (1080 px gives 432 px). Tapping the backdrop closes it. Whether
     * the share row is hidden is decided only at this build step, using mData as it is then.
     */
    private void showNote() {
        if (noteDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.include_note_shop, null);
            int screenWidth = DensityUtil.getScreenPixel(this)[0];
            int screenHeight = DensityUtil.getScreenPixel(this)[1];
            noteDialog = new PopupWindow(this);
            noteDialog.setWidth(screenWidth);
            noteDialog.setHeight(screenHeight);
            noteDialog.setContentView(view);
            noteDialog.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            noteContentLl = view.findViewById(R.id.noteContentLl);
            noteContentLl.getLayoutParams().width = (int) (0.4f * screenWidth);
            notebgView = view.findViewById(R.id.notebgView);
            notebgView.setOnClickListener(view1 -> showNoteOutAnim());
            view.findViewById(R.id.line_phone).setOnClickListener(view12 -> {
                // The call dialog opens only once the base config has been loaded from the
                // session.
                if (mBaseConfig != null){
                    MyUiUtils.showCallDialog(mBaseConfig.getContact(),this);
                }
            });
            view.findViewById(R.id.line_apply).setOnClickListener(view13 -> {
                // Applying requires a logged-in user; otherwise the login screen opens.
                if (mSession.getUserLogin()!=null) {
                    ProviderActivity.startApplyProviderActivity(mContext);
                }else {
                    LoginActivity.startLoginActivity(mContext);
                }
            });
            if (mData==null||mData.getShare_data()==null){
                view.findViewById(R.id.line_share).setVisibility(View.GONE);
            }
            view.findViewById(R.id.line_share).setOnClickListener(view1 -> {
                new ShareBottomDialog(this,mData.getShare_data().getUrl(),mData.getShare_data().getTitle(),mData.getShare_data().getDesc()) .show();
            });


        }
        // The backdrop must be made visible again because showNoteOutAnim hides it on close.
        notebgView.setVisibility(View.VISIBLE);
        // On API 24 and up, the popup height becomes the space below the button: display height
        // minus the bottom of the button's visible rect, so 1920 - 200 = 1720 px. Older versions
        // keep the full screen height. The y offset is dip2px of 0, so the popup opens right under
        // the button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            moreIv.getGlobalVisibleRect(rect);
            int h = moreIv.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            noteDialog.setHeight(h);
            noteDialog.showAsDropDown(moreIv, 0, -DensityUtil.dip2px(this, 0));
        } else {
            noteDialog.showAsDropDown(moreIv, 0, -DensityUtil.dip2px(this, 0));
        }
        showNoteInAnim();
    }

    /**
     * Slides the content panel out, then dismisses the popup and hides the backdrop only when the
     * animation ends, so the panel stays on screen while it moves.
     */
    private void showNoteOutAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        noteContentLl.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noteDialog.dismiss();
                notebgView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the content panel in. Its listener takes no action.
     */
    private void showNoteInAnim() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        noteContentLl.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * On Lollipop and later, the layout extends under a fully transparent status bar. On KitKat,
     * the translucent-status flag is OR-ed into the existing window flags so the others are kept.
     * Earlier versions are left unchanged.
     */
    private void tou() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags;
            window.setAttributes(attributes);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noteDialog!=null&&noteDialog.isShowing()){
            noteDialog.dismiss();
        }
        if (mDetailSub!=null){
            mDetailSub.unsubscribe();
        }
    }

    /**
     * If the chat client reports an earlier login, it opens ChatActivity with a service number,
     * the user's nickname shown, a title and an empty bundle. Otherwise it opens the login screen.
     */
    public void  startChat(Context mContext) {
        Bundle bundle = new Bundle();
        if (ChatClient.getInstance().isLoggedInBefore()) {
            mContext.startActivity(new IntentBuilder(mContext).setTargetClass(ChatActivity.class)
                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                    .setShowUserNick(true)
                    .setTitleName("Example Co.")
                    .setBundle(bundle).build());

        }else {
            Intent intent =new Intent();
            intent.setClass(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }


}
