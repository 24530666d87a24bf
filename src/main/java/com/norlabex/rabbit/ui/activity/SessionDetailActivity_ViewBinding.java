/*
 * Binds SessionDetailActivity's fields and click handler to its layout with Butter Knife. The
 * constructor finds each required view under a root view and casts it into the matching activity
 * field. Clicks on SenextTV, playIv, play and backIV all go to the activity's single onClick.
 * Those four clickable views are also kept here so unbind can remove their listeners after nulling
 * the activity's fields. Binding must finish before the activity uses its views, and unbind may
 * run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.CircleProgressImageView;

public class SessionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there turns a repeat call into an exception.
   */
  private SessionDetailActivity target;

  /**
   * The four views from here through backView are held only so unbind can clear their click
   * listeners.
   */
  private View senextView;

  private View playIvView;

  private View playView;

  private View backView;

  @UiThread
  public SessionDetailActivity_ViewBinding(SessionDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionDetailActivity_ViewBinding(final SessionDetailActivity target, View source) {
    this.target = target;

    View view;
    // If an id is not found under source, or is found with another type, findRequiredView or
    // castView throws with this description string, and the binding stops there.
    view = Utils.findRequiredView(source, R.id.titleTV, "field 'titleTv'");
    target.titleTv = Utils.castView(view, R.id.titleTV, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    senextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleTv, "field 'titleTvs'");
    // R.id.titleTv is a separate id from R.id.titleTV above and fills titleTvs.
    target.titleTvs = Utils.castView(view, R.id.titleTv, "field 'titleTvs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.teacher_img, "field 'teacher_img'");
    target.teacher_img = Utils.castView(view, R.id.teacher_img, "field 'teacher_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personTv, "field 'personTv'");
    target.personTv = Utils.castView(view, R.id.personTv, "field 'personTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second_title, "field 'second_title'");
    target.second_title = Utils.castView(view, R.id.second_title, "field 'second_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_video, "field 'time_video'");
    target.time_video = Utils.castView(view, R.id.time_video, "field 'time_video'", TextView.class);
    view = Utils.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = Utils.castView(view, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = Utils.castView(view, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.relaRl, "field 'relaRl'");
    target.relaRl = Utils.castView(view, R.id.relaRl, "field 'relaRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.playIv, "field 'circleProgressView' and method 'onClick'");
    // The playIv id is stored in circleProgressView and cast to CircleProgressImageView.
    target.circleProgressView = Utils.castView(view, R.id.playIv, "field 'circleProgressView'", CircleProgressImageView.class);
    playIvView = view;
    // Debounced: a repeat tap before the main thread re-enables clicks is dropped, so one double
    // tap does not flip the play toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backIV has no activity field; it is looked up only to attach the listener, and the
    // activity's onClick finishes the activity for it.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SessionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity keeps no view references after
    // unbinding.
    target.titleTv = null;
    target.SenextTV = null;
    target.titleTvs = null;
    target.time = null;
    target.nameTv = null;
    target.image = null;
    target.teacher_img = null;
    target.personTv = null;
    target.second_title = null;
    target.time_video = null;
    target.webview = null;
    target.scroll = null;
    target.relaRl = null;
    target.circleProgressView = null;
    target.play = null;

    // Removing each listener drops its reference to the activity; then the held view is cleared.
    senextView.setOnClickListener(null);
    senextView = null;
    playIvView.setOnClickListener(null);
    playIvView = null;
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
