/*
 * Looks up the views of the order-confirmation layout, stores them in the fields of a
 * GoodsDetermineOrderPageActivity, and sends the clicks of fourteen of them to that activity's
 * single onClick method. The constructor does all the lookups and listener wiring in one pass over
 * a root view. It keeps the target and every view that got a listener, so that unbind can later
 * null the activity's fields and detach those listeners. Build it on the UI thread once the layout
 * exists, and call unbind at most once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.CustomExpandableListView;

/**
 * 确定订单
 */

public class GoodsDetermineOrderPageActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind. Setting it to null is how unbind marks the
     * bindings as cleared.
     */
    private GoodsDetermineOrderPageActivity target;

    /**
     * Each of these fourteen fields holds one view that got a click listener in the constructor.
     * unbind reads them to detach the listeners, so they must stay set for as long as the bindings
     * are live.
     */
    private View view2131231553;
    private View view2131230812;
    private View view2131230794;
    private View view2131230829;
    private View view2131231879;
    private View view2131230866;
    private View view2131232824;
    private View view2131231962;
    private View view2131232650;
    private View view2131230836;
    private View view2131230835;
    private View view2131231724;
    private View view2131231206;
    private View view2131232825;

    /**
     * Uses the window's decor view as the search root, so every lookup searches the activity's
     * whole view tree. The content view must already be set, or the first required lookup fails.
     */
    @UiThread
    public GoodsDetermineOrderPageActivity_ViewBinding(GoodsDetermineOrderPageActivity target) {
        // Passing the decor view means the two constructors differ only in how the root is picked.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetermineOrderPageActivity_ViewBinding(final GoodsDetermineOrderPageActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view, because the same view is both cast into a
        // field and given a listener.
        View view;
        target.ticketInfoLL = Utils.findRequiredViewAsType(source, R.id.ticketInfoLL, "field 'ticketInfoLL'", LinearLayout.class);
        // Views with a click handler take two steps, findRequiredView and then castView, not
        // findRequiredViewAsType. The raw view is still needed afterwards to store it and attach
        // the listener.
        view = Utils.findRequiredView(source, R.id.isTikectIv, "field 'isTikectIv' and method 'onClick'");
        target.isTikectIv = Utils.castView(view, R.id.isTikectIv, "field 'isTikectIv'", ImageView.class);
        // The view is stored here so unbind can clear its listener even after target's fields are
        // nulled.
        view2131231553 = view;
        // DebouncingOnClickListener is a Butter Knife class that drops extra clicks arriving while
        // an earlier one is still pending. Each listener here sends v on, so the shared onClick
        // has to tell the source apart by the view it gets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reaches target through the final constructor parameter, not this.target.
                // Clearing this.target in unbind therefore does not stop a listener that is still
                // attached.
                target.onClick(v);
            }
        });
        target.mTitieTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitieTv'", TextView.class);
        target.mPsersonTv = Utils.findRequiredViewAsType(source, R.id.consigneeTV, "field 'mPsersonTv'", TextView.class);
        target.mobileTV = Utils.findRequiredViewAsType(source, R.id.mobileTV, "field 'mobileTV'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'mAddressTv'", TextView.class);
        // addressRl and addAddressLl below are layout containers. A click anywhere inside them,
        // not only on a child, reaches onClick.
        view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'onClick'");
        target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", RelativeLayout.class);
        view2131230812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addAddressLl, "field 'addAddressLl' and method 'onClick'");
        target.addAddressLl = Utils.castView(view, R.id.addAddressLl, "field 'addAddressLl'", LinearLayout.class);
        view2131230794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.payDiscountTv = Utils.findRequiredViewAsType(source, R.id.payDiscountTv, "field 'payDiscountTv'", TextView.class);
        // allPayIv and noAllpayIv are two separate image views with the same onClick. Any state
        // toggled between them lives in the activity, not in this binder.
        view = Utils.findRequiredView(source, R.id.allPayIv, "field 'allPayIv' and method 'onClick'");
        target.allPayIv = Utils.castView(view, R.id.allPayIv, "field 'allPayIv'", ImageView.class);
        view2131230829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.noAllpayIv, "field 'noAllpayIv' and method 'onClick'");
        target.noAllpayIv = Utils.castView(view, R.id.noAllpayIv, "field 'noAllpayIv'", ImageView.class);
        view2131231879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain fields are bound with findRequiredViewAsType, which does the lookup and the class
        // check in one call and keeps no reference here.
        target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.companyNameEt, "field 'companyNameEt'", EditText.class);
        target.shuihaoEt = Utils.findRequiredViewAsType(source, R.id.shuihaoEt, "field 'shuihaoEt'", EditText.class);
        target.parentLl = Utils.findRequiredViewAsType(source, R.id.parentLl, "field 'parentLl'", LinearLayout.class);
        // statusBar is bound as a bare View with no cast, so any view class in the layout
        // satisfies it. titleDividerView below does the same.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
        target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
        view2131230866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
        target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
        target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
        target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
        // SenextTV is bound under an id spelled the same way. Renaming the field means changing
        // the description string and unbind too.
        target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
        target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
        target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
        target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
        target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
        // The field name ivSearch does not match the id iv_search. Searching for one name does not
        // find the other, and the same holds for tvConfirmOrder, elvShoppingCar and zhifu1 further
        // down.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
        target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
        target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
        target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
        target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
        target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
        // tv_zhifu has a field and a listener, but tv_zhifu1 near the end has only a listener. The
        // two ids are handled differently.
        view = Utils.findRequiredView(source, R.id.tv_zhifu, "field 'tv_zhifu' and method 'onClick'");
        target.tv_zhifu = Utils.castView(view, R.id.tv_zhifu, "field 'tv_zhifu'", TextView.class);
        view2131232824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.updateAddressIV = Utils.findRequiredViewAsType(source, R.id.updateAddressIV, "field 'updateAddressIV'", ImageView.class);
        target.beizhuEt = Utils.findRequiredViewAsType(source, R.id.beizhuEt, "field 'beizhuEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.payTv, "field 'payTv' and method 'onClick'");
        target.payTv = Utils.castView(view, R.id.payTv, "field 'payTv'", TextView.class);
        view2131231962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id is tv_confirm_order, while the field and the description use tvConfirmOrder.
        view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onClick'");
        target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
        view2131232650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.quankuanLl = Utils.findRequiredViewAsType(source, R.id.quankuanLl, "field 'quankuanLl'", LinearLayout.class);
        target.ticktLl = Utils.findRequiredViewAsType(source, R.id.ticktLl, "field 'ticktLl'", LinearLayout.class);
        target.pointsLl = Utils.findRequiredViewAsType(source, R.id.pointsLl, "field 'pointsLl'", LinearLayout.class);
        target.pointCountTv = Utils.findRequiredViewAsType(source, R.id.pointCountTv, "field 'pointCountTv'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.tv_total_price1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price1, "field 'tv_total_price1'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        // allpay1 and allpay are separate containers with separate stored views, and clicks on
        // either go to the same onClick.
        view = Utils.findRequiredView(source, R.id.allpay1, "field 'allpay1' and method 'onClick'");
        target.allpay1 = Utils.castView(view, R.id.allpay1, "field 'allpay1'", LinearLayout.class);
        view2131230836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.allpay, "field 'allpay' and method 'onClick'");
        target.allpay = Utils.castView(view, R.id.allpay, "field 'allpay'", LinearLayout.class);
        view2131230835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fapiao, "field 'll_fapiao' and method 'onClick'");
        target.ll_fapiao = Utils.castView(view, R.id.ll_fapiao, "field 'll_fapiao'", LinearLayout.class);
        view2131231724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_lijian = Utils.findRequiredViewAsType(source, R.id.tv_lijian, "field 'tv_lijian'", TextView.class);
        // This cast requires the layout's elv_shopping_car element to be a
        // CustomExpandableListView or a subclass of it. Any other class fails the check when the
        // binder is built.
        target.elvShoppingCar = Utils.findRequiredViewAsType(source, R.id.elv_shopping_car, "field 'elvShoppingCar'", CustomExpandableListView.class);
        target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", RelativeLayout.class);
        // R.id.zhifu fills the field zhifu1. This is a different view from the tv_zhifu and
        // tv_zhifu1 ids.
        target.zhifu1 = Utils.findRequiredViewAsType(source, R.id.zhifu, "field 'zhifu1'", RelativeLayout.class);
        target.jifenzhifu = Utils.findRequiredViewAsType(source, R.id.jifenzhifu, "field 'jifenzhifu'", RelativeLayout.class);
        // discountRls is the last clickable view that also fills a field. Its stored view is
        // view2131231206.
        view = Utils.findRequiredView(source, R.id.discountRls, "field 'discountRls' and method 'onClick'");
        target.discountRls = Utils.castView(view, R.id.discountRls, "field 'discountRls'", RelativeLayout.class);
        view2131231206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        target.numjifen = Utils.findRequiredViewAsType(source, R.id.numjifen, "field 'numjifen'", TextView.class);
        target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
        // This view gets a listener but no target field, so the description names only the method.
        // The stored reference below is the only handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.tv_zhifu1, "method 'onClick'");
        view2131232825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local first, so the clearing below still has the activity after
        // this.target is set to null.
        GoodsDetermineOrderPageActivity target = this.target;
        // A second call fails here with IllegalStateException instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a repeated call is rejected even if the steps below
        // throw partway.
        this.target = null;

        // Resets each of the 56 activity fields the constructor filled, in the same order. A field
        // added to the constructor needs a matching reset here, or the activity keeps that view
        // after unbind.
        target.ticketInfoLL = null;
        target.isTikectIv = null;
        target.mTitieTv = null;
        target.mPsersonTv = null;
        target.mobileTV = null;
        target.mAddressTv = null;
        target.addressRl = null;
        target.addAddressLl = null;
        target.payDiscountTv = null;
        target.allPayIv = null;
        target.noAllpayIv = null;
        target.companyNameEt = null;
        target.shuihaoEt = null;
        target.parentLl = null;
        target.statusBar = null;
        target.backIV = null;
        target.backTV = null;
        target.backRL = null;
        target.nextIV = null;
        target.nextTV = null;
        target.SenextTV = null;
        target.nextRL = null;
        target.titleIV = null;
        target.secondTitleTv = null;
        target.titleRL = null;
        target.ivSearch = null;
        target.titleSearchET = null;
        target.searchTV = null;
        target.titleSearchDeleteIV = null;
        target.titleSearchLL = null;
        target.titleDividerView = null;
        target.titlebarLl = null;
        target.tv_zhifu = null;
        target.updateAddressIV = null;
        target.beizhuEt = null;
        target.payTv = null;
        target.tvConfirmOrder = null;
        target.quankuanLl = null;
        target.ticktLl = null;
        target.pointsLl = null;
        target.pointCountTv = null;
        target.tv_total_price = null;
        target.tv_total_price1 = null;
        target.num = null;
        target.allpay1 = null;
        target.allpay = null;
        target.ll_fapiao = null;
        target.tv_lijian = null;
        target.elvShoppingCar = null;
        target.jifen = null;
        target.zhifu1 = null;
        target.jifenzhifu = null;
        target.discountRls = null;
        target.tv_jifen = null;
        target.numjifen = null;
        target.jiage = null;

        // Detaches listeners through this binder's stored views, not through target's fields.
        // Those fields are already null, and tv_zhifu1 never had one. Removing the listeners stops
        // the views from holding anonymous listeners that capture target.
        view2131231553.setOnClickListener(null);
        // Dropping the stored view right after detaching means the binder keeps no view from the
        // layout once unbind returns.
        view2131231553 = null;
        view2131230812.setOnClickListener(null);
        view2131230812 = null;
        view2131230794.setOnClickListener(null);
        view2131230794 = null;
        view2131230829.setOnClickListener(null);
        view2131230829 = null;
        view2131231879.setOnClickListener(null);
        view2131231879 = null;
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131232824.setOnClickListener(null);
        view2131232824 = null;
        view2131231962.setOnClickListener(null);
        view2131231962 = null;
        view2131232650.setOnClickListener(null);
        view2131232650 = null;
        view2131230836.setOnClickListener(null);
        view2131230836 = null;
        view2131230835.setOnClickListener(null);
        view2131230835 = null;
        view2131231724.setOnClickListener(null);
        view2131231724 = null;
        view2131231206.setOnClickListener(null);
        view2131231206 = null;
        // This is the listener-only view from the constructor. Its stored field is the one
        // reference that can detach it.
        view2131232825.setOnClickListener(null);
        view2131232825 = null;
    }
}
