/*
 * Shows a two-page pager of application fragments under a MagicIndicator tab strip, plus a share
 * button whose visibility depends on a network reply. initViews runs setup in a fixed order:
 * storage permission request, title bar styling, fragment adapter, tab strip, broadcast receiver,
 * then the share-data request. The int field mType starts at 3 and is replaced by each broadcast.
 * It selects how initContent builds the strip: 0 or 1 select that page, and any other value makes
 * the titles clickable. The share reply is kept in mData and read back when the share button is
 * clicked.
 */
package com.norlabex.rabbit.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.DensityUtil;

import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.EnterpriseinInfo;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.ProviderAddFragmentAdapter;
import com.norlabex.rabbit.ui.fragment.ApplyPersonFragment;
import com.norlabex.rabbit.ui.fragment.ApplyProviderFragment;
import com.norlabex.rabbit.utils.CustomViewPager;
import com.norlabex.rabbit.utils.PermissionRequestUtil;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.norlabex.rabbit.views.ShareBottomDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;

/**
 * Screen for applying as a provider. It has two pager tabs, enterprise then personal, and a
 * receiver for "com.norlabex.provider" broadcasts that decides which tab is forced.
 */
public class ProviderActivity extends BaseActivity implements PermissionRequestUtil.PermissionRequestListener {

    /**
     * Butter Knife fills these fields in ProviderActivity_ViewBinding; backIV and nextTV also
     * route their clicks to onClick.
     */
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.pagerIndicator)
    MagicIndicator pagerIndicator;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.contentVp)
    CustomViewPager contentVp;

    /**
     * Both fragment instances are kept so onActivityResult can forward results to them.
     */
    private ApplyProviderFragment mApplyProviderFragment;
    private ApplyPersonFragment mApplyPersonFragment;
    /**
     * Value 3 falls into initContent's default branch; only a broadcast carrying the "types" extra
     * changes it.
     */
    private int mType = 3;
    /**
     * Starts the screen with a bare intent and no extras.
     */
    public static void startApplyProviderActivity(Context context){
        context.startActivity(new Intent(context,ProviderActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Asks for write-storage permission under request code myCode (17); the answer comes back
        // through onRequestPermissionsResult.
        PermissionRequestUtil.judgePermissionOver23(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},myCode);
        initTitleBar();
        // Runs before initContent so the pager already has its two pages when a branch there
        // selects one and binds the indicator.
        initFragment();
        initContent();
        // The receiver is registered after initContent, so the first strip is always built with
        // the starting mType of 3.
        intTypeReciver();
        initShareData();
    }

    /**
     * Request code shared by the permission request in initViews and the switch in
     * onPermissionReqResult.
     */
    private static final int myCode = 17;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to PermissionRequestUtil together with this activity as its
        // listener.
        PermissionRequestUtil.solvePermissionRequest(this, requestCode, grantResults);
    }


    @Override
    public void onPermissionReqResult(int requestCode, boolean isGranted) {
        // myCode is the only case, and it takes no action, so the screen carries on unchanged
        // whether or not the permission is granted.
        switch (requestCode){
            case myCode:
                break;
        }
    }

    private void initShareData() {
        // onCompleted and onError do nothing, so a failed request leaves mData unset and nextTV as
        // the layout defined it.
        ApiClient.getApi().enterpriseininfo().subscribe(new Subscriber<EnterpriseinInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(EnterpriseinInfo enterpriseinInfo) {
                // Only replies with code 0 are stored; any other code leaves mData and the button
                // untouched.
                if (enterpriseinInfo.getCode() == 0 ){
                    mData = enterpriseinInfo;
                    // The share button shows only when the stored reply carries share data, which
                    // is what onClick later reads.
                    if (enterpriseinInfo.getData().getShare_data() != null)
                    nextTV.setVisibility(View.VISIBLE);
                    else
                        nextTV.setVisibility(View.GONE);
                }

            }
        });
    }


    private void intTypeReciver() {
        // Listens for the "com.norlabex.provider" action; the receiver reads its "types" extra.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norlabex.provider");
        mReciever = new TypeStatusReciever();
        registerReceiver(mReciever,filter);
    }


    private void initContent(){
        // Titles in page order, enterprise then personal; the count of 2 also sets each title's
        // width.
        final List<String> tabList = new ArrayList<>();
        tabList.add("企业入驻");
        tabList.add("个人入驻");
        // A new navigator is built on every call, including each rebuild triggered by a broadcast.
        final CommonNavigator navigator = new CommonNavigator(this);
        Log.e("tttt", mType + "");
        // The three branches build the same titles and indicator. They differ only in which page
        // is selected, the setScanScroll call, and whether titles get click listeners.
        if (mType == 0) {

            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabList == null ? 0 : tabList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(tabList.get(index));
                    // Splits the screen width evenly across the tabs, e.g. 1080 px / 2 = 540 px
                    // per title, so the two titles span the full width.
                    simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0]/tabList.size());
                    simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    CustomIndicator indicator = new CustomIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 30 dp width set next rather than
                    // the title's width; it is 3 dp tall, offset 5 dp, with 2 dp corner radius.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setYOffset(UIUtil.dip2px(context, 5));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    return indicator;
                }

            });
            // The navigator is attached before the page is selected, so the indicator has titles
            // to mark.
            pagerIndicator.setNavigator(navigator);
            navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // Selects page 0 and passes false to the pager's setScanScroll. Titles in this branch
            // get no click listener, so nothing in this class moves the pager.
            contentVp.setCurrentItem(0);
            contentVp.setScanScroll(false);
            pagerIndicator.onPageSelected(0);
            // Binding lets pager scroll and selection events drive the indicator.
            ViewPagerHelper.bind(pagerIndicator, contentVp);
        }
        else if (mType == 1){

            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabList == null ? 0 : tabList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(tabList.get(index));
                    simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0]/tabList.size());
                    simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    CustomIndicator indicator = new CustomIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setYOffset(UIUtil.dip2px(context, 5));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    return indicator;
                }
            });
            pagerIndicator.setNavigator(navigator);
            // Same end state as the first branch, but for page 1; here the indicator is marked
            // before the pager moves.
            pagerIndicator.onPageSelected(1);
            contentVp.setCurrentItem(1);
            contentVp.setScanScroll(false);
            navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            ViewPagerHelper.bind(pagerIndicator, contentVp);
        }
        else {
            // Default branch for every other mType, including the starting 3.
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabList == null ? 0 : tabList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(tabList.get(index));
                    Log.e("hbc", "getTitleView: "+index );
                    simplePagerTitleView.setWidth(DensityUtil.getScreenPixel(context)[0]/tabList.size());
                    simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    // Only this branch wires title taps to the pager; index is captured per title,
                    // so tapping the second title selects page 1.
                    simplePagerTitleView.setOnClickListener(v->{
                        contentVp.setCurrentItem(index);
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    CustomIndicator indicator = new CustomIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth(UIUtil.dip2px(context, 30));
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setYOffset(UIUtil.dip2px(context, 5));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    return indicator;
                }

            });
            pagerIndicator.setNavigator(navigator);
            navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // No page is selected here, so the pager stays on whatever page it already showed.
            ViewPagerHelper.bind(pagerIndicator, contentVp);
        }
    }

    private void initFragment() {
        // List order is page order: index 0 is the provider fragment and index 1 the person
        // fragment, matching the tab titles.
        mApplyProviderFragment = new ApplyProviderFragment();
        mApplyPersonFragment = new ApplyPersonFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(mApplyProviderFragment);
        list.add(mApplyPersonFragment);
        ProviderAddFragmentAdapter adapter = new ProviderAddFragmentAdapter(getSupportFragmentManager(),list);
        contentVp.getCurrentItem();
        contentVp.setAdapter(adapter);
    }


    private void initTitleBar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this is a 20 px top margin. The new params replace the old
        // ones wholesale, leaving width and height as wrap_content.
        params.setMargins(0,20,0,0);
        nextTV.setLayoutParams(params);

        titleTV.setText("申请成为服务商");
        titleTV.getPaint().setFakeBoldText(true);
        titleTV.setTextSize(18f);
        nextTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        // Places the share icon above the text, 2 dp away.
        nextTV.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.icon_shop_share),null,null);
        nextTV.setCompoundDrawablePadding(DensityUtil.dip2px(this,2));
        nextTV.setTextColor(getResources().getColor(R.color.color_app_title));
    }


    /**
     * R.id.image has no field here; the binding class finds it only to attach this handler.
     */
    @OnClick({R.id.backIV,R.id.image,R.id.nextTV})
    public void onClick(View view)
    {
        switch (view.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.image:
                ShopTemplateActivity.startShopTemplateActivity(this);
                break;
            case R.id.nextTV:
                // Reads url, title and desc from the reply that initShareData stored; that reply
                // is what makes nextTV visible.
                new ShareBottomDialog(ProviderActivity.this, mData.getData().getShare_data().getUrl(), mData.getData().getShare_data().getTitle(), mData.getData().getShare_data().getDesc()).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both fragments regardless of request code, relying on initFragment
        // having created them.
        mApplyProviderFragment.onActivityResult(requestCode,resultCode,data);
        mApplyPersonFragment.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Created in intTypeReciver; onDestroy checks for null before unregistering it.
     */
    private TypeStatusReciever mReciever;
    private EnterpriseinInfo mData;
    public class TypeStatusReciever extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "types" gives 3, the default branch, and the strip is rebuilt
            // with the new mode.
            mType = intent.getIntExtra("types",3);
            initContent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only a receiver that was actually created.
        if (mReciever != null){
            unregisterReceiver(mReciever);
        }
    }
}
