/*
 * Looks up the views of a service order details screen inside a root view, stores them in the
 * activity's fields, and wires click handling on eight of them. Every click goes to the single
 * target.onClick(View), so that method must tell the views apart by the view it receives. The
 * constructor fills the fields, and unbind() later nulls them and detaches the listeners. unbind()
 * may run only once per instance, and only after the constructor has completed.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ServiceOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until unbind() sets it to
   * null.
   */
  private ServiceOrderDetailsActivity target;

  /**
   * Each view2131... field keeps a clickable view only so unbind() can remove its listener later,
   * including backIV, which has no field on the activity.
   */
  private View view2131232796;

  private View view2131232819;

  private View view2131232713;

  private View view2131231650;

  private View view2131231758;

  private View view2131232651;

  private View view2131232243;

  private View view2131230866;

  @UiThread
  public ServiceOrderDetailsActivity_ViewBinding(ServiceOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderDetailsActivity_ViewBinding(final ServiceOrderDetailsActivity target,
      View source) {
    // Stored so unbind() can reach the same activity and also detect a second unbind call.
    this.target = target;

    View view;
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.statusTV, "field 'statusTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.tv_top1_1 = Utils.findRequiredViewAsType(source, R.id.tv_top1_1, "field 'tv_top1_1'", TextView.class);
    // The raw view is fetched first because it is needed both for the typed field and for the
    // click listener; the quoted description only appears in the exception message if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_top1, "field 'tv_top1' and method 'onClick'");
    target.tv_top1 = Utils.castView(view, R.id.tv_top1, "field 'tv_top1'", TextView.class);
    view2131232796 = view;
    // ButterKnife's debouncing listener drops a click that comes before its previous click has
    // been released on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top2_1 = Utils.findRequiredViewAsType(source, R.id.tv_top2_1, "field 'tv_top2_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuqiu, "field 'tv_xuqiu' and method 'onClick'");
    target.tv_xuqiu = Utils.castView(view, R.id.tv_xuqiu, "field 'tv_xuqiu'", TextView.class);
    view2131232819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    view2131232713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lastBtn, "field 'lastBtn' and method 'onClick'");
    target.lastBtn = Utils.castView(view, R.id.lastBtn, "field 'lastBtn'", TextView.class);
    view2131231650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookDeliveryTv, "field 'lookDeliveryTv' and method 'onClick'");
    target.lookDeliveryTv = Utils.castView(view, R.id.lookDeliveryTv, "field 'lookDeliveryTv'", TextView.class);
    view2131231758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    view2131232651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the layout id differ (bottomLL and include_bottom), so renaming either
    // one needs this line changed too.
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.include_bottom, "field 'bottomLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_button, "field 'rl_button' and method 'onClick'");
    target.rl_button = Utils.castView(view, R.id.rl_button, "field 'rl_button'", RelativeLayout.class);
    view2131232243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top1_2 = Utils.findRequiredViewAsType(source, R.id.tv_top1_2, "field 'tv_top1_2'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mRecyclerView'", RecyclerView.class);
    // backIV is bound only for its click, so this stored reference is the only one the binding
    // keeps to it.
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
    ServiceOrderDetailsActivity target = this.target;
    // A second unbind() call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once the binding is
    // released.
    target.statusTV = null;
    target.titleTV = null;
    target.backTV = null;
    target.tv_top = null;
    target.tv_top1_1 = null;
    target.tv_top1 = null;
    target.tv_top2_1 = null;
    target.tv_xuqiu = null;
    target.tv_more = null;
    target.lastBtn = null;
    target.lookDeliveryTv = null;
    target.tv_contact = null;
    target.bottomLL = null;
    target.rl_button = null;
    target.tv_top1_2 = null;
    target.tv_sn = null;
    target.mRecyclerView = null;

    // Each anonymous listener holds the final target, so clearing listeners removes the views'
    // path back to the activity before the stored references are dropped.
    view2131232796.setOnClickListener(null);
    view2131232796 = null;
    view2131232819.setOnClickListener(null);
    view2131232819 = null;
    view2131232713.setOnClickListener(null);
    view2131232713 = null;
    view2131231650.setOnClickListener(null);
    view2131231650 = null;
    view2131231758.setOnClickListener(null);
    view2131231758 = null;
    view2131232651.setOnClickListener(null);
    view2131232651 = null;
    view2131232243.setOnClickListener(null);
    view2131232243 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
