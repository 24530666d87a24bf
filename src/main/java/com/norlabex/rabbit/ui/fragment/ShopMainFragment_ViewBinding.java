/*
 * Fills ShopMainFragment's five view fields from the layout and sends img_more taps to its OnClick
 * method. unbind clears those fields and the listener again.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ShopMainFragment_ViewBinding implements Unbinder {
  private ShopMainFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131231499;

  @UiThread
  public ShopMainFragment_ViewBinding(final ShopMainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout and the
    // field types must agree.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JCVideoPlayerStandard.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_more, "method 'OnClick'");
    view2131231499 = view;
    // DebouncingOnClickListener ignores repeated taps that come in quick succession, then calls
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.webview = null;
    target.mallSRL = null;
    target.videoView = null;
    target.emptyRl = null;

    // Removing the listener drops its captured reference to the fragment.
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
  }
}
