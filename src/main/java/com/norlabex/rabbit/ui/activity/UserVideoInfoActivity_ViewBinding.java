/*
 * Binds the views of UserVideoInfoActivity's layout into the activity's fields and sends clicks on
 * two of them to the activity's onClick. The constructor looks each view up by id under a root
 * view and casts it to the field's type. Utils names the field in its error when a view is missing
 * or has the wrong type. The two clickable views are also kept in fields of this object so that
 * unbind can detach their listeners. unbind clears everything once; a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserVideoInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private UserVideoInfoActivity target;

  /**
   * Back image view, kept after its listener is attached so unbind can remove that listener.
   */
  private View view2131230866;

  /**
   * Focus layout, kept for the same reason as the back image.
   */
  private View view2131231331;

  @UiThread
  public UserVideoInfoActivity_ViewBinding(UserVideoInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVideoInfoActivity_ViewBinding(final UserVideoInfoActivity target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a listener. Each is fetched uncast so it
    // can be stored and given a listener, then cast for the activity field.
    View view;
    // Bound as a plain View, so no cast check is made; titleDividerView is bound the same way.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The description names both the field and the method, so a missing view is reported as
    // required by both.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // The debouncing listener ignores a click that arrives too soon after one it already passed
    // on. It hands the clicked view to onClick, which must tell the back image and the focus
    // layout apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.headerIv, "field 'headerIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.focusTv = Utils.findRequiredViewAsType(source, R.id.focusTv, "field 'focusTv'", TextView.class);
    // Second clickable view; its clicks reach the same onClick as the back image.
    view = Utils.findRequiredView(source, R.id.focusLl, "field 'focusLl' and method 'onClick'");
    target.focusLl = Utils.castView(view, R.id.focusLl, "field 'focusLl'", LinearLayout.class);
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.infoLl, "field 'infoLl'", LinearLayout.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountTv, "field 'accountTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.likeCountTv, "field 'likeCountTv'", TextView.class);
    target.forkCountTv = Utils.findRequiredViewAsType(source, R.id.forkCountTv, "field 'forkCountTv'", TextView.class);
    target.focusCountTv = Utils.findRequiredViewAsType(source, R.id.focusCountTv, "field 'focusCountTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", MagicIndicator.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", CoordinatorLayout.class);
    target.jiahaoTv = Utils.findRequiredViewAsType(source, R.id.jiahaoTv, "field 'jiahaoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before the field is nulled, so the activity's fields can still be reached
    // through it.
    UserVideoInfoActivity target = this.target;
    // Reached on the second and later calls, because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; code that reads these
    // fields after unbind gets null.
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
    target.headerIv = null;
    target.nameTv = null;
    target.focusTv = null;
    target.focusLl = null;
    target.infoLl = null;
    target.accountTv = null;
    target.likeCountTv = null;
    target.forkCountTv = null;
    target.focusCountTv = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.pagerIndicator = null;
    target.appBarLayout = null;
    target.contentVp = null;
    target.contentLayout = null;
    target.jiahaoTv = null;

    // Removes the listeners so the views no longer hold callbacks that reference the activity,
    // then drops this object's own references.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
  }
}
