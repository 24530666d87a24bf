/*
 * Connects ServiceOrderConfirmActivity to its layout by looking up each required view by resource
 * id, casting it into the activity's matching field and, for clickable views, attaching a
 * debouncing listener that calls the activity's one onClick method. The clickable views are also
 * kept in this object's view fields, so unbind can remove their listeners after clearing the
 * activity's fields. The layout must be in place before construction, and unbind works only once.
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

/**
 * Single-use binder: target is non-null from construction until unbind, and unbind relies on that
 * to reject a repeat call.
 */
public class ServiceOrderConfirmActivity_ViewBinding implements Unbinder {
  private ServiceOrderConfirmActivity target;

  /**
   * Eleven view fields, one for each clickable view, exist so unbind can detach listeners; backIV
   * is held only in view2131230866, since the activity has no field for it.
   */
  private View view2131231835;

  private View view2131232824;

  private View view2131230829;

  private View view2131230835;

  private View view2131231879;

  private View view2131230836;

  private View view2131231553;

  private View view2131231724;

  private View view2131232889;

  private View view2131231206;

  private View view2131230866;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its layout
   * first, or the required lookups fail.
   */
  @UiThread
  public ServiceOrderConfirmActivity_ViewBinding(ServiceOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view of the wrong class, makes the ButterKnife lookup throw
   * IllegalStateException, with the quoted description naming the field or method in the message.
   */
  @UiThread
  public ServiceOrderConfirmActivity_ViewBinding(final ServiceOrderConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one call because no
    // listener needs the untyped view.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.reqNameTv = Utils.findRequiredViewAsType(source, R.id.reqNameTv, "field 'reqNameTv'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.costTv, "field 'costTv'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Clickable views are found as a plain View first, then cast for the field, so the same object
    // can be kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.mobileTv, "field 'mobileTv' and method 'onClick'");
    target.mobileTv = Utils.castView(view, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    view2131231835 = view;
    // The listener captures the final target, tying the view to the activity until unbind removes
    // it; the debouncing base ignores clicks that arrive before the previous click's re-enable has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same onClick with the clicked view, so the activity has to branch
        // on which view, for example its id, it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhifu, "field 'tv_zhifu' and method 'onClick'");
    target.tv_zhifu = Utils.castView(view, R.id.tv_zhifu, "field 'tv_zhifu'", TextView.class);
    view2131232824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addTv = Utils.findRequiredViewAsType(source, R.id.addTv, "field 'addTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.allPayIv, "field 'allPayIv' and method 'onClick'");
    target.allPayIv = Utils.castView(view, R.id.allPayIv, "field 'allPayIv'", ImageView.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allpay, "field 'allpay' and method 'onClick'");
    // Some activity field names differ from their ids: allPay and allPay1 are filled from allpay
    // and allpay1, and later Fapiaoll from ll_fapiao and tickLl from ticktLl, so searching by id
    // alone will not find these fields.
    target.allPay = Utils.castView(view, R.id.allpay, "field 'allpay'", LinearLayout.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noAllpayIv, "field 'noAllpayIv' and method 'onClick'");
    target.noAllpayIv = Utils.castView(view, R.id.noAllpayIv, "field 'noAllpayIv'", ImageView.class);
    view2131231879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allpay1, "field 'allpay1' and method 'onClick'");
    target.allPay1 = Utils.castView(view, R.id.allpay1, "field 'allpay1'", LinearLayout.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payDiscountTv = Utils.findRequiredViewAsType(source, R.id.payDiscountTv, "field 'payDiscountTv'", TextView.class);
    target.quankuanLl = Utils.findRequiredViewAsType(source, R.id.quankuanLl, "field 'quankuanLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.isTikectIv, "field 'isTikectIv' and method 'onClick'");
    target.isTikectIv = Utils.castView(view, R.id.isTikectIv, "field 'isTikectIv'", ImageView.class);
    view2131231553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_fapiao is clickable here and also stored on the activity as Fapiaoll, so it is both cast
    // and kept in view2131231724.
    view = Utils.findRequiredView(source, R.id.ll_fapiao, "field 'Fapiaoll' and method 'onClick'");
    target.Fapiaoll = Utils.castView(view, R.id.ll_fapiao, "field 'Fapiaoll'", LinearLayout.class);
    view2131231724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.companyNameEt, "field 'companyNameEt'", EditText.class);
    target.shuihaoEt = Utils.findRequiredViewAsType(source, R.id.shuihaoEt, "field 'shuihaoEt'", EditText.class);
    target.ticketInfoLL = Utils.findRequiredViewAsType(source, R.id.ticketInfoLL, "field 'ticketInfoLL'", LinearLayout.class);
    target.tickLl = Utils.findRequiredViewAsType(source, R.id.ticktLl, "field 'ticktLl'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_phone, "field 'update_phone' and method 'onClick'");
    target.update_phone = Utils.castView(view, R.id.update_phone, "field 'update_phone'", TextView.class);
    view2131232889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.numberLl = Utils.findRequiredViewAsType(source, R.id.numberLl, "field 'numberLl'", LinearLayout.class);
    target.tv_lijian = Utils.findRequiredViewAsType(source, R.id.tv_lijian, "field 'tv_lijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discountRls, "field 'discountRls' and method 'onClick'");
    target.discountRls = Utils.castView(view, R.id.discountRls, "field 'discountRls'", RelativeLayout.class);
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backIV only receives the listener; nothing is cast or assigned on the activity for it.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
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
    ServiceOrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view hierarchy be released even while the activity object
    // is still referenced; the activity must not touch these fields afterwards.
    target.titleTV = null;
    target.reqNameTv = null;
    target.tv = null;
    target.costTv = null;
    target.text = null;
    target.mobileTv = null;
    target.tv_zhifu = null;
    target.addTv = null;
    target.allPayIv = null;
    target.jiage = null;
    target.allPay = null;
    target.noAllpayIv = null;
    target.allPay1 = null;
    target.payDiscountTv = null;
    target.quankuanLl = null;
    target.isTikectIv = null;
    target.Fapiaoll = null;
    target.companyNameEt = null;
    target.shuihaoEt = null;
    target.ticketInfoLL = null;
    target.tickLl = null;
    target.tv_total_price = null;
    target.update_phone = null;
    target.num = null;
    target.numberLl = null;
    target.tv_lijian = null;
    target.discountRls = null;

    // Each view field is dereferenced without a null check because a completed constructor has
    // assigned all eleven; clearing the listener breaks the view's reference to the activity
    // before the field itself is dropped.
    view2131231835.setOnClickListener(null);
    view2131231835 = null;
    view2131232824.setOnClickListener(null);
    view2131232824 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131231879.setOnClickListener(null);
    view2131231879 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131231724.setOnClickListener(null);
    view2131231724 = null;
    view2131232889.setOnClickListener(null);
    view2131232889 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
