/*
 * Finds the group-buy detail screen's views inside a root view, assigns twenty-one of them to the
 * activity's fields, and connects backIV's click to the activity's onClick. unbind nulls those
 * fields, removes the single click listener and refuses to run twice. The target field tells
 * whether the binding is still live.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupBuyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind. Its null state is how a repeated
   * unbind is caught.
   */
  private GroupBuyDetailActivity target;

  /**
   * The only view with a listener here, kept so unbind can detach it.
   */
  private View backIVView;

  @UiThread
  public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target) {
    // Uses the decor view as the search root, so this must run after the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyDetailActivity_ViewBinding(final GroupBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if its id is missing or the view has the wrong type, so
    // all twenty-one views are required.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.goodsIcon, "field 'goodsIcon'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.personNum, "field 'personNum'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.lines = Utils.findRequiredViewAsType(source, R.id.lines, "field 'lines'", LinearLayout.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.costTv, "field 'costTv'", TextView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", TextView.class);
    target.failedTime = Utils.findRequiredViewAsType(source, R.id.failedTime, "field 'failedTime'", TextView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.shortPerson = Utils.findRequiredViewAsType(source, R.id.shortPerson, "field 'shortPerson'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    // The three countdown fields are bound like the others and get no listeners.
    target.mTvSeckillHour = Utils.findRequiredViewAsType(source, R.id.tv_seckill_hour, "field 'mTvSeckillHour'", TextView.class);
    target.mTvSeckillMinute = Utils.findRequiredViewAsType(source, R.id.tv_seckill_minute, "field 'mTvSeckillMinute'", TextView.class);
    target.mTvSeckillSecond = Utils.findRequiredViewAsType(source, R.id.tv_seckill_second, "field 'mTvSeckillSecond'", TextView.class);
    target.recyclegroup = Utils.findRequiredViewAsType(source, R.id.recyclegroup, "field 'recyclegroup'", RecyclerView.class);
    target.recycle_person = Utils.findRequiredViewAsType(source, R.id.recycle_person, "field 'recycle_person'", RecyclerView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    // The flow field expects the app's own FlowLayout class, so a layout using a different class
    // for this id fails the type check.
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    // backIV is bound for its click only, so the activity gets no field for it and unbind has
    // nothing to null on the activity for this view.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing wrapper forwards a single click and ignores repeats until it re-enables
        // itself.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the activity holds no views after
    // unbind.
    target.titleTV = null;
    target.goodsIcon = null;
    target.descTv = null;
    target.personNum = null;
    target.text1 = null;
    target.lines = null;
    target.text2 = null;
    target.moneyTv = null;
    target.costTv = null;
    target.success = null;
    target.failedTime = null;
    target.mallSRL = null;
    target.shortPerson = null;
    target.btn = null;
    target.mTvSeckillHour = null;
    target.mTvSeckillMinute = null;
    target.mTvSeckillSecond = null;
    target.recyclegroup = null;
    target.recycle_person = null;
    target.emptyRl = null;
    target.flow = null;

    // Removing the listener breaks the link from the view back to the activity that the anonymous
    // listener carried.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
