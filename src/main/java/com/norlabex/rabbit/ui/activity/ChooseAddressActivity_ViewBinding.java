/*
 * Connects ChooseAddressActivity's view fields to the views of a layout and sends back-button
 * clicks to the activity's OnClick method. The constructor looks up each required view by id in
 * the source view and stores it in the matching field. unbind clears those fields and the
 * listener, so the activity must not use them after unbind.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  /**
   * Keeps the back button view so unbind can remove the listener set on it in the constructor.
   */
  private View view2131230866;

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // The back button needs both a field and a click listener, so it is found untyped first, then
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_location_nearby, "field 'mListView'", ListView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.backIV = null;
    target.mListView = null;
    target.emptyRl = null;
    target.ed_address = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
