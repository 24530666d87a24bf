/*
 * Binds an ApplyProviderFragment's fields to views of its layout with ButterKnife. The constructor
 * finds every required view by id and assigns it to the matching fragment field. On twelve of
 * those views it installs a debounced click listener that calls the fragment's onClick(View). The
 * clicked views are also kept here, so that unbind can clear the fragment's 28 view fields and
 * then remove those twelve listeners; unbind is allowed only once and only after construction.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.norlabex.rabbit.R;

/**
 * As an Unbinder, this object lets its holder release the bound views with one unbind call.
 */
public class ApplyProviderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; that null is what marks the binding
   * as already cleared.
   */
  private ApplyProviderFragment target;

  /**
   * The view_ fields keep the twelve clickable views so unbind can still detach their listeners
   * after the fragment's own fields have been nulled.
   */
  private View view_bussnessHintRl;

  private View view_diagram;

  private View view_busdelIv;

  private View view_zmdelIv;

  private View view_bmdelIv;

  private View view_businessR;

  private View view_cardzhemgmianRl;

  private View view_carbeimainRl;

  private View view_tv_apply;

  private View view_bmdelIvv;

  private View view_otherdelIv;

  private View view_otherRl;

  /**
   * Must be called on the main thread with the layout root as source. Every id here is required:
   * if one is absent, or its view is not of the requested class, construction stops with
   * IllegalStateException and the fragment is left partly bound.
   */
  @UiThread
  public ApplyProviderFragment_ViewBinding(final ApplyProviderFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, carrying it from lookup to cast and then to listener setup.
    View view;
    // Plain fields without listeners take one call that finds and casts; the quoted text only
    // names the field in a possible error.
    target.bussinessEt = Utils.findRequiredViewAsType(source, R.id.bussinessEt, "field 'bussinessEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.chargePersonEt = Utils.findRequiredViewAsType(source, R.id.chargePersonEt, "field 'chargePersonEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    // The field is tvApply while the id is tv_apply; a missing view would be reported as "field
    // 'tvApply' and method 'onClick'".
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view_tv_apply = view;
    // Debounced, so a second tap arriving right after the first does not trigger onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call this same onClick, passing the clicked view, so the fragment
        // must branch on its id.
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // businessRl and businessR are bound from different ids, and only businessR gets a listener.
    target.businessRl = Utils.findRequiredViewAsType(source, R.id.businessRl, "field 'businessRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cardzhemgmianRl, "field 'cardzhemgmianRl' and method 'onClick'");
    target.cardzhemgmianRl = Utils.castView(view, R.id.cardzhemgmianRl, "field 'cardzhemgmianRl'", RelativeLayout.class);
    view_cardzhemgmianRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carbeimainRl, "field 'carbeimainRl' and method 'onClick'");
    target.carbeimainRl = Utils.castView(view, R.id.carbeimainRl, "field 'carbeimainRl'", RelativeLayout.class);
    view_carbeimainRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.businessR, "field 'businessR' and method 'onClick'");
    target.businessR = Utils.castView(view, R.id.businessR, "field 'businessR'", RelativeLayout.class);
    view_businessR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zmImageRl = Utils.findRequiredViewAsType(source, R.id.zmImageRl, "field 'zmImageRl'", RelativeLayout.class);
    target.busImageRl = Utils.findRequiredViewAsType(source, R.id.busImageRl, "field 'busImageRl'", RelativeLayout.class);
    target.bmImageRl = Utils.findRequiredViewAsType(source, R.id.bmImageRl, "field 'bmImageRl'", RelativeLayout.class);
    // bmImageR and bmImageRl are separate views from separate ids and separate fragment fields.
    target.bmImageR = Utils.findRequiredViewAsType(source, R.id.bmImageR, "field 'bmImageR'", RelativeLayout.class);
    target.businessIv = Utils.findRequiredViewAsType(source, R.id.businessIv, "field 'businessIv'", ImageView.class);
    target.cardzhengmian = Utils.findRequiredViewAsType(source, R.id.cardzhengmian, "field 'cardzhengmian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.busdelIv, "field 'busdelIv' and method 'onClick'");
    target.busdelIv = Utils.castView(view, R.id.busdelIv, "field 'busdelIv'", ImageView.class);
    view_busdelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zmdelIv, "field 'zmdelIv' and method 'onClick'");
    target.zmdelIv = Utils.castView(view, R.id.zmdelIv, "field 'zmdelIv'", ImageView.class);
    view_zmdelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bmdelIv, "field 'bmdelIv' and method 'onClick'");
    target.bmdelIv = Utils.castView(view, R.id.bmdelIv, "field 'bmdelIv'", ImageView.class);
    view_bmdelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardbeimianIv = Utils.findRequiredViewAsType(source, R.id.cardbeimianIv, "field 'cardbeimianIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bmdelIvv, "field 'bmdelIvv' and method 'onClick'");
    target.bmdelIvv = Utils.castView(view, R.id.bmdelIvv, "field 'bmdelIvv'", ImageView.class);
    view_bmdelIvv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardbeimianIv1 = Utils.findRequiredViewAsType(source, R.id.cardbeimianIv1, "field 'cardbeimianIv1'", ImageView.class);
    // diagram is cast to TextView; if the layout used another class for this id, castView would
    // throw.
    view = Utils.findRequiredView(source, R.id.diagram, "field 'diagram' and method 'onClick'");
    target.diagram = Utils.castView(view, R.id.diagram, "field 'diagram'", TextView.class);
    view_diagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherRl, "field 'otherRl' and method 'onClick'");
    target.otherRl = Utils.castView(view, R.id.otherRl, "field 'otherRl'", RelativeLayout.class);
    view_otherRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.otherImageRl = Utils.findRequiredViewAsType(source, R.id.otherImageRl, "field 'otherImageRl'", RelativeLayout.class);
    target.ortherIv = Utils.findRequiredViewAsType(source, R.id.ortherIv, "field 'ortherIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.otherdelIv, "field 'otherdelIv' and method 'onClick'");
    target.otherdelIv = Utils.castView(view, R.id.otherdelIv, "field 'otherdelIv'", ImageView.class);
    view_otherdelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the twelve listener setups; unbind removes them in a different order, which does
    // not matter since each removal is independent.
    view = Utils.findRequiredView(source, R.id.bussnessHintRl, "field 'bussnessHintRl' and method 'onClick'");
    target.bussnessHintRl = Utils.castView(view, R.id.bussnessHintRl, "field 'bussnessHintRl'", RelativeLayout.class);
    view_bussnessHintRl = view;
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
    // Copied locally because the field is cleared before the views are released.
    ApplyProviderFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, the binding counts as released.
    this.target = null;

    // Nulls all 28 fields the constructor filled, so the fragment holds no references into the old
    // layout.
    target.bussinessEt = null;
    target.nameEt = null;
    target.chargePersonEt = null;
    target.mobileEt = null;
    target.tvApply = null;
    target.tvHint = null;
    target.businessRl = null;
    target.cardzhemgmianRl = null;
    target.carbeimainRl = null;
    target.businessR = null;
    target.zmImageRl = null;
    target.busImageRl = null;
    target.bmImageRl = null;
    target.bmImageR = null;
    target.businessIv = null;
    target.cardzhengmian = null;
    target.busdelIv = null;
    target.zmdelIv = null;
    target.bmdelIv = null;
    target.cardbeimianIv = null;
    target.bmdelIvv = null;
    target.cardbeimianIv1 = null;
    target.diagram = null;
    target.otherRl = null;
    target.otherImageRl = null;
    target.ortherIv = null;
    target.otherdelIv = null;
    target.bussnessHintRl = null;

    // Each listener captured the fragment, so detaching it stops the view from keeping the
    // fragment reachable; the stored view is then dropped too.
    view_bussnessHintRl.setOnClickListener(null);
    view_bussnessHintRl = null;
    view_diagram.setOnClickListener(null);
    view_diagram = null;
    view_busdelIv.setOnClickListener(null);
    view_busdelIv = null;
    view_zmdelIv.setOnClickListener(null);
    view_zmdelIv = null;
    view_bmdelIv.setOnClickListener(null);
    view_bmdelIv = null;
    view_businessR.setOnClickListener(null);
    view_businessR = null;
    view_cardzhemgmianRl.setOnClickListener(null);
    view_cardzhemgmianRl = null;
    view_carbeimainRl.setOnClickListener(null);
    view_carbeimainRl = null;
    view_tv_apply.setOnClickListener(null);
    view_tv_apply = null;
    view_bmdelIvv.setOnClickListener(null);
    view_bmdelIvv = null;
    view_otherdelIv.setOnClickListener(null);
    view_otherdelIv = null;
    view_otherRl.setOnClickListener(null);
    // After this, every reference the binding held is null and the object cannot be bound again.
    view_otherRl = null;
  }
}
