/*
 * Binds the views of addPersonActivity's layout to its fields and sends taps on four views to its
 * onClick, then undoes both in unbind. The constructor looks up each id in the source view through
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong type. It keeps
 * the four clickable views in fields so unbind can later detach their listeners. unbind may run
 * only once; after it, the activity's view fields are null.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class addPersonActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; it is set to null once unbind runs, which is
   * how a second call is detected.
   */
  private addPersonActivity target;

  /**
   * Holds the edit_type view so unbind can remove its click listener; the next three fields do the
   * same for img_phone_book, btn_summit and backIV, in that order.
   */
  private View view2131231250;

  private View view2131231505;

  private View view2131230945;

  private View view2131230866;

  @UiThread
  public addPersonActivity_ViewBinding(addPersonActivity target) {
    // Binds against the window's decor view, so each id below is searched through the activity's
    // whole content; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public addPersonActivity_ViewBinding(final addPersonActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.Nameedit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit'", EditText.class);
    target.Phoneedit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'Phoneedit'", EditText.class);
    target.Positionedit = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'Positionedit'", EditText.class);
    target.Busnessedit = Utils.findRequiredViewAsType(source, R.id.edit_busness, "field 'Busnessedit'", EditText.class);
    target.Botpullimg = Utils.findRequiredViewAsType(source, R.id.img_botpull, "field 'Botpullimg'", ImageView.class);
    // edit_type both fills the Typeedit field and takes taps, so it is found untyped first, kept
    // for its listener, and then cast.
    view = Utils.findRequiredView(source, R.id.edit_type, "field 'Typeedit' and method 'onClick'");
    target.Typeedit = Utils.castView(view, R.id.edit_type, "field 'Typeedit'", EditText.class);
    view2131231250 = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone_book, "field 'BookimgPhone' and method 'onClick'");
    target.BookimgPhone = Utils.castView(view, R.id.img_phone_book, "field 'BookimgPhone'", ImageView.class);
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
    target.llzhiwei = Utils.findRequiredViewAsType(source, R.id.llzhiwei, "field 'llzhiwei'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    // btn_summit and backIV only take taps, so they fill no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_summit, "method 'onClick'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    addPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.Nameedit = null;
    target.Phoneedit = null;
    target.Positionedit = null;
    target.Busnessedit = null;
    target.Botpullimg = null;
    target.Typeedit = null;
    target.BookimgPhone = null;
    target.lineRl = null;
    target.llzhiwei = null;
    target.recyclerView = null;
    target.lv = null;

    // Removing the listeners drops the anonymous listeners, which each hold the activity through
    // target.
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
