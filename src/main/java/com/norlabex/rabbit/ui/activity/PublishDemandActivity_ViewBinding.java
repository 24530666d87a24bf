/*
 * Connects a PublishDemandActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. It also attaches click listeners, and all of
 * them forward to the activity's single onClick method. Views that take clicks are also kept in
 * fields of this object, so that unbind can later take their listeners off. unbind reverses this
 * work once: it drops the activity reference, nulls every bound field on the activity and detaches
 * each listener, and a second call throws. Both constructors are marked for the UI thread.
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
import com.norlabex.rabbit.views.FlowLayout;
import com.norlabex.rabbit.views.roundedimageview.RoundedImageView;

/**
 * Lives from binding until unbinding. The target field also records whether unbind has already
 * run.
 */
public class PublishDemandActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null here means the bindings are
   * gone.
   */
  private PublishDemandActivity target;

  /**
   * Each field ending in ClickView keeps the view a listener was put on, so unbind can reach it.
   * This includes views the activity keeps no field for, such as the choose-manager button and the
   * demand-type row.
   */
  private View backIVClickView;

  private View publishBtnClickView;

  private View chooseCityRlClickView;

  private View moreInformationLyClickView;

  private View selectManagerLyClickView;

  private View managerMessageRlClickView;

  private View budgetTipTextClickView;

  private View btnChooseManagerClickView;

  private View demandTypeRlClickView;

  @UiThread
  public PublishDemandActivity_ViewBinding(PublishDemandActivity target) {
    // With no explicit root, views are searched from the window's decor view. The activity's
    // content view must already be set when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDemandActivity_ViewBinding(final PublishDemandActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field in that error. A layout that lacks an id therefore fails here, at bind time, rather
    // than as a later null field.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    // The view found once is both cast for the field and used for the listener. castView throws if
    // the view is not an ImageView.
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVClickView = view;
    // Each listener captures the activity, so unbind must remove it, or the view keeps the
    // activity reachable. The debouncing base class filters out rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding forwards to this same onClick. The activity has
        // only the View argument to tell the sources apart.
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step. They are not remembered here, because unbind only needs to null the activity's
    // field.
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
    target.reqNameEt = Utils.findRequiredViewAsType(source, R.id.reqNameEt, "field 'reqNameEt'", EditText.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    // publishBtn is bound as a TextView. The layout element may be a TextView or a subclass, but
    // any other view type fails the cast.
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    publishBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.title_provider = Utils.findRequiredViewAsType(source, R.id.title_provider, "field 'title_provider'", TextView.class);
    // Field names need not match ids: title_provider_ly fills mTitleProviderLayout. The quoted
    // text uses the field name, so errors point at the Java field.
    target.mTitleProviderLayout = Utils.findRequiredViewAsType(source, R.id.title_provider_ly, "field 'mTitleProviderLayout'", LinearLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chooseCityRl, "field 'chooseCityRl' and method 'onClick'");
    target.chooseCityRl = Utils.castView(view, R.id.chooseCityRl, "field 'chooseCityRl'", RelativeLayout.class);
    chooseCityRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_manager = Utils.findRequiredViewAsType(source, R.id.image_manager, "field 'image_manager'", RoundedImageView.class);
    target.img_next_per = Utils.findRequiredViewAsType(source, R.id.img_next_per, "field 'img_next_per'", ImageView.class);
    target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.imageListRlv, "field 'imageListRlv'", RecyclerView.class);
    target.mOptionalInformation = Utils.findRequiredViewAsType(source, R.id.optional_information_ly, "field 'mOptionalInformation'", LinearLayout.class);
    // The more_information_ly view is both stored as mMoreInformation and given a listener, so
    // unbind clears it in two places.
    view = Utils.findRequiredView(source, R.id.more_information_ly, "field 'mMoreInformation' and method 'onClick'");
    target.mMoreInformation = Utils.castView(view, R.id.more_information_ly, "field 'mMoreInformation'", LinearLayout.class);
    moreInformationLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTypeContent = Utils.findRequiredViewAsType(source, R.id.demand_type_tv, "field 'mTypeContent'", TextView.class);
    target.mBudget = Utils.findRequiredViewAsType(source, R.id.demand_budget_et, "field 'mBudget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_manager_ly, "field 'mSelectManagerLayout' and method 'onClick'");
    target.mSelectManagerLayout = Utils.castView(view, R.id.select_manager_ly, "field 'mSelectManagerLayout'", LinearLayout.class);
    selectManagerLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_message_rl, "field 'mManagerMessageLayout' and method 'onClick'");
    target.mManagerMessageLayout = Utils.castView(view, R.id.manager_message_rl, "field 'mManagerMessageLayout'", RelativeLayout.class);
    managerMessageRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // FlowLayout is a custom view, and the cast checks its exact class. A layout using a different
    // container for the flow id throws here.
    target.mManageLabelFlow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mManageLabelFlow'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.budget_tip_text, "field 'mBudgetTipText' and method 'onClick'");
    target.mBudgetTipText = Utils.castView(view, R.id.budget_tip_text, "field 'mBudgetTipText'", TextView.class);
    budgetTipTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button and the demand-type row below get only a listener, since the activity has no
    // field for them. The ClickView field is the only reference this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.btn_choose_manager, "method 'onClick'");
    btnChooseManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_type_rl, "method 'onClick'");
    demandTypeRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The CallSuper annotation asks any override to call this method, so the clearing below is not
   * skipped.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishDemandActivity target = this.target;
    // Calling unbind twice, or calling it on a binding that was never finished, ends here with an
    // exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so even if a later step fails, a repeat call
    // still hits the null check above.
    this.target = null;

    // Every view the constructor assigned to the activity is nulled. Code that reads these fields
    // after unbind gets null rather than a view from a layout that may have been destroyed.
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
    target.reqNameEt = null;
    target.mobileEt = null;
    target.publishBtn = null;
    target.cityTv = null;
    target.tv_name = null;
    target.title_provider = null;
    target.mTitleProviderLayout = null;
    target.mRelativeLayout = null;
    target.chooseCityRl = null;
    target.image_manager = null;
    target.img_next_per = null;
    target.imageListRlv = null;
    target.mOptionalInformation = null;
    target.mMoreInformation = null;
    target.mTypeContent = null;
    target.mBudget = null;
    target.mSelectManagerLayout = null;
    target.mManagerMessageLayout = null;
    target.mManageLabelFlow = null;
    target.mBudgetTipText = null;

    // Each listener is removed before its reference is dropped. All nine ClickView fields are
    // non-null here, because the constructor either sets all of them or throws and yields no
    // object.
    backIVClickView.setOnClickListener(null);
    backIVClickView = null;
    publishBtnClickView.setOnClickListener(null);
    publishBtnClickView = null;
    chooseCityRlClickView.setOnClickListener(null);
    chooseCityRlClickView = null;
    moreInformationLyClickView.setOnClickListener(null);
    moreInformationLyClickView = null;
    selectManagerLyClickView.setOnClickListener(null);
    selectManagerLyClickView = null;
    managerMessageRlClickView.setOnClickListener(null);
    managerMessageRlClickView = null;
    budgetTipTextClickView.setOnClickListener(null);
    budgetTipTextClickView = null;
    btnChooseManagerClickView.setOnClickListener(null);
    btnChooseManagerClickView = null;
    // This is the last of the nine listener removals. After it, nothing in the binding or the
    // views refers back to the activity.
    demandTypeRlClickView.setOnClickListener(null);
    demandTypeRlClickView = null;
  }
}
