/*
 * Connects `AddHotRequeimentActivity` to its layout by looking up four views by id and storing
 * them in the activity's fields. It also sends clicks on the back and publish views to the
 * activity's `onClick`. `unbind` reverses all of this so the views and the activity are no longer
 * referenced.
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

public class AddHotRequeimentActivity_ViewBinding implements Unbinder {
  private AddHotRequeimentActivity target;

  private View view2131230866;

  private View view2131232074;

  @UiThread
  public AddHotRequeimentActivity_ViewBinding(AddHotRequeimentActivity target) {
    // With no source view given, the lookups run against the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHotRequeimentActivity_ViewBinding(final AddHotRequeimentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or the view
    // has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_image_list, "field 'imageListRlv'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
    // The debouncing listener passes the click on to `onClick`, which then switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishBtn, "method 'onClick'");
    view2131232074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHotRequeimentActivity target = this.target;
    // A second call to `unbind` throws, because the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.title = null;
    target.imageListRlv = null;
    target.contentEt = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
