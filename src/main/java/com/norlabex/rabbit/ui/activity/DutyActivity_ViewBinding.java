/*
 * Connects DutyActivity's views and taps for Butter Knife. The constructor looks up each required
 * view in the source tree, casts it into the activity's field and attaches debounced listeners
 * that all forward to target.onClick. unbind reverses this. The four View fields keep the clicked
 * views so unbind can still detach their listeners after the activity's fields are nulled. unbind
 * works once per binding: a second call finds target already null and throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

public class DutyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DutyActivity target;

  private View view2131230866;

  private View view2131231480;

  private View view2131230945;

  private View view2131231481;

  @UiThread
  public DutyActivity_ViewBinding(DutyActivity target) {
    // Searches from the window's decor view, so every id below must already be inflated into the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyActivity_ViewBinding(final DutyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves both the field cast and the listener.
    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // findRequiredView throws IllegalStateException, quoting this description, if the id is not
    // found under source.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // Debounced listener: a click that comes while an earlier debounced click is still pending is
    // ignored, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageListRlv'", RecyclerView.class);
    target.recycle_look = Utils.findRequiredViewAsType(source, R.id.recycle_look, "field 'recycle_look'", FlowLayout.class);
    target.edit_thing = Utils.findRequiredViewAsType(source, R.id.edit_thing, "field 'edit_thing'", EditText.class);
    target.edit_result = Utils.findRequiredViewAsType(source, R.id.edit_result, "field 'edit_result'", EditText.class);
    target.Addedit = Utils.findRequiredViewAsType(source, R.id.edit_add, "field 'Addedit'", EditText.class);
    target.Addressimg = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'Addressimg'", TextView.class);
    target.headerRlv = Utils.findRequiredViewAsType(source, R.id.headerRlv, "field 'headerRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'Addimg' and method 'onClick'");
    target.Addimg = Utils.castView(view, R.id.img_add, "field 'Addimg'", ImageView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_summit, "field 'btn_summit' and method 'onClick'");
    target.btn_summit = Utils.castView(view, R.id.btn_summit, "field 'btn_summit'", TextView.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_addlook has no matching field on the activity, so only the View is kept here, for unbind
    // to clear its listener.
    view = Utils.findRequiredView(source, R.id.img_addlook, "method 'onClick'");
    view2131231481 = view;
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
    DutyActivity target = this.target;
    // Guards against double unbinding, which would otherwise dereference views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.backIV = null;
    target.imageListRlv = null;
    target.recycle_look = null;
    target.edit_thing = null;
    target.edit_result = null;
    target.Addedit = null;
    target.Addressimg = null;
    target.headerRlv = null;
    target.Addimg = null;
    target.btn_summit = null;

    // Listeners are removed through the stored views rather than target's fields, because
    // img_addlook has no field and the fields were just set to null.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
  }
}
