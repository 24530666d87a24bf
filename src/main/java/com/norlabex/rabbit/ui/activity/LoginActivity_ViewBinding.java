/*
 * Wires LoginActivity's view fields and its click handler to views found under a source view. The
 * constructor looks up each required id, casts it into the matching field and, for the five
 * clickable ids, installs a DebouncingOnClickListener that forwards to target.onClick. Each
 * clicked view is kept in its own view field so unbind can detach it. unbind clears the target,
 * the fields and the listeners, and a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131232677;

  private View view2131231755;

  private View view2131230765;

  private View view2131232189;

  private View view2131230866;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable lookup before it is copied into its own view
    // field.
    View view;
    target.ivMobile = Utils.findRequiredViewAsType(source, R.id.iv_mobile, "field 'ivMobile'", ImageView.class);
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileEt'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    // The description string names both the field and the method, and a missing id fails with that
    // message.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'getCodeTv'", TextView.class);
    view2131232677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginIv, "field 'loginIv' and method 'onClick'");
    target.loginIv = Utils.castView(view, R.id.loginIv, "field 'loginIv'", TextView.class);
    view2131231755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptTv, "field 'acceptTv' and method 'onClick'");
    target.acceptTv = Utils.castView(view, R.id.acceptTv, "field 'acceptTv'", TextView.class);
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaRl, "field 'relaRl' and method 'onClick'");
    target.relaRl = Utils.castView(view, R.id.relaRl, "field 'relaRl'", RelativeLayout.class);
    view2131232189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.parentRl = Utils.findRequiredViewAsType(source, R.id.parentRl, "field 'parentRl'", RelativeLayout.class);
    // lineView is bound as a plain View, with no cast.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // backIV has no field on the target, only a click binding, so view2131230866 is its only
    // reference.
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
    LoginActivity target = this.target;
    // A null target means unbind already ran, so repeated calls fail instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMobile = null;
    target.mMobileEt = null;
    target.ivCode = null;
    target.mCodeEt = null;
    target.getCodeTv = null;
    target.loginIv = null;
    target.acceptTv = null;
    target.relaRl = null;
    target.iv_img = null;
    target.titlebarLl = null;
    target.parentRl = null;
    target.lineView = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the released target.
    view2131232677.setOnClickListener(null);
    view2131232677 = null;
    view2131231755.setOnClickListener(null);
    view2131231755 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131232189.setOnClickListener(null);
    view2131232189 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
