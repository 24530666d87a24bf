/*
 * Lets the user pick at most one coupon for an order. The arguments carry the tab's IndicatorType,
 * a CouponInfo, a goods id, a price, a preselected coupon and a coupon type. initViews reads them,
 * takes a millisecond timestamp, builds the list and fetches coupons once with a signed request.
 * Adapter callbacks and the tag view drive selection. Each select first clears every item's flag,
 * then updates the price in tv_name and the summary in gaga. It then posts the chosen bean on the
 * default EventBus, or the string "location" on a deselect.
 */
package com.norlabex.rabbit.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.model.CouponInfo;
import com.norlabex.rabbit.model.IndicatorType;
import com.norlabex.rabbit.network.core.ApiClient;
import com.norlabex.rabbit.ui.adapter.DiscountListAdapter1;
import com.norlabex.rabbit.utils.MD5Utils;
import com.norlabex.rabbit.utils.SHA1;
import com.norlabex.rabbit.utils.SmartRefreshLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class DiscountOrderFragment extends BaseFragment{

    @BindView(R.id.financingRlv)
    RecyclerView financingRlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyRls)
    RelativeLayout emptyRl;
    private DiscountListAdapter1 mDiscountListAdapter;
    private int mCoupon_type;
    private IndicatorType mData;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.gaga)
    TextView gaga;
    private int page=1;
    private CouponInfo mCouponList;    //优惠劵
    private String id="";              //商品Id
    private String mPrices;
    private String pay_price="";          //金额
    private String auth;                //请求时间戳
    /**
     * Preselected coupon from the "data" argument, handed to the adapter when it is built.
     */
    private CouponInfo.DataBean.ListBean mCheckList;
    private boolean select;
    /**
     * i1 and list1 hold the position and bean from the last checkbox callback. listBean1 holds the
     * bean from the last setonclide callback, and that is what the tag click posts.
     */
    private int i1;
    private CouponInfo.DataBean.ListBean list1;
    private CouponInfo.DataBean.ListBean listBean1;
    private List<CouponInfo.DataBean.ListBean> providerList = new ArrayList<>();
    /**
     * Keys used here must match handleIntent: "type", "CouponList", "id", "pay_price",
     * "coupon_type" and "data".
     */
    public static DiscountOrderFragment newInstance(IndicatorType data, CouponInfo list,String ids,String prices,CouponInfo.DataBean.ListBean isCheck,int couponType) {
        DiscountOrderFragment fragment = new DiscountOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", data);
        bundle.putSerializable("CouponList", list);
        bundle.putString("id", ids);
        bundle.putString("pay_price", prices);
        bundle.putInt("coupon_type",couponType);
        bundle.putSerializable("data",isCheck);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_financing1;
    }

    @Override
    public void initViews(View inflate, @Nullable Bundle savedInstanceState) {

        handleIntent();
        // The timestamp is taken once here and used as "time" in both the request map and the
        // signature.
        auth=getAuth();
        initContent();
        getDataFromServer();
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no coupons loaded the tap is ignored, since providerList.get(0) needs at
                // least one item.
                if (providerList.isEmpty()) {
                    return;
                }
                // After every flag is cleared, the toggle always leaves the first coupon selected.
                initCateStatus();
                providerList.get(0).setSelect(!providerList.get(0).isSelect());
                tag.setVisibility(View.GONE);
                gaga.setText("您已选中优惠券1张,共抵扣");
                // mPrices is the price from the last setonclide callback; an empty string clears
                // tv_name.
                if (!mPrices.equals("")){
                    tv_name.setText("￥"+mPrices);
                }else{
                    tv_name.setText("");
                }

                // Posts listBean1, then redraws the list so the checkboxes match the flags.
                EventBus.getDefault().post(listBean1);
                mDiscountListAdapter.notifyDataSetChanged();
            }
        });
    
    }

    private void handleIntent() {
        mCheckList = (CouponInfo.DataBean.ListBean) getArguments().getSerializable("data");
        // coupon_type defaults to 0 when the argument is absent.
        mCoupon_type = getArguments().getInt("coupon_type",0);
        mData = (IndicatorType) getArguments().getSerializable("type");
        mCouponList = (CouponInfo) getArguments().getSerializable("CouponList");
        id = getArguments().getString("id");
        pay_price = getArguments().getString("pay_price");
        // For type 2, both tag and rl are hidden. Both are bound view fields, so this step needs
        // the views bound already.
        if (mData.getType()==2){
            tag.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
        }
    }
    @BindView(R.id.rl)
    RelativeLayout rl;
    private void getDataFromServer() {
        Map<String, Object> map=new HashMap<>();
        map.put("goods_id",id);
        map.put("type",mData.getType());
        map.put("price",pay_price);
        map.put("coupon_type",mCoupon_type);
        map.put("time",auth);
        Log.e("typeeeeeeeeee", "onNext: "+mData.getType() );
        // The signing string lists the parameters in alphabetical key order, with a key entry
        // between goods_id and price. It is hashed with SHA1, that result with MD5, then
        // upper-cased and sent as "sign". A change to any parameter must be made in both the map
        // and this string.
        String asxas="coupon_type="+mCoupon_type+"&goods_id="+id+"&key=YOUR_SIGN_KEY"+"&price="+pay_price+"&time="+auth+"&type="+mData.getType();
        String sign=MD5Utils.encode(SHA1.encode(asxas)).toUpperCase();
        map.put("sign",sign);
        ApiClient.getApi().couponList(map)
                .subscribe(new Subscriber<CouponInfo>() {
                    @Override
                    public void onCompleted() {
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        SmartRefreshLayoutUtils.onLoad(refreshLayout);
                        // A failure shows the empty view only when no coupons are held yet.
                        if (providerList.isEmpty()) {
                            emptyRl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(CouponInfo myCoupon) {
                        Log.e("成功回电", "onNext: "+myCoupon.toString() );
                        // page is never changed in this class, so each response replaces the list.
                        if (page == 1) {
                            providerList.clear();
                        }

                        // A non-empty list fills the adapter and passes it the tab type. An empty
                        // one hides rl and shows emptyRl.
                        if (myCoupon.getData().getList()!=null&&myCoupon.getData().getList().size()>0){
                            emptyRl.setVisibility(View.GONE);
                            providerList.addAll(myCoupon.getData().getList());
                            mDiscountListAdapter.setDatas(providerList);
                            mDiscountListAdapter.setType(mData.getType());
                        }else {
                            rl.setVisibility(View.GONE);
                            emptyRl.setVisibility(View.VISIBLE);
                        }

                    }
                });

    }

    private void initContent() {
        // The adapter receives mCheckList, the preselected coupon.
        mDiscountListAdapter = new DiscountListAdapter1(mActivity,R.layout.item_discountonder_list,null,mCheckList);
        financingRlv.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        financingRlv.setAdapter(mDiscountListAdapter);
        mDiscountListAdapter.setSetonClide(new DiscountListAdapter1.setonClide() {
            @Override
            public void setonclide(String coupon_price, CouponInfo.DataBean.ListBean listBean,int position) {

                // Remembers the price and bean for the tag click; an empty price clears tv_name.
                mPrices=coupon_price;
                listBean1=listBean;
                if (!coupon_price.equals("")){
                    tv_name.setText("￥"+coupon_price);
                }else {
                    tv_name.setText("");
                }
            }

            @Override
            public void setonclideChebox(CouponInfo.DataBean.ListBean listBean, int position,String coupon_price) {
                Log.e("cvv", "setonclideChebox: "+position );
                i1=position;
                list1=listBean;
                // Tapping a selected coupon deselects it, restores the prompt texts, shows tag and
                // posts "location". Tapping any other coupon clears all flags first, so only it
                // ends up selected, and then its bean is posted.
                if (listBean.isSelect()){
                    Log.e("asdas", "setonclideChebox: 未选中" );
                    listBean.setSelect(!listBean.isSelect());
                    tv_name.setText("请选择优惠劵");
                    gaga.setText("");
                    tag.setVisibility(View.VISIBLE);

                    EventBus.getDefault().post("location");
                }else{
                    initCateStatus();
                    listBean.setSelect(!listBean.isSelect());
                    tag.setVisibility(View.GONE);
                    gaga.setText("您已选中优惠券1张,共抵扣");
                    // In this branch an empty coupon price leaves tv_name unchanged.
                    if (!coupon_price.equals("")){
                        tv_name.setText("￥"+coupon_price);
                    }

                    EventBus.getDefault().post(list1);
                }
                // tag ends visible whenever position is not 0. For example, selecting position 2
                // hides it and then shows it again; only a choice at position 0 keeps it hidden.
                if (position!=0){
                    tag.setVisibility(View.VISIBLE);
                }

                // Redraws every row so checkboxes follow the flags set above.
                mDiscountListAdapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * Clears the selected flag on every loaded coupon, which keeps the selection to at most one.
     */
    private void initCateStatus() {
        for (CouponInfo.DataBean.ListBean inventory : providerList) {
            inventory.setSelect(false);
        }
    }
    /**
     * Returns the current time in milliseconds as a decimal string.
     */
    public static synchronized String getAuth() {
        String ts = System.currentTimeMillis() + "";
        return ts;
    }

}
