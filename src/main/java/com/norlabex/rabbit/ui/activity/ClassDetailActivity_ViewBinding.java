/*
 * Binds the views of a class-detail screen to fields of ClassDetailActivity and routes clicks on
 * three of them to the activity's onClick. The constructor looks each view up by id under a root
 * view. A missing view or a view of the wrong type fails with the given description string. The
 * three clickable views are also kept here so that unbind can detach their listeners. unbind may
 * be called once after construction; a second call throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ClassDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View backIVView;
  private View senextTVView;
  private View buyPriceView;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Looked up as a plain View first so the same object can be cast into the field and also given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity's single onClick can tell the three
        // sources apart by id.
        target.onClick(p0);
      }
    });
    // The layout id viewpager fills the field contentVp; the description string names the field,
    // so a lookup failure reports the field rather than the id.
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'contentVp'", ViewPager.class);
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    senextTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyPrice, "field 'buyPrice' and method 'onClick'");
    target.buyPrice = Utils.castView(view, R.id.buyPrice, "field 'buyPrice'", TextView.class);
    buyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pagerIndicator'", MagicIndicator.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // Reading target into a local and nulling the field before anything else means a second call
    // fails here without touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.backIV = null;
    target.contentVp = null;
    target.titlebarLl = null;
    target.SenextTV = null;
    target.titleTv = null;
    target.nameTv = null;
    target.descTv = null;
    target.buyPrice = null;
    target.image = null;
    target.cardview = null;
    target.pagerIndicator = null;
    target.lineView = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that point back at the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
    senextTVView.setOnClickListener(null);
    senextTVView = null;
    buyPriceView.setOnClickListener(null);
    buyPriceView = null;

  }
}
