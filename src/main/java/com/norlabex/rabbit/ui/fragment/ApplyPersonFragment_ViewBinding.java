/*
 * Connects an ApplyPersonFragment to its inflated layout through ButterKnife. The constructor
 * looks up each required view by id and stores it in the fragment's field. It attaches a click
 * listener to ten views, and every listener forwards to the fragment's single onClick(View). The
 * binding keeps each clicked view, so that unbind can null the fragment's 21 view fields and
 * detach all ten listeners; unbind must come after the constructor and runs at most once.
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
 * As an Unbinder, this object lets its holder release the views through unbind.
 */
public class ApplyPersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null to detect a second call.
   */
  private ApplyPersonFragment target;

  /**
   * Each view_ field keeps a clicked view apart from the fragment's fields. unbind nulls those
   * fields first and still has to reach the views to remove their listeners, and view_imgage has
   * no fragment field at all.
   */
  private View view_tv_apply;

  private View view_cardzhemgmianRl_per;

  private View view_zmdelIv_per;

  private View view_carbeimainRl_per;

  private View view_bmdelIv_per;

  private View view_businessR;

  private View view_bmdelIvv;

  private View view_imgage;

  private View view_otherRl_per;

  private View view_otherdelIv_per;

  @UiThread
  public ApplyPersonFragment_ViewBinding(final ApplyPersonFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the error message: if edit_name were absent, the exception would
    // name field 'Nameedit'.
    target.Nameedit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit'", EditText.class);
    target.goodsedit = Utils.findRequiredViewAsType(source, R.id.goodsedit, "field 'goodsedit'", EditText.class);
    target.Hinttv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'Hinttv'", TextView.class);
    target.chargePersonEt = Utils.findRequiredViewAsType(source, R.id.chargePersonEt, "field 'chargePersonEt'", EditText.class);
    // Lookup and cast are split so the raw view can also be kept in view_businessR and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.businessR, "field 'businessR' and method 'onClick'");
    target.businessR = Utils.castView(view, R.id.businessR, "field 'businessR'", RelativeLayout.class);
    view_businessR = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onClick must tell the
        // views apart by id.
        target.onClick(p0);
      }
    });
    target.bmImageR = Utils.findRequiredViewAsType(source, R.id.bmImageR, "field 'bmImageR'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bmdelIvv, "field 'bmdelIvv' and method 'onClick'");
    target.bmdelIvv = Utils.castView(view, R.id.bmdelIvv, "field 'bmdelIvv'", ImageView.class);
    view_bmdelIvv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is Applytv while the id is tv_apply; the error text uses the field name.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'Applytv' and method 'onClick'");
    target.Applytv = Utils.castView(view, R.id.tv_apply, "field 'Applytv'", TextView.class);
    view_tv_apply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardzhemgmianRl_per, "field 'cardzhemgmianRl_per' and method 'onClick'");
    target.cardzhemgmianRl_per = Utils.castView(view, R.id.cardzhemgmianRl_per, "field 'cardzhemgmianRl_per'", RelativeLayout.class);
    view_cardzhemgmianRl_per = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardzhengmian_per = Utils.findRequiredViewAsType(source, R.id.cardzhengmian_per, "field 'cardzhengmian_per'", ImageView.class);
    target.zmImageRl_per = Utils.findRequiredViewAsType(source, R.id.zmImageRl_per, "field 'zmImageRl_per'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.zmdelIv_per, "field 'zmdelIv_per' and method 'onClick'");
    target.zmdelIv_per = Utils.castView(view, R.id.zmdelIv_per, "field 'zmdelIv_per'", ImageView.class);
    view_zmdelIv_per = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carbeimainRl_per, "field 'carbeimainRl_per' and method 'onClick'");
    target.carbeimainRl_per = Utils.castView(view, R.id.carbeimainRl_per, "field 'carbeimainRl_per'", RelativeLayout.class);
    view_carbeimainRl_per = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardbeimianIv_per = Utils.findRequiredViewAsType(source, R.id.cardbeimianIv_per, "field 'cardbeimianIv_per'", ImageView.class);
    target.bmImageRl_per = Utils.findRequiredViewAsType(source, R.id.bmImageRl_per, "field 'bmImageRl_per'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bmdelIv_per, "field 'bmdelIv_per' and method 'onClick'");
    target.bmdelIv_per = Utils.castView(view, R.id.bmdelIv_per, "field 'bmdelIv_per'", ImageView.class);
    view_bmdelIv_per = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherRl_per, "field 'otherRl_per' and method 'onClick'");
    target.otherRl_per = Utils.castView(view, R.id.otherRl_per, "field 'otherRl_per'", RelativeLayout.class);
    view_otherRl_per = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ortherIv_per = Utils.findRequiredViewAsType(source, R.id.ortherIv_per, "field 'ortherIv_per'", ImageView.class);
    target.otherImageRl_per = Utils.findRequiredViewAsType(source, R.id.otherImageRl_per, "field 'otherImageRl_per'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.otherdelIv_per, "field 'otherdelIv_per' and method 'onClick'");
    target.otherdelIv_per = Utils.castView(view, R.id.otherdelIv_per, "field 'otherdelIv_per'", ImageView.class);
    view_otherdelIv_per = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardbeimianIv1 = Utils.findRequiredViewAsType(source, R.id.cardbeimianIv1, "field 'cardbeimianIv1'", ImageView.class);
    // imgage gets only a listener, so there is no cast and no fragment field, and the message
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.imgage, "method 'onClick'");
    view_imgage = view;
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
    ApplyPersonFragment target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 21 fields the constructor filled, so the fragment keeps no references into the old
    // layout.
    target.Nameedit = null;
    target.goodsedit = null;
    target.Hinttv = null;
    target.chargePersonEt = null;
    target.businessR = null;
    target.bmImageR = null;
    target.bmdelIvv = null;
    target.Applytv = null;
    target.cardzhemgmianRl_per = null;
    target.cardzhengmian_per = null;
    target.zmImageRl_per = null;
    target.zmdelIv_per = null;
    target.carbeimainRl_per = null;
    target.cardbeimianIv_per = null;
    target.bmImageRl_per = null;
    target.bmdelIv_per = null;
    target.otherRl_per = null;
    target.ortherIv_per = null;
    target.otherImageRl_per = null;
    target.otherdelIv_per = null;
    target.cardbeimianIv1 = null;

    // Each listener holds the fragment through the captured target, so all ten are removed before
    // the stored views are dropped.
    view_tv_apply.setOnClickListener(null);
    view_tv_apply = null;
    view_cardzhemgmianRl_per.setOnClickListener(null);
    view_cardzhemgmianRl_per = null;
    view_zmdelIv_per.setOnClickListener(null);
    view_zmdelIv_per = null;
    view_carbeimainRl_per.setOnClickListener(null);
    view_carbeimainRl_per = null;
    view_bmdelIv_per.setOnClickListener(null);
    view_bmdelIv_per = null;
    view_businessR.setOnClickListener(null);
    view_businessR = null;
    view_bmdelIvv.setOnClickListener(null);
    view_bmdelIvv = null;
    view_imgage.setOnClickListener(null);
    view_imgage = null;
    view_otherRl_per.setOnClickListener(null);
    view_otherRl_per = null;
    view_otherdelIv_per.setOnClickListener(null);
    view_otherdelIv_per = null;
  }
}
