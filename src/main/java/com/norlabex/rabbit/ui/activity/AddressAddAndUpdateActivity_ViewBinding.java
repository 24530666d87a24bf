/*
 * Binds the address edit screen's views into the fields of an AddressAddAndUpdateActivity and
 * sends taps on five views to its single onClick method. The constructor looks up each view by id
 * inside a source view, casting where a field needs a specific type, and keeps its own reference
 * to every view that gets a click listener. unbind must run once after construction: it nulls the
 * activity's fields and then detaches the listeners through those kept references, and a second
 * call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class AddressAddAndUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private AddressAddAndUpdateActivity target;

  /**
   * Kept only so unbind can remove the listener; backRL, img_phone_book and select_area have no
   * activity field, so these references are the only way back to those views.
   */
  private View nextRLView;

  private View okTVView;

  private View backRLView;

  private View imgPhoneBookView;

  private View selectAreaView;

  @UiThread
  public AddressAddAndUpdateActivity_ViewBinding(AddressAddAndUpdateActivity target) {
    // Searches the window's decor view, so every id must be somewhere in the activity's view
    // hierarchy; the content view has to be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddAndUpdateActivity_ViewBinding(final AddressAddAndUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is not found under source, and the quoted text names
    // the field or method in that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextRL, "field 'nextRL' and method 'onClick'");
    target.nextRL = view;
    nextRLView = view;
    // DebouncingOnClickListener drops further taps until its reset is posted back to the main
    // thread, so a quick double tap on any of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.consigneeET = Utils.findRequiredViewAsType(source, R.id.consigneeET, "field 'consigneeET'", EditText.class);
    target.mobileET = Utils.findRequiredViewAsType(source, R.id.mobileET, "field 'mobileET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.addressET, "field 'addressET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okTV, "field 'okTV' and method 'onClick'");
    // okTV is both a field and a click target, so the plain view is found first for the listener
    // and castView checks its type for the field.
    target.okTV = Utils.castView(view, R.id.okTV, "field 'okTV'", TextView.class);
    okTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switch_default = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switch_default'", Switch.class);
    // areaTv is typed EditText, so the layout must hold an EditText under this id or the type
    // check throws.
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", EditText.class);
    target.switchR = Utils.findRequiredViewAsType(source, R.id.switchR, "field 'switchR'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backRL, "method 'onClick'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone_book, "method 'onClick'");
    imgPhoneBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_area, "method 'onClick'");
    selectAreaView = view;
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
    AddressAddAndUpdateActivity target = this.target;
    // Fails fast on a second unbind instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.nextRL = null;
    target.nextTV = null;
    target.consigneeET = null;
    target.mobileET = null;
    target.addressET = null;
    target.okTV = null;
    target.switch_default = null;
    target.areaTv = null;
    target.switchR = null;

    // Listeners are removed through the kept views because the anonymous listeners hold the
    // activity, and three of these views have no activity field to reach them by.
    nextRLView.setOnClickListener(null);
    nextRLView = null;
    okTVView.setOnClickListener(null);
    okTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    imgPhoneBookView.setOnClickListener(null);
    imgPhoneBookView = null;
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
  }
}
