/*
 * Binds views from a PrivateActivity layout into the activity's fields and sends clicks on two of
 * them to the activity's onClick, then undoes all of this on unbind. The constructor finds each
 * required view by id under a source view, which is the window's decor view by default, and
 * assigns it to the matching field. It keeps the two clickable views so unbind can later detach
 * their listeners. unbind may run only once per instance; a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class PrivateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PrivateActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View publishBtnView;

  private View backTVView;

  @UiThread
  public PrivateActivity_ViewBinding(PrivateActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateActivity_ViewBinding(final PrivateActivity target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageListRlv'", RecyclerView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    publishBtnView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backTV, "field 'backTV' and method 'onClick'");
    target.backTV = Utils.castView(view, R.id.backTV, "field 'backTV'", TextView.class);
    backTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
    // The field name1 is bound to the layout id name, even though the two names differ.
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name, "field 'name1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.titleDividerView = null;
    target.imageListRlv = null;
    target.contentEt = null;
    target.publishBtn = null;
    target.backTV = null;
    target.backIV = null;
    target.name1 = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    backTVView.setOnClickListener(null);
    backTVView = null;
  }
}
