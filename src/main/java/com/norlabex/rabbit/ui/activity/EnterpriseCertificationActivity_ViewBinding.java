/*
 * Binds an EnterpriseCertificationActivity to its layout. The constructor looks up each required
 * view under a source view and stores it on the activity's fields. For four of those views it also
 * attaches a debouncing click listener that forwards to the activity's onClick. unbind reverses
 * this by clearing the activity's view fields and detaching those listeners, and it can succeed
 * only once per binding.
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

/**
 * The four view fields keep the clickable views reachable so unbind can remove their listeners
 * later, including one view that has no field on the activity.
 */
public class EnterpriseCertificationActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationActivity target;

  private View view2131230899;

  private View view2131230957;

  private View view2131232630;

  private View view2131230866;

  @UiThread
  public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root, so the
    // activity's content must already be set; otherwise the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseCertificationActivity_ViewBinding(final EnterpriseCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.bothRl = Utils.findRequiredViewAsType(source, R.id.bothRl, "field 'bothRl'", LinearLayout.class);
    target.personEt = Utils.findRequiredViewAsType(source, R.id.personEt, "field 'personEt'", EditText.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // The description names both the field and the onClick method and is used in the error message
    // if the view is missing; the raw view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.bmdelIvv, "field 'bmdelIvv' and method 'onClick'");
    target.bmdelIvv = Utils.castView(view, R.id.bmdelIvv, "field 'bmdelIvv'", ImageView.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nextTV = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTV'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.bussinessEt = Utils.findRequiredViewAsType(source, R.id.bussinessEt, "field 'bussinessEt'", EditText.class);
    target.chargePersonEt = Utils.findRequiredViewAsType(source, R.id.chargePersonEt, "field 'chargePersonEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.businessR, "field 'businessR' and method 'onClick'");
    target.businessR = Utils.castView(view, R.id.businessR, "field 'businessR'", RelativeLayout.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bmImageR = Utils.findRequiredViewAsType(source, R.id.bmImageR, "field 'bmImageR'", RelativeLayout.class);
    target.cardbeimianIv1 = Utils.findRequiredViewAsType(source, R.id.cardbeimianIv1, "field 'cardbeimianIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", ImageView.class);
    view2131232630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
    // backIV is wired only to onClick and gets no activity field, so this stored reference is the
    // only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
    view2131230866 = view;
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
    EnterpriseCertificationActivity target = this.target;
    // A second unbind call throws because target was nulled by the first; nulling it before the
    // field resets marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bothRl = null;
    target.personEt = null;
    target.titleTV = null;
    target.bmdelIvv = null;
    target.nextTV = null;
    target.nameEt = null;
    target.bussinessEt = null;
    target.chargePersonEt = null;
    target.businessR = null;
    target.bmImageR = null;
    target.cardbeimianIv1 = null;
    target.tv_apply = null;
    target.codeEt = null;
    target.lineRl = null;

    // Listeners are removed before the references are dropped, so the views stop holding handlers
    // that call back into the released activity.
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131232630.setOnClickListener(null);
    view2131232630 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
