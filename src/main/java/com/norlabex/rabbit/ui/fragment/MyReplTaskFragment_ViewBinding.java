/*
 * Copies MyReplTaskFragment's two radio buttons, radio group and view pager from the inflated view
 * into the fragment's fields, and clears them again on unbind. findRequiredViewAsType fails if a
 * view with that id is missing or has a different type.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class MyReplTaskFragment_ViewBinding implements Unbinder {
  private MyReplTaskFragment target;

  @UiThread
  public MyReplTaskFragment_ViewBinding(MyReplTaskFragment target, View source) {
    this.target = target;

    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", RadioButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReplTaskFragment target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.group = null;
    target.viewpager = null;
  }
}
