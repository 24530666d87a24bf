/*
 * Binds the views of a DemandDetailActivity screen from a layout into the activity's fields, and
 * routes clicks on seven of them to the activity's single onClick handler. unbind reverses both.
 * The constructor looks up each id, checks and casts the view's type, and stores it on the target.
 * For each clickable view it also keeps a private reference. unbind may run only once: it nulls
 * the target's fields and then uses those private references to detach the click listeners, whose
 * anonymous classes still hold the activity.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

public class DemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is recognised.
   */
  private DemandDetailActivity target;

  /**
   * These seven fields duplicate the target's clickable views so unbind can still reach them after
   * it has set the target's fields to null.
   */
  private View backIvView;
  private View shareIvView;
  private View zixunTvView;
  private View liuyanTvView;
  private View acceptTvView;
  private View lookxieyiTvView;
  private View llcollectView;

  @UiThread
  public DemandDetailActivity_ViewBinding(DemandDetailActivity target) {
    // The decor view is the lookup root, so this constructor only works after the activity's
    // content view is set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not the requested class, so binding fails at once instead of leaving a null
    // field.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores clicks arriving before a message it posts to the main
    // thread re-enables it, so a quick double tap on backIV calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same target.onClick with the clicked view, so that
        // method must branch on which view it got. A new clickable view added here also needs a
        // case there.
        target.onClick(p0);
      }
    });
    target.lookTv = Utils.findRequiredViewAsType(source, R.id.lookTv, "field 'lookTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.orderNumTv, "field 'orderNumTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    // moneyTv is cast to the project's FlowLayout rather than TextView, so the element under
    // R.id.moneyTv must be that class, or castView throws.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", FlowLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.yajinTv = Utils.findRequiredViewAsType(source, R.id.yajinTv, "field 'yajinTv'", TextView.class);
    target.reqDescTv = Utils.findRequiredViewAsType(source, R.id.reqDescTv, "field 'reqDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zixunTv, "field 'zixunTv' and method 'onClick'");
    target.zixunTv = Utils.castView(view, R.id.zixunTv, "field 'zixunTv'", TextView.class);
    zixunTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuyanTv, "field 'liuyanTv' and method 'onClick'");
    target.liuyanTv = Utils.castView(view, R.id.liuyanTv, "field 'liuyanTv'", TextView.class);
    liuyanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zhifuTv = Utils.findRequiredViewAsType(source, R.id.zhifuTv, "field 'zhifuTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.acceptTv, "field 'acceptTv' and method 'onClick'");
    target.acceptTv = Utils.castView(view, R.id.acceptTv, "field 'acceptTv'", TextView.class);
    acceptTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is payLL but the id is R.id.payLl; the id passed here must match the layout, while
    // the quoted field name only affects the error text.
    target.payLL = Utils.findRequiredViewAsType(source, R.id.payLl, "field 'payLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lookxieyiTv, "field 'lookxieyiTv' and method 'onClick'");
    target.lookxieyiTv = Utils.castView(view, R.id.lookxieyiTv, "field 'lookxieyiTv'", TextView.class);
    lookxieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field imageRlv is bound from R.id.imageListRlv, so renaming the field alone does not
    // change which view is looked up.
    target.imageRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llcollect, "field 'llcollect' and method 'onClick'");
    // llcollect is a LinearLayout with the click listener on the whole container, so taps inside
    // it that no child consumes reach target.onClick.
    target.llcollect = Utils.castView(view, R.id.llcollect, "field 'llcollect'", LinearLayout.class);
    llcollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fabu = Utils.findRequiredViewAsType(source, R.id.fabu, "field 'fabu'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.heshi = Utils.findRequiredViewAsType(source, R.id.heshi, "field 'heshi'", TextView.class);
    target.shijian1 = Utils.findRequiredViewAsType(source, R.id.shijian1, "field 'shijian1'", TextView.class);
    target.jiedan = Utils.findRequiredViewAsType(source, R.id.jiedan, "field 'jiedan'", TextView.class);
    target.shijian2 = Utils.findRequiredViewAsType(source, R.id.shijian2, "field 'shijian2'", TextView.class);
    target.fuwu = Utils.findRequiredViewAsType(source, R.id.fuwu, "field 'fuwu'", TextView.class);
    target.shijian3 = Utils.findRequiredViewAsType(source, R.id.shijian3, "field 'shijian3'", TextView.class);
    target.yanshou = Utils.findRequiredViewAsType(source, R.id.yanshou, "field 'yanshou'", TextView.class);
    target.shijian4 = Utils.findRequiredViewAsType(source, R.id.shijian4, "field 'shijian4'", TextView.class);
    // progressbar is bound as an ImageView, so the layout element with this id must be an
    // ImageView or a subclass of it.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ImageView.class);
    target.moneyTv1 = Utils.findRequiredViewAsType(source, R.id.moneyTv1, "field 'moneyTv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailActivity target = this.target;
    // A second call throws here before any field is touched; without this check it would fail with
    // a NullPointerException at backIvView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the target, so the activity holds no references to
    // these views after unbinding.
    target.line = null;
    target.backIV = null;
    target.lookTv = null;
    target.orderNumTv = null;
    target.nameTv = null;
    target.descTv = null;
    target.moneyTv = null;
    target.cityTv = null;
    target.shareIv = null;
    target.startTimeTv = null;
    target.yajinTv = null;
    target.reqDescTv = null;
    target.zixunTv = null;
    target.liuyanTv = null;
    target.zhifuTv = null;
    target.acceptTv = null;
    target.payLL = null;
    target.lookxieyiTv = null;
    target.imageRlv = null;
    target.llcollect = null;
    target.fabu = null;
    target.shijian = null;
    target.heshi = null;
    target.shijian1 = null;
    target.jiedan = null;
    target.shijian2 = null;
    target.fuwu = null;
    target.shijian3 = null;
    target.yanshou = null;
    target.shijian4 = null;
    target.progressbar = null;
    target.moneyTv1 = null;

    // Clearing each listener removes the anonymous class that captured target, so these views no
    // longer reach the activity after unbind.
    backIvView.setOnClickListener(null);
    backIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    zixunTvView.setOnClickListener(null);
    zixunTvView = null;
    liuyanTvView.setOnClickListener(null);
    liuyanTvView = null;
    acceptTvView.setOnClickListener(null);
    acceptTvView = null;
    lookxieyiTvView.setOnClickListener(null);
    lookxieyiTvView = null;
    llcollectView.setOnClickListener(null);
    llcollectView = null;
  }
}
