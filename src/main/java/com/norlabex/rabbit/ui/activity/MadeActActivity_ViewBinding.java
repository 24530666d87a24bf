/*
 * Connects the activity's view fields to views in its layout by id and routes back-button clicks
 * to the activity's OnClick. The constructor finds each required view, casts it to the field's
 * type and stores it on the activity. unbind undoes this once: it clears the fields and the click
 * listener, and a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MadeActActivity_ViewBinding implements Unbinder {
  private MadeActActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View backIVView;

  @UiThread
  public MadeActActivity_ViewBinding(MadeActActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MadeActActivity_ViewBinding(final MadeActActivity target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    View view;
    // A required lookup fails at once when the layout lacks the id, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MadeActActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.backIV = null;
    target.indicator = null;
    target.contentVp = null;

    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
