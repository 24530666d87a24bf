/*
 * Binds PartmentDetailActivity's layout views into that activity's fields and sends clicks from
 * four views to its onClick. The constructor looks up every view by id as required, casting it
 * where the field has a narrower type. Each clickable view is also kept in a private field so
 * unbind can later detach its listener. unbind clears the activity's fields and listeners once; a
 * second call throws.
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
import com.jianke.ui.widget.banner.AdsLooper;

public class PartmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null value to detect a repeated
   * call.
   */
  private PartmentDetailActivity target;

  /**
   * These references exist only for unbind. addressLl has no activity field, so addressLlView is
   * the only handle to it here.
   */
  private View backIVView;
  private View contactBtnView;
  private View messageBtnView;
  private View addressLlView;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  @UiThread
  public PartmentDetailActivity_ViewBinding(PartmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartmentDetailActivity_ViewBinding(final PartmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // statusBar and titleDividerView are plain View fields, so they use findRequiredView without a
    // cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Each clickable view is fetched as a View, cast for its field, stored, and then given a
    // listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws, naming the quoted field, if the layout lacks the id or holds a
    // view of another type.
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
    // The banner is the AdsLooper widget; the activity sets its click and image-loading listeners
    // and its data in initBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", AdsLooper.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.ownerTv = Utils.findRequiredViewAsType(source, R.id.ownerTv, "field 'ownerTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.inTimeTv = Utils.findRequiredViewAsType(source, R.id.inTimeTv, "field 'inTimeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.moreMoneyTv = Utils.findRequiredViewAsType(source, R.id.moreMoneyTv, "field 'moreMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contactBtn, "field 'contactBtn' and method 'onClick'");
    target.contactBtn = Utils.castView(view, R.id.contactBtn, "field 'contactBtn'", TextView.class);
    contactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageBtn, "field 'messageBtn' and method 'onClick'");
    target.messageBtn = Utils.castView(view, R.id.messageBtn, "field 'messageBtn'", TextView.class);
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // addressLl is bound only for its click, which the activity answers by opening the map
    // chooser.
    view = Utils.findRequiredView(source, R.id.addressLl, "method 'onClick'");
    addressLlView = view;
    // The debouncing base class ignores a repeat tap that arrives before the earlier click has
    // been handled, so one quick double tap reaches onClick once.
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
    PartmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as released before the fields are nulled.
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree.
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
    target.banner = null;
    target.nameTv = null;
    target.ownerTv = null;
    target.priceTv = null;
    target.descTv = null;
    target.inTimeTv = null;
    target.addressTv = null;
    target.moreMoneyTv = null;
    target.contactBtn = null;
    target.messageBtn = null;

    // Removing the listeners keeps later taps from calling onClick on an activity that is no
    // longer bound.
    backIVView.setOnClickListener(null);
    backIVView = null;
    contactBtnView.setOnClickListener(null);
    contactBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
  }
}
