/*
 * Binds ProjectSpeedActivity's views from a source view onto the activity's fields, and sends
 * clicks on backIV, nextIV and addSpeedTv to the activity's single onClick. The two-argument
 * constructor does every lookup. The one-argument form passes the activity window's decor view as
 * that source. Each clickable view is also kept in a private field of this class so unbind can
 * detach its listener. unbind nulls every field it set and may succeed only once per instance.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectSpeedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value then marks this binding as
   * already cleared.
   */
  private ProjectSpeedActivity target;

  /**
   * Holds the backIV view so unbind can remove its click listener.
   */
  private View view2131230866;

  /**
   * Holds the nextIV view so unbind can remove its click listener.
   */
  private View view2131231874;

  /**
   * Holds the addSpeedTv view, which has no field in the activity, so this is the only reference
   * unbind can use to detach its listener.
   */
  private View view2131230803;

  @UiThread
  public ProjectSpeedActivity_ViewBinding(ProjectSpeedActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set; findRequiredView throws IllegalStateException naming the field when an id is
    // absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSpeedActivity_ViewBinding(final ProjectSpeedActivity target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a listener, so one lookup serves both
    // purposes.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Found first as a plain View and then cast, so the same instance becomes the field and
    // carries the listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks; the activity's onClick tells
    // the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    view2131231874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.projectIv = Utils.findRequiredViewAsType(source, R.id.projectIv, "field 'projectIv'", CircleImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.projectNameTv, "field 'projectNameTv'", TextView.class);
    target.providerNameTV = Utils.findRequiredViewAsType(source, R.id.providerNameTV, "field 'providerNameTV'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.projectSpeedRlv = Utils.findRequiredViewAsType(source, R.id.projectSpeedRlv, "field 'projectSpeedRlv'", RecyclerView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.proNumTv = Utils.findRequiredViewAsType(source, R.id.proNumTv, "field 'proNumTv'", TextView.class);
    target.proidTv = Utils.findRequiredViewAsType(source, R.id.proidTv, "field 'proidTv'", TextView.class);
    target.contentSLV = Utils.findRequiredViewAsType(source, R.id.contentSLV, "field 'contentSLV'", NestedScrollView.class);
    // addSpeedTv gets only a listener and no activity field, so its description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.addSpeedTv, "method 'onClick'");
    view2131230803 = view;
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
    ProjectSpeedActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.refreshLayout = null;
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
    target.projectIv = null;
    target.projectNameTv = null;
    target.providerNameTV = null;
    target.emptyRl = null;
    target.projectSpeedRlv = null;
    target.statusTv = null;
    target.proNumTv = null;
    target.proidTv = null;
    target.contentSLV = null;

    // Detaching the listeners drops the anonymous classes, and with them their references to the
    // activity, from the views.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231874.setOnClickListener(null);
    view2131231874 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
