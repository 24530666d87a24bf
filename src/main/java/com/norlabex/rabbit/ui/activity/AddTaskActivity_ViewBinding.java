/*
 * Binds the views of an AddTaskActivity's layout to its fields and sends taps on seven views to
 * the activity's single onClick, which must tell them apart by view id. Five of those clickable
 * views also get a field on the activity; img_add and img_addlook get only a listener. Every
 * clickable view is kept in a private field here so that unbind can detach its listener after
 * nulling the activity's fields. unbind can run once; after that the target is null and a repeat
 * call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

public class AddTaskActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is the marker checked against a second unbind.
   */
  private AddTaskActivity target;

  /**
   * Each of the seven View fields from here on holds one view that received a click listener, in
   * the order the constructor binds them.
   */
  private View view2131232568;

  private View view2131230866;

  private View view2131232187;

  private View view2131232544;

  private View view2131230945;

  private View view2131231480;

  private View view2131231481;

  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    this.target = target;

    View view;
    // titleTV is both a bound field and a click source; the found View is stored separately so
    // unbind can reach it after the field is nulled.
    view = Utils.findRequiredView(source, R.id.titleTV, "field 'titleTV' and method 'onClick'");
    target.titleTV = Utils.castView(view, R.id.titleTV, "field 'titleTV'", TextView.class);
    view2131232568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageListRlv'", RecyclerView.class);
    // recycle_look must be the app's FlowLayout in the layout, or the typed lookup throws.
    target.recycle_look = Utils.findRequiredViewAsType(source, R.id.recycle_look, "field 'recycle_look'", FlowLayout.class);
    // The id rela fills the field mRelativeLayout; ids and field names need not match, and
    // failures report the quoted field name.
    view = Utils.findRequiredView(source, R.id.rela, "field 'mRelativeLayout' and method 'onClick'");
    target.mRelativeLayout = Utils.castView(view, R.id.rela, "field 'mRelativeLayout'", RelativeLayout.class);
    view2131232187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_thing = Utils.findRequiredViewAsType(source, R.id.edit_thing, "field 'edit_thing'", EditText.class);
    // tv_message, and tv_app below, must be RadioButtons in the layout; the typed lookup rejects
    // any other view class.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.time_call, "field 'time_call' and method 'onClick'");
    target.time_call = Utils.castView(view, R.id.time_call, "field 'time_call'", RelativeLayout.class);
    view2131232544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_app = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tv_app'", RadioButton.class);
    target.text_time_call = Utils.findRequiredViewAsType(source, R.id.text_time_call, "field 'text_time_call'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.headerRlv = Utils.findRequiredViewAsType(source, R.id.headerRlv, "field 'headerRlv'", RecyclerView.class);
    // The id img_address fills the field Addressimg as a TextView.
    target.Addressimg = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'Addressimg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_summit, "field 'btn_summit' and method 'onClick'");
    target.btn_summit = Utils.castView(view, R.id.btn_summit, "field 'btn_summit'", TextView.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_add has no activity field: the quoted text names only the method, so after binding this
    // view is held only here and by the view tree.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_addlook is bound the same way as img_add, listener only.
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
    AddTaskActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.backIV = null;
    target.imageListRlv = null;
    target.recycle_look = null;
    target.mRelativeLayout = null;
    target.edit_thing = null;
    target.tv_message = null;
    target.time_call = null;
    target.tv_app = null;
    target.text_time_call = null;
    target.time = null;
    target.headerRlv = null;
    target.Addressimg = null;
    target.btn_summit = null;

    // Every listener set in the constructor is removed, the two listener-only views included, so
    // no view keeps the captured activity reachable.
    view2131232568.setOnClickListener(null);
    view2131232568 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232187.setOnClickListener(null);
    view2131232187 = null;
    view2131232544.setOnClickListener(null);
    view2131232544 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
  }
}
