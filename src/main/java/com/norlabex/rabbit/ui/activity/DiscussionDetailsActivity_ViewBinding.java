/*
 * Binds DiscussionDetailsActivity's view fields from its layout and wires four views (backIV,
 * ll_pinglun, share and ll_dianzan) to the activity's single OnClick method, which receives the
 * tapped view. The two-argument constructor does every lookup in the order shown; the one-argument
 * form uses the window's decor view as the root. unbind nulls every field, removes every listener
 * and clears target, so a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscussionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses this field to refuse a second call.
   */
  private DiscussionDetailsActivity target;

  /**
   * These four click sources are kept apart from the activity's fields so unbind can still reach
   * them after it has nulled those fields.
   */
  private View backIVClickView;
  private View llPinglunClickView;
  private View shareClickView;
  private View llDianzanClickView;

  @UiThread
  public DiscussionDetailsActivity_ViewBinding(DiscussionDetailsActivity target) {
    // The decor view must already hold the activity's content, otherwise every required lookup
    // below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussionDetailsActivity_ViewBinding(final DiscussionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or its view has another type. The first
    // failure ends the constructor, and fields set before it stay assigned.
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentVp'", ViewPager.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    // A view that is both a field and a click source is found once untyped, then cast for the
    // field. The same instance gets the listener, so the field and the click always refer to one
    // view.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'OnClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVClickView = view;
    // All four listeners call the same OnClick, so the activity must branch on the view's id to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.headerIv, "field 'headerIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
    // Although the field is named with tv_, it is bound as an ImageView, and so is tv_post_focus
    // below; the layout elements must be ImageViews or the cast throws.
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'll_pinglun' and method 'OnClick'");
    target.ll_pinglun = Utils.castView(view, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
    llPinglunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'OnClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'll_dianzan' and method 'OnClick'");
    target.ll_dianzan = Utils.castView(view, R.id.ll_dianzan, "field 'll_dianzan'", LinearLayout.class);
    llDianzanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.img_dianzan = Utils.findRequiredViewAsType(source, R.id.img_dianzan, "field 'img_dianzan'", ImageView.class);
    target.tv_post_focus = Utils.findRequiredViewAsType(source, R.id.tv_post_focus, "field 'tv_post_focus'", ImageView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.ImgView, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionDetailsActivity target = this.target;
    // Throws on a repeated unbind instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that runs in the activity after
    // unbind must not touch them.
    target.pagerIndicator = null;
    target.contentVp = null;
    target.titleTV = null;
    target.lv = null;
    target.backIV = null;
    target.headerIv = null;
    target.nameTv = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_address = null;
    target.tv_topic = null;
    target.img = null;
    target.root_layout = null;
    target.tv_follow = null;
    target.ll_pinglun = null;
    target.share = null;
    target.rl1 = null;
    target.ll_dianzan = null;
    target.img_dianzan = null;
    target.tv_post_focus = null;
    target.imgView = null;

    // The listeners are removed through the saved references, because the matching activity fields
    // were nulled above.
    backIVClickView.setOnClickListener(null);
    backIVClickView = null;
    llPinglunClickView.setOnClickListener(null);
    llPinglunClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    llDianzanClickView.setOnClickListener(null);
    llDianzanClickView = null;
  }
}
