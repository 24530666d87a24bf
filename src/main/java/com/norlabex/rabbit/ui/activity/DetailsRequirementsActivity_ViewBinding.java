/*
 * Connects DetailsRequirementsActivity to its layout. The constructor looks up every bound view by
 * id and stores it in the matching activity field. It also attaches click listeners to backIV,
 * tv_shutdown and tv_modifies, which all forward to onclick. Those three views are kept in fields
 * so unbind can detach their listeners. unbind reverses the work by clearing every activity field
 * and listener, and it may run only once per binding.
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
import com.norlabex.rabbit.views.FlowLayout;

public class DetailsRequirementsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private DetailsRequirementsActivity target;

  /**
   * Views that hold a click listener, kept only so unbind can remove it.
   */
  private View backIVClickedView;

  private View tvShutdownClickedView;

  private View tvModifiesClickedView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window content.
   */
  @UiThread
  public DetailsRequirementsActivity_ViewBinding(DetailsRequirementsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source, and the quoted text names the field or
   * method that needed it. A layout lacking any of these views therefore fails here rather than
   * later with a null field. Lookups that give a type also throw when the view is not of that
   * class.
   */
  @UiThread
  public DetailsRequirementsActivity_ViewBinding(final DetailsRequirementsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the raw View for its listener and a typed
    // field.
    View view;
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.statusTV, "field 'statusTV'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", ImageView.class);
    target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'placeholderView'", TextView.class);
    // The view is found untyped and then cast for the field, so one instance carries both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onclick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVClickedView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // double tap on back, close or modify reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_cate_name = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tv_cate_name'", TextView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_updated_at = Utils.findRequiredViewAsType(source, R.id.tv_updated_at, "field 'tv_updated_at'", TextView.class);
    target.tv_created_at = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tv_created_at'", TextView.class);
    target.rlImgitem = Utils.findRequiredViewAsType(source, R.id.rl_imgitem, "field 'rlImgitem'", RecyclerView.class);
    target.ll_manger = Utils.findRequiredViewAsType(source, R.id.ll_manger, "field 'll_manger'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Same pattern for the close button: typed field, stored view and forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_shutdown, "field 'tv_shutdown' and method 'onclick'");
    target.tv_shutdown = Utils.castView(view, R.id.tv_shutdown, "field 'tv_shutdown'", TextView.class);
    tvShutdownClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Same pattern for the modify button.
    view = Utils.findRequiredView(source, R.id.tv_modifies, "field 'tv_modifies' and method 'onclick'");
    target.tv_modifies = Utils.castView(view, R.id.tv_modifies, "field 'tv_modifies'", TextView.class);
    tvModifiesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.ll_updataed_at = Utils.findRequiredViewAsType(source, R.id.ll_updataed_at, "field 'll_updataed_at'", LinearLayout.class);
    target.rl_manage = Utils.findRequiredViewAsType(source, R.id.rl_manage, "field 'rl_manage'", RelativeLayout.class);
  }

  /**
   * As CallSuper marks, a subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailsRequirementsActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that any later call hits the check above.
    this.target = null;

    // Nulling the fields lets the views be released along with the activity. Any use of them by
    // the activity after this point throws a NullPointerException.
    target.statusTV = null;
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
    target.tvTitle = null;
    target.tv_mobile = null;
    target.tv_cate_name = null;
    target.tv_city_name = null;
    target.tv_amount = null;
    target.tv_updated_at = null;
    target.tv_created_at = null;
    target.rlImgitem = null;
    target.ll_manger = null;
    target.view = null;
    target.iv_avatar = null;
    target.flow = null;
    target.tv_name = null;
    target.tv_shutdown = null;
    target.tv_modifies = null;
    target.ll_updataed_at = null;
    target.rl_manage = null;

    // Each listener references target, so removing them stops the views from keeping the activity
    // reachable.
    backIVClickedView.setOnClickListener(null);
    backIVClickedView = null;
    tvShutdownClickedView.setOnClickListener(null);
    tvShutdownClickedView = null;
    tvModifiesClickedView.setOnClickListener(null);
    tvModifiesClickedView = null;
  }
}
