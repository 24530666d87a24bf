/*
 * Drives a search screen that takes a keyword from the title bar edit text, a recent-history tag
 * or a hot-search label and hands it to two pager fragments, one for services and one for
 * providers, which run the queries themselves. Searched keywords are kept in the session as a
 * newest-first list of at most 20 entries. City and price-order choices from the filter bar go to
 * both fragments alike. Data-presence reports arrive as broadcasts and become handler messages; a
 * "no data" report swaps in a paged hot-service list, and mSkipNextNoData stops that list's own
 * empty report from triggering it again. The receiver is registered in initViews and unregistered
 * in onDestroy.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;
import cn.jianke.api.utils.Utils;

import com.norlabex.rabbit.FRApplication;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.HotSearch;
import com.norlabex.rabbit.model.SearchService;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.HotSearchServiceListAdapter;
import com.norlabex.rabbit.ui.adapter.ProViderPopAdapter;
import com.norlabex.rabbit.ui.adapter.SearchLabelAdapter;
import com.norlabex.rabbit.ui.adapter.SeviceSearchPagerAdapter;
import com.norlabex.rabbit.ui.fragment.SearchProviderFragment;
import com.norlabex.rabbit.ui.fragment.SearchServiceFragment;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.CustomIndicator;
import com.norlabex.rabbit.views.ScaleTransitionPagerTitleView;
import com.jianke.ui.UiUtils;
import com.jianke.ui.widget.recyclerview.listener.OnItemClickListener;
import com.library.flowlayout.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Subscriber;

public class ServiceSearchActivity extends BaseActivity implements OnItemClickListener {


    @BindView(R.id.deleteIv)
    ImageView              deleteIv;
    @BindView(R.id.labelLayoutLl)
    NestedScrollView       labelLayoutLl;
    @BindView(R.id.recentlySearchRlv)
    TagFlowLayout mRecentlySearchRlv;
    @BindView(R.id.recentlySearchLl)
    LinearLayout           recentlySearchLl;
    @BindView(R.id.recommandSearchRlv)
    RecyclerView           recommandSearchRlv;
    @BindView(R.id.titleSearchET)
    EditText mSearchEt;
    @BindView(R.id.titleSearchDeleteIV)
    ImageView mDeleteBtn;
    @BindView(R.id.iv_arrow)
    ImageView              iv_arrow;
    @BindView(R.id.cancelText)
    TextView               mCancel;
    @BindView(R.id.nextIV)
    ImageView               nextIV;
    @BindView(R.id.nextRL)
    LinearLayout            nextRL;
    @BindView(R.id.SenextTV)
    TextView                SenextTV;
    @BindView(R.id.secondTitleTv)
    TextView                secondTitleTv;
    @BindView(R.id.titleIV)
    ImageView               titleIV;
    @BindView(R.id.titleTV)
    TextView                titleTV;
    @BindView(R.id.titleRL)
    RelativeLayout          titleRL;
    @BindView(R.id.searchTV)
    TextView                searchTV;
    @BindView(R.id.searchResultLl)
    LinearLayout            searchResultLl;
    @BindView(R.id.lineView)
    View                    lineView;
    @BindView(R.id.titleDividerView)
    View                    titleDividerView;
    @BindView(R.id.statusBar)
    View                    statusBar;
    @BindView(R.id.iv_search)
    ImageView               ivSearch;
    @BindView(R.id.address)
    TextView                address;
    @BindView(R.id.price_type_img)
    ImageView               mPriceTypeImg;
    @BindView(R.id.backIV)
    ImageView               backIV;
    @BindView(R.id.backTV)
    TextView                backTV;
    @BindView(R.id.titleSearchLL)
    LinearLayout            titleSearchLL;
    @BindView(R.id.addressRl)
    LinearLayout            addressRl;
    @BindView(R.id.address_img)
    ImageView               address_img;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.pagerIndicator)
    MagicIndicator mPagerIndicator;
    @BindView(R.id.serviceSRL)
    SmartRefreshLayout      serviceSRL;
    @BindView(R.id.serviceRlv)
    RecyclerView            serviceRlv;
    @BindView(R.id.placeholder_view)
    TextView mPlaceholder;
    @BindView(R.id.titlebarLl)
    LinearLayout            titlebarLl;
    @BindView(R.id.shadowView)
    View                    shadowView;

    /**
     * Registered by initReceiver and unregistered in onDestroy; the null check there covers a
     * destroy before initViews ran.
     */
    private OnDataResponseReceiver onDataResponseReceiver;
    /**
     * Public so other classes can build the intents the receiver listens for; ACTION_GET_DATA
     * carries its flag under "hasData", ACTION_GET_SERVICE_DATA under "serviceData".
     */
    public static final String ACTION_GET_DATA = "action_get_data";
    public static final String ACTION_GET_SERVICE_DATA = "action_get_service_data";
    private SearchServiceFragment searchServiceFragment;
    private SearchProviderFragment searchProviderFragment;
    private SearchLabelAdapter mSearchLabelAdapter;
    private HotSearchServiceListAdapter searchServiceListAdapter;

    /**
     * Starts the screen with a bare intent, so no search or filter state is passed in; everything
     * starts from the session and the network.
     */
    public static void startServiceSeachActivity(Context context) {
        Intent intent = new Intent(context, ServiceSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    /**
     * Order matters: initHotSearchList must create mSearchLabelAdapter before initSearchLayout's
     * request can fill it. initContentList creates the two fragments that searchByKey, the price
     * toggle and the city popup all call into. The receiver is registered last, after the views
     * and the serviceRlv adapter that a no-data message needs already exist.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initHistoryList();
        initHotSearchList();
        initSearchLayout();
        getCity();
        showShadow();
        initContentList();
        initEmptyLayout();
        initReceiver();
    }

    /**
     * Sets up the fallback list of hot services shown in serviceSRL when a search reports no data;
     * it starts with no items and is filled by showNoSearchContent.
     */
    private void initEmptyLayout() {
        searchServiceListAdapter = new HotSearchServiceListAdapter(this,R.layout.item_search_service,null,"list");
        serviceRlv.setLayoutManager(new LinearLayoutManager(FRApplication.getContext()));
        serviceRlv.setAdapter(searchServiceListAdapter);
        // Each row's data is a SearchService, and its id is all that is passed on to the detail
        // screen.
        searchServiceListAdapter.setOnItemClickListener((view, itemView, viewHolder, position, data) -> {
            SearchService service = (SearchService) data;
            ServiceDetailsActivity1.startServiceDetailActivity(this,service.getId());
                });
    }


    /**
     * Both actions go to one receiver because both end up as the same MSG_CHECK_DATA message,
     * differing only in which extra holds the flag.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GET_DATA);
        intentFilter.addAction(ACTION_GET_SERVICE_DATA);
        onDataResponseReceiver = new OnDataResponseReceiver();
        registerReceiver(onDataResponseReceiver,intentFilter);

    }

    /** 初始化服务tab和商家tab **/
    private void initContentList() {
        searchProviderFragment = SearchProviderFragment.newInstance();
        searchServiceFragment = SearchServiceFragment.newInstance();
        //初始化服务商tab
        List<Fragment> fragmentList = new ArrayList<>();
        // The list order fixes the page index: service fragment at 0, provider fragment at 1. This
        // must stay in step with tabList below, since a tab click selects the page with the same
        // index.
        fragmentList.add(searchServiceFragment);
        fragmentList.add(searchProviderFragment);
        SeviceSearchPagerAdapter serviceProviderPagerAdapter = new SeviceSearchPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(serviceProviderPagerAdapter);

        final List<String> tabList = new ArrayList<>();
        tabList.add("服务");
        tabList.add("商家");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Always 2 here; the null check only guards the captured list.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the position of the title, so tapping tab 1 ("商家") jumps to the
                        // provider page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-width line of 20dp by 3dp with 2dp rounded ends and no vertical offset;
                // MODE_EXACTLY makes the line use setLineWidth rather than the title width.
                CustomIndicator indicator = new CustomIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        mPagerIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Binding makes the indicator follow pager swipes, while the title click listeners above
        // drive the pager in the other direction.
        ViewPagerHelper.bind(mPagerIndicator, mViewPager);

    }

    private void initSearchLayout() {
        Map<String, Object> params = new HashMap<>();
        // The reply fills the two-column grid built in initHotSearchList; errors are ignored, so a
        // failed request just leaves the grid empty.
        params.put("type",1);
        ApiClient.getApi().hotSearch(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<HotSearch>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<HotSearch> serviceSearches) {
                        // A null list leaves the adapter's current contents untouched.
                        if (serviceSearches != null) {
                            mSearchLabelAdapter.setDatas(serviceSearches);
                        }
                    }
                });
    }


    private List<CityBean> mCity;

    private void getCity() {
        // The city list is only cached here. It is what the address filter popup shows and indexes
        // into, so until this reply arrives the address tap is ignored. A failure shows the error
        // message as a toast and leaves mCity null.
        ApiClient.getApi().serviceCitys()
                .map(ApiClient::map)
                .subscribe(cityBeans -> {
                    if (cityBeans != null) {
                        mCity = cityBeans;
                    }
                }, throwable -> ShowMessage.showToast(ServiceSearchActivity.this, throwable.getMessage()));
    }


    /**
     * 初始化推荐组件
     */
    private void initHotSearchList() {
        // Created with no data; initSearchLayout supplies the labels once the hot-search request
        // returns.
        mSearchLabelAdapter = new SearchLabelAdapter(this, R.layout.item_texts, null);
        recommandSearchRlv.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommandSearchRlv.addItemDecoration(new SpaceItemDecoration(UiUtils.dip2px(this,5)));
        recommandSearchRlv.setAdapter(mSearchLabelAdapter);
        // Tapping a label behaves like typing it and searching: the text goes into the box with
        // the cursor at its end, then searchByKey runs with the same string.
        mSearchLabelAdapter.setOnItemClickListener((view, itemView, viewHolder, position, data) -> {
            HotSearch searchspan = (HotSearch) data;
            mSearchEt.setText(searchspan.getName());
            mSearchEt.setSelection(mSearchEt.getText().length());
            searchByKey(searchspan.getName());
        });
    }

    /**
     * Replaced on every initHistoryList call; initRecentlyHistory updates whichever adapter is
     * current at that moment.
     */
    private TagAdapter mRecordsAdapter;
    /**
     * Kept so the layout listener is added only once, even though initHistoryList runs after every
     * tapped search and on clearing the input; without it each call would stack another listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mArrowLayoutListener;

    /* 初始化近期搜索记录 */
    private void initHistoryList() {
        // The section is hidden when the session has no labels or an empty list, and shown
        // otherwise.
        List<String> recentlyLabels = mSession.getRecentlyServiceLabels();
        if (recentlyLabels != null && recentlyLabels.size() > 0) {
            recentlySearchLl.setVisibility(View.VISIBLE);
        } else {
            recentlySearchLl.setVisibility(View.GONE);
        }

        // Each label is inflated from layout_search_label into a TextView. The adapter and the
        // click listener below both read the same recentlyLabels list, so a tapped position maps
        // to the label shown there.
        mRecordsAdapter = new TagAdapter<String>(recentlyLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout
                        .layout_search_label, mRecentlySearchRlv, false);
                tv.setText(s);
                return tv;
            }
        };

        mRecentlySearchRlv.setAdapter(mRecordsAdapter);


        mRecentlySearchRlv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                mSearchEt.setText(recentlyLabels.get(position));
                mSearchEt.setSelection(mSearchEt.getText().length());
                searchByKey(recentlyLabels.get(position));
            }
        });

        // Runs on every layout pass of the tag layout. When folding is on and the tags do not fit,
        // the arrow is shown pointing down; otherwise only the icon flips to up, and the arrow
        // keeps whatever visibility it had.
        if (mArrowLayoutListener == null) mRecentlySearchRlv.getViewTreeObserver().addOnGlobalLayoutListener(mArrowLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean overFlow = mRecentlySearchRlv.isOverFlow();
                if (mRecentlySearchRlv.isLimit() && overFlow) {
                    iv_arrow.setVisibility(View.VISIBLE);
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_dowm));
                } else {
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_search_up));
                }
            }
        });


        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles folding of the tag layout and asks the adapter to redraw; the resulting
                // layout pass runs the listener above, which updates the arrow icon to match.
                boolean limit = mRecentlySearchRlv.isLimit();
                if (limit) {
                    mRecentlySearchRlv.setLimit(false);
                } else {
                    mRecentlySearchRlv.setLimit(true);
                }
                mRecordsAdapter.notifyDataChanged();
            }
        });
    }


    /**
     * Flow for a tapped label: hide the label panel and the fallback list, send the key to both
     * fragments, record it in history, rebuild the tag layout so it shows the new order, then hide
     * the keyboard.
     */
    private void searchByKey(String key) {
        labelLayoutLl.setVisibility(View.GONE);
        serviceSRL.setVisibility(View.GONE);
        searchProviderFragment.refreshData(key);
        searchServiceFragment.refreshData(key);
        saveSearchHistory(key);
        initHistoryList();
        Utils.hideKeyBoard(ServiceSearchActivity.this);
    }

    /**
     * Adapts the shared title bar layout: back, next and divider views are hidden, and the search
     * box with a cancel text is shown instead.
     */
    private void initTitleBar() {
        backTV.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
        backIV.setVisibility(View.GONE);
        mPlaceholder.setVisibility(View.VISIBLE);
        nextIV.setVisibility(View.GONE);
        mCancel.setVisibility(View.VISIBLE);
        titleSearchLL.setVisibility(View.VISIBLE);
        titleSearchLL.setBackground(getResources().getDrawable(R.drawable.bg_gray_radius_twentydp));
        // The cast needs titleSearchLL's parent to be a RelativeLayout, or it throws
        // ClassCastException. The params are changed in place: a -10dp left margin pulls the box
        // toward the left, and the height becomes 27dp.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) titleSearchLL.getLayoutParams();
        layoutParams.leftMargin=DensityUtil.dip2px(this,-10);
        layoutParams.height=DensityUtil.dip2px(this,27);
        mSearchEt.setVisibility(View.VISIBLE);
        mSearchEt.setHint("搜索专业团队/企业/服务/案例");
    }

    //输入框监听
    @OnTextChanged(R.id.titleSearchET)
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter){
        // The clear button is visible exactly when the box holds text; typing one character shows
        // it, and deleting that character hides it again.
        if (!TextUtils.isEmpty(text.toString())){
            mDeleteBtn.setVisibility(View.VISIBLE);
        }else {
            mDeleteBtn.setVisibility(View.GONE);
        }
    }



    /**
     * Price sort direction, false before the first tap. The first tap therefore sorts ascending,
     * and each later tap flips between descending and ascending.
     */
    private boolean isClickPrice=false;
    @OnClick({R.id.cancelText,R.id.titleSearchDeleteIV, R.id.nextIV, R.id.deleteIv,R.id.priceLl,R.id.addressRl,R.id.publishBtn,R.id.allCateTv})
    public void onClick(View view) {
        switch (view.getId()) {
                // 清空输入框
            case R.id.titleSearchDeleteIV:
                // Clearing the box returns to the start panel: the history tags are rebuilt from
                // the session and the label panel is shown again.
                mSearchEt.setText("");
                initHistoryList();
                labelLayoutLl.setVisibility(View.VISIBLE);
                break;
              // 点击清空搜索记录
             case R.id.deleteIv:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                 builder.setTitle("清除搜索记录");
                // Clearing stores null in the session, after which initRecentlyHistory hides the
                // section.
                builder.setPositiveButton("确定", (di, i) -> {
                    mSession.setRecentlyServiceLabels(null);
                    initRecentlyHistory();
                });
                builder.setNegativeButton("取消", null);
                builder.setMessage("确定清除搜索记录吗？");
                AlertDialog dialog= builder.create();
                dialog.show();
                // getButton only returns the buttons once the dialog is shown, so the colours must
                // be set after show.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                 Utils.hideKeyBoard(ServiceSearchActivity.this);
                break;
            //顶部next按钮，分类
            case R.id.nextIV:
                Utils.hideKeyBoard(this);
                AllCategoryActivity.startSelectRequirementsActivity(mContext);
                break;
            case R.id.cancelText:
                labelLayoutLl.setVisibility(View.GONE);
                // The label panel is hidden before finishing, and the keyboard is closed
                // afterwards while the activity is still attached.
                finish();
                Utils.hideKeyBoard(this);
                break;
            case R.id.priceLl:
                // Both fragments receive the same order string, so services and providers stay
                // sorted in the same direction.
                if (!isClickPrice) {
                    isClickPrice = true;
                    mPriceTypeImg.setImageResource(R.mipmap.icon_filter_up);
                    searchServiceFragment.setPriceTypeParams("asc");
                    searchProviderFragment.setPriceTypeParams("asc");
                } else {
                    isClickPrice = false;
                    mPriceTypeImg.setImageResource(R.mipmap.icon_filter_down);
                    searchServiceFragment.setPriceTypeParams("desc");
                    searchProviderFragment.setPriceTypeParams("desc");
                }
                break;

            case R.id.addressRl:
                // The popup lists mCity, so until getCity has loaded it the tap does nothing.
                if (mCity == null) break;
                address.setTextColor(Color.parseColor("#FB9240"));
                address_img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_address_yellow));
                // A second tap on the address while the popup is open closes it; the highlight set
                // above is applied on either tap.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    return;
                } else {
                    ShowPopWindow(mCity);
                }
                break;
            case R.id.publishBtn:
                PublishDemandActivity.startPublishDemandActivity(ServiceSearchActivity.this,null,null);
                break;

            case R.id.allCateTv:
                AllCategoryActivity.startSelectRequirementsActivity(mContext);
                break;
        }
    }

    private PopupWindow mPopupWindow;
    /**
     * Builds a fresh popup on each call and keeps it in mPopupWindow so the next address tap can
     * tell whether it is showing. The only caller passes mCity, which the item click relies on:
     * row position n is read back as mCity.get(n).
     */
    private void ShowPopWindow(List datas) {
        View popView = View.inflate(this,R.layout.pop_provider_list,null);
        mPopupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and the back key, so it can be closed without the
        // address toggle.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        showAsDropDown(mPopupWindow,addressRl,0,20);

        ListView listView= (ListView) popView.findViewById(R.id.pop_recycle);
        // The adapter also gets the city name currently shown in the address view, read when the
        // popup is built.
        listView.setAdapter(new ProViderPopAdapter(datas,address.getText().toString(),"",""));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A chosen city updates the label and icon, sends its id to both fragments, then
                // closes the popup.
                address.setText(mCity.get(position).getName());
                address.setTextColor(Color.parseColor("#FB9240"));
                address_img.setBackgroundResource(R.mipmap.icon_address_yellow);
                searchServiceFragment.setCityParams(mCity.get(position).getId());
                searchProviderFragment.setCityParams(mCity.get(position).getId());
                mPopupWindow.dismiss();
            }
        });

    }
    /**
     * 为pop弹窗适配不同版本
     * 版本小于24：showAsDropDown
     * 版本不小于24：计算控件的位置
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        // From API 24 the popup's height is set to the space between the anchor's visible bottom
        // and the screen bottom before showing; below 24 it is shown as a plain drop-down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0弹窗位置计算
            Rect visibleFrame = new Rect();

            anchor.getGlobalVisibleRect(visibleFrame);

            // Example: with a display 1920 pixels high and an anchor whose visible bottom is at
            // 300, the popup height becomes 1620.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            //正常弹窗
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Used after the history is cleared. Unlike initHistoryList it keeps the current adapter, and
     * it only swaps the adapter's data when there is something to show.
     */
    private void initRecentlyHistory() {
        List<String> recentlyServiceLabels = mSession.getRecentlyServiceLabels();
        if (recentlyServiceLabels != null && recentlyServiceLabels.size() > 0) {
            mRecordsAdapter.setData(recentlyServiceLabels);
            recentlySearchLl.setVisibility(View.VISIBLE);
        }else{
            recentlySearchLl.setVisibility(View.GONE);
        }
    }


    @OnEditorAction(R.id.titleSearchET)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL also counts, so a hardware Enter key searches the same way as the keyboard's
        // search action; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            // 当按了搜索之后关闭软键盘
            Utils.hideKeyBoard(ServiceSearchActivity.this);
            // 获得请求的内容
            String key = mSearchEt.getText().toString();
            // An empty box only shows a toast; nothing is saved or sent.
            if (TextUtils.isEmpty(key)) {
                ShowMessage.showToast(ServiceSearchActivity.this, "请输入筛选内容");
            } else {
                //填充数据
                saveSearchHistory(key);
                // Same steps as searchByKey, except that the history tags are not rebuilt here.
                // The stored list changes at once, but the tag layout shows the new order only on
                // its next initHistoryList call.
                serviceSRL.setVisibility(View.GONE);
                labelLayoutLl.setVisibility(View.GONE);
                searchProviderFragment.refreshData(mSearchEt.getText().toString());
                searchServiceFragment.refreshData(mSearchEt.getText().toString());
            }

            return true;
        }

        return false;
    }



    /**
     * Keeps the session history newest first, without duplicates and with at most 20 entries.
     * Example: with 20 labels stored, a new key drops the entry at index 19 and goes in at index
     * 0, leaving 20. A key already at index 5 is removed and reinserted at 0, so the size stays
     * the same.
     */
    private void saveSearchHistory(String key) {
        List<String> recentlyServiceLabels = mSession.getRecentlyServiceLabels();
        if (recentlyServiceLabels == null) {
            recentlyServiceLabels = new ArrayList<>();
        }
        //从历史数据中去重
        if (recentlyServiceLabels.contains(key)) {
            recentlyServiceLabels.remove(key);
        } else {
            if (recentlyServiceLabels.size() >= 20) {
                recentlyServiceLabels.remove(19);
            }
        }

        recentlyServiceLabels.add(0, key);
        mSession.setRecentlyServiceLabels(recentlyServiceLabels);
    }

    /**
     * Page index sent with the hot-service request; only page 1 clears serviceList and reports to
     * the receiver.
     */
    private int page =1;
    /**
     * Set just before this activity broadcasts its own no-data report for an empty hot-service
     * page, so the handler swallows that one report instead of asking for hot services again.
     */
    private boolean mSkipNextNoData = false;
    /**
     * Collects hot-service results across pages; the adapter is always given this whole list.
     */
    private List<SearchService> serviceList = new ArrayList<>();


    /**
     * Runs on the main thread and decides nothing itself: each report is wrapped in a
     * MSG_CHECK_DATA message with the flag as a boxed Boolean, and the handler acts on it.
     */
    public class OnDataResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果已经加载到数据
            if (ACTION_GET_DATA.equals(intent.getAction())) {
                // A broadcast without the extra counts as no data, since the default is false.
                boolean hasData = intent.getBooleanExtra("hasData",false);
                Message message = Message.obtain();
                message.what = MSG_CHECK_DATA;
                message.obj = hasData;
                mHandler.sendMessage(message);
            }else if (ACTION_GET_SERVICE_DATA.equals(intent.getAction())){
                // Builds the same message as above, with only the extra's key differing, so the
                // handler cannot tell the two actions apart.
                boolean hasServiceData = intent.getBooleanExtra("serviceData", false);
                Message message = Message.obtain();
                message.what = MSG_CHECK_DATA;
                message.obj = hasServiceData;
                mHandler.sendMessage(message);
            }
        }
    }

    private static final int MSG_CHECK_DATA = 1;

    /**
     * Replies are funnelled through this handler. Only a false value from a search acts: it shows
     * the hot-service list in place of results.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_CHECK_DATA:
                    // Example: a search with no results reports false while the flag is clear, so
                    // showNoSearchContent runs. If the hot-service page is also empty, that method
                    // sets the flag and broadcasts false; the report lands here, clears the flag
                    // and stops. Without the flag the handler would request hot services again for
                    // every such report, for as long as the list came back empty.
                    boolean hasData = (boolean) msg.obj;
                    if (!hasData && mSkipNextNoData) {
                        mSkipNextNoData = false;
                    } else if (!hasData) {
                        // 搜索无结果
                        showNoSearchContent();
                    }
                    break;
            }
        }
    };

    private void showNoSearchContent() {
        // Shows the fallback list at once, before the hot-service reply arrives.
        serviceSRL.setVisibility(View.VISIBLE);
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        ApiClient.getApi().hotService(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<SearchService>>() {
                    @Override
                    public void onCompleted() {
                        // Both this and onNext end the refresh layout's loading state; onError
                        // does not touch it.
                        SmartRefreshLayoutUtils.onLoad(serviceSRL);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchService> services) {
                        SmartRefreshLayoutUtils.onLoad(serviceSRL);
                        if (services!=null&&services.size()>0){
                            // Page 1 with results clears the old list and broadcasts hasData=true,
                            // which the handler does not act on.
                            if(page==1){
                                serviceList.clear();
                                FRApplication.getContext().sendBroadcast(new Intent(ACTION_GET_DATA).putExtra("hasData",true));
                            }
                            // A first page replaces serviceList, later pages are appended, and the
                            // whole list is handed back to the adapter.
                            serviceList.addAll(services);
                            searchServiceListAdapter.setDatas(serviceList);
                        }else{
                            if(page==1){
                                // The flag must be set before the broadcast, so that the handler,
                                // receiving it later, finds it already true.
                                mSkipNextNoData = true;
                                FRApplication.getContext().sendBroadcast(new Intent(ACTION_GET_DATA).putExtra("hasData",false));
                            }
                        }
                        // Load-more stays enabled only while the last page returned rows.
                        serviceSRL.setEnableLoadMore(services!=null&&services.size()>0);
                    }
                });
    }


    @Override
    public void onItemClick(View view, View itemView, RecyclerView.ViewHolder viewHolder, int position, Object data) {
        // Opens the provider detail screen with no extras, whatever row was tapped.
        startActivity(new Intent(this,ProviderDetailActivity.class));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) clears every pending message and callback, so a report
        // queued just before destroy will not reach the released views.
        mHandler.removeMessages(MSG_CHECK_DATA);
        mHandler.removeCallbacksAndMessages(null);
        // Unregistering stops further reports; the handler cleanup above drops those already
        // queued.
        if (onDataResponseReceiver!=null){
            unregisterReceiver(onDataResponseReceiver);
        }
    }
}
