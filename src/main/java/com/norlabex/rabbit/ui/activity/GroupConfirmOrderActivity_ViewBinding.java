/*
 * Binds a confirm-order screen's views into the fields of a GroupConfirmOrderActivity and routes
 * clicks on ten of those views to its onClick method. The constructor looks up each view by
 * resource id under a root view, casts it, stores it in the activity, and keeps a reference to
 * each clickable view. The unbind method must be called exactly once, after which it nulls every
 * bound field and detaches every listener it set. Both methods must run on the UI thread.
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

public class GroupConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; a null value marks that unbind has already run.
   */
  private GroupConfirmOrderActivity target;

  /**
   * Each ClickView field holds the exact view that received a click listener, so unbind can detach
   * it without looking it up again; only the ten views wired to onClick have one.
   */
  private View isTikectIvClickView;
  private View addressRlClickView;
  private View addAddressLlClickView;
  private View allPayIvClickView;
  private View noAllpayIvClickView;
  private View backIVClickView;
  private View tvZhifuClickView;
  private View allpay1ClickView;
  private View allpayClickView;
  private View llFapiaoClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched across the
   * whole window content.
   */
  @UiThread
  public GroupConfirmOrderActivity_ViewBinding(GroupConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and the first missing id or wrong view type aborts the whole binding with
   * an exception naming the field, leaving earlier fields already assigned.
   */
  @UiThread
  public GroupConfirmOrderActivity_ViewBinding(final GroupConfirmOrderActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between lookup, cast and listener
    // registration.
    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent under source or the view is
    // not the requested class, so the layout must supply every id used here.
    target.ticketInfoLL = Utils.findRequiredViewAsType(source, R.id.ticketInfoLL, "field 'ticketInfoLL'", LinearLayout.class);
    // Clickable views are fetched as plain View first and then cast, so the same instance ends up
    // in both the activity field and the ClickView field.
    view = Utils.findRequiredView(source, R.id.isTikectIv, "field 'isTikectIv' and method 'onClick'");
    target.isTikectIv = Utils.castView(view, R.id.isTikectIv, "field 'isTikectIv'", ImageView.class);
    isTikectIvClickView = view;
    // Every listener here forwards to the single target.onClick with the clicked view, so onClick
    // must tell the views apart by id; the debouncing base class lets a repeated click through
    // only once the main thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final target parameter, not this.target, so clearing this.target
        // alone does not release the activity from the listener.
        target.onClick(p0);
      }
    });
    target.mTitieTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitieTv'", TextView.class);
    target.mPsersonTv = Utils.findRequiredViewAsType(source, R.id.consigneeTV, "field 'mPsersonTv'", TextView.class);
    target.mobileTV = Utils.findRequiredViewAsType(source, R.id.mobileTV, "field 'mobileTV'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'mAddressTv'", TextView.class);
    // Bound as RelativeLayout; changing the layout element to another type makes castView throw
    // here.
    view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'onClick'");
    target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", RelativeLayout.class);
    addressRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddressLl, "field 'addAddressLl' and method 'onClick'");
    target.addAddressLl = Utils.castView(view, R.id.addAddressLl, "field 'addAddressLl'", LinearLayout.class);
    addAddressLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payDiscountTv = Utils.findRequiredViewAsType(source, R.id.payDiscountTv, "field 'payDiscountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allPayIv, "field 'allPayIv' and method 'onClick'");
    target.allPayIv = Utils.castView(view, R.id.allPayIv, "field 'allPayIv'", ImageView.class);
    allPayIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noAllpayIv, "field 'noAllpayIv' and method 'onClick'");
    target.noAllpayIv = Utils.castView(view, R.id.noAllpayIv, "field 'noAllpayIv'", ImageView.class);
    noAllpayIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text inputs whose contents the activity reads directly from these fields.
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.companyNameEt, "field 'companyNameEt'", EditText.class);
    target.shuihaoEt = Utils.findRequiredViewAsType(source, R.id.shuihaoEt, "field 'shuihaoEt'", EditText.class);
    target.parentLl = Utils.findRequiredViewAsType(source, R.id.parentLl, "field 'parentLl'", LinearLayout.class);
    // Bound without a type check, so any view class with this id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    // Also bound as a plain View with no cast.
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    // Same lookup, cast and forward pattern as the other clickable views; the click reaches
    // target.onClick with this TextView.
    view = Utils.findRequiredView(source, R.id.tv_zhifu, "field 'tv_zhifu' and method 'onClick'");
    target.tv_zhifu = Utils.castView(view, R.id.tv_zhifu, "field 'tv_zhifu'", TextView.class);
    tvZhifuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.updateAddressIV = Utils.findRequiredViewAsType(source, R.id.updateAddressIV, "field 'updateAddressIV'", ImageView.class);
    target.quankuanLl = Utils.findRequiredViewAsType(source, R.id.quankuanLl, "field 'quankuanLl'", LinearLayout.class);
    target.ticktLl = Utils.findRequiredViewAsType(source, R.id.ticktLl, "field 'ticktLl'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allpay1, "field 'allpay1' and method 'onClick'");
    target.allpay1 = Utils.castView(view, R.id.allpay1, "field 'allpay1'", LinearLayout.class);
    allpay1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allpay, "field 'allpay' and method 'onClick'");
    target.allpay = Utils.castView(view, R.id.allpay, "field 'allpay'", LinearLayout.class);
    allpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fapiao, "field 'll_fapiao' and method 'onClick'");
    target.ll_fapiao = Utils.castView(view, R.id.ll_fapiao, "field 'll_fapiao'", LinearLayout.class);
    llFapiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Remaining display-only fields have no listeners and need no ClickView entry.
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
    target.iv_ziying = Utils.findRequiredViewAsType(source, R.id.iv_ziying, "field 'iv_ziying'", ImageView.class);
    target.iv_login = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'iv_login'", ImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.allprice = Utils.findRequiredViewAsType(source, R.id.allprice, "field 'allprice'", TextView.class);
    // The quoted text is only the field description used in the exception message if the lookup
    // fails.
    target.standard = Utils.findRequiredViewAsType(source, R.id.standard, "field 'mConfirmOrderStandard'", TextView.class);
  }

  /**
   * Subclasses overriding this must call through, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupConfirmOrderActivity target = this.target;
    // A second call throws instead of silently doing nothing, so callers must unbind once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above catches any later call.
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity must not touch these views
    // after unbinding.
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
    target.quankuanLl = null;
    target.ticktLl = null;
    target.tv_total_price = null;
    target.num = null;
    target.allpay1 = null;
    target.allpay = null;
    target.ll_fapiao = null;
    target.jiage = null;
    target.iv_ziying = null;
    target.iv_login = null;
    target.tv_store_name = null;
    target.iv_photo = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_number = null;
    target.total = null;
    target.allprice = null;
    target.standard = null;

    // Detaching each listener drops its captured reference to the activity, so views that outlive
    // it do not keep it reachable.
    isTikectIvClickView.setOnClickListener(null);
    isTikectIvClickView = null;
    addressRlClickView.setOnClickListener(null);
    addressRlClickView = null;
    addAddressLlClickView.setOnClickListener(null);
    addAddressLlClickView = null;
    allPayIvClickView.setOnClickListener(null);
    allPayIvClickView = null;
    noAllpayIvClickView.setOnClickListener(null);
    noAllpayIvClickView = null;
    backIVClickView.setOnClickListener(null);
    backIVClickView = null;
    tvZhifuClickView.setOnClickListener(null);
    tvZhifuClickView = null;
    allpay1ClickView.setOnClickListener(null);
    allpay1ClickView = null;
    allpayClickView.setOnClickListener(null);
    allpayClickView = null;
    llFapiaoClickView.setOnClickListener(null);
    llFapiaoClickView = null;
  }
}
