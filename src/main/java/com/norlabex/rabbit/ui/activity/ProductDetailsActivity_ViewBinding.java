/*
 * Connects ProductDetailsActivity's view fields to views found by id and sends clicks on the back
 * image, the buy button and the contact view to the activity's onClick. The constructor looks up
 * each required view, casts it to the field's type and attaches a click listener. unbind later
 * nulls those fields and detaches the listeners, so it must run once, after binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private ProductDetailsActivity target;

  /**
   * Views that got a listener are kept here so unbind can remove exactly those listeners; contact
   * has no field on the activity, so its reference lives only in this class.
   */
  private View view2131230866;

  private View view2131230966;

  private View view2131231098;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Binds against the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout without
    // backIV stops binding here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // Every click goes to the single target.onClick with the clicked view, and the activity tells
    // the sources apart by id; the debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get fields only, with no listener.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contact is bound only for its click, so it is never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.contact, "method 'onClick'");
    view2131231098 = view;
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
    ProductDetailsActivity target = this.target;
    // Reading into a local and then clearing this.target makes a repeated unbind fail here instead
    // of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.webview = null;
    target.backTV = null;
    target.titleTV = null;
    target.buyBtn = null;

    // The anonymous listeners capture target, so removing them stops the views calling into the
    // activity after unbind.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
  }
}
