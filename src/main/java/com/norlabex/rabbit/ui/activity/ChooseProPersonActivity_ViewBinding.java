/*
 * Connects ChooseProPersonActivity's @BindView fields to views found by id in a source view, and
 * routes clicks from six views to the activity's single onClick method. Views that only need a
 * field are found and cast in one step. Views that also take clicks are found untyped, cast into
 * their field, kept in a private reference and given a listener that forwards to onClick. unbind
 * reverses this: it nulls every bound field, clears each kept listener and drops the reference,
 * and a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ChooseProPersonActivity_ViewBinding implements Unbinder {
  private ChooseProPersonActivity target;

  /**
   * Each of these six references keeps one clickable view so unbind can remove its listener. The
   * fromContactBtn view is held only here, since the activity has no field for it.
   */
  private View view2131230804;

  private View view2131230866;

  private View view2131231877;

  private View view2131232317;

  private View view2131231760;

  private View view2131231357;

  @UiThread
  public ChooseProPersonActivity_ViewBinding(ChooseProPersonActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProPersonActivity_ViewBinding(final ChooseProPersonActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field and method if the layout has no view
    // with this id, so each listed id must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.addTv, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.addTv, "field 'addTv'", Button.class);
    view2131230804 = view;
    // The debouncing listener ignores a tap that arrives while an earlier click is still being
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusBar and titleDividerView are declared as plain View, so they are found without a cast
    // type.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTV' and method 'onClick'");
    target.nextTV = Utils.castView(view, R.id.nextTV, "field 'nextTV'", TextView.class);
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    // The field name differs from the id here, so a failed lookup reports the field name ivSearch,
    // not the id.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.personRlv = Utils.findRequiredViewAsType(source, R.id.personRlv, "field 'personRlv'", RecyclerView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    // searchTv and searchTV are separate fields bound to ids that differ only in case; only
    // searchTv gets a click listener.
    view = Utils.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onClick'");
    target.searchTv = Utils.castView(view, R.id.searchTv, "field 'searchTv'", TextView.class);
    view2131232317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nameEt is cast to TextView to match its declared type in the activity, so the layout view
    // must be a TextView or a subclass.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
    target.lookSpeedIv = Utils.findRequiredViewAsType(source, R.id.lookSpeedIv, "field 'lookSpeedIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lookHtIv, "field 'lookHtIv' and method 'onClick'");
    target.lookHtIv = Utils.castView(view, R.id.lookHtIv, "field 'lookHtIv'", ImageView.class);
    view2131231760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relaRl = Utils.findRequiredViewAsType(source, R.id.relaRl, "field 'relaRl'", RelativeLayout.class);
    // The description names only the method, since this view is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.fromContactBtn, "method 'onClick'");
    view2131231357 = view;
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
    ChooseProPersonActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTv = null;
    target.statusBar = null;
    target.backIV = null;
    target.backTV = null;
    target.backRL = null;
    target.nextIV = null;
    target.nextTV = null;
    target.SenextTV = null;
    target.nextRL = null;
    target.titleIV = null;
    target.titleTV = null;
    target.secondTitleTv = null;
    target.titleRL = null;
    target.ivSearch = null;
    target.titleSearchET = null;
    target.searchTV = null;
    target.titleSearchDeleteIV = null;
    target.titleSearchLL = null;
    target.titleDividerView = null;
    target.titlebarLl = null;
    target.personRlv = null;
    target.phoneEt = null;
    target.searchTv = null;
    target.nameEt = null;
    target.lookSpeedIv = null;
    target.lookHtIv = null;
    target.relaRl = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // onClick on the unbound activity.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    view2131232317.setOnClickListener(null);
    view2131232317 = null;
    view2131231760.setOnClickListener(null);
    view2131231760 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
  }
}
