/*
 * Lists shops for one city in one of three modes taken from the "type" argument: "select",
 * "transfer" and "closeStreet", which map to shop type 1, 2 and 3. initViews picks the adapter and
 * detail-screen mode for that type and requests the first page. getDataFor builds each query from
 * shared state (city, shop type, page, heat, sort field and direction) and calls the shops API.
 * Pull-to-refresh resets to page 1, load-more advances the page, and the sort and heat controls
 * change that state and reload from page 1. Page 1 replies replace the list and later pages append
 * to it; an empty first page swaps the list for a view with publish and contact buttons.
 */
package com.norlabex.rabbit.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.BaseConfig;
import com.norlabex.rabbit.model.ShopChooseBean;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.activity.PublishDemandActivity;
import com.norlabex.rabbit.ui.activity.ShopDetailActivity;
import com.norlabex.rabbit.ui.adapter.ShopChooseAdapter;
import com.norlabex.rabbit.ui.adapter.ShopLinjieAdapter;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 商铺
 */
public class ShopBannerFragment extends BaseFragment {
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
    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.filterSizeLl)
    LinearLayout filterSizeLl;
    @BindView(R.id.hotRl)
    LinearLayout hotRl;
    /**
     * Field names placed in front of order_by when the price or area sort parameter is built.
     */
    private String order_type_price = "price";
    private String order_type_area = "room_area";
    /**
     * One direction shared by whichever sort is active; reset() returns it to "desc" when the user
     * switches sort field, and a repeat tap on the same field flips it.
     */
    private String order_by = "desc";
    /**
     * Sort control tapped last: 0 for none yet, 1 for price, 2 for area. It decides whether a tap
     * flips the direction or starts a new sort.
     */
    private int currentPos;
    private int cityid = 0;
    private String type = "";
    private BaseConfig mBaseConfig;
    /**
     * Shop type sent to the API: 1 for select, 2 for transfer, 3 for closeStreet, and 0 until
     * initViews matches a type.
     */
    private int shoptype = 0;
    /**
     * 1-based page; replies for pages above 1 are appended to the list.
     */
    private int pageCount = 1;
    private List<ShopChooseBean> shopChooseBeanArrayList = new ArrayList<>();
    private ShopChooseAdapter mShopChooseAdapter;
    private ShopLinjieAdapter mShopLinjieAdapter;
    /**
     * Heat flag sent only in closeStreet mode; the hot control switches it between 1 and 0.
     */
    private int heat = 1;
    /**
     * Becomes non-zero once initViews has handled a known type. The first request from initViews
     * is made before the increment, so it carries no sort parameter.
     */
    private int tag = 0;
    /**
     * Active sort: 0 for none, 1 for price, 2 for area; it picks which sort parameter getDataFor
     * sends.
     */
    private int price = 0;
    /**
     * Holds only the most recent request, the one onDestroyView cancels.
     */
    private Subscription mSubscription;

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The loading indicator shown here is dismissed by the request's onNext or onError.
        showLoading();
        // Read once here; its contact number backs the contact button on the empty view.
        mBaseConfig = mSesson.getBaseConfig();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        cityid = bundle.getInt("cityid");
        String cityname = bundle.getString("cityname");
        type = bundle.getString("type");
        Log.e("hbc", "ShopBannerFragment: "+type );
        // The three branches differ only in shop type, adapter and row layout, and the mode passed
        // to the detail screen; closeStreet also shows the hot control in place of the area sort.
        if (type.equals("select")) {
            shoptype = 1;
            getDataFor(cityid);
            tag++;
            txt_location.setText(cityname);
            initRefreshLayout();
            Log.e("hbc", "initViews: 1");
            requirementCateRlv.setLayoutManager(new LinearLayoutManager(getContext()));
            mShopChooseAdapter = new ShopChooseAdapter(getContext(), R.layout.item_shop_choose, shopChooseBeanArrayList);
            requirementCateRlv.setAdapter(mShopChooseAdapter);
            requirementCateRlv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            mShopChooseAdapter.setOnItemClickListener((parent, view1, holder, position, data) -> {
                ShopDetailActivity.startShopDetailActivity(getContext(),(ShopChooseBean)data,"select");
            });
        } else if (type.equals("transfer")) {
            shoptype = 2;
            getDataFor(cityid);
            tag++;
            txt_location.setText(cityname);
            initRefreshLayout();
            Log.e("hbc", "initViews: 2");
            requirementCateRlv.setLayoutManager(new LinearLayoutManager(getContext()));
            mShopChooseAdapter = new ShopChooseAdapter(getContext(), R.layout.item_shop_choose, shopChooseBeanArrayList);
            requirementCateRlv.setAdapter(mShopChooseAdapter);
            requirementCateRlv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            mShopChooseAdapter.setOnItemClickListener((parent, view1, holder, position, data) -> {
                ShopDetailActivity.startShopDetailActivity(getContext(),(ShopChooseBean)data,"transfer");
            });
        } else if (type.equals("closeStreet")) {
            shoptype = 3;
            Log.e("hbc", "initViews: 3");
            // closeStreet sorts by heat instead of area, so the hot control is shown and the area
            // control is hidden.
            hotRl.setVisibility(View.VISIBLE);
            filterSizeLl.setVisibility(View.GONE);
            getDataFor(cityid);
            tag++;
            txt_location.setText(cityname);
            initRefreshLayout();
            requirementCateRlv.setLayoutManager(new LinearLayoutManager(getContext()));
            // Both adapters share shopChooseBeanArrayList, so onNext fills whichever adapter this
            // mode created.
            mShopLinjieAdapter = new ShopLinjieAdapter(getContext(), R.layout.item_shop_linjie, shopChooseBeanArrayList);
            requirementCateRlv.setAdapter(mShopLinjieAdapter);
            requirementCateRlv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            mShopLinjieAdapter.setOnItemClickListener((parent, view12, holder, position, data) -> {
                ShopDetailActivity.startShopDetailActivity(getContext(),(ShopChooseBean)data,"closeStreet");
            });
        }

    }

    /**
     * Refresh goes back to page 1, which makes onNext clear the list; load-more raises the page,
     * and onError lowers it again if the request fails.
     */
    private void initRefreshLayout() {
        hotSRl.setOnRefreshListener(layout -> {
            pageCount = 1;
            getDataFor(cityid);
        });

        hotSRl.setOnLoadMoreListener(layout -> {
            pageCount++;
            getDataFor(cityid);
        });
    }

    private void getDataFor(int cityid) {
        Map<String, Object> options = new HashMap<>();
        // A city id of 0 or less means no city filter, so the address key is left out.
        if (cityid > 0) {
            options.put("address", cityid);
        }
        if (type.equals("closeStreet")) {
            options.put("heat", heat);
        }
        options.put("type", shoptype);
        options.put("page", pageCount);
        // Example: after a first tap on price, price is 1 and order_by is "desc", so the query
        // carries price="price,desc"; a second tap sends "price,asc".
        if (tag != 0) {
            if (price == 1) {
                options.put("price", order_type_price + "," + order_by);
            } else if (price == 2) {
                options.put("area", order_type_area + "," + order_by);
            }
        }
        Log.e("hbc", "getDataFor: ");
        // ApiClient.map turns the API response into the shop list that the subscriber receives.
        mSubscription = ApiClient.getApi().shops(options)
                .map(ApiClient::map)
                .subscribe(new Subscriber<List<ShopChooseBean>>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the page raise from load-more so the same page is asked for
                        // again.
                        if (pageCount > 1) {
                            pageCount--;
                        }
                        SmartRefreshLayoutUtils.onLoad(hotSRl);
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<ShopChooseBean> shopindustryBeans) {
                        dismissLoading();
                        // Each reply first shows the list and hides the empty view; the empty
                        // branch below reverses this only for page 1.
                        hotSRl.setVisibility(View.VISIBLE);
                        emptyRl.setVisibility(View.GONE);

                        if (pageCount == 1) {
                            shopChooseBeanArrayList.clear();
                        }
                        if (shopindustryBeans != null && shopindustryBeans.size() > 0) {
                            shopChooseBeanArrayList.addAll(shopindustryBeans);
                            // Only closeStreet mode created mShopLinjieAdapter; the other modes
                            // use mShopChooseAdapter.
                            if (type.equals("closeStreet")) {
                                mShopLinjieAdapter.setDatas(shopChooseBeanArrayList);
                            } else {
                                mShopChooseAdapter.setDatas(shopChooseBeanArrayList);
                            }
                        } else if (pageCount == 1) {
                            // An empty first page replaces the list with the empty view and
                            // attaches click handlers to its two buttons.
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
                                    // 联系客服
                                    if (mBaseConfig != null){
                                        showCallDialog(mBaseConfig.getContact());
                                    }
                                }
                            });
                        }

                        // Load-more stays on only while the last page had items.
                        hotSRl.setEnableLoadMore(shopindustryBeans != null && shopindustryBeans.size() > 0);

                    }
                });

    }
    /**
     * Every control here sets the page back to 1 and reloads with the new state.
     */
    @OnClick({R.id.filterSizeLl, R.id.hotRl, R.id.filterPriceLl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterSizeLl: {


                // Example: the first area tap sets currentPos to 2 and resets the direction to
                // desc; a second tap flips it to asc; a later price tap resets it to desc again.
                if (currentPos != 2) {
                    currentPos = 2;
                    reset();
                    order_type_area = "room_area";
                } else {
                    order_by = order_by.equals("desc") ? "asc" : "desc";
                }
                if (order_by.equals("desc")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                price = 2;
                pageCount = 1;
                getDataFor(cityid);
                break;
            }
            case R.id.hotRl:
                // Switches heat between 1 and 0 and reloads. It leaves currentPos, price and
                // order_by alone, so an earlier sort stays in the query.
                if (heat == 0) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_botpull);
                    tv_hot.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    heat = 1;
                    pageCount = 1;
                    getDataFor(cityid);
                } else if (heat == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_arraw_up_orange);
                    tv_hot.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    heat = 0;
                    pageCount = 1;
                    getDataFor(cityid);
                }
                break;
            case R.id.filterPriceLl:
                if (currentPos != 1) {
                    currentPos = 1;
                    reset();
                    order_type_price = "price";
                } else {
                    order_by = order_by.equals("desc") ? "asc" : "desc";
                }
                if (order_by.equals("desc")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_down);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_up);
                    filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                price = 1;
                pageCount = 1;
                getDataFor(cityid);
                break;
        }
    }
    /**
     * Resets the direction to desc and all three controls to their neutral icons; the caller then
     * sets the icon for the newly chosen field.
     */
    private void reset() {
        order_by = "desc";
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_filter_default);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_botpull);
        tv_hot.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
        filterSizeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        filterPriceTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
    /**
     * Asks before opening the dialer with the contact number filled in; ACTION_DIAL only fills in
     * the number, and the user still places the call.
     */
    private void showCallDialog(final String contact) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("联系客服");
        builder.setMessage("拨打这个号码" + contact + "？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons are recolored after show(), because getButton returns the dialog's buttons
        // only once the dialog has been created.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }
    @Override
    public void onDestroyView() {
        // A reply after this would touch unbound views; a pending first load leaves no dialog up.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            dismissLoading();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_banner;
    }



}
