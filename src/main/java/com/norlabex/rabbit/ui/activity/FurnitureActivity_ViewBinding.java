/*
 * Wires FurnitureActivity to its layout. The constructor looks up nineteen views by id onto the
 * activity's fields and gives nine views a debounced click listener that calls the activity's
 * single onClick; unbind clears every field and every listener. Three clickable views, moreRl,
 * nothingTv and wantTv, have no field and are reached only through their listener. A second unbind
 * throws IllegalStateException.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norlabex.rabbit.R;

public class FurnitureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is what marks the bindings as already cleared.
   */
  private FurnitureActivity target;

  /**
   * These nine fields keep each view that got a listener, so unbind can detach them without
   * looking the ids up again.
   */
  private View view_backIV;

  private View view_moreRl;

  private View view_nothingTv;

  private View view_wantTv;

  private View view_publishRl;

  private View view_publishBtn;

  private View view_edit_phone;

  private View view_update_phone;

  private View view_getDiscountRl;

  @UiThread
  public FurnitureActivity_ViewBinding(FurnitureActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FurnitureActivity_ViewBinding(final FurnitureActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time when an id is absent from the layout or the view is not
    // of the stated class, with the quoted field name in the message.
    target.GoodsRlv = Utils.findRequiredViewAsType(source, R.id.GoodsRlv, "field 'GoodsRlv'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.publishRl, "field 'publishRl' and method 'onClick'");
    target.publishRl = Utils.castView(view, R.id.publishRl, "field 'publishRl'", RelativeLayout.class);
    view_publishRl = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick with the clicked view, so the activity must
        // tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    view_publishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serviceRlv = Utils.findRequiredViewAsType(source, R.id.serviceRlv, "field 'serviceRlv'", RecyclerView.class);
    target.madeRlv = Utils.findRequiredViewAsType(source, R.id.madeRlv, "field 'madeRlv'", RecyclerView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view_backIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // Nameedit reads edit_name, Phoneedit reads edit_phone and Phoneupdate reads update_phone.
    // Renaming a field or an id means changing the lookup, the description string and unbind
    // together.
    target.Nameedit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit'", EditText.class);
    // An EditText with a click listener: taps on the phone field are routed to onClick too.
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'Phoneedit' and method 'onClick'");
    target.Phoneedit = Utils.castView(view, R.id.edit_phone, "field 'Phoneedit'", EditText.class);
    view_edit_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getDiscountRl, "field 'getDiscountRl' and method 'onClick'");
    target.getDiscountRl = Utils.castView(view, R.id.getDiscountRl, "field 'getDiscountRl'", RelativeLayout.class);
    view_getDiscountRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relaRls = Utils.findRequiredViewAsType(source, R.id.relaRls, "field 'relaRls'", LinearLayout.class);
    target.discount_null = Utils.findRequiredViewAsType(source, R.id.discount_null, "field 'discount_null'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.priseTv = Utils.findRequiredViewAsType(source, R.id.priseTv, "field 'priseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_phone, "field 'Phoneupdate' and method 'onClick'");
    target.Phoneupdate = Utils.castView(view, R.id.update_phone, "field 'Phoneupdate'", TextView.class);
    view_update_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", TextView.class);
    target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
    // Described as method only: moreRl gets no field and is stored only in view_moreRl for unbind;
    // nothingTv and wantTv below are handled the same way.
    view = Utils.findRequiredView(source, R.id.moreRl, "method 'onClick'");
    view_moreRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nothingTv, "method 'onClick'");
    view_nothingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wantTv, "method 'onClick'");
    view_wantTv = view;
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
    FurnitureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a second call finds null and throws.
    this.target = null;

    // Nulls all nineteen fields set in the constructor, so any later access in the activity sees
    // null rather than a detached view.
    target.GoodsRlv = null;
    target.scroll = null;
    target.publishRl = null;
    target.publishBtn = null;
    target.serviceRlv = null;
    target.madeRlv = null;
    target.titleTV = null;
    target.backIV = null;
    target.text1 = null;
    target.Nameedit = null;
    target.Phoneedit = null;
    target.getDiscountRl = null;
    target.relaRls = null;
    target.discount_null = null;
    target.descTv = null;
    target.priseTv = null;
    target.Phoneupdate = null;
    target.types = null;
    target.lineRl = null;

    // Each listener captured target, so removing it lets the views stop referencing the activity;
    // the order of removal does not matter.
    view_backIV.setOnClickListener(null);
    view_backIV = null;
    view_moreRl.setOnClickListener(null);
    view_moreRl = null;
    view_nothingTv.setOnClickListener(null);
    view_nothingTv = null;
    view_wantTv.setOnClickListener(null);
    view_wantTv = null;
    view_publishRl.setOnClickListener(null);
    view_publishRl = null;
    view_publishBtn.setOnClickListener(null);
    view_publishBtn = null;
    view_edit_phone.setOnClickListener(null);
    view_edit_phone = null;
    view_update_phone.setOnClickListener(null);
    view_update_phone = null;
    view_getDiscountRl.setOnClickListener(null);
    view_getDiscountRl = null;
  }
}
