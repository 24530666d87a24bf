/*
 * Binds the views of an AddProSpeedActivity's layout to that activity's fields, and sends taps on
 * the back image and on the add-speed view to the activity's onClick. The constructor looks up
 * each view by resource id, casting it to the field's type where one is declared. It keeps the two
 * clickable views in private fields so that unbind can detach their listeners later. unbind nulls
 * every field the constructor filled and clears those listeners; it may run only once, because a
 * second call finds no target and throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class AddProSpeedActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddProSpeedActivity target;

  /**
   * Back image view, kept only so that unbind can remove its click listener.
   */
  private View view2131230866;

  /**
   * Add-speed view, kept for the same reason as the back image.
   */
  private View view2131230803;

  @UiThread
  public AddProSpeedActivity_ViewBinding(AddProSpeedActivity target) {
    // Binds against the window's decor view, so each id is searched across the whole window; the
    // content layout must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProSpeedActivity_ViewBinding(final AddProSpeedActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if source has no view with that id, and the quoted text names
    // the field in the message, so a layout without any one of these views stops binding here.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    // The uncast view is stored here, not read back from the target field, so unbind still holds
    // it after it has nulled the activity's fields.
    view2131230866 = view;
    // The debouncing listener ignores further taps until the first has been handled, so a quick
    // double tap reaches onClick once; both clickable views share the activity's single onClick,
    // which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.speedDescEt = Utils.findRequiredViewAsType(source, R.id.speedDescEt, "field 'speedDescEt'", EditText.class);
    // The layout id text is bound to the field mTextView; errors quote the field name, not the id.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageListRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addSpeedTv, "field 'addSpeedTv' and method 'onClick'");
    // castView throws if the view found under addSpeedTv is not an ImageView.
    target.addSpeedTv = Utils.castView(view, R.id.addSpeedTv, "field 'addSpeedTv'", ImageView.class);
    view2131230803 = view;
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
    AddProSpeedActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails at this check instead of
    // writing to a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.speedDescEt = null;
    target.mTextView = null;
    target.imageListRlv = null;
    target.addSpeedTv = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
