/*
 * Connects an ApplyPositionDialog to its layout. The constructor looks up each annotated view by
 * id and stores it in the dialog's fields. It also gives the four clickable views listeners that
 * forward to the dialog's onClick. The view2131… fields remember those clickable views, so unbind
 * can detach their listeners and clear every reference, leaving the dialog holding no views.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ApplyPositionDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null here to detect a second call.
   */
  private ApplyPositionDialog target;

  private View view2131231095;

  private View view2131230971;

  private View view2131232354;

  private View view2131232355;

  @UiThread
  public ApplyPositionDialog_ViewBinding(ApplyPositionDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog must already have a
    // window with its content set when it is bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPositionDialog_ViewBinding(final ApplyPositionDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type; the quoted description
    // names the field in the error message.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    view2131231095 = view;
    // The debouncing listener ignores further clicks until its posted reset runs, which keeps
    // near-simultaneous taps from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_woman, "field 'sex_woman' and method 'onClick'");
    target.sex_woman = Utils.castView(view, R.id.sex_woman, "field 'sex_woman'", TextView.class);
    view2131232355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_man, "field 'sex_man' and method 'onClick'");
    target.sex_man = Utils.castView(view, R.id.sex_man, "field 'sex_man'", TextView.class);
    view2131232354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPositionDialog target = this.target;
    // Clearing target first makes any second unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.contentEt = null;
    target.confirmBtn = null;
    target.mobileEt = null;
    target.cancel = null;
    target.sex_woman = null;
    target.sex_man = null;
    target.sexTv = null;
    target.lineRl = null;

    // Each listener is removed before its view reference is dropped, because every anonymous
    // listener holds the dialog.
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131232355.setOnClickListener(null);
    view2131232355 = null;
    view2131232354.setOnClickListener(null);
    view2131232354 = null;
  }
}
