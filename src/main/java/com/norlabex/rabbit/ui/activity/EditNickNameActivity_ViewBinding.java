/*
 * Binds EditNickNameActivity's title, save button and nickname input from the source view tree.
 * Taps on save and back go to the activity's onClick through debounced listeners. unbind nulls the
 * three fields and removes both listeners through the stored views, and it throws if called twice.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind to mark the binding as cleared.
   */
  private EditNickNameActivity target;

  private View view2131231877;

  private View view2131230866;

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    // Searches the decor view, so the activity's layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.nextTV, "field 'nextTv'", TextView.class);
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'nicknameEt'", EditText.class);
    // Back has no field here, so its View is kept only so that unbind can remove the listener.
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
    EditNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nextTv = null;
    target.nicknameEt = null;

    // Listeners are removed through these stored views, because the activity's fields were nulled
    // just above and back never had one.
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
