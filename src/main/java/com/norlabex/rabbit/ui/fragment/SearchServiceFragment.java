/*
 * Search results screen: refreshData, or the city and price setters, reset paging and query the
 * service search API with the keyword, city and sort fields held on the fragment, appending each
 * reply to serviceList. The list adapter and the two-column grid adapter are both fed the same
 * serviceList, so the toggle icons only swap which RecyclerView is visible. The sort and address
 * tabs open a shared popup of sort labels or of cities from getCity, and picking an entry rewrites
 * the filter fields and reloads from page one. Load-more is wired only once refreshData has run,
 * and it advances page before fetching.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jianke.api.utils.ShowMessage;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CityBean;
import com.norlabex.rabbit.model.SearchService;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ServiceDetailsActivity1;
import com.norlabex.rabbit.ui.adapter.ProViderPopAdapter;
import com.norlabex.rabbit.ui.adapter.SearchServiceListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 搜索服务
 */
public class SearchServiceFragment extends BaseFragment {
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.address)
    TextView address;
    /**
     * Sort labels for the sort popup; positions 0 to 3 are the indices the popup click handler
     * maps to order_by and order_type, so reordering them changes which sort each label sends.
     */
    private List<String> mList;
    /**
     * Stays null until getCity succeeds, and until then the address header does nothing. A null
     * or failed reply keeps the previous list.
     */
    private List<CityBean> mCity;
    /**
     * Last list handed to the popup, either mList or mCity depending on the tab tapped.
     */
    private List datas;
    @BindView(R.id.serviceRlv)
    RecyclerView serviceRlv;
    @BindView(R.id.servicegGridRlv)
    RecyclerView servicegGridRlv;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.serviceSRL)
    SmartRefreshLayout serviceSRL;
    @BindView(R.id.address_img)
    ImageView address_img;
    @BindView(R.id.serviceImage)
    ImageView serviceImage;

    /**
     * Both adapters are given the same serviceList, so one reply fills list and grid at once.
     */
    private SearchServiceListAdapter searchServiceListAdapter;
    private SearchServiceListAdapter searchServiceGridAdapter;

    /**
     * One popup serves both tabs; the one opened last is kept here and is what a tab tap or
     * onDestroy dismisses.
     */
    private PopupWindow mPopupWindow;
    @BindView(R.id.addressRl)
    LinearLayout addressRl;
    @BindView(R.id.amountRl)
    TextView amountRl;
    @BindView(R.id.chageToGrid)
    ImageView chageToGrid;
    @BindView(R.id.chageToList)
    ImageView chageToList;
    /**
     * Both stay null until a sort is chosen and are sent as they are; the first sort option sets
     * them to empty strings.
     */
    private String order_by;
    private String order_type;

    private String key;
    /**
     * One-based page index sent with each search; load-more raises it before the request and a
     * failed later page lowers it back.
     */
    private int page = 1;
    /**
     * Accumulates every page returned since the last reset; each filter change clears it first so
     * new results replace the old ones rather than extend them.
     */
    private List<SearchService> serviceList = new ArrayList<>();
    /**
     * Zero means no city picked; getDataFromServe then sends a city_id of 14 instead.
     */
    private int Cityid = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_service;
    }

    public static SearchServiceFragment newInstance() {
        return new SearchServiceFragment();
    }

    @Override
    public void initViews(View mRootView, @Nullable Bundle savedInstanceState) {
        serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
        // The adapters must exist before any search reply arrives, since onNext and onError call
        // into them directly.
        initContent();
        initList();
        // Fetches the city list in the background so the address tab has data to show.
        getCity();
    }

    /**
     * popwindow的data数据
     */
    private void initList() {
        mList = new ArrayList<>();
        mList.add("综合");
        mList.add("评分降序");
        mList.add("价格升序");
        mList.add("价格降序");
    }

    private void getCity() {
        ApiClient.getApi().serviceCitys()
                .map(ApiClient::map)
                .subscribe(mCity -> {
                    if (mCity != null) {
                        this.mCity = mCity;
                    }
                }, e -> {
                    ShowMessage.showToast(mActivity, e.getMessage());
                });
    }

    /**
     * Entry point for a new keyword: resets to page 1, empties the results and installs the
     * load-more listener before fetching, so load-more only works after this first call.
     */
    public void refreshData(String keyword) {
        page = 1;
        this.key = keyword;
        serviceList.clear();
        initRefreshLayout();
        getDataFromServe();
    }

    /**
     * Builds the request from the current key, page, city and sort fields, so callers set those
     * first and then call this; results arrive through the subscriber below.
     */
    private void getDataFromServe() {
        Map<String, Object> params = new HashMap<>();
        params.put("key_word", key);
        params.put("page", page);
        // Example: with no city chosen Cityid is 0 and the request carries city_id 14; after
        // picking a city whose id is 7 it carries 7.
        if (Cityid == 0) {
            params.put("city_id", 14);
        } else {
            params.put("city_id", Cityid);
        }
        params.put("order_by", order_by);
        params.put("order_type", order_type);
        ApiClient.getApi().serviceSearch(params)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<SearchService>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment so the next pull asks for the same page
                        // again, e.g. a failed page 3 leaves page at 2 and the next load-more
                        // retries 3. On the first page it pushes the already cleared list so
                        // results from the previous search vanish.
                        if (page > 1) {
                            page--;
                        } else {
                            searchServiceListAdapter.setDatas(serviceList);
                            searchServiceGridAdapter.setDatas(serviceList);
                        }
                        SmartRefreshLayoutUtils.onLoad(serviceSRL);
                        ShowMessage.showToast(mActivity, "加载失败");
                    }

                    @Override
                    public void onNext(List<SearchService> searchServices) {
                        SmartRefreshLayoutUtils.onLoad(serviceSRL);
                        // A non-empty reply is appended, the keyword is handed to both adapters
                        // through setSearchText, and both are rebound to the grown list.
                        if (searchServices != null && searchServices.size() > 0) {
                            if (page == 1) {
                                // The first page tells listeners through a broadcast whether this
                                // search found anything: true here, false in the empty branch
                                // below; later pages broadcast nothing.
                                getContext().sendBroadcast(new Intent("action_get_service_data").putExtra("serviceData", true));
                            }
                            emptyRl.setVisibility(View.GONE);
                            serviceList.addAll(searchServices);
                            searchServiceListAdapter.setSearchText(key);
                            searchServiceGridAdapter.setSearchText(key);
                            searchServiceListAdapter.setDatas(serviceList);
                            searchServiceListAdapter.notifyDataSetChanged();
                            searchServiceGridAdapter.setDatas(serviceList);
                        } else {
                            // An empty later page only means the end of results, so the empty view
                            // is shown only when page 1 itself returns nothing.
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                                getContext().sendBroadcast(new Intent("action_get_service_data").putExtra("serviceData", false));
                            }
                        }
                        // Load-more stays enabled only while the last reply had items, so an empty
                        // or null page stops further paging.
                        serviceSRL.setEnableLoadMore(searchServices != null && searchServices.size() > 0);
                    }
                });
    }

    /**
     * All five header controls share this handler and are told apart by view id.
     */
    @OnClick({R.id.serviceRl, R.id.addressRl, R.id.amountRl, R.id.chageToGrid, R.id.chageToList})
    public void OnClick(View view) {
        switch (view.getId()) {
            //服务标签
            case R.id.serviceRl:
                datas = mList;
                service.setTextColor(Color.parseColor("#FB9240"));
                amountRl.setTextColor(Color.parseColor("#666666"));
                serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                // Tapping the tab while a popup is open closes it instead of opening a second one.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowPopWindow(datas, "composite");
                }
                break;
            //地址标签
            case R.id.addressRl:
                // The popup's list is mCity, so until getCity has returned the tap does nothing.
                if (mCity == null) break;
                datas = mCity;
                address.setTextColor(Color.parseColor("#FB9240"));
                address_img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_address_yellow));
                service.setTextColor(Color.parseColor("#666666"));
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    ShowPopWindow(datas, "address");
                }
                break;
            //销量标签
            case R.id.amountRl:
                amountRl.setTextColor(Color.parseColor("#FB9240"));
                service.setTextColor(Color.parseColor("#666666"));
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                // Sales sorting needs no popup: it sets a descending deal_amount order and reloads
                // from page one at once.
                order_by = "deal_amount";
                order_type = "desc";
                page = 1;
                serviceList.clear();
                getDataFromServe();
                break;
            // No data is fetched when switching layouts because both RecyclerViews already hold
            // serviceList.
            case R.id.chageToGrid:
                chageToGrid.setVisibility(View.GONE);
                chageToList.setVisibility(View.VISIBLE);
                servicegGridRlv.setVisibility(View.VISIBLE);
                serviceRlv.setVisibility(View.GONE);
                break;
            case R.id.chageToList:
                chageToGrid.setVisibility(View.VISIBLE);
                chageToList.setVisibility(View.GONE);
                servicegGridRlv.setVisibility(View.GONE);
                serviceRlv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 显示popwindow
     *
     * @param list 列表数据
     * @param type "address" 或 "composite"
     */
    private void ShowPopWindow(final List<Object> list, final String type) {
        //找到listview的xml
        View viewPop = View.inflate(mActivity, R.layout.pop_provider_list, null);
        //显示popwindow
        mPopupWindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        // Both popup types drop down below the address tab, 20 pixels lower.
        showAsDropDown(mPopupWindow, addressRl, 0, 20);
        ListView listView = (ListView) viewPop.findViewById(R.id.pop_recycle);
        // Along with the list, the adapter receives the current texts of both tabs.
        ProViderPopAdapter proViderPopAdapter = new ProViderPopAdapter(list, address.getText().toString(), service.getText().toString(), "");

        listView.setAdapter(proViderPopAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mCity or mList directly, so the popup must have been built
                // from that same list.
                if (type.equals("address")) {
                    address.setText(mCity.get(i).getName());
                    address.setTextColor(Color.parseColor("#FB9240"));
                    address_img.setBackgroundResource(R.mipmap.icon_address_yellow);
                    Cityid = mCity.get(i).getId();
                }
                if (type.equals("composite")) {
                    service.setText(mList.get(i));
                    service.setTextColor(Color.parseColor("#FB9240"));
                    serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                    // Position follows the mList order from initList: 0 clears sorting, 1 sorts by
                    // comment_ratio descending, and 2 and 3 sort by price ascending and
                    // descending.
                    if (i == 0) {
                        order_by = "";
                        order_type = "";
                    } else if (i == 1) {
                        order_by = "comment_ratio";
                        order_type = "desc";
                    } else if (i == 2) {
                        order_by = "price";
                        order_type = "asc";
                    } else if (i == 3) {
                        order_by = "price";
                        order_type = "desc";
                    }
                }
                // Either choice changes the query, so paging restarts and old results are dropped
                // before the reload.
                page = 1;
                serviceList.clear();
                getDataFromServe();
                proViderPopAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initContent() {
        searchServiceListAdapter = new SearchServiceListAdapter(getContext(), R.layout.item_search_service, null, "list");
        serviceRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        serviceRlv.setAdapter(searchServiceListAdapter);
        searchServiceListAdapter.setOnItemClickListener((parent, childView, viewHolder, position, itemData) -> {
            SearchService searchService = (SearchService) itemData;
            ServiceDetailsActivity1.startServiceDetailActivity(getContext(), searchService.getId());
        });
        searchServiceGridAdapter = new SearchServiceListAdapter(getContext(), R.layout.item_search_service_grid, null, "grid");
        servicegGridRlv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        servicegGridRlv.setAdapter(searchServiceGridAdapter);
        searchServiceGridAdapter.setOnItemClickListener((parent, childView, viewHolder, position, itemData) -> {
            SearchService searchService = (SearchService) itemData;
            ServiceDetailsActivity1.startServiceDetailActivity(getContext(), searchService.getId());
        });
    }

    private void initRefreshLayout() {
        serviceSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServe();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a popup that is still showing so it does not outlive the fragment.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * From Android N on, sizes the popup to fill the space between the anchor's visible bottom
     * edge and the screen bottom before showing it; earlier versions keep the popup's own height.
     * Example: a 1920-pixel-tall display and an anchor whose visible frame ends at 400 give a
     * height of 1520.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor,
                                      int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Android N
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Called from outside the fragment; like a popup pick, it restarts paging with the new city
     * and keeps the current keyword and sort.
     */
    public void setCityParams(int cityId) {
        Cityid = cityId;
        page = 1;
        serviceList.clear();
        getDataFromServe();
    }

    /**
     * Sorts by price in the given direction, which the server receives as order_type, and reloads
     * from page one.
     */
    public void setPriceTypeParams(String priceType) {
        order_by = "price";
        order_type = priceType;
        page = 1;
        serviceList.clear();
        getDataFromServe();
    }
}
