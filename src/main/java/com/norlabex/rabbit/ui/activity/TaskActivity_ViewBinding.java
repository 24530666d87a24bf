/*
 * Looks up the task screen's title-bar views, radio buttons, radio group and pager in a root view,
 * and stores each into TaskActivity's fields as the type the field expects. The back and add icons
 * both forward clicks to the activity's single onClick, which tells them apart by id. unbind must
 * run exactly once; afterwards the fields are null and the icons no longer hold listeners.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  private View backIVView;

  private View nextIVView;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // Looking the view up once and casting it separately lets the same view serve as the field and
    // as the click source; the reference in backIVView is kept for unbind.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // Debouncing drops a second tap that arrives before the first has been handled, so a double
    // tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // The add icon follows the same pattern; its click starts AddTaskActivity through onClick, and
    // debouncing keeps a double tap from opening it twice.
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    // The radio buttons and group are bound only as fields; their change listener is set in the
    // activity itself.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", RadioButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", RadioButton.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind throw rather than fail on views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.titleTV = null;
    target.nextIV = null;
    target.secondTitleTv = null;
    target.titleRL = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.group = null;
    target.viewpager = null;

    // Both icons have their listener removed so they no longer reference the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
    nextIVView.setOnClickListener(null);
    nextIVView = null;
  }
}
