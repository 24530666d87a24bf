/*
 * Butter Knife binder for MyVip. It fills the five view fields from the given root and sends
 * clicks on the back and help icons to the activity's onclick through debouncing listeners. Both
 * clickable views are looked up once as plain Views, cast into their fields, and also kept here so
 * unbind can detach their listeners. unbind clears the fields and listeners and refuses to run
 * twice.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

/**
 * 我的——会员
 */
public class MyVip_ViewBinding implements Unbinder {
  private MyVip target;

  private View backIVView;

  private View imgviewBangzhuView;

  @UiThread
  public MyVip_ViewBinding(MyVip target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVip_ViewBinding(final MyVip target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing backIV reports both uses
    // in its failure message.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onclick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgview_bangzhu, "field 'imgview_bangzhu' and method 'onclick'");
    target.imgview_bangzhu = Utils.castView(view, R.id.imgview_bangzhu, "field 'imgview_bangzhu'", ImageView.class);
    imgviewBangzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.dengji = Utils.findRequiredViewAsType(source, R.id.dengji, "field 'dengji'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    // The layout id tv_weikaotong fills the field tv_weiguanzhu; this call alone pairs the two
    // names.
    target.tv_weiguanzhu = Utils.findRequiredViewAsType(source, R.id.tv_weikaotong, "field 'tv_weiguanzhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw before it touches the fields.
    this.target = null;

    target.backIV = null;
    target.imgview_bangzhu = null;
    target.dengji = null;
    target.tv_vip = null;
    target.tv_weiguanzhu = null;

    // Detaching the listeners drops the hold their anonymous classes keep on the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
    imgviewBangzhuView.setOnClickListener(null);
    imgviewBangzhuView = null;
  }
}
