/*
 * Wires a RabbitPlayerActivity to its inflated layout. The two-argument constructor looks up each
 * required view by id, stores it into the activity's fields, and attaches a debounced click
 * listener to eleven views, all of which forward to the activity's single onClick(View) method.
 * References to those clickable views are kept in this object's own fields so that unbind() can
 * detach the listeners later. unbind() reverses the constructor by nulling every assigned activity
 * field and every kept view, and it may run only once per instance.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RabbitPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared at the start of unbind(), which
   * is how a repeated unbind() is detected.
   */
  private RabbitPlayerActivity target;

  /**
   * Views that received click listeners. They are held here rather than read back from the
   * activity because seven of them (list, last, next, back, manuscripts, enter-course, share) have
   * no activity field at all.
   */
  private View playBtnView;
  private View likeBtnView;
  private View commontsBtnView;
  private View releaseBtnView;
  private View playListView;
  private View playLastView;
  private View playNextView;
  private View playerBackView;
  private View toviewManuscriptsView;
  private View enterCourseView;
  private View playerShareView;

  @UiThread
  public RabbitPlayerActivity_ViewBinding(RabbitPlayerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If the id is missing under source, or the view is not of the
   * requested class, ButterKnife's Utils throws an IllegalStateException whose message includes
   * the quoted description. A layout change that drops or retypes one of these ids therefore fails
   * here rather than at first use.
   */
  @UiThread
  public RabbitPlayerActivity_ViewBinding(final RabbitPlayerActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, optionally cast into a typed activity
    // field, remembered in a member field and then given its listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.player_recylcerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.rabbit_player_title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.rabbit_player_cover, "field 'mCover'", RoundedImageView.class);
    target.mCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.rabbit_player_current_time, "field 'mCurrentTimeTv'", TextView.class);
    target.mDurationTimeTv = Utils.findRequiredViewAsType(source, R.id.rabbit_player_duration_time, "field 'mDurationTimeTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.rabbit_player_seek, "field 'mSeekBar'", SeekBar.class);
    // Found as a plain View first so the same instance can be cast into mPlayBtn and also kept in
    // playBtnView for listener removal.
    view = Utils.findRequiredView(source, R.id.rabbit_play_start, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.rabbit_play_start, "field 'mPlayBtn'", ImageView.class);
    playBtnView = view;
    // DebouncingOnClickListener passes a click to doClick only while clicks are enabled, then
    // disables them until a posted reset runs. A rapid double tap therefore reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method with the clicked view, so the activity must
        // tell the buttons apart by view id.
        target.onClick(p0);
      }
    });
    target.mCourseCover = Utils.findRequiredViewAsType(source, R.id.rabbit_course_img, "field 'mCourseCover'", RoundedImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.rabbit_course_title, "field 'mCourseTitle'", TextView.class);
    target.mCourseStudyNumber = Utils.findRequiredViewAsType(source, R.id.rabbit_course_study_number, "field 'mCourseStudyNumber'", TextView.class);
    target.mCommentsNumber = Utils.findRequiredViewAsType(source, R.id.rabbit_play_comments_number, "field 'mCommentsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rabbit_player_like_btn, "field 'mChapterLikeBtn' and method 'onClick'");
    target.mChapterLikeBtn = Utils.castView(view, R.id.rabbit_player_like_btn, "field 'mChapterLikeBtn'", ImageView.class);
    likeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChapterLikeNum = Utils.findRequiredViewAsType(source, R.id.rabbit_player_like_num, "field 'mChapterLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rabbit_player_commont_btn, "field 'mCommontsBtn' and method 'onClick'");
    target.mCommontsBtn = Utils.castView(view, R.id.rabbit_player_commont_btn, "field 'mCommontsBtn'", ImageView.class);
    commontsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommontsNum = Utils.findRequiredViewAsType(source, R.id.rabbit_player_commont_num, "field 'mCommontsNum'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rabbit_player_release_btn, "field 'mReleaseBtn' and method 'onClick'");
    target.mReleaseBtn = Utils.castView(view, R.id.rabbit_player_release_btn, "field 'mReleaseBtn'", Button.class);
    releaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHandleLayout = Utils.findRequiredViewAsType(source, R.id.rabbit_player_handle_layout, "field 'mHandleLayout'", LinearLayout.class);
    target.mCommentsEt = Utils.findRequiredViewAsType(source, R.id.input_comments_et, "field 'mCommentsEt'", EditText.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mallSRL'", SmartRefreshLayout.class);
    // From here on, the clickable views are looked up without being stored on the activity. The
    // description names only the method, and fields such as playListView are the sole references
    // to these views.
    view = Utils.findRequiredView(source, R.id.rabbit_play_list, "method 'onClick'");
    playListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rabbit_play_last, "method 'onClick'");
    playLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rabbit_play_next, "method 'onClick'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rabbit_player_back, "method 'onClick'");
    playerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rabbit_toview_manuscripts, "method 'onClick'");
    toviewManuscriptsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rabbit_enter_course_tv, "method 'onClick'");
    enterCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rabbit_player_share_btn, "method 'onClick'");
    playerShareView = view;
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
    RabbitPlayerActivity target = this.target;
    // A second call finds target already null and throws, because the next line clears it before
    // any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views after
    // unbinding.
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mCover = null;
    target.mCurrentTimeTv = null;
    target.mDurationTimeTv = null;
    target.mSeekBar = null;
    target.mPlayBtn = null;
    target.mCourseCover = null;
    target.mCourseTitle = null;
    target.mCourseStudyNumber = null;
    target.mCommentsNumber = null;
    target.mChapterLikeBtn = null;
    target.mChapterLikeNum = null;
    target.mCommontsBtn = null;
    target.mCommontsNum = null;
    target.mRootView = null;
    target.mReleaseBtn = null;
    target.mHandleLayout = null;
    target.mCommentsEt = null;
    target.mallSRL = null;

    // Each kept view must still be non-null here. Removing the listener breaks the link from the
    // view back to target, which the anonymous listener captures.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
    commontsBtnView.setOnClickListener(null);
    commontsBtnView = null;
    releaseBtnView.setOnClickListener(null);
    releaseBtnView = null;
    playListView.setOnClickListener(null);
    playListView = null;
    playLastView.setOnClickListener(null);
    playLastView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    playerBackView.setOnClickListener(null);
    playerBackView = null;
    toviewManuscriptsView.setOnClickListener(null);
    toviewManuscriptsView = null;
    enterCourseView.setOnClickListener(null);
    enterCourseView = null;
    playerShareView.setOnClickListener(null);
    playerShareView = null;
  }
}
