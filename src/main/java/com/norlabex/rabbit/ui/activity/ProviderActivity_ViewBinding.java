/*
 * Binds ProviderActivity's backIV, titleTV, pagerIndicator, contentVp and nextTV fields, and sends
 * clicks on backIV, nextTV and the image view to the activity's onClick. The image view has no
 * activity field. Each clickable view is held in a private field so unbind can detach its
 * listener. unbind clears all of them and throws IllegalStateException when called a second time.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProviderActivity_ViewBinding implements Unbinder {
  private ProviderActivity target;

  private View view2131230866;

  private View view2131231877;

  private View view2131231441;

  @UiThread
  public ProviderActivity_ViewBinding(ProviderActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderActivity_ViewBinding(final ProviderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTV' and method 'onClick'");
    target.nextTV = Utils.castView(view, R.id.nextTV, "field 'nextTV'", TextView.class);
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image view gets only a listener, which is why the activity lists R.id.image in @OnClick
    // without a matching field.
    view = Utils.findRequiredView(source, R.id.image, "method 'onClick'");
    view2131231441 = view;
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
    ProviderActivity target = this.target;
    // Fails fast when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.titleTV = null;
    target.pagerIndicator = null;
    target.contentVp = null;
    target.nextTV = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
  }
}
