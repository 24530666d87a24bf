/*
 * Connects RefundMoneyActivity's annotated fields and click handler to views in its layout, and
 * releases them again. The constructor looks up each required view by id, stores the title, image
 * list and text field in the activity, and gives the back and publish views listeners that forward
 * to onClick. unbind undoes all of this and may be called once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class RefundMoneyActivity_ViewBinding implements Unbinder {
  private RefundMoneyActivity target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131230866;

  /**
   * The publish view, kept for the same reason.
   */
  private View view2131232074;

  @UiThread
  public RefundMoneyActivity_ViewBinding(RefundMoneyActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundMoneyActivity_ViewBinding(final RefundMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_image_list, "field 'imageListRlv'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, which limits
    // repeated submits from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishBtn, "method 'onClick'");
    view2131232074 = view;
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
    RefundMoneyActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imageListRlv = null;
    target.contentEt = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
