/*
 * Connects ProgrammSearchActivity's annotated fields and handlers to views in its layout, and
 * undoes that link. The constructor looks up each required view under a root view, casts it to the
 * field's type, and attaches listeners. These forward clicks on the cancel text to the activity's
 * onClick and editor actions from the search box to its onEditorAction. unbind clears every field
 * and detaches both listeners, and it may be called only once for each binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProgrammSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ProgrammSearchActivity target;

  /**
   * Holds the cancel text view so unbind can still remove its click listener after the field has
   * been nulled.
   */
  private View view2131231877;

  /**
   * Holds the search box in the same way so its editor-action listener can be removed.
   */
  private View view2131232566;

  @UiThread
  public ProgrammSearchActivity_ViewBinding(ProgrammSearchActivity target) {
    // Uses the window's decor view as the root, so views are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgrammSearchActivity_ViewBinding(final ProgrammSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup fails with the quoted field description if the id is missing or,
    // for the typed variants, if the view is of the wrong class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    // The cancel text is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTV' and method 'onClick'");
    target.nextTV = Utils.castView(view, R.id.nextTV, "field 'nextTV'", TextView.class);
    view2131231877 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a fast double tap on cancel calls onClick only once.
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
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titleSearchET, "field 'titleSearchET' and method 'onEditorAction'");
    target.titleSearchET = Utils.castView(view, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    view2131232566 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value is passed back, so actions it does not handle keep their
        // default behaviour.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.contentRlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgrammSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.contentRlv = null;
    target.refreshLayout = null;

    // The listeners are removed through the saved views because the target's fields have already
    // been nulled above.
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    ((TextView) view2131232566).setOnEditorActionListener(null);
    view2131232566 = null;
  }
}
