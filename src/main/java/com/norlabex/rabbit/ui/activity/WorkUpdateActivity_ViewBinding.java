/*
 * Connects a WorkUpdateActivity to its inflated layout. Eight views are looked up by id under the
 * source view and all routed to the activity's single onClick. Seven of them are also cast and
 * stored in fields along with the title. The back view is listened to but not stored on the
 * target, so only this binding holds it. unbind clears the eight target fields and detaches all
 * eight listeners, and calling it twice throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class WorkUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private WorkUpdateActivity target;

  /**
   * Each of these private View fields keeps one clickable view so unbind can detach its listener.
   */
  private View view2131231687;

  private View view2131231697;

  private View view2131231690;

  private View view2131231689;

  private View view2131231501;

  private View view2131231495;

  private View view2131231498;

  private View view2131230866;

  @UiThread
  public WorkUpdateActivity_ViewBinding(WorkUpdateActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkUpdateActivity_ViewBinding(final WorkUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The title is only stored, not clicked, so it needs no listener reference here.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // The description string appears only in the exception message when the id is missing, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.line_day, "field 'Dayline' and method 'onClick'");
    // Cast to LinearLayout, so the layout view with this id must be a LinearLayout; the same holds
    // for the week, month and looked rows.
    target.Dayline = Utils.castView(view, R.id.line_day, "field 'Dayline'", LinearLayout.class);
    view2131231687 = view;
    // Every listener forwards the clicked view itself, so onClick can tell the eight sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_week, "field 'Weekline' and method 'onClick'");
    target.Weekline = Utils.castView(view, R.id.line_week, "field 'Weekline'", LinearLayout.class);
    view2131231697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_month, "field 'Monthline' and method 'onClick'");
    target.Monthline = Utils.castView(view, R.id.line_month, "field 'Monthline'", LinearLayout.class);
    view2131231690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_looked, "field 'Lookedline' and method 'onClick'");
    target.Lookedline = Utils.castView(view, R.id.line_looked, "field 'Lookedline'", LinearLayout.class);
    view2131231689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group, help and receiver views are cast to ImageView, so the layout must declare them as
    // ImageView or a subclass.
    view = Utils.findRequiredView(source, R.id.img_mygroup, "field 'Mygroupimg' and method 'onClick'");
    target.Mygroupimg = Utils.castView(view, R.id.img_mygroup, "field 'Mygroupimg'", ImageView.class);
    view2131231501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_help, "field 'Helpimg' and method 'onClick'");
    target.Helpimg = Utils.castView(view, R.id.img_help, "field 'Helpimg'", ImageView.class);
    view2131231495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logreceiver, "field 'Logreceiverimg' and method 'onClick'");
    target.Logreceiverimg = Utils.castView(view, R.id.img_logreceiver, "field 'Logreceiverimg'", ImageView.class);
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field on the activity, so it is only looked up and wired; a missing back view
    // still throws.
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
    WorkUpdateActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.Dayline = null;
    target.Weekline = null;
    target.Monthline = null;
    target.Lookedline = null;
    target.Mygroupimg = null;
    target.Helpimg = null;
    target.Logreceiverimg = null;

    // Removing each listener breaks the link from a view to a listener that holds the activity, so
    // a view that outlives unbind cannot keep the activity alive.
    view2131231687.setOnClickListener(null);
    view2131231687 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;
    view2131231690.setOnClickListener(null);
    view2131231690 = null;
    view2131231689.setOnClickListener(null);
    view2131231689 = null;
    view2131231501.setOnClickListener(null);
    view2131231501 = null;
    view2131231495.setOnClickListener(null);
    view2131231495 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    // The back view is released last, and only here, since the activity never held a reference to
    // it.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
