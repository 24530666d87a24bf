/*
 * Binds the views of the WriteLogActivity layout to the activity's fields and sends clicks on the
 * back, add-image and submit views to the activity's onClick. The constructor looks up each
 * required view under a source view and casts it to the field's type. For the three clickable
 * views it also keeps a reference in a private field, so unbind can later detach their listeners.
 * unbind clears the target's fields and those listeners. It can run only once, because a second
 * call throws IllegalStateException.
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

public class WriteLogActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind, which nulls it; null then marks the binding
   * as already cleared.
   */
  private WriteLogActivity target;

  private View view2131230866;

  private View view2131231480;

  private View view2131230945;

  @UiThread
  public WriteLogActivity_ViewBinding(WriteLogActivity target) {
    // Uses the activity window's decor view as the root for every lookup, so the activity's
    // content view must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteLogActivity_ViewBinding(final WriteLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent under
    // source or has another type. A layout missing any of these views therefore stops binding
    // here.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageListRlv'", RecyclerView.class);
    target.Workfinishedit = Utils.findRequiredViewAsType(source, R.id.edit_workfinish, "field 'Workfinishedit'", EditText.class);
    target.UnfinisheditWork = Utils.findRequiredViewAsType(source, R.id.edit_work_unfinish, "field 'UnfinisheditWork'", EditText.class);
    target.TalkeditWork = Utils.findRequiredViewAsType(source, R.id.edit_work_talk, "field 'TalkeditWork'", EditText.class);
    target.Addedit = Utils.findRequiredViewAsType(source, R.id.edit_add, "field 'Addedit'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'tv_address'", TextView.class);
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
    target.btn_summit = Utils.castView(view, R.id.btn_summit, "field 'btn_summit'", ImageView.class);
    view2131230945 = view;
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
    WriteLogActivity target = this.target;
    // A second unbind would find the fields already nulled, so it fails here instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.backIV = null;
    target.imageListRlv = null;
    target.Workfinishedit = null;
    target.UnfinisheditWork = null;
    target.TalkeditWork = null;
    target.Addedit = null;
    target.tv_address = null;
    target.headerRlv = null;
    target.Addimg = null;
    target.btn_summit = null;

    // Each listener captures target, so it is removed from its view before the reference is
    // dropped; otherwise the view would keep the activity reachable.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}
