/*
 * Looks up ServiceCommentActivity's eleven bound views under a root view and stores them in its
 * fields. It also sends clicks on the submit and back views to the activity's OnClick. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * both listeners, and it may run only once.
 */
package com.norlabex.rabbit.ui.activity;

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
import com.hedgehog.ratingbar.RatingBar;

public class ServiceCommentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private ServiceCommentActivity target;

  /**
   * These two view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131232465;

  private View view2131230866;

  @UiThread
  public ServiceCommentActivity_ViewBinding(ServiceCommentActivity target) {
    // The decor view contains the whole window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCommentActivity_ViewBinding(final ServiceCommentActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type; the quoted text
    // names the field in that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.attitudeStar = Utils.findRequiredViewAsType(source, R.id.attitudeStar, "field 'attitudeStar'", RatingBar.class);
    target.attitudeTv = Utils.findRequiredViewAsType(source, R.id.attitudeTv, "field 'attitudeTv'", TextView.class);
    target.speedStar = Utils.findRequiredViewAsType(source, R.id.speedStar, "field 'speedStar'", RatingBar.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speedTv, "field 'speedTv'", TextView.class);
    target.qualityStar = Utils.findRequiredViewAsType(source, R.id.qualityStar, "field 'qualityStar'", RatingBar.class);
    target.qualityTv = Utils.findRequiredViewAsType(source, R.id.qualityTv, "field 'qualityTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    // One lookup fills the summit field and also attaches its click listener.
    view = Utils.findRequiredView(source, R.id.summit, "field 'summit' and method 'OnClick'");
    target.summit = Utils.castView(view, R.id.summit, "field 'summit'", TextView.class);
    view2131232465 = view;
    // Both listeners call target.OnClick, which tells submit and back apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
    // The back view is bound only for clicks: no activity field is set, though a missing view
    // still throws.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'OnClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCommentActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.name = null;
    target.attitudeStar = null;
    target.attitudeTv = null;
    target.speedStar = null;
    target.speedTv = null;
    target.qualityStar = null;
    target.qualityTv = null;
    target.contentEt = null;
    target.summit = null;
    target.iv_name = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    view2131232465.setOnClickListener(null);
    view2131232465 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
