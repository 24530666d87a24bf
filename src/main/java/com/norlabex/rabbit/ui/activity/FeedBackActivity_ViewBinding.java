/*
 * Binds a FeedBackActivity to its layout. The constructor looks up the title, save text, image
 * list and feedback input as required views and assigns them to the activity's fields. It also
 * routes clicks on the back and publish views through debouncing listeners to the activity's
 * onClick. unbind clears those fields, detaches both listeners, and throws if it is called a
 * second time.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131230866;

  private View view2131232074;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTv'", TextView.class);
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_image_list, "field 'imageListRlv'", RecyclerView.class);
    target.feedBackEt = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedBackEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // publishBtn has no field on the activity; this stored view exists only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.publishBtn, "method 'onClick'");
    view2131232074 = view;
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nextTv = null;
    target.imageListRlv = null;
    target.feedBackEt = null;

    // Listeners are detached before the references are dropped, so neither view keeps calling into
    // the released activity.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
