/*
 * Binds UserInfoActivity's four views from a root view and routes clicks on the back button and
 * three rows to its onClick. The one-argument constructor uses the window's decor view as the
 * root. Each clickable view is kept in a field so that unbind() can remove its listener. unbind()
 * clears the activity's fields and works once; a second call throws IllegalStateException.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.jianke.ui.widget.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View view2131230866;

  private View view2131232260;

  private View view2131232249;

  private View view2131232259;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerIv'", CircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'usernameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mobileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    // All four listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    view2131232249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view2131232260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onClick'");
    view2131232259 = view;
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
    UserInfoActivity target = this.target;
    // target is set to null right after this check, so any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;
    target.titleTv = null;
    target.usernameTv = null;
    target.mobileTv = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232249.setOnClickListener(null);
    view2131232249 = null;
    view2131232260.setOnClickListener(null);
    view2131232260 = null;
    view2131232259.setOnClickListener(null);
    view2131232259 = null;
  }
}
