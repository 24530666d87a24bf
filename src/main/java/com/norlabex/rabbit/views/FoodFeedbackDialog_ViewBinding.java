/*
 * Connects a FoodFeedbackDialog to its layout by finding each view by id and storing it in the
 * dialog's fields. It also routes clicks on the confirm button and the close icon to the dialog's
 * onClick. unbind undoes all of this and can run only once.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class FoodFeedbackDialog_ViewBinding implements Unbinder {
  private FoodFeedbackDialog target;

  /**
   * Holds the confirm button so that unbind can remove its click listener.
   */
  private View view2131231095;

  /**
   * Holds the close icon for the same reason.
   */
  private View view2131231055;

  @UiThread
  public FoodFeedbackDialog_ViewBinding(FoodFeedbackDialog target) {
    // Views are looked up in the dialog window's decor view, so the content must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodFeedbackDialog_ViewBinding(final FoodFeedbackDialog target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedbackEt, "field 'feedbackEt'", EditText.class);
    // The view is fetched once as a plain View so that the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    view2131231095 = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks before forwarding one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.closeIv, "field 'closeIv'", ImageView.class);
    view2131231055 = view;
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
    FoodFeedbackDialog target = this.target;
    // target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.nameTv = null;
    target.feedbackEt = null;
    target.confirmBtn = null;
    target.closeIv = null;

    // Removing the listeners drops their references to the dialog.
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
