/*
 * Binds the five view fields of a ShoppingCarAdapter1 GroupViewHolder to views found by id under a
 * group row, and clears them on unbind. The holder reference is the only state. unbind nulls that
 * reference before clearing the fields, so a second call throws IllegalStateException.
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

public class ShoppingCarAdapter1$GroupViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter1.GroupViewHolder target;

  @UiThread
  public ShoppingCarAdapter1$GroupViewHolder_ViewBinding(ShoppingCarAdapter1.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in its message, when the id is missing under
    // source or the view found has a different type.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.iv_ziying = Utils.findRequiredViewAsType(source, R.id.iv_ziying, "field 'iv_ziying'", ImageView.class);
    target.iv_login = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'iv_login'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAdapter1.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvStoreName = null;
    target.ll = null;
    target.iv_ziying = null;
    target.iv_login = null;
  }
}
