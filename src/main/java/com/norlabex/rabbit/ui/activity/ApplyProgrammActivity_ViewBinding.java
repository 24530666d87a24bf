/*
 * Connects an ApplyProgrammActivity to its layout. The constructor looks up each view by id inside
 * a root view, checks its type and stores it in a field of the activity. Clicks on four of those
 * views are sent to the activity's single onClick(View). unbind() reverses this by clearing the
 * fields and detaching the listeners. The one-argument constructor searches the window's decor
 * view, so the layout must already be set when it runs. unbind() may run only once, because a
 * second call finds target null and throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ApplyProgrammActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind(). It is null afterwards, which is how
   * unbind() detects a repeat call.
   */
  private ApplyProgrammActivity target;

  /**
   * These keep the raw views that got click listeners, only so that unbind() can remove those
   * listeners again.
   */
  private View backIVView;
  private View finaTitleEtView;
  private View publishBtnView;
  private View chooseCityRlView;

  @UiThread
  public ApplyProgrammActivity_ViewBinding(ApplyProgrammActivity target) {
    // The decor view is the search root, so every id looked up below must be somewhere in the
    // window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyProgrammActivity_ViewBinding(final ApplyProgrammActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the missing
    // field in the message. A layout lacking any of these ids therefore fails at bind time rather
    // than later with a null.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // backIV is both a field and a click target. The view is found once, cast for the field, and
    // kept in backIVView for unbind().
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // ButterKnife's DebouncingOnClickListener collapses quick repeated taps on views bound this
    // way into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step. A view of another class throws
    // IllegalStateException naming the field.
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    // finaTitleEt is an EditText that also routes its clicks to the activity's shared onClick.
    view = Utils.findRequiredView(source, R.id.finaTitleEt, "field 'finaTitleEt' and method 'onClick'");
    target.finaTitleEt = Utils.castView(view, R.id.finaTitleEt, "field 'finaTitleEt'", EditText.class);
    finaTitleEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // titleTv and cityTv are cast to EditText, so the layout must declare EditText views under
    // those ids or binding throws.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", EditText.class);
    target.industryEt = Utils.findRequiredViewAsType(source, R.id.industryEt, "field 'industryEt'", EditText.class);
    target.personEt = Utils.findRequiredViewAsType(source, R.id.personEt, "field 'personEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    target.amountEt = Utils.findRequiredViewAsType(source, R.id.amountEt, "field 'amountEt'", EditText.class);
    target.liangdianEt = Utils.findRequiredViewAsType(source, R.id.liangdianEt, "field 'liangdianEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bussnissRlv = Utils.findRequiredViewAsType(source, R.id.bussnissRlv, "field 'bussnissRlv'", RecyclerView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", EditText.class);
    // chooseCityRl gets only a click listener and no field, so the activity never holds this view
    // directly.
    view = Utils.findRequiredView(source, R.id.chooseCityRl, "method 'onClick'");
    chooseCityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyProgrammActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree, so code that
    // runs after unbind must null-check these fields.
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
    target.finaTitleEt = null;
    target.titleTv = null;
    target.industryEt = null;
    target.personEt = null;
    target.mobileEt = null;
    target.amountEt = null;
    target.liangdianEt = null;
    target.publishBtn = null;
    target.bussnissRlv = null;
    target.cityTv = null;

    // The listeners are removed from the kept views, so a late click cannot reach onClick on the
    // unbound activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
    finaTitleEtView.setOnClickListener(null);
    finaTitleEtView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    chooseCityRlView.setOnClickListener(null);
    chooseCityRlView = null;
  }
}
