/*
 * Wires PublishVideoActivity's annotated fields to the views in its layout and routes taps on four
 * of them to the activity's onClick. The constructor looks up each id in the source view, assigns
 * the activity field, and for the clickable ones keeps the view and installs a debouncing
 * listener; unbind reverses this by nulling every field and removing those listeners. A binding is
 * used once: after unbind clears the target, a second unbind throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeated call.
   */
  private PublishVideoActivity target;

  /**
   * This field and the three view fields below keep the clickable views so unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View backIVView;

  private View bussnessHintRlView;

  private View cateRlView;

  private View publishBtnView;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Binds against the window's decor view, so every id is looked up in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the tree, so the layout must contain every
    // bound view; the string only names the field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Looked up as a plain View first so the same reference can take the listener and be stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    // castView checks the type and throws with the field name if the view is not an ImageView.
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has handled
    // the current one, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the one onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.titleSearchET = Utils.findRequiredViewAsType(source, R.id.titleSearchET, "field 'titleSearchET'", EditText.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.titleSearchDeleteIV, "field 'titleSearchDeleteIV'", ImageView.class);
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    target.businessRl = Utils.findRequiredViewAsType(source, R.id.businessRl, "field 'businessRl'", RelativeLayout.class);
    target.businessIv = Utils.findRequiredViewAsType(source, R.id.businessIv, "field 'businessIv'", ImageView.class);
    target.busdelIv = Utils.findRequiredViewAsType(source, R.id.busdelIv, "field 'busdelIv'", ImageView.class);
    target.busImageRl = Utils.findRequiredViewAsType(source, R.id.busImageRl, "field 'busImageRl'", RelativeLayout.class);
    // Same pattern as the back button: bound as a field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.bussnessHintRl, "field 'bussnessHintRl' and method 'onClick'");
    target.bussnessHintRl = Utils.castView(view, R.id.bussnessHintRl, "field 'bussnessHintRl'", RelativeLayout.class);
    bussnessHintRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reqHintTv = Utils.findRequiredViewAsType(source, R.id.reqHintTv, "field 'reqHintTv'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.reqNameTv = Utils.findRequiredViewAsType(source, R.id.reqNameTv, "field 'reqNameTv'", TextView.class);
    // Tapping the category row opens the category picker through onClick.
    view = Utils.findRequiredView(source, R.id.cateRl, "field 'cateRl' and method 'onClick'");
    target.cateRl = Utils.castView(view, R.id.cateRl, "field 'cateRl'", RelativeLayout.class);
    cateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The publish button is debounced here as well, so one tap starts at most one upload.
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    publishBtnView = view;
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
    PublishVideoActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity even though the steps below still
    // use the local copy.
    this.target = null;

    // Nulling the fields leaves the activity with no view references after unbind.
    target.statusBar = null;
    target.backIV = null;
    target.backTV = null;
    target.backRL = null;
    target.nextIV = null;
    target.nextTV = null;
    target.SenextTV = null;
    target.nextRL = null;
    target.titleIV = null;
    target.titleTV = null;
    target.secondTitleTv = null;
    target.titleRL = null;
    target.ivSearch = null;
    target.titleSearchET = null;
    target.searchTV = null;
    target.titleSearchDeleteIV = null;
    target.titleSearchLL = null;
    target.titleDividerView = null;
    target.titlebarLl = null;
    target.contentEt = null;
    target.businessRl = null;
    target.businessIv = null;
    target.busdelIv = null;
    target.busImageRl = null;
    target.bussnessHintRl = null;
    target.reqHintTv = null;
    target.divider = null;
    target.reqNameTv = null;
    target.cateRl = null;
    target.publishBtn = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
    bussnessHintRlView.setOnClickListener(null);
    bussnessHintRlView = null;
    cateRlView.setOnClickListener(null);
    cateRlView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
  }
}
