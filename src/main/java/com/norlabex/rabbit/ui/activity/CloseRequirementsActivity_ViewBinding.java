/*
 * Binds the nine view fields of CloseRequirementsActivity to its layout. Eight of them, every
 * field except titleTV, are wired through debounced listeners to the activity's single onClick.
 * Each clickable view is also held in a field of this binding so that unbind can remove its
 * listener. unbind nulls all nine activity fields and the held views, and clears target so that it
 * can succeed only once.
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

public class CloseRequirementsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, so a second unbind call throws.
   */
  private CloseRequirementsActivity target;

  /**
   * The view found by the backIV id, which the activity stores in its field backTV. It is held
   * here for unbind.
   */
  private View view2131230866;

  /**
   * The view iv_chebox1, held so that unbind can clear its listener.
   */
  private View view2131231574;

  /**
   * The view iv_chebox2, held for unbind.
   */
  private View view2131231575;

  /**
   * The view iv_chebox3, held for unbind.
   */
  private View view2131231576;

  /**
   * The view iv_chebox4, held for unbind.
   */
  private View view2131231577;

  /**
   * The view iv_chebox5, held for unbind.
   */
  private View view2131231578;

  /**
   * The view et_comment, held for unbind.
   */
  private View view2131231277;

  /**
   * The view tv_apply, held for unbind.
   */
  private View view2131232630;

  @UiThread
  public CloseRequirementsActivity_ViewBinding(CloseRequirementsActivity target) {
    // The decor view is the search root, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseRequirementsActivity_ViewBinding(final CloseRequirementsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found once without a type, so the same reference can be cast for the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backTV' and method 'onClick'");
    target.backTV = Utils.castView(view, R.id.backIV, "field 'backTV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is a field only and gets no click listener.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chebox1, "field 'iv_chebox1' and method 'onClick'");
    target.iv_chebox1 = Utils.castView(view, R.id.iv_chebox1, "field 'iv_chebox1'", ImageView.class);
    view2131231574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chebox2, "field 'iv_chebox2' and method 'onClick'");
    target.iv_chebox2 = Utils.castView(view, R.id.iv_chebox2, "field 'iv_chebox2'", ImageView.class);
    view2131231575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chebox3, "field 'iv_chebox3' and method 'onClick'");
    target.iv_chebox3 = Utils.castView(view, R.id.iv_chebox3, "field 'iv_chebox3'", ImageView.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chebox4, "field 'iv_chebox4' and method 'onClick'");
    target.iv_chebox4 = Utils.castView(view, R.id.iv_chebox4, "field 'iv_chebox4'", ImageView.class);
    view2131231577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chebox5, "field 'iv_chebox5' and method 'onClick'");
    target.iv_chebox5 = Utils.castView(view, R.id.iv_chebox5, "field 'iv_chebox5'", ImageView.class);
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text input also gets a click listener, so its taps reach onClick like the other views'.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'onClick'");
    target.et_comment = Utils.castView(view, R.id.et_comment, "field 'et_comment'", EditText.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    view2131232630 = view;
    // All eight listeners call the same onClick, which branches on the view id.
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
    CloseRequirementsActivity target = this.target;
    // target is taken and cleared first, so calling unbind twice throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTV = null;
    target.titleTV = null;
    target.iv_chebox1 = null;
    target.iv_chebox2 = null;
    target.iv_chebox3 = null;
    target.iv_chebox4 = null;
    target.iv_chebox5 = null;
    target.et_comment = null;
    target.tv_apply = null;

    // Clearing the listeners breaks the link from view to listener to activity, so a view that
    // outlives the activity no longer keeps it reachable.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131231575.setOnClickListener(null);
    view2131231575 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131232630.setOnClickListener(null);
    view2131232630 = null;
  }
}
