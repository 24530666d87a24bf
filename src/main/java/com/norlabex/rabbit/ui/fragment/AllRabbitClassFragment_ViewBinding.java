/*
 * Connects AllRabbitClassFragment to its inflated layout. The constructor looks up five views by
 * id, throwing if any is missing or of the wrong type, and routes clicks on two back buttons to
 * the fragment's onClick. unbind reverses this, clearing the fields and listeners, and a second
 * call throws.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllRabbitClassFragment_ViewBinding implements Unbinder {
  private AllRabbitClassFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View rabbitMineBackView;
  private View rabbitMineBack1View;

  @UiThread
  public AllRabbitClassFragment_ViewBinding(final AllRabbitClassFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is absent from source, so a layout
    // without these views fails at bind time.
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentVp'", CustomViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rabbit_mine_back, "method 'onClick'");
    rabbitMineBackView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rabbit_mine_back1, "method 'onClick'");
    rabbitMineBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRabbitClassFragment target = this.target;
    // Clearing target first means a repeated unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerIndicator = null;
    target.contentVp = null;
    target.appBarLayout = null;
    target.image = null;
    target.tab2 = null;

    // Removing the listeners stops the anonymous listeners, which capture the fragment, from being
    // held by views that outlive the binding.
    rabbitMineBackView.setOnClickListener(null);
    rabbitMineBackView = null;
    rabbitMineBack1View.setOnClickListener(null);
    rabbitMineBack1View = null;
  }
}
