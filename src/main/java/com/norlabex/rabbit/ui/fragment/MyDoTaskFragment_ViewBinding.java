/*
 * Binds MyDoTaskFragment's view fields: two radio buttons, their radio group and a ViewPager are
 * found under source by id and cast to their field types in the constructor, and unbind sets all
 * four fields and the target reference back to null. A view that is absent or of the wrong type
 * makes the constructor throw instead of leaving a null field.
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

public class MyDoTaskFragment_ViewBinding implements Unbinder {
  private MyDoTaskFragment target;

  @UiThread
  public MyDoTaskFragment_ViewBinding(MyDoTaskFragment target, View source) {
    this.target = target;

    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", RadioButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", RadioButton.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoTaskFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.group = null;
    target.viewpager = null;
  }
}
