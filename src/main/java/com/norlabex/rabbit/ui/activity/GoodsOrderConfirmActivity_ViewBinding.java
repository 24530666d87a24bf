/*
 * Connects a GoodsOrderConfirmActivity to the views of its layout and routes taps back to it. The
 * constructor looks up each required view by resource id in a root view, casts it to the field's
 * declared type and stores it on the activity. Thirteen of those views also get a debouncing click
 * listener that forwards to the activity's single onClick method. The views that carry listeners
 * are also kept in fields of this object, so unbind can null the activity's view fields, detach
 * every listener and drop its own references. Construction must happen after the layout is in
 * place, and unbind may run only once per instance.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

/**
 * Implements Unbinder so the owner can release all bindings through one unbind call. The instance
 * is usable from construction until that call; after it, target is null and a second call throws.
 */
public class GoodsOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It also records whether unbind has already run,
   * because unbind sets it to null.
   */
  private GoodsOrderConfirmActivity target;

  /**
   * Each of these thirteen fields holds the same view object that got a click listener in the
   * constructor. They exist only so unbind can remove those listeners, which capture target and
   * would otherwise keep forwarding taps to it.
   */
  private View isTikectIvClickable;
  private View rlSelectPayClickable;
  private View addressRlClickable;
  private View addAddressLlClickable;
  private View reduceTvClickable;
  private View addIvClickable;
  private View allPayIvClickable;
  private View noAllpayIvClickable;
  private View backIVClickable;
  private View editIvClickable;
  private View rlTicketClickable;
  private View payTvClickable;
  private View tvConfirmOrderClickable;

  @UiThread
  public GoodsOrderConfirmActivity_ViewBinding(GoodsOrderConfirmActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content is
    // found. The content must already be set; otherwise the first required lookup throws and no
    // fields are bound.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup inside source, so callers can bind against a root other than the decor
   * view. Lookups run in a fixed order and stop at the first failure, which leaves all later
   * fields unset.
   */
  @UiThread
  public GoodsOrderConfirmActivity_ViewBinding(final GoodsOrderConfirmActivity target,
      View source) {
    // Stored first, because unbind later uses it both to reach the fields and to detect a repeated
    // call.
    this.target = target;

    // Scratch reference reused by each clickable binding. It keeps the uncast View so the same
    // object can be cast into the activity field and also saved in the matching Clickable field.
    View view;
    // findRequiredViewAsType combines lookup and cast. It throws IllegalStateException if the id
    // is absent from source, fails if the view is not a LinearLayout, and names the field in the
    // error message using the quoted text.
    target.ticketInfoLL = Utils.findRequiredViewAsType(source, R.id.ticketInfoLL, "field 'ticketInfoLL'", LinearLayout.class);
    // Clickable views are looked up untyped first because the raw View is needed for the listener.
    // The message mentions both the field and onClick, so a missing id points at both bindings.
    view = Utils.findRequiredView(source, R.id.isTikectIv, "field 'isTikectIv' and method 'onClick'");
    // castView checks the type as a separate step; the id is passed again only for the error
    // message raised when the view is not an ImageView.
    target.isTikectIv = Utils.castView(view, R.id.isTikectIv, "field 'isTikectIv'", ImageView.class);
    isTikectIvClickable = view;
    // DebouncingOnClickListener lets one click through and drops clicks that arrive before it
    // re-enables itself on a later main-thread post, so a fast double tap on this icon reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view itself, so onClick must tell the thirteen sources apart by that
        // view, for example by its id. The same forwarding pattern repeats for every listener
        // below.
        target.onClick(clicked);
      }
    });
    // Same pattern as above, with the cast target being RelativeLayout: look up, cast, save for
    // unbind, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_select_pay, "field 'rl_select_pay' and method 'onClick'");
    target.rl_select_pay = Utils.castView(view, R.id.rl_select_pay, "field 'rl_select_pay'", RelativeLayout.class);
    rlSelectPayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Field names do not always match resource ids. The view with id pointsTv lands in
    // enablePointsTv, while pointsTv is filled from tv_points below, so renaming either side must
    // keep this mapping.
    target.enablePointsTv = Utils.findRequiredViewAsType(source, R.id.pointsTv, "field 'enablePointsTv'", TextView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.vipTv, "field 'vipTv'", TextView.class);
    // Id titleTV is bound to mTitieTv and consigneeTV to mPsersonTv. The field names stay exactly
    // as the activity declares them.
    target.mTitieTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitieTv'", TextView.class);
    target.mPsersonTv = Utils.findRequiredViewAsType(source, R.id.consigneeTV, "field 'mPsersonTv'", TextView.class);
    target.mobileTV = Utils.findRequiredViewAsType(source, R.id.mobileTV, "field 'mobileTV'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'mAddressTv'", TextView.class);
    // The goods image list is only located here; no adapter or layout manager is attached to this
    // RecyclerView in this code.
    target.mOrderImageListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_goods_images, "field 'mOrderImageListRlv'", RecyclerView.class);
    target.payTypeHintTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payTypeHintTv'", TextView.class);
    target.ticketInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info, "field 'ticketInfoTv'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remarkET, "field 'remarkEt'", EditText.class);
    target.banlanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'banlanceTv'", TextView.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'pointsTv'", TextView.class);
    target.countHintTv = Utils.findRequiredViewAsType(source, R.id.countHintTv, "field 'countHintTv'", TextView.class);
    // discountRl and pointsRl are cast to LinearLayout despite their suffix. The layout must
    // declare those ids as LinearLayout, or binding fails when the constructor runs.
    target.discountRl = Utils.findRequiredViewAsType(source, R.id.discountRl, "field 'discountRl'", LinearLayout.class);
    target.pointsRl = Utils.findRequiredViewAsType(source, R.id.pointsRl, "field 'pointsRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'onClick'");
    target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", RelativeLayout.class);
    addressRlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddressLl, "field 'addAddressLl' and method 'onClick'");
    target.addAddressLl = Utils.castView(view, R.id.addAddressLl, "field 'addAddressLl'", LinearLayout.class);
    addAddressLlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.originalPriceTv, "field 'originalPriceTv'", TextView.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goodsImage, "field 'goodsImage'", ImageView.class);
    target.originCountTv = Utils.findRequiredViewAsType(source, R.id.originCountTv, "field 'originCountTv'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discountTv, "field 'discountTv'", TextView.class);
    target.costAmountTv = Utils.findRequiredViewAsType(source, R.id.costAmountTv, "field 'costAmountTv'", TextView.class);
    // The view with id reduceTv must be an ImageView in the layout, as the cast checks. Its name
    // suffix does not reflect its type.
    view = Utils.findRequiredView(source, R.id.reduceTv, "field 'reduceTv' and method 'onClick'");
    target.reduceTv = Utils.castView(view, R.id.reduceTv, "field 'reduceTv'", ImageView.class);
    reduceTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addIv, "field 'addIv' and method 'onClick'");
    target.addIv = Utils.castView(view, R.id.addIv, "field 'addIv'", ImageView.class);
    addIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.countTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'countTV'", TextView.class);
    target.payDiscountTv = Utils.findRequiredViewAsType(source, R.id.payDiscountTv, "field 'payDiscountTv'", TextView.class);
    // allPayIv and noAllpayIv are separate clickable images handled by the same onClick. Nothing
    // here links their states, so choosing between them is left to the activity.
    view = Utils.findRequiredView(source, R.id.allPayIv, "field 'allPayIv' and method 'onClick'");
    target.allPayIv = Utils.castView(view, R.id.allPayIv, "field 'allPayIv'", ImageView.class);
    allPayIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.noAllpayIv, "field 'noAllpayIv' and method 'onClick'");
    target.noAllpayIv = Utils.castView(view, R.id.noAllpayIv, "field 'noAllpayIv'", ImageView.class);
    noAllpayIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.companyNameEt, "field 'companyNameEt'", EditText.class);
    target.shuihaoEt = Utils.findRequiredViewAsType(source, R.id.shuihaoEt, "field 'shuihaoEt'", EditText.class);
    target.parentLl = Utils.findRequiredViewAsType(source, R.id.parentLl, "field 'parentLl'", LinearLayout.class);
    // statusBar uses plain findRequiredView with no cast, so any View subclass with this id
    // satisfies it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    // Like statusBar, titleDividerView is untyped. Only its presence under source is checked.
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.updateAddressIV = Utils.findRequiredViewAsType(source, R.id.updateAddressIV, "field 'updateAddressIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.editIv, "field 'editIv' and method 'onClick'");
    target.editIv = Utils.castView(view, R.id.editIv, "field 'editIv'", ImageView.class);
    editIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.beizhuEt = Utils.findRequiredViewAsType(source, R.id.beizhuEt, "field 'beizhuEt'", EditText.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.tvPayHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint, "field 'tvPayHint'", TextView.class);
    target.arrawIv = Utils.findRequiredViewAsType(source, R.id.arrawIv, "field 'arrawIv'", ImageView.class);
    target.cbScore = Utils.findRequiredViewAsType(source, R.id.cb_score, "field 'cbScore'", CheckBox.class);
    target.cbZhekou = Utils.findRequiredViewAsType(source, R.id.cb_zhekou, "field 'cbZhekou'", CheckBox.class);
    target.tvTicketHint = Utils.findRequiredViewAsType(source, R.id.tv_ticket_hint, "field 'tvTicketHint'", TextView.class);
    target.ticketArrawIv = Utils.findRequiredViewAsType(source, R.id.ticketArrawIv, "field 'ticketArrawIv'", ImageView.class);
    // Id rl_ticket binds to rlTicket. ticketInfoLL, ticktLl and rlTicket are three distinct views
    // despite their similar names, and only rlTicket takes clicks.
    view = Utils.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket' and method 'onClick'");
    target.rlTicket = Utils.castView(view, R.id.rl_ticket, "field 'rlTicket'", RelativeLayout.class);
    rlTicketClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // payTv and tvConfirmOrder are both cast to TextView and both forward to the same onClick, so
    // the activity distinguishes the pay and confirm taps by the clicked view.
    view = Utils.findRequiredView(source, R.id.payTv, "field 'payTv' and method 'onClick'");
    target.payTv = Utils.castView(view, R.id.payTv, "field 'payTv'", TextView.class);
    payTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onClick'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    tvConfirmOrderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last four bindings are lookup-only. Like every non-clickable field they are cleared in
    // unbind but hold no listener.
    target.quankuanLl = Utils.findRequiredViewAsType(source, R.id.quankuanLl, "field 'quankuanLl'", LinearLayout.class);
    target.ticktLl = Utils.findRequiredViewAsType(source, R.id.ticktLl, "field 'ticktLl'", LinearLayout.class);
    target.pointsLl = Utils.findRequiredViewAsType(source, R.id.pointsLl, "field 'pointsLl'", LinearLayout.class);
    target.pointCountTv = Utils.findRequiredViewAsType(source, R.id.pointCountTv, "field 'pointCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below still reaches the
    // activity while this object already reports itself unbound.
    GoodsOrderConfirmActivity target = this.target;
    // A second call finds target null and throws instead of passing silently, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 74 view fields set by the constructor, so the activity no longer references views
    // from the released layout.
    target.ticketInfoLL = null;
    target.isTikectIv = null;
    target.rl_select_pay = null;
    target.enablePointsTv = null;
    target.vipTv = null;
    target.mTitieTv = null;
    target.mPsersonTv = null;
    target.mobileTV = null;
    target.mAddressTv = null;
    target.mOrderImageListRlv = null;
    target.payTypeHintTv = null;
    target.ticketInfoTv = null;
    target.remarkEt = null;
    target.banlanceTv = null;
    target.pointsTv = null;
    target.countHintTv = null;
    target.discountRl = null;
    target.pointsRl = null;
    target.addressRl = null;
    target.addAddressLl = null;
    target.nameTv = null;
    target.priceTv = null;
    target.originalPriceTv = null;
    target.goodsImage = null;
    target.originCountTv = null;
    target.discountTv = null;
    target.costAmountTv = null;
    target.reduceTv = null;
    target.addIv = null;
    target.countTV = null;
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
    target.updateAddressIV = null;
    target.editIv = null;
    target.beizhuEt = null;
    target.tvPerson = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.llOrderDetail = null;
    target.tvPayHint = null;
    target.arrawIv = null;
    target.cbScore = null;
    target.cbZhekou = null;
    target.tvTicketHint = null;
    target.ticketArrawIv = null;
    target.rlTicket = null;
    target.payTv = null;
    target.tvConfirmOrder = null;
    target.quankuanLl = null;
    target.ticktLl = null;
    target.pointsLl = null;
    target.pointCountTv = null;

    // Listeners are removed through the views saved on this object, because the activity's fields
    // were nulled just above and can no longer reach them.
    isTikectIvClickable.setOnClickListener(null);
    isTikectIvClickable = null;
    rlSelectPayClickable.setOnClickListener(null);
    rlSelectPayClickable = null;
    addressRlClickable.setOnClickListener(null);
    addressRlClickable = null;
    addAddressLlClickable.setOnClickListener(null);
    addAddressLlClickable = null;
    reduceTvClickable.setOnClickListener(null);
    reduceTvClickable = null;
    addIvClickable.setOnClickListener(null);
    addIvClickable = null;
    allPayIvClickable.setOnClickListener(null);
    allPayIvClickable = null;
    noAllpayIvClickable.setOnClickListener(null);
    noAllpayIvClickable = null;
    backIVClickable.setOnClickListener(null);
    backIVClickable = null;
    editIvClickable.setOnClickListener(null);
    editIvClickable = null;
    rlTicketClickable.setOnClickListener(null);
    rlTicketClickable = null;
    payTvClickable.setOnClickListener(null);
    payTvClickable = null;
    // Once the last listener is detached, no bound view keeps a link back to the activity, and
    // this object holds no views.
    tvConfirmOrderClickable.setOnClickListener(null);
    tvConfirmOrderClickable = null;
  }
}
