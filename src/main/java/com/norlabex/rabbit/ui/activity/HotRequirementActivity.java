/*
 * Shows a paged list of requirements and lets the user narrow it with three popups anchored under
 * the header: a two-level category list, a sort list, and a filter panel with amount, city and
 * status grids. Each popup writes its choice into activity fields (selectCateId, position1,
 * amount, CityId, status). getProviderList turns those fields into the request map and fills
 * requirementList, which the RecyclerView adapter shares. Category and city lookup data load
 * asynchronously from initViews, and the popups that need them build only after they arrive.
 * Pull-to-refresh, load-more and onResume all go through pageCount, which decides whether a
 * response replaces the list or is appended to it.
 */
package com.norlabex.rabbit.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import cn.jianke.api.utils.DensityUtil;
import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.Bean;
import com.norlabex.rabbit.model.City;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.JieDanBean;
import com.norlabex.rabbit.model.Requirement;
import com.norlabex.rabbit.model.SortInfo;
import com.norlabex.rabbit.model.TextBean;
import com.norlabex.rabbit.model.UserInfo;
import com.norlabex.rabbit.model.UserLogin;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.CityAdapter;
import com.norlabex.rabbit.ui.adapter.FilterCateAdapter;
import com.norlabex.rabbit.ui.adapter.HotRequListAdapter;
import com.norlabex.rabbit.ui.adapter.MoreAdapter;
import com.norlabex.rabbit.ui.adapter.SelectorAdapter1;
import com.norlabex.rabbit.ui.adapter.StateAdapter;
import com.norlabex.rabbit.ui.adapter.TwoWayListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.ConstraintHeightListView;
import com.norlabex.rabbit.views.decoration.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 热门需求
 */
public class HotRequirementActivity extends BaseActivity {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.backTV)
    TextView backTV;
    @BindView(R.id.backRL)
    RelativeLayout backRL;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.titleSearchET)
    EditText titleSearchET;
    @BindView(R.id.titleSearchLL)
    LinearLayout titleSearchLL;
    @BindView(R.id.searchTV)
    TextView searchTV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.titleIV)
    ImageView titleIV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.SenextTV)
    TextView SenextTV;
    @BindView(R.id.nextTV)
    TextView nextTV;
    @BindView(R.id.nextIV)
    ImageView nextIV;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.nextRL)
    LinearLayout nextRL;
    @BindView(R.id.shaiImage)
    ImageView shaiImage;
    @BindView(R.id.shaiRl1)
    LinearLayout shaiRl1;
    /**
     * 查询操作
     */
    @BindView(R.id.titleSearchDeleteIV)
    ImageView titleSearchDeleteIV;
    @BindView(R.id.relative2)
    RelativeLayout mRelativeLayout;
    /**
     * 二级标题
     */
    @BindView(R.id.secondTitleTv)
    TextView secondTitleTv;
    /**
     * 筛选
     */
    @BindView(R.id.filterLL)
    LinearLayout filterLL;
    @BindView(R.id.serviceImage)
    ImageView serviceImage;
    @BindView(R.id.allTv)
    TextView allTv;
    @BindView(R.id.sort)
    ImageView sort;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.dealLl)
    LinearLayout dealLl;
    @BindView(R.id.filterTv)
    TextView filterTv;
    @BindView(R.id.hotReqRlv)
    RecyclerView hotReqRlv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.relative_ok)
    RelativeLayout relative_ok;
    @BindView(R.id.bond)
    TextView bond;
    /**
     * 根据城市ID查询
     */
    private String CityId;
    private City currentCity;

    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    /**
     * 共用一个背景
     */
    private View bgView;
    /**
     * 弹出的PopupWindow
     */
    private PopupWindow filterDialog;
    private View contentLl;
    private View mParent;
    private String titile;
    private List<TextBean> mCates;
    private List<JieDanBean> mStart;
    private List<SortInfo> sprtList;
    private List<CityBean> mCity;
    /**
     * Amount filter as a 1-based index into mCates, set by the filter panel. 0 means the "amount"
     * key is left out of the request.
     */
    private int amount;
    private String source;
    /**
     * 筛选的点击切换效果
     */
    private int currentPos;
    private PopupWindow popWindow;
    private ConstraintHeightListView mainlist;
    private ConstraintHeightListView morelist;
    private TwoWayListAdapter mainAdapter;
    private MoreAdapter moreAdapter;
    /**
     * Sort choice as a 1-based index into sprtList. 0 means no "sort" key is sent, so tapping the
     * first label sends sort=1, not nothing.
     */
    private int position1;
    private PopupWindow mPopupWindow;
    private List<Bean.DataBean.ListBean> list;
    private List<Bean.DataBean> mainList;
    private DisplayMetrics dm;
    /**
     * Index of the top-level row last tapped in the two-level category popup. Every newly built
     * popup opens showing this row's sub-list.
     */
    private int position2;
    /**
     * Category id from the launching Intent. It is sent as cate_id whenever no sub-category has
     * been picked.
     */
    private int id;
    /**
     * Next page to request. Page 1 replaces the list contents and later pages append to it.
     */
    private int pageCount = 1;
    /**
     * Sub-category id picked in the two-level popup. 0 means fall back to id when building the
     * request.
     */
    private int selectCateId;
    private CityAdapter mCityListAdatper;
    private HotRequListAdapter hotRequListAdapter;
    private BaseConfig mBaseConfig;
    /**
     * Shared with hotRequListAdapter and accumulates pages. It is cleared only when a page-1
     * response arrives.
     */
    private List<Requirement> requirementList = new ArrayList<>();
    /**
     * 4 means no status filter and no "status" key is sent. Other values come from the status grid
     * handler, which produces 7, 3 or 2.
     */
    private int status = 4;
    private UserInfo userInfo;
    private StateAdapter mStratAdapter;
    private IWXAPI msgApi;

    /**
     * Passes the category id and a source string as extras, which handleIntent reads back. A
     * source equal to "mine" makes getProviderList add the logged-in user's uid.
     */
    public static void startHotRequirementActivity(Context context, int id, String source) {
        Intent intent = new Intent(context, HotRequirementActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_requirement;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The indicator is dismissed by whichever callback of getAllCate or getProviderList runs
        // first.
        showLoading();
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Kept for the payment and help links opened from onclick, which check it for null before
        // use.
        mBaseConfig = mSession.getBaseConfig();
        if (mSession != null && mSession.getUserInfo() != null) {
            userInfo = mSession.getUserInfo();
        }
        // A nonzero is_demand hides the two payment entry points (tv_vip and ll) and shows the
        // help row relative2. Zero does the reverse. With no user the layout's own visibility is
        // kept.
        if (userInfo != null) {
            if (userInfo.getIs_demand() != 0) {
                tv_vip.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                relative_ok.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                mRelativeLayout.setVisibility(View.GONE);
                tv_vip.setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                relative_ok.setVisibility(View.VISIBLE);
            }
        }
        // handleIntent must run before any request reads id or source. The list adapter is set up
        // before the first response so onNext always has an adapter to fill.
        initModle();
        handleIntent();
        registWx();
        initTitleBar();
        initRefreshLayout();
        initHotReqList();
        getCityList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every return to the screen, for example back from a detail page, so the list
        // is reloaded from page 1 with the current filters.
        pageCount = 1;
        getDataFromServe();
    }

    private void initModle() {
        // Labels are mapped by position: tapping the label at index i sets amount to i + 1, so the
        // third label sends amount 3. The three mstart labels are mapped to status codes in the
        // status grid handler.
        String[] mType = {"1000-3000", "3000-5000", "5000-10000", "10000以上", "面议", "其他"};
        String[] mstart = {"已完成", "已被接单", "未接单"};
        //筛选模块
        mCates = new ArrayList<>();
        mStart = new ArrayList<>();

        for (int i = 0; i < mType.length; i++) {
            TextBean matter = new TextBean();
            matter.setName(mType[i]);
            Log.e("HAH1", "showFilterDialog: " + matter.getName().toString());
            mCates.add(matter);
        }
        for (int i = 0; i < mstart.length; i++) {
            JieDanBean pupo = new JieDanBean();
            pupo.setName(mstart[i]);
            Log.e("HAH1", "showFilterDialog: " + pupo.getName().toString());
            mStart.add(pupo);
        }
        //二级分类数据
        ApiClient.getApi().allCate1().subscribe(new Subscriber<Bean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAAAAA", "onError: " + e.toString());
            }

            @Override
            public void onNext(Bean listBean) {
                // mainList stays null until this response arrives; downPopwindow opens nothing
                // until then.
                mainList = listBean.getData();
            }
        });
    }

    /**
     * Builds a new adapter for the sub-category column each time the sub-list changes. morelist
     * must already have been found by downPopwindow.
     */
    private void initAdapter(List<Bean.DataBean.ListBean> list) {
        moreAdapter = new MoreAdapter(this, list);
        morelist.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the IWXAPI handle for this activity and registers the app id with it, keeping the
     * handle in msgApi.
     */
    private void registWx() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initHotReqList() {
        // The adapter gets the shared requirementList and the user info. Tapping a row opens the
        // detail screen for that Requirement.
        hotRequListAdapter = new HotRequListAdapter(this, R.layout.item_hot_requirement, requirementList, userInfo);
        hotReqRlv.setLayoutManager(new LinearLayoutManager(this));
        hotReqRlv.addItemDecoration(new SpacesItemDecoration(0, 30));
        hotReqRlv.setAdapter(hotRequListAdapter);
        hotRequListAdapter.setOnItemClickListener((view, viewHolder, holder, position, entity) ->
                DemandDetailActivity.startDemandDetailActivity(HotRequirementActivity.this, (Requirement) entity));
    }


    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        // Refresh starts over at page 1. Load-more advances pageCount before requesting, and
        // onError in getProviderList steps it back if the request fails.
        hotSRl.setOnRefreshListener(refreshlayout -> {
            pageCount = 1;
            getDataFromServe();
        });

        hotSRl.setOnLoadMoreListener(refreshlayout -> {
            pageCount++;
            getDataFromServe();
        });
    }

    private void getDataFromServe() {
        // Both requests are fired together. getAllCate keeps no data, and its callbacks only
        // dismiss the loading indicator.
        getAllCate();
        getProviderList();
    }

    /**
     * 请求所有城市
     */
    private void getCityList() {
        // Cities are stored only on a non-null result. The filter panel can build its city grid
        // only after this has arrived, and an error is shown as a toast.
        ApiClient.getApi().serviceCitys()
                .map(ApiClient::map)
                .subscribe(cityBeanList -> {
                    if (cityBeanList != null) {
                        mCity = cityBeanList;
                    }
                }, e -> ShowMessage.showToast(HotRequirementActivity.this, e.getMessage()));
    }

    /**
     * 所有商业技能
     */
    private void getAllCate() {
        ApiClient.getApi().allCate()
                .map(ApiClient::map)
                .subscribe(secondCateList -> dismissLoading(), e -> dismissLoading());
    }

    /**
     * 获取所有热门需求列表
     */
    private void getProviderList() {
        // Only non-neutral filter fields are added. For example, page 2 with no filters and no
        // sub-category, launched with id 12, sends {page=2, cate_id=12}.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageCount);
        // The "mine" source limits results to the logged-in user's uid. With no login the key is
        // simply omitted.
        if ("mine".equals(source)) {
            UserLogin userLogin = mSession.getUserLogin();
            if (userLogin != null) {
                map.put("uid", userLogin.getUid());
            }
        }
        if (CityId != null) {
            map.put("city_id", CityId);
        }
        // A picked sub-category overrides the launch id. With id 12 and selectCateId 35, cate_id
        // is 35 until "all" resets selectCateId to 0.
        if (selectCateId != 0) {
            map.put("cate_id", selectCateId);
        } else {
            map.put("cate_id", id);
        }
        if (position1 != 0) {
            map.put("sort", position1);
        }
        if (status != 4) {
            map.put("status", status);
        }
        if (amount != 0) {
            map.put("amount", amount);
        }
        Log.e("chushihua", "getProviderList: " + pageCount + "  " + CityId + "  " + selectCateId + "  " + id + "  " + position1 + "  " + status + "  " + amount);
        ApiClient.getApi().demands(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Requirement>>() {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh or load-more animation once the stream finishes.
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Steps back so the next load-more retries the same page. Page 1 is never
                        // decremented below 1.
                        if (pageCount > 1) {
                            pageCount--;
                        }
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<Requirement> requirements) {
                        // Page 1 replaces the previous results, whether it came from a refresh, a
                        // resume or a new filter.
                        if (pageCount == 1) {
                            requirementList.clear();
                        }

                        // A non-empty page is appended, and the adapter is given the whole
                        // accumulated list.
                        if (requirements != null && requirements.size() > 0) {
                            requirementList.addAll(requirements);
                            hotRequListAdapter.setDatas(requirementList);
                            emptyRl.setVisibility(View.GONE);
                            hotSRl.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page keeps the rows already shown. Only an empty
                            // first page switches to the empty view.
                            if (pageCount == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                                hotSRl.setVisibility(View.GONE);
                            }
                        }
                        // Load-more stays enabled only while the last page had rows, so an empty
                        // page stops further paging until the next refresh.
                        hotSRl.setEnableLoadMore(requirements != null && requirements.size() > 0);
                        dismissLoading();
                    }
                });


    }

    private void initTitleBar() {
        // All three header arrows start pointing down. Each popup's selection switches its own
        // arrow, and resetFilter turns them back.
        serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
        shaiImage.setBackgroundResource(R.mipmap.icon_botpull);
        sort.setBackgroundResource(R.mipmap.icon_botpull);

        titleTV.setText("商机无限");

        // The final visibility is GONE, so the help button ends hidden. The text, size, icon and
        // color set below only matter if it is shown later.
        nextTV.setVisibility(View.VISIBLE);
        nextTV.setText("帮助");
        nextTV.setVisibility(View.GONE);
        nextTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        nextTV.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_req_info), null, null);
        nextTV.setCompoundDrawablePadding(DensityUtil.dip2px(this, 2));
        nextTV.setTextColor(getResources().getColor(R.color.color_app_title));
    }


    private void handleIntent() {
        Intent intent = getIntent();
        // A missing extra gives id 0 and a null source. That id 0 is still sent as cate_id when no
        // sub-category is picked.
        id = intent.getIntExtra("id", 0);
        source = intent.getStringExtra("source");
    }

    private void showInAnim() {
        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        // contentLl is assigned only in showFilterDialog, so this must run after the panel has
        // been built.
        contentLl.startAnimation(inAnimation);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * 筛选弹出显示
     */
    private void showFilterDialog() {
        // The filter popup is inflated once and cached. Until the city list has come, each open
        // builds it again, so the city grid appears once the list is there.
        if (filterDialog == null || mCityListAdatper == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.include_filter_category, null);
            filterDialog = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            filterDialog.setFocusable(true);//设置为true  然后在 dimiss的时候会监听返回键
            filterDialog.showAsDropDown(filterLL);
            contentLl = localView.findViewById(R.id.contentLl);
            bgView = localView.findViewById(R.id.bgView);
            // Tapping the dim area outside the panel closes it and hides the shared background.
            bgView.setOnClickListener(view -> {
                filterDialog.dismiss();
                bgView.setVisibility(View.GONE);
            });
            if (mCates != null) {
                RecyclerView categoryRlv = (RecyclerView) localView.findViewById(R.id.companyLevelRlv);
                FilterCateAdapter filterLevelAdapter = new FilterCateAdapter(this, R.layout.item_filter_cate, mCates);
                categoryRlv.setLayoutManager(new GridLayoutManager(this, 3));
                categoryRlv.setAdapter(filterLevelAdapter);
                // All flags are cleared before the toggle, so the tapped label always ends
                // selected and only one is selected at a time.
                filterLevelAdapter.setOnItemClickListener((view, viewHolder, holder, position, entity) -> {
                    initCateStatus();
                    TextBean text = (TextBean) entity;
                    text.setSelected(!text.isSelected());
                    filterLevelAdapter.notifyDataSetChanged();
                    // The position is 0-based, so tapping the fifth label sets amount 5.
                    amount = position + 1;
                });
                // The city grid is built only if the city request has already returned.
                if (mCity != null) {
                    RecyclerView cityRlv = (RecyclerView) localView.findViewById(R.id.cityLevelRlv);
                    // The city grid uses four columns, and its adapter is reused on later opens
                    // because the panel is then cached.
                    mCityListAdatper = new CityAdapter(this, R.layout.item_filter_cate, mCity);
                    cityRlv.setLayoutManager(new GridLayoutManager(this, 4));
                    cityRlv.setAdapter(mCityListAdatper);
                    mCityListAdatper.setOnItemClickListener((view, viewHolder, holder, position, entity) -> {
                        initCityStatus();
                        CityBean CityBean = (CityBean) entity;
                        CityBean.setSelected(!CityBean.isSelected());
                        Log.e("booloone", "showFilterDialog: " + CityBean.isSelected());
                        mCityListAdatper.notifyDataSetChanged();
                        // Stored as text. A city with id 21 sends city_id "21".
                        CityId = "" + CityBean.getId();
                    });
                }
                if (mStart != null) {
                    RecyclerView statusRlv = (RecyclerView) localView.findViewById(R.id.companyLevelRlv1);
                    mStratAdapter = new StateAdapter(this, R.layout.item_filter_cate, mStart);
                    statusRlv.setLayoutManager(new GridLayoutManager(this, 4));
                    statusRlv.setAdapter(mStratAdapter);
                    // Single choice, like the amount grid: clear all, then the tapped item ends
                    // selected.
                    mStratAdapter.setOnItemClickListener((view, viewHolder, holder, position, entity) -> {
                        initStartStatus();
                        JieDanBean JieDanBean = (JieDanBean) entity;
                        JieDanBean.setSelected(!JieDanBean.isSelected());
                        status = position + 1;
                        // Positions map to codes as index 0 → 7, index 1 → 3, index 2 → 2. The
                        // value 4 is never produced here, so any tap turns on the status filter.
                        if (status == 3) {
                            status = 2;
                        } else if (status == 2) {
                            status = 3;
                        } else if (status == 1) {
                            status = 7;
                        }
                        mStratAdapter.notifyDataSetChanged();
                    });
                }


                // Confirm is the only path from the panel's choices to a reload. It restarts at
                // page 1, colours the filter tab as active and closes the panel.
                localView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allTv.setTextColor(getResources().getColor(R.color.font_gray3));
                        filterTv.setTextColor(getResources().getColor(R.color.color_jinse));
                        shaiImage.setBackgroundResource(R.mipmap.icon_arraw_up_orange);
                        pageCount = 1;
                        getProviderList();
                        bgView.setVisibility(View.GONE);
                        filterDialog.dismiss();
                    }

                });

                // Clears the selection flags in all three grids and the amount, city and status
                // fields. It neither reloads nor closes the panel, and sort and category choices
                // are left as they are.
                localView.findViewById(R.id.btn_null).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initCateStatus();
                        TextBean matter = new TextBean();
                        matter.setSelected(!matter.isSelected());
                        filterLevelAdapter.notifyDataSetChanged();

                        initStartStatus();
                        JieDanBean pupo = new JieDanBean();
                        pupo.setSelected(!pupo.isSelected());
                        mStratAdapter.notifyDataSetChanged();


                        // The city grid may not exist if cities had not loaded when the panel was
                        // built.
                        if (mCity != null) initCityStatus();
                        CityBean cityBean = new CityBean();
                        cityBean.setSelected(!cityBean.isSelected());
                        if (mCityListAdatper != null) mCityListAdatper.notifyDataSetChanged();

                        CityId = null;
                        status = 4;
                        amount = 0;
                    }
                });
            }
        }
        // bgView is shared with the other popups and may point at another popup's background.
        // Re-reading it from the filter panel's content makes the right one visible.
        bgView = filterDialog.getContentView().findViewById(R.id.bgView);
        bgView.setVisibility(View.VISIBLE);
        SecondPop();

    }

    /**
     * Shows the filter panel directly below filterLL, the same way on every API level.
     */
    private void SecondPop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            new Rect();
            filterDialog.showAsDropDown(filterLL);
        } else {
            filterDialog.showAsDropDown(filterLL);
        }
    }

    /**
     * Clears every amount label so that the one set afterwards is the only selected label.
     */
    private void initCateStatus() {
        for (TextBean entity : mCates) {
            entity.setSelected(false);
            Log.e("Taag", "initCateStatus: " + entity.isSelected());
        }
    }

    /**
     * Callers must ensure mCity is non-null. The reset handler checks it first.
     */
    private void initCityStatus() {
        for (CityBean entity : mCity) {
            entity.setSelected(false);
        }
    }

    /**
     * sprtList is created by showPopwindow, which is the only caller.
     */
    private void initPauXuStatus() {
        for (SortInfo entity : sprtList) {
            entity.setSelected(false);
        }
    }

    private void initStartStatus() {
        for (JieDanBean entity : mStart) {
            entity.setSelected(false);
        }
    }

    /**
     * Called only from the category popup, which returns early while mainList is null.
     */
    private void initStartStatus1() {
        for (Bean.DataBean entity : mainList) {
            entity.setSelected(false);
        }
    }

    /**
     * Called only after the sub-item handler has checked that list is non-null.
     */
    private void initStartStatus2() {
        for (Bean.DataBean.ListBean entity : list) {
            entity.setSelected(false);
        }
    }

    /**
     * 影藏自定义动画
     */
    private void showOutAnim() {
        // The dismissal waits for the slide-out animation to end, so the panel stays visible while
        // it plays.
        Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        contentLl.startAnimation(outAnimation);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterDialog.dismiss();
                bgView.setVisibility(View.GONE);
            }
        });

    }


    /**
     * 排序
     * 弹出的Popupwindow
     */
    private void showPopwindow(String ok) {
        // The sort labels and the popup are rebuilt on every open, so selection flags do not
        // persist. The adapter is given position1 to mark the current choice.
        sprtList = new ArrayList<>();
        String[] mSort = {"默认排序", "最新发布", "预算从高到低", "预算从低到高"};
        for (int i = 0; i < mSort.length; i++) {
            SortInfo sortInfo = new SortInfo();
            sortInfo.setName(mSort[i]);
            sprtList.add(sortInfo);
        }
        View localView = View.inflate(this, R.layout.pop_shangjiwenxian, null);
        mPopupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //共用一个背景
        bgView = localView.findViewById(R.id.bgView);
        bgView.setOnClickListener(view -> {
            mPopupWindow.dismiss();
            bgView.setVisibility(View.GONE);
        });

        // Goes through the static helper so that on API 24+ the popup height is set to fill the
        // space below dealLl.
        showAsDropDown(mPopupWindow, dealLl, 0, 20);
        ConstraintHeightListView topListView = (ConstraintHeightListView) localView.findViewById(R.id.lv_select_contents);
        SelectorAdapter1 adapter = new SelectorAdapter1(this, sprtList, position1);
        topListView.setAdapter(adapter);

        topListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: clear all, select the tapped label, and store position + 1.
                // Tapping the third label sends sort=3. The list then reloads from page 1 and the
                // popup closes.
                initPauXuStatus();
                SortInfo sortInfo = (SortInfo) adapter.getItem(position);
                sortInfo.setSelected(!sortInfo.isSelected());
                position1 = position + 1;
                Log.e("ajsfjdafskj", "onItemClick: " + position1);
                pageCount = 1;
                adapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
                getProviderList();
                allTv.setTextColor(getResources().getColor(R.color.font_gray3));
                cityTv.setTextColor(getResources().getColor(R.color.color_jinse));
                sort.setBackgroundResource(R.mipmap.icon_top_yellow);

            }
        });
        bgView.setVisibility(View.VISIBLE);
    }


    /**
     * Each call, once mainList has loaded, builds a new PopupWindow and replaces the previous one
     * held in popWindow.
     */
    private void downPopwindow() {
        // Without the category data from initModle there is nothing to show, so the tap does
        // nothing.
        if (mainList == null) {
            return;
        }
        View localView = LayoutInflater.from(this).inflate(R.layout.pop_down, null);
        int height = dm.heightPixels * 2 / 3;
        popWindow = new PopupWindow(localView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击窗口外边窗口消失
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        mainlist = (ConstraintHeightListView) localView.findViewById(R.id.classify_mainlist);
        morelist = (ConstraintHeightListView) localView.findViewById(R.id.classify_morelist);
        mainAdapter = new TwoWayListAdapter(this, mainList);
        mainAdapter.setSelectItem(0);
        mainlist.setAdapter(mainAdapter);
        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a top-level row swaps the sub-list on the right and remembers the row in
                // position2 for later opens.
                list = mainList.get(position).getList();
                initStartStatus1();
                initAdapter(list);
                position2 = position;
                mainAdapter.setSelectItem(position2);
                Bean.DataBean entity = mainList.get(position);
                entity.setSelected(!entity.isSelected());
                mainAdapter.notifyDataSetChanged();
            }
        });
        //    设置ListView为单选模式
        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Opens showing the sub-list of the top-level row chosen last time, or of the first row
        // initially.
        initAdapter(mainList.get(position2).getList());   //显示当前一级分类下的二级列表
        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allTv.setTextColor(getResources().getColor(R.color.font_gray3));
                bond.setTextColor(getResources().getColor(R.color.color_jinse));
                serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);

                // list is set only by a top-level tap in this or an earlier popup. Until then a
                // sub-item tap only recolors the header and returns.
                Bean.DataBean.ListBean listbean = (Bean.DataBean.ListBean) moreAdapter.getItem(position);
                if (list == null) {
                    return;
                } else {
                    initStartStatus2();
                    listbean.setSelected(!listbean.isSelected());  //将点击每一个二级标题取反状态
                    // The sub-category id replaces the launch id as cate_id in the request that
                    // follows.
                    selectCateId = listbean.getId();
                    moreAdapter.setSelectItem(position);
                    popWindow.dismiss();   //点击二级标题 消失
                    moreAdapter.notifyDataSetChanged();   //点击二级标题 更改状态
                    getProviderList();

                }
            }

        });
        // The popup's own background replaces the shared bgView reference, and tapping it closes
        // the popup.
        bgView = localView.findViewById(R.id.bgView);
        bgView.setOnClickListener(view -> {
            popWindow.dismiss();
            bgView.setVisibility(View.GONE);
        });

        bgView.setVisibility(View.VISIBLE);
        popWindow.showAsDropDown(shaiRl1, 0, 20);
    }

    /**
     * On API 24+ the popup height is set to the screen space left below the anchor's visible frame
     * before it is shown. Older versions show it with its own height.
     */
    public static void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //android 7.0兼容
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: with a 1920px-high screen and an anchor whose visible bottom is at 400px,
            // the popup is 1520px high.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popup.setHeight(height);
            popup.showAsDropDown(anchor, xoff, yoff);
        } else {
            popup.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Single dispatcher for the header tabs, back, and the payment and help entry points bound
     * through ButterKnife.
     */
    @OnClick({R.id.backIV, R.id.shaiRl1, R.id.filterTv, R.id.dealLl, R.id.ll, R.id.nextTV, R.id.relative2, R.id.tv_vip, R.id.allTv})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.shaiRl1:
                if (popWindow == null) {
                    downPopwindow();
                } else {
                    downPopwindow();
                }
                break;
            case R.id.dealLl:
                // currentPos records which header was used last: 0 for all, 1 for sort, 2 for
                // filter.
                currentPos = 1;
                showPopwindow("");
                break;

            case R.id.allTv://全部
                currentPos = 0;
                // "All" returns every filter field to its neutral value, so the reload sends only
                // page and cate_id=id, plus uid for the "mine" source.
                CityId = null;
                selectCateId = 0;
                status = 4;
                amount = 0;
                position1 = 0;
                // resetFilter colors every tab black and points every arrow down, and the next
                // line then highlights "all".
                resetFilter();
                allTv.setTextColor(getResources().getColor(R.color.color_jinse));
                getProviderList();
                break;
            case R.id.filterTv://筛选
                // Opens the filter panel when it is not yet built or is hidden, and closes it when
                // it is showing.
                if (currentPos != 2) {
                    currentPos = 2;
                }
                if (filterDialog == null) {
                    showFilterDialog();
                } else {
                    if (!filterDialog.isShowing()) {
                        showFilterDialog();
                    } else {
                        filterDialog.dismiss();
                        bgView.setVisibility(View.GONE);

                    }
                }
                break;
            case R.id.tv_vip://boss支付页
                // Both payment entry points open the same demand_pay page. Nothing happens if the
                // config has not been loaded.
                if (mBaseConfig != null) {
                    HotRequirementWebViewActivity.showH5(this, mBaseConfig.demand_pay);
                }
                break;
            case R.id.ll://boss支付页
                if (mBaseConfig != null) {
                    HotRequirementWebViewActivity.showH5(this, mBaseConfig.demand_pay);
                }
                break;
            case R.id.nextTV://插入web页
                // Both help entry points open the page returned by getDemand_help.
                if (mBaseConfig != null) {
                    WebViewActivity.showH5(this, mBaseConfig.getDemand_help());
                }
                break;
            case R.id.relative2://插入web页
                if (mBaseConfig != null) {
                    WebViewActivity.showH5(this, mBaseConfig.getDemand_help());
                }
                break;
        }
    }

    /**
     * Restores the neutral look of the header: black labels and downward arrows on all three tabs.
     */
    private void resetFilter() {
        allTv.setTextColor(this.getResources().getColor(R.color.color_filter_black));
        cityTv.setTextColor(this.getResources().getColor(R.color.color_filter_black));
        bond.setTextColor(this.getResources().getColor(R.color.color_filter_black));
        filterTv.setTextColor(this.getResources().getColor(R.color.color_filter_black));
        shaiImage.setBackgroundResource(R.mipmap.icon_botpull);
        serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
        sort.setBackgroundResource(R.mipmap.icon_botpull);
    }


}
