/*
 * Connects a TaskDetailActivity to its views. The constructor finds each required view by id,
 * stores it in the matching activity field, and attaches click listeners to the message and back
 * icons that forward to the activity's onClick. unbind reverses all of this: it nulls the fields
 * and removes both listeners, and it may run only once per binding.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private TaskDetailActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View imgMsgView;

  private View backIVView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the activity window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class, using the quoted field
    // name in the message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.Nametask = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'Nametask'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.Createtime = Utils.findRequiredViewAsType(source, R.id.time_create, "field 'Createtime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.Endtime = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'Endtime'", TextView.class);
    // The message icon is looked up once and serves both as the Msgimg field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'Msgimg' and method 'onClick'");
    target.Msgimg = Utils.castView(view, R.id.img_msg, "field 'Msgimg'", ImageView.class);
    imgMsgView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open two
    // comment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", FlowLayout.class);
    target.time_finish = Utils.findRequiredViewAsType(source, R.id.time, "field 'time_finish'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.recycleimage = Utils.findRequiredViewAsType(source, R.id.recycleimage, "field 'recycleimage'", RecyclerView.class);
    target.recyclecopy = Utils.findRequiredViewAsType(source, R.id.recyclecopy, "field 'recyclecopy'", FlowLayout.class);
    target.recycleComment = Utils.findRequiredViewAsType(source, R.id.recycleComment, "field 'recycleComment'", RecyclerView.class);
    // The back icon is needed only for its click, so it is kept in a local holder rather than an
    // activity field.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    backIVView = view;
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
    TaskDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.Nametask = null;
    target.name = null;
    target.Createtime = null;
    target.content = null;
    target.Endtime = null;
    target.Msgimg = null;
    target.recycle = null;
    target.time_finish = null;
    target.status = null;
    target.recycleimage = null;
    target.recyclecopy = null;
    target.recycleComment = null;

    // Detaching the listeners stops the views from calling back into an activity that has been
    // released.
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
