/*
 * Binds a CookingActivity's views to its fields and sends clicks from nine views to the activity's
 * single onClick, then undoes all of it in unbind. The constructor looks up each required id in
 * the source view and casts it to the field's type. For each clickable view it keeps the view in a
 * private field and attaches a debouncing listener that forwards the clicked view to the activity.
 * unbind nulls all nineteen bound fields and detaches every stored listener, and it can succeed
 * only once per binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
 * Keeps the activity and every view that carries a listener, so unbind can reach them after
 * construction.
 */
public class CookingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released,
   * and a later unbind throws.
   */
  private CookingActivity target;

  /**
   * Each of the view fields below holds a view that got a click listener, and is kept only so
   * unbind can detach that listener.
   */
  private View view2131232074;

  private View view2131231245;

  private View view2131232889;

  private View view2131232076;

  private View view2131231365;

  private View view2131230866;

  private View view2131232944;

  private View view2131231888;

  private View view2131231844;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  @UiThread
  public CookingActivity_ViewBinding(CookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes Utils throw, with the quoted description naming
   * the field or method in the message.
   */
  @UiThread
  public CookingActivity_ViewBinding(final CookingActivity target, View source) {
    this.target = target;

    // Scratch variable: each clickable view is looked up once, cast into its field if it has one,
    // then stored for unbind.
    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.GoodsRlv = Utils.findRequiredViewAsType(source, R.id.GoodsRlv, "field 'GoodsRlv'", RecyclerView.class);
    target.madeRlv = Utils.findRequiredViewAsType(source, R.id.madeRlv, "field 'madeRlv'", RecyclerView.class);
    target.serviceRlv = Utils.findRequiredViewAsType(source, R.id.serviceRlv, "field 'serviceRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    view2131232074 = view;
    // The debouncing listener drops clicks that arrive before the main thread has run once since
    // the last accepted click, so a quick double tap on publish calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.Nameedit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit'", EditText.class);
    // The phone edit field is both a bound field and a click source, so a tap on it also reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'Phoneedit' and method 'onClick'");
    target.Phoneedit = Utils.castView(view, R.id.edit_phone, "field 'Phoneedit'", EditText.class);
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone, "field 'Phoneupdate' and method 'onClick'");
    target.Phoneupdate = Utils.castView(view, R.id.update_phone, "field 'Phoneupdate'", TextView.class);
    view2131232889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.priseTv = Utils.findRequiredViewAsType(source, R.id.priseTv, "field 'priseTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publishRl, "field 'publishRl' and method 'onClick'");
    target.publishRl = Utils.castView(view, R.id.publishRl, "field 'publishRl'", RelativeLayout.class);
    view2131232076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
    target.relaRls = Utils.findRequiredViewAsType(source, R.id.relaRls, "field 'relaRls'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.getDiscountRl, "field 'getDiscountRl' and method 'onClick'");
    target.getDiscountRl = Utils.castView(view, R.id.getDiscountRl, "field 'getDiscountRl'", RelativeLayout.class);
    view2131231365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.discount_null = Utils.findRequiredViewAsType(source, R.id.discount_null, "field 'discount_null'", ImageView.class);
    // wantTv, nothingTv and moreRl are only click sources: they have no field on the activity, and
    // only their views are kept here.
    view = Utils.findRequiredView(source, R.id.wantTv, "method 'onClick'");
    view2131232944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nothingTv, "method 'onClick'");
    view2131231888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreRl, "method 'onClick'");
    view2131231844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CookingActivity target = this.target;
    // Fails fast on a second unbind instead of nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call trips the guard above.
    this.target = null;

    target.titleTV = null;
    target.text1 = null;
    target.GoodsRlv = null;
    target.madeRlv = null;
    target.serviceRlv = null;
    target.publishBtn = null;
    target.Nameedit = null;
    target.Phoneedit = null;
    target.Phoneupdate = null;
    target.priseTv = null;
    target.descTv = null;
    target.types = null;
    target.publishRl = null;
    target.scroll = null;
    target.lineRl = null;
    target.relaRls = null;
    target.getDiscountRl = null;
    target.backIV = null;
    target.discount_null = null;

    // Detaching drops the listeners, each of which holds the activity, so these views no longer
    // keep the activity reachable.
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131232889.setOnClickListener(null);
    view2131232889 = null;
    view2131232076.setOnClickListener(null);
    view2131232076 = null;
    view2131231365.setOnClickListener(null);
    view2131231365 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232944.setOnClickListener(null);
    view2131232944 = null;
    view2131231888.setOnClickListener(null);
    view2131231888 = null;
    view2131231844.setOnClickListener(null);
    view2131231844 = null;
  }
}
