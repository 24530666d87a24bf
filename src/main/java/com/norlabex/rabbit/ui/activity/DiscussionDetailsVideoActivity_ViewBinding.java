/*
 * Fills DiscussionDetailsVideoActivity's fields with views from its layout, including the
 * JCVideoPlayerStandard player under R.id.videoplayer. It routes taps on finsh, ll_pinglun,
 * ll_dianzan and share to the activity's one OnClick method. Construction must happen after the
 * layout is attached; unbind then clears every field and listener and can run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscussionDetailsVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which makes a second unbind throw.
   */
  private DiscussionDetailsVideoActivity target;

  /**
   * References kept solely so unbind can detach the listeners after the activity's fields are
   * nulled.
   */
  private View finshClickView;
  private View llPinglunClickView;
  private View llDianzanClickView;
  private View shareClickView;

  @UiThread
  public DiscussionDetailsVideoActivity_ViewBinding(DiscussionDetailsVideoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussionDetailsVideoActivity_ViewBinding(final DiscussionDetailsVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the type does not match, and this ends
    // the constructor with only the earlier fields set.
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentVp'", ViewPager.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.headerIv, "field 'headerIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The field is named title but is bound to R.id.tv_title; the quoted text only labels the
    // lookup in an error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // finsh is found once, cast to ImageView for the field, and the same view gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.finsh, "field 'finsh' and method 'OnClick'");
    target.finsh = Utils.castView(view, R.id.finsh, "field 'finsh'", ImageView.class);
    finshClickView = view;
    // Debouncing drops a further tap until the first has been handled. Each of the four listeners
    // calls the same OnClick, so the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Declared as an ImageView despite the tv_ name, as is tv_post_focus; the layout element must
    // match or the cast throws.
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
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'OnClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_post_focus = Utils.findRequiredViewAsType(source, R.id.tv_post_focus, "field 'tv_post_focus'", ImageView.class);
    // The player is bound like any other view; nothing here starts or releases playback.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussionDetailsVideoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is reset here, so after unbind the activity's view fields are null.
    target.pagerIndicator = null;
    target.contentVp = null;
    target.headerIv = null;
    target.nameTv = null;
    target.tv_time = null;
    target.title = null;
    target.tv_address = null;
    target.tv_topic = null;
    target.img = null;
    target.finsh = null;
    target.tv_follow = null;
    target.ll_pinglun = null;
    target.ll_dianzan = null;
    target.img_dianzan = null;
    target.share = null;
    target.tv_post_focus = null;
    target.jcVideoPlayerStandard = null;

    // Listeners are removed through the saved references, since the activity's matching fields are
    // already null.
    finshClickView.setOnClickListener(null);
    finshClickView = null;
    llPinglunClickView.setOnClickListener(null);
    llPinglunClickView = null;
    llDianzanClickView.setOnClickListener(null);
    llDianzanClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
