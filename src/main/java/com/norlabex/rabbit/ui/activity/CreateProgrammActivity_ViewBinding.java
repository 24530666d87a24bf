/*
 * Looks up the views of a program-creation screen inside a root view, stores them in the
 * activity's fields, and wires five of them to the activity's single onClick handler. The
 * constructor must run on the UI thread after the activity's layout is set, because each lookup
 * fails when a view is missing or has the wrong type. The views that get listeners are also kept
 * in this object so that unbind can detach them later. unbind clears every field it filled and may
 * be called only once.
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

public class CreateProgrammActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets it to null, and a later unbind call detects
   * a second call that way.
   */
  private CreateProgrammActivity target;

  /**
   * Each of these holds a view that received a click listener, so that unbind can remove that
   * listener. They stay non-null from construction until unbind.
   */
  private View view2131230866;

  private View view2131231267;

  private View view2131230957;

  private View view2131232074;

  private View view2131230899;

  @UiThread
  public CreateProgrammActivity_ViewBinding(CreateProgrammActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProgrammActivity_ViewBinding(final CreateProgrammActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The view is found once, cast
    // into the field, stored here, and then given its listener.
    View view;
    // findRequiredView throws when the id is not found under source. The quoted text names the
    // field in that error message.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on back does not run onClick twice. Every click goes to the same
    // onClick, which must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are plain lookups with no listener. findRequiredViewAsType finds and casts in one
    // step, and it fails if the view is absent or of another type.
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
    // proNameTv is bound as an EditText despite its name, so the activity's field must have a
    // compatible type.
    target.proNameTv = Utils.findRequiredViewAsType(source, R.id.proNameTv, "field 'proNameTv'", EditText.class);
    target.beizhuEt = Utils.findRequiredViewAsType(source, R.id.beizhuEt, "field 'beizhuEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv' and method 'onClick'");
    target.endTimeTv = Utils.castView(view, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jiangeEt = Utils.findRequiredViewAsType(source, R.id.jiangeEt, "field 'jiangeEt'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    // publishBtn is an ImageView, so the publish action is an image that is tapped rather than a
    // Button.
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", ImageView.class);
    view2131232074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click listener but no field in the activity, so it is reachable only
    // through the reference stored below.
    view = Utils.findRequiredView(source, R.id.bmdelIvv, "method 'onClick'");
    view2131230899 = view;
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
    // Reading target into a local first lets the field be cleared before the rest of the work. A
    // second call then throws instead of nulling the fields again.
    CreateProgrammActivity target = this.target;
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
    target.proNameTv = null;
    target.beizhuEt = null;
    target.endTimeTv = null;
    target.jiangeEt = null;
    target.businessR = null;
    target.bmImageR = null;
    target.cardbeimianIv1 = null;
    target.publishBtn = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so these
    // views no longer keep it reachable after unbind.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}
