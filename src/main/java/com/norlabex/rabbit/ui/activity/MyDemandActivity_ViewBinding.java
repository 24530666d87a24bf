/*
 * Connects a MyDemandActivity to the views of its layout and later releases them. Either
 * constructor looks up each required view by id inside a source view, casts it where a type is
 * given, and stores it in a field of the activity; the one-argument form uses the window's decor
 * view as that source. Only backIV gets a click listener, which forwards to the activity's onclick
 * method, and that view is kept in backIVView so unbind can detach it. unbind may run once after
 * construction; it clears every view field it set, the listener and the stored target.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDemandActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private MyDemandActivity target;

  /**
   * Kept only so unbind can remove the click listener placed on backIV.
   */
  private View backIVView;

  @UiThread
  public MyDemandActivity_ViewBinding(MyDemandActivity target) {
    // Binds against the whole window, so the activity's content view must already be set when this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDemandActivity_ViewBinding(final MyDemandActivity target, View source) {
    this.target = target;

    // Each required lookup throws if no view with that id exists under source; the quoted text
    // names the field in that error message.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", ImageView.class);
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'placeholderView'", TextView.class);
    View view;
    // backIV is looked up once as a plain View so the same instance can be cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onclick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a rapid
    // double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.backIV1 = Utils.findRequiredViewAsType(source, R.id.backIV1, "field 'backIV1'", ImageView.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.nextIv1 = Utils.findRequiredViewAsType(source, R.id.nextIv1, "field 'nextIv1'", ImageView.class);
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
    // titleDividerView and lineView are bound as plain View, so no type cast is checked for them.
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.providerRlv = Utils.findRequiredViewAsType(source, R.id.providerRlv, "field 'providerRlv'", RecyclerView.class);
    target.providerSRL = Utils.findRequiredViewAsType(source, R.id.providerSRL, "field 'providerSRL'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDemandActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; the order among them does not
    // matter.
    target.statusBar = null;
    target.shadowView = null;
    target.placeholderView = null;
    target.backIV = null;
    target.backIV1 = null;
    target.backTV = null;
    target.backRL = null;
    target.cancelText = null;
    target.text = null;
    target.nextIV = null;
    target.nextIv1 = null;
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
    target.lineView = null;
    target.titlebarLl = null;
    target.providerRlv = null;
    target.providerSRL = null;
    target.emptyRl = null;

    // The anonymous listener captures target, so clearing it here removes the last link from the
    // view back to the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
