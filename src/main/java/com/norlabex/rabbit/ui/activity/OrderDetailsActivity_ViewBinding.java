/*
 * Binds an OrderDetailsActivity layout into the activity by filling 48 view fields from one root
 * view. Five views (backIV, goodsLl, cacelBtn, lastBtn and shopRl) get a DebouncingOnClickListener
 * that passes the clicked view to the activity's onClick. Each of those five is also kept in a
 * private field here so unbind can detach its listener later. unbind nulls every bound field,
 * removes the five listeners and leaves target null, so any later unbind throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private OrderDetailsActivity target;

  /**
   * These five View fields exist only so unbind can reach the clickable views again: in
   * declaration order they hold backIV, goodsLl, cacelBtn, lastBtn and shopRl.
   */
  private View view2131230866;

  private View view2131231380;

  private View view2131230968;

  private View view2131231650;

  private View view2131232380;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // statusBar and titleDividerView are found with findRequiredView and no class, so no type
    // check is made; a missing id still throws IllegalStateException.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // backIV is both a field and a click target: one lookup, a cast for the field, then the same
    // View is stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // The listener captures target and drops rapid repeat clicks; all five listeners in this
    // constructor call the same onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.discountRl = Utils.findRequiredViewAsType(source, R.id.discountRl, "field 'discountRl'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    // nextRL, companyRl and shuohao are checked against LinearLayout; if the layout holds another
    // view type under those ids, the lookup throws.
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    // The field ivSearch is filled from the iv_search id, as mRecyclerView is later filled from
    // recycle, so field names and ids do not always match here.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.locateIv = Utils.findRequiredViewAsType(source, R.id.locateIv, "field 'locateIv'", ImageView.class);
    target.consigneeTV = Utils.findRequiredViewAsType(source, R.id.consigneeTV, "field 'consigneeTV'", TextView.class);
    target.mobileTV = Utils.findRequiredViewAsType(source, R.id.mobileTV, "field 'mobileTV'", TextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'addressTV'", TextView.class);
    target.addressRl = Utils.findRequiredViewAsType(source, R.id.addressRl, "field 'addressRl'", RelativeLayout.class);
    target.deliveryMoneyTv = Utils.findRequiredViewAsType(source, R.id.deliveryMoneyTv, "field 'deliveryMoneyTv'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discountTv, "field 'discountTv'", TextView.class);
    target.countMoneyTv = Utils.findRequiredViewAsType(source, R.id.countMoneyTv, "field 'countMoneyTv'", TextView.class);
    // sv must be a ScrollView in the layout, or the class check throws IllegalStateException.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.statusTV, "field 'statusTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goodsLl, "field 'goodsLl' and method 'onClick'");
    target.goodsLl = Utils.castView(view, R.id.goodsLl, "field 'goodsLl'", LinearLayout.class);
    view2131231380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.youhui = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
    target.paymoney = Utils.findRequiredViewAsType(source, R.id.paymoney, "field 'paymoney'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.orderNumTv, "field 'orderNumTv'", TextView.class);
    target.invoice_num = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'invoice_num'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.totalprise = Utils.findRequiredViewAsType(source, R.id.totalprise, "field 'totalprise'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderTimeTv, "field 'orderTimeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.payTypeTv, "field 'payTypeTv'", TextView.class);
    // cacelBtn, and lastBtn below, follow the same pattern as backIV: a cast for the field, a
    // stored reference for unbind, and a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.cacelBtn, "field 'cacelBtn' and method 'onClick'");
    target.cacelBtn = Utils.castView(view, R.id.cacelBtn, "field 'cacelBtn'", TextView.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lookDeliveryTv = Utils.findRequiredViewAsType(source, R.id.lookDeliveryTv, "field 'lookDeliveryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lastBtn, "field 'lastBtn' and method 'onClick'");
    target.lastBtn = Utils.castView(view, R.id.lastBtn, "field 'lastBtn'", TextView.class);
    view2131231650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    target.companyRl = Utils.findRequiredViewAsType(source, R.id.companyRl, "field 'companyRl'", LinearLayout.class);
    target.shuohao = Utils.findRequiredViewAsType(source, R.id.shuohao, "field 'shuohao'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.noSelfTv = Utils.findRequiredViewAsType(source, R.id.noSelfTv, "field 'noSelfTv'", TextView.class);
    // shopRl gets a listener but no activity field, so view2131232380 is the only reference this
    // binding keeps to it.
    view = Utils.findRequiredView(source, R.id.shopRl, "method 'onClick'");
    view2131232380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 48 fields releases the activity's references to the view tree; they are cleared
    // in the same order they were bound.
    target.statusBar = null;
    target.backIV = null;
    target.backTV = null;
    target.backRL = null;
    target.discountRl = null;
    target.nextIV = null;
    target.nextTV = null;
    target.SenextTV = null;
    target.nextRL = null;
    target.titleIV = null;
    target.titleTV = null;
    target.secondTitleTv = null;
    target.titleRL = null;
    target.ivSearch = null;
    target.titleSearchET = null;
    target.searchTV = null;
    target.titleSearchDeleteIV = null;
    target.titleSearchLL = null;
    target.titleDividerView = null;
    target.titlebarLl = null;
    target.locateIv = null;
    target.consigneeTV = null;
    target.mobileTV = null;
    target.addressTV = null;
    target.addressRl = null;
    target.deliveryMoneyTv = null;
    target.discountTv = null;
    target.countMoneyTv = null;
    target.sv = null;
    target.statusTV = null;
    target.goodsLl = null;
    target.youhui = null;
    target.paymoney = null;
    target.orderNum = null;
    target.orderNumTv = null;
    target.invoice_num = null;
    target.company_name = null;
    target.totalprise = null;
    target.orderTimeTv = null;
    target.payTypeTv = null;
    target.cacelBtn = null;
    target.lookDeliveryTv = null;
    target.lastBtn = null;
    target.bottomLL = null;
    target.companyRl = null;
    target.shuohao = null;
    target.mRecyclerView = null;
    target.noSelfTv = null;

    // Each listener holds target, so detaching them stops these five views from keeping the
    // activity reachable, and then the stored View fields are cleared too.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231380.setOnClickListener(null);
    view2131231380 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
    view2131232380.setOnClickListener(null);
    view2131232380 = null;
  }
}
