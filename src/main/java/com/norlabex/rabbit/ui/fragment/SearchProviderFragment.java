/*
 * Shows provider search results for a keyword, filtered by city and sort order, and loads further
 * pages as the list is scrolled. refreshData sets the keyword and starts a first-page query.
 * getDataFromServe builds each request from the shared fields key, Cityid, order_by, order_type
 * and page, and every filter change resets page to 1 before calling it. Results build up in
 * providerList, which is handed to the adapter after each page, and the first page also broadcasts
 * "action_get_data" saying whether anything was found. A dropdown popup lists either the cities
 * fetched in initViews or four fixed sort labels, and picking an item sets the matching fields and
 * reloads.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.norlabex.rabbit.model.Provider;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.ProviderDetailActivity;
import com.norlabex.rabbit.ui.adapter.ProViderPopAdapter;
import com.norlabex.rabbit.ui.adapter.ProviderListAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.norlabex.rabbit.views.OneBtnFatDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Description:搜索服务商的Fragment
 */

public class SearchProviderFragment extends BaseFragment {
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressRl)
    LinearLayout addressRl;
    @BindView(R.id.address_img)
    ImageView address_img;
    @BindView(R.id.providerRlv)
    RecyclerView providerRlv;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.serviceImage)
    ImageView serviceImage;
    @BindView(R.id.amountRl)
    TextView amountRl;
    @BindView(R.id.priseRl)
    TextView priseRl;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    @BindView(R.id.providerSRL)
    SmartRefreshLayout providerSRL;


    /**
     * One-based page number sent with each request: every filter change sets it to 1, load-more
     * increments it, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Both order fields start null and go into the request map as they are until a sort is chosen;
     * position 0 of the sort popup sets them to empty strings.
     */
    private String order_by;//排列字段
    private String order_type;//升序或者降序
    private List<String> mList;//综合排列所需数据源
    /**
     * Holds whichever list the popup was last opened with, either mCity or mList.
     */
    private List datas;
    /**
     * Search keyword, set only by refreshData and sent as "key_word".
     */
    private String key;
    private PopupWindow mPopupWindow;
    private ProviderListAdapter providerListAdapter;//服务商搜索结果页面的适配器
    /**
     * Zero means no city has been picked, and getDataFromServe then sends the fixed id 14 instead.
     */
    private int Cityid = 0;
    private List<Provider> providerList = new ArrayList<>();//服务商列表的总数据源
    private OneBtnFatDialog mDialog;//弹窗提示
    /**
     * Stays null until getCity receives a non-null list, which keeps the address popup closed.
     */
    private List<CityBean> mCity;//服务的城市总数据

    public static SearchProviderFragment newInstance() {
        return new SearchProviderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_provider;
    }

    /**
     * No query runs here, so the list stays empty until refreshData is called; initContent must
     * come first because getDataFromServe writes into providerListAdapter.
     */
    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
        initContent();//加载页面
        initList();
        getCity();//获取服务地址
    }


    /**
     * The label order must match positions 0 to 3 in ShowPopWindow's item handler, because
     * reordering them changes which sort each label requests.
     */
    private void initList() {
        mList = new ArrayList<>();
        mList.add("综合");
        mList.add("评分降序");
        mList.add("价格升序");
        mList.add("价格降序");
    }

    /**
     * Runs once per view setup; a null result leaves mCity unchanged, and an error shows its
     * message as a toast.
     */
    private void getCity() {
        ApiClient.getApi().serviceCitys()
                .map(ApiClient::map)
                .subscribe(cityS -> {
                    if (cityS != null) {
                        mCity = cityS;
                    }
                }, e -> ShowMessage.showToast(mActivity, e.getMessage()));
    }

    private void initContent() {
        providerRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; setDatas supplies providerList after each response.
        providerListAdapter = new ProviderListAdapter(getContext(), R.layout.item_cate_provider, null);
        providerRlv.setAdapter(providerListAdapter);
        // When getIs_assure() returns 1 the provider's detail screen opens with its id; any other
        // value builds a new dialog and stores it in mDialog, so onDestroy can dismiss only the
        // latest one.
        providerListAdapter.setItemOnClick(new ProviderListAdapter.ItemOnClick() {
            @Override
            public void ItemClick(Provider provider) {
                //服务分类ICON下面的服务商点击事件
                if (provider.getIs_assure() == 1) {
                    ProviderDetailActivity.startProviderDetailActivity(getContext(), provider.getId());
                } else {
                    mDialog = new OneBtnFatDialog(mActivity,
                            "我们正在对服务商进行审核认证，暂不可查看详细信息，敬请期待", "好的") {
                        @Override
                        protected void onGo() {
                            // Both buttons only dismiss; the check goes through the outer field,
                            // which refers to this dialog because it is assigned before show() is
                            // called.
                            if (SearchProviderFragment.this.mDialog.isShowing()) {
                                dismiss();
                            }
                        }

                        @Override
                        protected void onClose() {
                            if (SearchProviderFragment.this.mDialog.isShowing()) {
                                dismiss();
                            }
                        }
                    };
                    mDialog.show();
                }
            }
        });
    }

    /**
     * Both popup tabs share the single mPopupWindow, so tapping the sort tab while the city popup
     * is open only closes it and does not open the sort list.
     */
    @OnClick({R.id.addressRl, R.id.serviceRl, R.id.priseRl, R.id.amountRl})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.addressRl:
                // Tapping again while the popup is showing closes it instead of opening a second
                // one. The popup lists mCity, so until getCity has returned the tap does nothing.
                if (mCity == null) break;
                datas = mCity;
                //服务地址点击事件
                address.setTextColor(Color.parseColor("#FB9240"));
                address_img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_address_yellow));//设置箭头颜色
                // Resets the sort tab to grey with the down arrow, so that only the address tab
                // looks selected.
                service.setTextColor(Color.parseColor("#666666"));
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                //地址点击后弹出pop
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();//显示则消失
                } else {
                    ShowPopWindow(datas, "address");//未显示则显示
                }
                break;
            case R.id.serviceRl:
                // Order of steps: datas is set first, then the highlight, then the toggle, so the
                // popup always shows mList with positions matching the handler.
                datas = mList;
                service.setTextColor(Color.parseColor("#FB9240"));
                amountRl.setTextColor(Color.parseColor("#666666"));
                priseRl.setTextColor(Color.parseColor("#666666"));
                serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                //综合选项点击事件
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();//显示则消失
                } else {
                    ShowPopWindow(datas, "composite");//未显示则显示
                }
                break;
            // Sorts by comment_ratio, descending, straight away without a popup.
            case R.id.priseRl:
                priseRl.setTextColor(Color.parseColor("#FB9240"));
                service.setTextColor(Color.parseColor("#666666"));
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                //按评分降序排列
                order_by = "comment_ratio";
                order_type = "desc";
                // providerList is not cleared here; onNext clears it because page is back to 1.
                page = 1;
                getDataFromServe();
                break;
            case R.id.amountRl:
                //按成交量降序排列
                amountRl.setTextColor(Color.parseColor("#FB9240"));
                service.setTextColor(Color.parseColor("#666666"));
                serviceImage.setBackgroundResource(R.mipmap.icon_botpull);
                order_by = "deal_amount";
                order_type = "desc";
                page = 1;
                getDataFromServe();
                break;
        }
    }



    /**
     * Builds a fresh popup on each call and replaces mPopupWindow. type chooses what a tap
     * updates: "address" reads mCity by position and "composite" reads mList, so list must be that
     * same list or the positions will not line up. The adapter also receives the current address
     * and service label texts.
     */
    private void ShowPopWindow(final List<Object> list, final String type) {
        View contentView = View.inflate(mActivity, R.layout.pop_provider_list, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外面随便消失这里false
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        // Always anchored below addressRl with a 20-pixel downward offset, whichever tab opened
        // it.
        showAsDropDown(mPopupWindow,addressRl, 0, 20);
        ListView pop_recycle = (ListView) contentView.findViewById(R.id.pop_recycle);
        final ProViderPopAdapter proViderPopAdapter = new ProViderPopAdapter(list, address.getText().toString(),
                service.getText().toString(),"");
        pop_recycle.setAdapter(proViderPopAdapter);
        pop_recycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type.equals("address")) {
                    address.setText(mCity.get(position).getName());
                    address.setTextColor(Color.parseColor("#FB9240"));
                    address_img.setBackgroundResource(R.mipmap.icon_address_yellow);
                    Cityid = mCity.get(position).getId();
                }
                if (type.equals("composite")) {
                    service.setText(mList.get(position));
                    service.setTextColor(Color.parseColor("#FB9240"));
                    serviceImage.setBackgroundResource(R.mipmap.icon_top_yellow);
                    // Worked mapping: position 2, "价格升序", sets order_by "price" and order_type
                    // "asc"; position 0 clears both to empty strings.
                    if (position==0) {
                        // 综合
                        order_by = "";
                        order_type = "";
                    }else if (position==1) {
                        // 评分降序
                        order_by = "comment_ratio";
                        order_type = "desc";
                    }else if (position==2) {
                        // 价格升序
                        order_by = "price";
                        order_type = "asc";
                    }else if (position==3) {
                        // 价格降序
                        order_by = "price";
                        order_type = "desc";
                    }
                }
                // For either type the list reloads from page 1 and then the popup closes.
                page = 1;
                getDataFromServe();//刷新数据
                proViderPopAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Load-more raises page before the request; onError lowers it again when the request fails.
     */
    private void initRefreshLayout() {
        providerSRL.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataFromServe();
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData(String key) {
        // key is set before getDataFromServe reads it, and the list is cleared so that stale rows
        // from the previous keyword are not kept.
        page = 1;
        this.key = key;
        providerList.clear();
        initRefreshLayout();
        getDataFromServe();
    }

    /**
     * 访问网络,获取数据
     */
    public void getDataFromServe() {
        Map<String, Object> map = new HashMap<>();
        map.put("key_word", this.key);
        // Worked example: with no city chosen, Cityid is 0 and the request carries city_id 14;
        // after picking a city with id 5 it carries 5.
        if (Cityid == 0) {
            map.put("city_id", 14);
        } else {
            map.put("city_id", Cityid);
        }
        map.put("order_by", order_by);
        map.put("order_type", order_type);
        map.put("page", page);
        // ApiClient::map unwraps the response into the provider list that onNext receives.
        ApiClient.getApi().servicePvd(map)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<Provider>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(providerSRL);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When a later page fails, page steps back so the next load-more asks for
                        // the same page again; when page 1 fails, the adapter is given the current
                        // providerList, which the callers have usually cleared.
                        if (page > 1) {
                            page--;
                        } else {
                            providerListAdapter.setDatas(providerList);
                        }
                        SmartRefreshLayoutUtils.onLoad(providerSRL);
                        ShowMessage.showToast(mActivity, "加载失败");
                    }

                    @Override
                    public void onNext(List<Provider> provider) {
                        SmartRefreshLayoutUtils.onLoad(providerSRL);
                        // Clears old rows only on a first page, for example after a sort change
                        // where page was reset but the list still held earlier results.
                        if (page == 1) {
                            //加载第一页时清空旧数据
                            providerList.clear();
                            providerListAdapter.setDatas(providerList);
                        }
                        // Only a non-empty first page broadcasts hasData true; later pages add
                        // their rows without broadcasting.
                        if (null != provider && provider.size() > 0) {
                            if (page == 1) {
                                getContext().sendBroadcast(new Intent("action_get_data").putExtra("hasData", true));
                            }
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(provider);
                            providerListAdapter.setDatas(providerList);
                        } else {
                            // An empty later page keeps the rows already shown and leaves the
                            // empty view as it is.
                            if (page == 1) {
                                emptyRl.setVisibility(View.VISIBLE);
                                getContext().sendBroadcast(new Intent("action_get_data").putExtra("hasData", false));
                            }
                        }
                        // Load-more turns off after a null or empty page, for example when page 3
                        // returns [], and turns back on with the next non-empty response, such as
                        // a new first page after a filter change.
                        providerSRL.setEnableLoadMore(null != provider && provider.size() > 0);
                    }
                });
    }

    /**
     * Closes the dialog and popup if they are still showing when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 适配不同版本下拉弹窗位置
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Sets the city and reloads from page 1 without changing the address label, unlike picking a
     * city in the popup.
     */
    public void setCityParams(int cityid) {
        this.Cityid = cityid;
        page = 1;
        providerList.clear();
        getDataFromServe();
    }

    /**
     * typeStr goes straight into order_type, such as "asc" or "desc", and order_by is always set
     * to "price".
     */
    public void setPriceTypeParams(String typeStr) {
        order_by = "price";
        order_type = typeStr;
        page = 1;
        providerList.clear();
        getDataFromServe();
    }
}
