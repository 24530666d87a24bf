/*
 * Binds a TwoBtnFatDialog to its layout. It looks up the message view and the three clickable
 * views by id and stores them in the dialog's fields. Every clickable view gets a
 * DebouncingOnClickListener that passes taps to the dialog's single onClick, which tells them
 * apart by id. This binding keeps its own reference to each clickable view, so unbind can remove
 * each listener after the dialog's fields are nulled. unbind may run only once.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class TwoBtnFatDialog_ViewBinding implements Unbinder {
  private TwoBtnFatDialog target;

  private View view2131230933;

  private View view2131231095;

  private View view2131231055;

  @UiThread
  public TwoBtnFatDialog_ViewBinding(TwoBtnFatDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoBtnFatDialog_ViewBinding(final TwoBtnFatDialog target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text1, "field 'contentTv'", TextView.class);
    // Each clickable view is found once and used twice: it is cast into the dialog's field, and it
    // also gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_look, "field 'btn_look' and method 'onClick'");
    // castView throws if the view found is not a Button, so a layout with a different type fails
    // here while binding.
    target.btn_look = Utils.castView(view, R.id.btn_look, "field 'btn_look'", Button.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeIv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.closeIv, "field 'closeIv'", ImageView.class);
    view2131231055 = view;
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
    // Kept in a local so the four view fields on the dialog can be nulled after this.target is
    // cleared.
    TwoBtnFatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.btn_look = null;
    target.confirmBtn = null;
    target.closeIv = null;

    // Listeners are removed through this binding's own references, because the dialog's fields
    // were nulled just above.
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
