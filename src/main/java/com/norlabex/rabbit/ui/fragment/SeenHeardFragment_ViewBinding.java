/*
 * Binds SeenHeardFragment's view fields and its backIV click handler for ButterKnife. The
 * constructor looks up each id in the source view, casts it to the field's type and stores it on
 * the fragment. unbind nulls those fields again and removes the click listener. The findRequired
 * helpers throw when an id is missing or has the wrong type, and the quoted description names the
 * field in that error.
 */
package com.norlabex.rabbit.ui.fragment;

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

public class SeenHeardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. It is null afterwards, which is how a second unbind is
   * detected.
   */
  private SeenHeardFragment target;

  /**
   * Kept so that unbind can still reach the backIV view and remove its listener after the fragment
   * field has been nulled.
   */
  private View backIVView;

  @UiThread
  public SeenHeardFragment_ViewBinding(final SeenHeardFragment target, View source) {
    this.target = target;

    View view;
    // statusBar, titleDividerView and lineView are plain View fields, so they are looked up
    // without a type cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", ImageView.class);
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'placeholderView'", TextView.class);
    // backIV is looked up once with a description naming both the field and the onClick method,
    // because the same view serves both bindings.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding a click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so that onClick can check its id.
        target.onClick(p0);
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
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.financingRlv = Utils.findRequiredViewAsType(source, R.id.financingRlv, "field 'financingRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeenHeardFragment target = this.target;
    // A second unbind fails immediately instead of working on a fragment that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the fragment.
    this.target = null;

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
    target.financingRlv = null;
    target.refreshLayout = null;
    target.emptyRl = null;

    // The anonymous listener captures target, so it is detached here to stop the view keeping the
    // fragment reachable.
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
