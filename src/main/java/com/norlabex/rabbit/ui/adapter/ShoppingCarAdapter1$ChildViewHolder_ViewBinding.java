/*
 * Wires each view field of a ShoppingCarAdapter1 ChildViewHolder to its view inside a child row,
 * and later clears those fields again. The constructor looks up fifteen views by id under the
 * given source view and assigns them to the holder. unbind drops the holder reference and then
 * nulls every field, so the binding no longer holds the row's views. The holder is the binding's
 * only state, which is why unbind can succeed at most once.
 */
package com.norlabex.rabbit.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ShoppingCarAdapter1$ChildViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter1.ChildViewHolder target;

  @UiThread
  public ShoppingCarAdapter1$ChildViewHolder_ViewBinding(ShoppingCarAdapter1.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. findRequiredViewAsType fails with a message naming the quoted field
    // if the id is absent under source or the view is not of the given class, so a layout missing
    // any of these ids cannot be bound at all.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.standard = Utils.findRequiredViewAsType(source, R.id.standard, "field 'standard'", TextView.class);
    target.tv_numbar = Utils.findRequiredViewAsType(source, R.id.tv_numbar, "field 'tv_numbar'", TextView.class);
    // The field tv_Xiaoji is bound to the id Xiaoji, not to an id that matches its own name.
    target.tv_Xiaoji = Utils.findRequiredViewAsType(source, R.id.Xiaoji, "field 'tv_Xiaoji'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.tvPriceKey = Utils.findRequiredViewAsType(source, R.id.tv_price_key, "field 'tvPriceKey'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPriceValue'", TextView.class);
    target.ivEditSubtract = Utils.findRequiredViewAsType(source, R.id.iv_edit_subtract, "field 'ivEditSubtract'", ImageView.class);
    target.tvEditBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_edit_buy_number, "field 'tvEditBuyNumber'", TextView.class);
    target.ivEditAdd = Utils.findRequiredViewAsType(source, R.id.iv_edit_add, "field 'ivEditAdd'", ImageView.class);
    // Uses the untyped lookup because the field is declared as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAdapter1.ChildViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.standard = null;
    target.tv_numbar = null;
    target.tv_Xiaoji = null;
    target.total = null;
    target.tvPriceKey = null;
    target.tv_price = null;
    target.tvPriceValue = null;
    target.ivEditSubtract = null;
    target.tvEditBuyNumber = null;
    target.ivEditAdd = null;
    target.view = null;
    target.ll = null;
  }
}
