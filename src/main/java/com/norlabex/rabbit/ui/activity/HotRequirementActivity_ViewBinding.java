/*
 * Binds a HotRequirementActivity to the views of its layout. The constructor looks up each view
 * under a root, casts it to the declared widget type and stores it in the activity's field. For
 * nine clickable views it also attaches a debouncing listener that forwards to target.onclick, and
 * keeps the view in a field of its own. unbind reverses this once: it drops the target, nulls
 * every view field on the activity and detaches each stored listener. Binding therefore has to
 * follow the layout being set, and unbind must not run twice.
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

/**
 * The target field doubles as the bound state: it is non-null from construction until the first
 * unbind.
 */
public class HotRequirementActivity_ViewBinding implements Unbinder {
  private HotRequirementActivity target;

  /**
   * Each of the nine View fields below holds one view that received a click listener, so unbind
   * can detach exactly those listeners without looking the views up again.
   */
  private View view2131232194;

  private View view2131230866;

  private View view2131231877;

  private View view2131230830;

  private View view2131231158;

  private View view2131231309;

  private View view2131232812;

  private View view2131231706;

  private View view2131232359;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have its content
   * view set; otherwise the required lookups below find nothing and fail.
   */
  @UiThread
  public HotRequirementActivity_ViewBinding(HotRequirementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotRequirementActivity_ViewBinding(final HotRequirementActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view: each view is found uncast, cast into the
    // activity field, remembered in its own field and then given its listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one step; a missing id or a view of another
    // class throws, and the quoted text names the field in the message.
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    target.shaiImage = Utils.findRequiredViewAsType(source, R.id.shaiImage, "field 'shaiImage'", ImageView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.relative_ok = Utils.findRequiredViewAsType(source, R.id.relative_ok, "field 'relative_ok'", RelativeLayout.class);
    // The description names both the field and the onclick method, so an error for a missing view
    // reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.relative2, "field 'mRelativeLayout' and method 'onclick'");
    target.mRelativeLayout = Utils.castView(view, R.id.relative2, "field 'mRelativeLayout'", RelativeLayout.class);
    view2131232194 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share this one handler, so onclick has to tell them apart by
        // the view's id.
        target.onclick(p0);
      }
    });
    // statusBar and titleDividerView are bound as plain View with no cast, so any widget class in
    // the layout is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onclick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTV' and method 'onclick'");
    target.nextTV = Utils.castView(view, R.id.nextTV, "field 'nextTV'", TextView.class);
    view2131231877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    // The refresh container must be a SmartRefreshLayout and the list a RecyclerView; a different
    // class in the layout makes construction throw rather than bind.
    target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
    target.hotReqRlv = Utils.findRequiredViewAsType(source, R.id.hotReqRlv, "field 'hotReqRlv'", RecyclerView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allTv, "field 'allTv' and method 'onclick'");
    target.allTv = Utils.castView(view, R.id.allTv, "field 'allTv'", TextView.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dealLl, "field 'dealLl' and method 'onclick'");
    target.dealLl = Utils.castView(view, R.id.dealLl, "field 'dealLl'", LinearLayout.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterTv, "field 'filterTv' and method 'onclick'");
    target.filterTv = Utils.castView(view, R.id.filterTv, "field 'filterTv'", TextView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.filterLL = Utils.findRequiredViewAsType(source, R.id.filterLL, "field 'filterLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onclick'");
    target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    view2131232812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onclick'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    view2131231706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shaiRl1, "field 'shaiRl1' and method 'onclick'");
    target.shaiRl1 = Utils.castView(view, R.id.shaiRl1, "field 'shaiRl1'", LinearLayout.class);
    view2131232359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // bond and sort carry no listener, so unbind only needs to null their fields.
    target.bond = Utils.findRequiredViewAsType(source, R.id.bond, "field 'bond'", TextView.class);
    target.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", ImageView.class);
  }

  /**
   * Call once the activity's views are no longer used; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local and the field is cleared before any other work, so any repeated
    // call is caught by the check.
    HotRequirementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null instead of a released
    // view.
    target.serviceImage = null;
    target.shaiImage = null;
    target.emptyRl = null;
    target.relative_ok = null;
    target.mRelativeLayout = null;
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
    target.titleRL = null;
    target.iv_search = null;
    target.titleSearchET = null;
    target.searchTV = null;
    target.titleSearchDeleteIV = null;
    target.titleSearchLL = null;
    target.titleDividerView = null;
    target.hotSRl = null;
    target.hotReqRlv = null;
    target.secondTitleTv = null;
    target.allTv = null;
    target.cityTv = null;
    target.dealLl = null;
    target.filterTv = null;
    target.filterLL = null;
    target.tv_vip = null;
    target.ll = null;
    target.shaiRl1 = null;
    target.bond = null;
    target.sort = null;

    // Each listener captures the activity, so removing it from its view breaks the
    // view-to-activity reference; the stored field is then cleared as well.
    view2131232194.setOnClickListener(null);
    view2131232194 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231877.setOnClickListener(null);
    view2131231877 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131232812.setOnClickListener(null);
    view2131232812 = null;
    view2131231706.setOnClickListener(null);
    view2131231706 = null;
    view2131232359.setOnClickListener(null);
    view2131232359 = null;
  }
}
