/*
 * Shows a paged list of shop listings for one city, with pull-to-refresh, load-more and two sort
 * toggles for price and area. initViews reads the city from the arguments, starts the first
 * request and wires the list, whose item click opens a detail screen. Refresh, load-more and the
 * sort taps each change the shared page counter and sort fields, then call getDataFor, which
 * builds the query from that state and merges the response into newShopBeanArrayList. A first page
 * with no rows swaps the list for an empty layout whose buttons open a publish screen or a call
 * dialog.
 */
package com.norlabex.rabbit.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.NewShopBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.DetailsNewShopsActivity;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;
import com.norlabex.rabbit.ui.adapter.NewShopAdapter;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class NewShopFragment extends BaseFragment {

    @BindView(R.id.emptyRl)
    LinearLayout emptyRl;
    @BindView(R.id.btn_publish)
    Button btn_publish;
    @BindView(R.id.btn_contact)
    Button btn_contact;
    @BindView(R.id.requirementCateRlv)
    RecyclerView requirementCateRlv;
    @BindView(R.id.hotSRl)
    SmartRefreshLayout hotSRl;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.filterPriceTv)
    TextView filterPriceTv;
    @BindView(R.id.filterSizeTv)
    TextView filterSizeTv;

    /**
     * Sort field names are sent as "field,direction". order_by is shared by both toggles, so
     * switching columns resets it to "desc".
     */
    private String order_type_price = "price";
    private String order_type_area = "build_area";
    private String order_by = "desc";
    private int cityid = 0;
    private NewShopAdapter mShopChooseAdapter;
    /**
     * pageCount is the page to request next and starts at 1. currentPos records which sort column
     * was tapped last: 0 for none, 1 for price, 2 for area.
     */
    private int pageCount = 1,currentPos;
    private List<NewShopBean> newShopBeanArrayList = new ArrayList<>();

    /**
     * tag stays 0 only for the first request from initViews; after that a sort parameter may be
     * added.
     */
    private int tag = 0;
    private BaseConfig mBaseConfig;
    /**
     * price selects the sort parameter: 0 adds none, 1 sorts by price, 2 sorts by area.
     */
    private int price = 0;



    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // This config supplies the contact number used by the empty-state call button.
        mBaseConfig = mSesson.getBaseConfig();
        Bundle bundle = this.getArguments();
        // Without arguments nothing is set up or loaded.
        if (bundle == null) {
            return;
        }
        cityid = bundle.getInt("cityid");
        String cityname = bundle.getString("cityname");

        // The first request runs while tag is still 0, so it carries no sort parameter.
        getDataFor(cityid);
        tag++;
        txt_location.setText(cityname);

        initRefreshLayout();

        requirementCateRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        mShopChooseAdapter = new NewShopAdapter(getContext(), R.layout.item_shop_choose,
                newShopBeanArrayList);
        requirementCateRlv.setAdapter(mShopChooseAdapter);
        requirementCateRlv.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        // The item is cast to NewShopBean because the adapter is built from that list.
        mShopChooseAdapter.setOnItemClickListener((parent, view, holder, position, item) -> {
            NewShopBean newShopBean = (NewShopBean) item;

            DetailsNewShopsActivity.startNewShopDetailActivity(getContext(),
                    newShopBean, "newshop");
        });
    }

    private void initRefreshLayout() {
        hotSRl.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1, so onNext clears the old rows before adding new
            // ones.
            pageCount = 1;
            getDataFor(cityid);
        });

        hotSRl.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page first; onError steps it back so a failed page is asked
            // for again.
            pageCount++;
            getDataFor(cityid);

        });
    }

    /**
     * Builds the query from cityid, pageCount, tag, price and order_by. For example, cityid 5 and
     * page 2 after one price tap gives address 5, page 2 and price "price,desc". A cityid of 0 or
     * less leaves out address.
     */
    private void getDataFor( int cityid) {
        Map<String, Object> params = new HashMap<>();
        if (cityid > 0) {
            params.put("address", cityid);
            if (tag != 0) {
                if (price==1) {
                    params.put("price",order_type_price + "," + order_by);
                }else if (price==2) {
                    params.put("area",order_type_area + "," + order_by);
                }
            }
            params.put("page",pageCount);
        } else {
            params.put("page",pageCount);
            if (tag != 0) {
                if (price==1) {
                    params.put("price",order_type_price + "," + order_by);
                }else if (price==2) {
                    params.put("area",order_type_area + "," + order_by);
                }

            }


        }
        // Both onCompleted and onError end the refresh or load animation through
        // SmartRefreshLayoutUtils.onLoad.
        ApiClient.getApi().shopsRoom(params).map(ApiClient::map).subscribe(new Subscriber<List<NewShopBean>>() {
            @Override
            public void onCompleted() {
                SmartRefreshLayoutUtils.onLoad(hotSRl);
            }

            @Override
            public void onError(Throwable e) {
                SmartRefreshLayoutUtils.onLoad(hotSRl);
                // Rolls back the load-more increment so the same page is retried; page 1 is never
                // lowered.
                if (pageCount > 1) {
                    pageCount--;
                }

            }

            @Override
            public void onNext(List<NewShopBean> newShopBeans) {
                // Each response first shows the list and hides the empty layout, which undoes an
                // earlier empty state.
                hotSRl.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);
                // A first-page response replaces the rows instead of appending to them.
                if (pageCount == 1) {
                    newShopBeanArrayList.clear();
                }
                if (newShopBeans != null && newShopBeans.size() > 0) {
                    newShopBeanArrayList.addAll(newShopBeans);


                    mShopChooseAdapter.setDatas(newShopBeanArrayList);

                } else {
                    // Only an empty first page counts as no data; an empty later page just ends
                    // paging.
                    if (pageCount == 1) {
                        hotSRl.setVisibility(View.GONE);
                        emptyRl.setVisibility(View.VISIBLE);
                        btn_publish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PublishDemandActivity.startPublishDemandActivity(getContext(), null, null);
                            }
                        });
                        btn_contact.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The call dialog opens only when a config was obtained in
                                // initViews.
                                if (mBaseConfig != null) {
                                    MyUiUtils.showCallDialog(mBaseConfig.getContact(), getContext());
                                }
                            }
                        });
                    }
                }
                // Load-more stays on only while the last batch had rows, so paging stops after the
                // first empty page.
                hotSRl.setEnableLoadMore((newShopBeans != null && newShopBeans.size() > 0) ? true : false);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_banner;
    }

    /**
     * Tapping the same column again flips between asc and desc. Tapping the other column resets
     * both icons and starts at desc. For example, taps on price, price, area give price desc, then
     * price asc, then area desc.
     */
    @OnClick({R.id.filterPriceLl, R.id.filterSizeLl,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filterPriceLl:
                if (currentPos != 1) {
                    currentPos = 1;
                    reset();
                    order_type_price = "price";
                } else {
                    order_by = "desc".equals(order_by)? "asc":"desc";
                }
                // The arrow icon mirrors order_by after any toggle.
                if ("desc".equals(order_by)) {//降序
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                } else {//升序
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                }

                // Sorting always reloads from page 1 so the new order replaces the current rows.
                price=1;
                pageCount=1;
                getDataFor(cityid);

                break;
            case R.id.filterSizeLl:
                if (currentPos != 2) {
                    currentPos = 2;
                    reset();
                    order_type_area = "build_area";
                } else {
                    order_by = "desc".equals(order_by)? "asc":"desc";
                }
                if ("desc".equals(order_by)) {//降序
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                } else {//升序
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                }
                price=2;
                pageCount=1;
                getDataFor(cityid);

                break;
        }
    }

    /**
     * Resets the direction and both arrows before a new column becomes active, so the previous
     * column never keeps a stale arrow.
     */
    private void reset() {
        order_by = "desc";
        Drawable  drawable = getResources().getDrawable(R.mipmap.icon_filter_default);
        filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);


    }

}
