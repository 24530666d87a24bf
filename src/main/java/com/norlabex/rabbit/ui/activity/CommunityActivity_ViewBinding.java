/*
 * Wires CommunityActivity to its layout. The constructor looks up five views by id onto the
 * activity's fields and sends debounced backIV clicks to OnClick; unbind reverses both, clearing
 * the fields and the listener. A second unbind throws IllegalStateException.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  /**
   * Kept so unbind can detach the listener without another lookup.
   */
  private View view_backIV;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of the wrong type, naming
    // the field from the description string.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", View.class);
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view_backIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // Field names need not match ids: pagerIndicator reads tabStrip and contentVp reads
    // contentViewPager1.
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager1, "field 'contentVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.backIV = null;
    target.titleTV = null;
    target.pagerIndicator = null;
    target.contentVp = null;

    // The listener holds the activity through target, so removing it lets the view stop
    // referencing the activity.
    view_backIV.setOnClickListener(null);
    view_backIV = null;
  }
}
