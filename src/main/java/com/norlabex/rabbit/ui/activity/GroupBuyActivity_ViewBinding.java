/*
 * Finds the group-buy screen's views inside a root view, assigns them to the activity's fields,
 * and routes clicks from four views to the activity's single onClick. Two of those four, singleRl
 * and groupRl, are bound for their click only and get no activity field. unbind clears every
 * assigned field, detaches the four click listeners and can run only once, because it nulls target
 * first.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class GroupBuyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the binding has already been cleared.
   */
  private GroupBuyActivity target;

  /**
   * The four View fields exist only so unbind can remove their listeners, since those listeners
   * capture the activity.
   */
  private View backIV1View;

  private View customerBtnView;

  private View singleRlView;

  private View groupRlView;

  @UiThread
  public GroupBuyActivity_ViewBinding(GroupBuyActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyActivity_ViewBinding(final GroupBuyActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    // backIV is stored as a plain field with no listener, while the click handling is attached to
    // backIV1 below.
    target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backIV1, "field 'backIV1' and method 'onClick'");
    target.backIV1 = Utils.castView(view, R.id.backIV1, "field 'backIV1'", ImageView.class);
    backIV1View = view;
    // The debouncing listener lets one click through, then ignores more until it re-enables itself
    // on a posted callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.bannerVp = Utils.findRequiredViewAsType(source, R.id.bannerVp, "field 'bannerVp'", ViewPager.class);
    target.pagerIndexTv = Utils.findRequiredViewAsType(source, R.id.pagerIndexTv, "field 'pagerIndexTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.costTv, "field 'costTv'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    target.successNum = Utils.findRequiredViewAsType(source, R.id.successNum, "field 'successNum'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    // titleTv and titleTV are separate fields bound from separate ids, and both must exist in the
    // layout.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // A missing webview id, or a view that is not a WebView, throws here and aborts the whole
    // binding.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.customerBtn, "field 'customerBtn' and method 'onClick'");
    target.customerBtn = Utils.castView(view, R.id.customerBtn, "field 'customerBtn'", TextView.class);
    customerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sinlgBuy = Utils.findRequiredViewAsType(source, R.id.sinlgBuy, "field 'sinlgBuy'", TextView.class);
    target.groupBuy = Utils.findRequiredViewAsType(source, R.id.groupBuy, "field 'groupBuy'", TextView.class);
    target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.img_picture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'img_picture'", ImageView.class);
    target.recycle_group = Utils.findRequiredViewAsType(source, R.id.recycle_group, "field 'recycle_group'", RecyclerView.class);
    target.groupPersonRl = Utils.findRequiredViewAsType(source, R.id.groupPersonRl, "field 'groupPersonRl'", LinearLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // singleRl and groupRl are looked up only to attach the click listener, so the activity gets
    // no field for either.
    view = Utils.findRequiredView(source, R.id.singleRl, "method 'onClick'");
    singleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupRl, "method 'onClick'");
    groupRlView = view;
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
    GroupBuyActivity target = this.target;
    // Throws on a repeated call because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, including the four clickable ones
    // that are also kept in this class.
    target.titlebarLl = null;
    target.backIV = null;
    target.backIV1 = null;
    target.titleTV = null;
    target.nextIV = null;
    target.bannerVp = null;
    target.pagerIndexTv = null;
    target.moneyTv = null;
    target.costTv = null;
    target.personNum = null;
    target.successNum = null;
    target.descTv = null;
    target.titleTv = null;
    target.webview = null;
    target.customerBtn = null;
    target.sinlgBuy = null;
    target.groupBuy = null;
    target.img_video = null;
    target.scroll = null;
    target.img_picture = null;
    target.recycle_group = null;
    target.groupPersonRl = null;
    target.statusBar = null;
    target.lineView = null;

    // Listeners are detached after the activity's fields are cleared, which is possible because
    // this class kept its own references to those views.
    backIV1View.setOnClickListener(null);
    backIV1View = null;
    customerBtnView.setOnClickListener(null);
    customerBtnView = null;
    singleRlView.setOnClickListener(null);
    singleRlView = null;
    groupRlView.setOnClickListener(null);
    groupRlView = null;
  }
}
