/*
 * Binds ProgrammManageActivity's annotated view fields to the views with matching ids and sends
 * clicks on backIV, proNameTv, closeIv, uncloseIv and publishBtn to the activity's onClick. Each
 * lookup throws if its id is missing or its view has the wrong type, so binding fails at the first
 * bad view rather than leaving a null field. The clickable views are also kept in fields of this
 * class so unbind can detach exactly those listeners. unbind clears every field the constructor
 * set, removes the listeners, and may be called only once.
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

public class ProgrammManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, so a second call throws.
   */
  private ProgrammManageActivity target;

  /**
   * Holds the backIV view so unbind can remove its listener.
   */
  private View view2131230866;

  /**
   * This field and the next three hold proNameTv, closeIv, uncloseIv and publishBtn, in that
   * order, as assigned in the constructor.
   */
  private View view2131232046;

  private View view2131231055;

  private View view2131232878;

  private View view2131232074;

  @UiThread
  public ProgrammManageActivity_ViewBinding(ProgrammManageActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgrammManageActivity_ViewBinding(final ProgrammManageActivity target, View source) {
    this.target = target;

    View view;
    // statusBar and titleDividerView are typed as plain View, so they are looked up without a
    // cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // A view that is both a field and a click source is looked up once, then castView checks its
    // type and uses the field description in any error message.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view2131230866 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to
    // target.onClick, where the activity switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title-bar views from here to titlebarLl are bound as fields only, with no listeners.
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
    // proNameTv is a TextView field and also a click source, which opens the member chooser in the
    // activity.
    view = Utils.findRequiredView(source, R.id.proNameTv, "field 'proNameTv' and method 'onClick'");
    target.proNameTv = Utils.castView(view, R.id.proNameTv, "field 'proNameTv'", TextView.class);
    view2131232046 = view;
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
    view = Utils.findRequiredView(source, R.id.uncloseIv, "field 'uncloseIv' and method 'onClick'");
    target.uncloseIv = Utils.castView(view, R.id.uncloseIv, "field 'uncloseIv'", ImageView.class);
    view2131232878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // commetEt is bound as a field only; commit reads its text when publishBtn is clicked.
    target.commetEt = Utils.findRequiredViewAsType(source, R.id.commetEt, "field 'commetEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
    target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
    view2131232074 = view;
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
    // Copying to a local before clearing this.target makes a repeated unbind throw below instead
    // of acting on views again.
    ProgrammManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no view references after
    // unbind.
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
    target.closeIv = null;
    target.uncloseIv = null;
    target.commetEt = null;
    target.publishBtn = null;

    // Each anonymous listener captures target, so clearing the listeners stops these views from
    // reaching the activity after unbind.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131232046.setOnClickListener(null);
    view2131232046 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131232878.setOnClickListener(null);
    view2131232878 = null;
    view2131232074.setOnClickListener(null);
    view2131232074 = null;
  }
}
