/*
 * Wires a ServiceSearchActivity to its layout with Butter Knife. The constructor finds each
 * required view under a root view, casts it, and stores it in the matching activity field. It also
 * attaches listeners that send editor actions, text changes and clicks to the activity. Views that
 * carry listeners are also kept in this object's own fields, so unbind can later detach exactly
 * those listeners. The constructor must run before the activity touches any bound field. unbind
 * may run only once, and afterwards all of the activity's view fields are null.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. The constructor sets it and unbind clears it; unbind
   * uses a null value here to detect a second call.
   */
  private ServiceSearchActivity target;

  /**
   * Search field kept so unbind can remove both its editor-action listener and its text watcher.
   */
  private View titleSearchEtView;

  /**
   * Watcher kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher titleSearchTextWatcher;

  /**
   * The views from here through priceView are held only so unbind can clear their click listeners.
   */
  private View titleSearchDeleteView;

  private View deleteView;

  private View nextView;

  private View cancelView;

  private View addressView;

  private View allCateView;

  private View publishView;

  private View priceView;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole window. The
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public ServiceSearchActivity_ViewBinding(ServiceSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSearchActivity_ViewBinding(final ServiceSearchActivity target, View source) {
    this.target = target;

    View view;
    // Fields declared as plain View, such as shadowView, take the found view without a cast.
    view = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView'");
    target.shadowView = view;
    view = Utils.findRequiredView(source, R.id.recommandSearchRlv, "field 'recommandSearchRlv'");
    target.recommandSearchRlv = Utils.castView(view, R.id.recommandSearchRlv, "field 'recommandSearchRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recentlySearchRlv, "field 'recentlySearchRlv'");
    // The id recentlySearchRlv fills the field mRecentlySearchRlv and is cast to TagFlowLayout,
    // not RecyclerView.
    target.mRecentlySearchRlv = Utils.castView(view, R.id.recentlySearchRlv, "field 'recentlySearchRlv'", TagFlowLayout.class);
    // This one search field serves as a field, an editor-action handler and a text-change handler,
    // as its description string lists.
    view = Utils.findRequiredView(source, R.id.titleSearchET, "field 'mSearchEt', method 'onEditorAction', and method 'onTextChanged'");
    target.mSearchEt = Utils.castView(view, R.id.titleSearchET, "field 'mSearchEt'", EditText.class);
    titleSearchEtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's boolean is returned as is; true tells the EditText that the action was
        // consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded, with its start, before and count values. The before and
    // after callbacks are empty, so the activity sees each edit once.
    titleSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(titleSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.titleSearchDeleteIV, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.titleSearchDeleteIV, "field 'mDeleteBtn'", ImageView.class);
    titleSearchDeleteView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // step, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target here calls the same onClick, which must tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleSearchLL, "field 'titleSearchLL'");
    target.titleSearchLL = Utils.castView(view, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pagerIndicator, "field 'pagerIndicator'");
    target.mPagerIndicator = Utils.castView(view, R.id.pagerIndicator, "field 'pagerIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.mViewPager = Utils.castView(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onClick'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recentlySearchLl, "field 'recentlySearchLl'");
    target.recentlySearchLl = Utils.castView(view, R.id.recentlySearchLl, "field 'recentlySearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labelLayoutLl, "field 'labelLayoutLl'");
    target.labelLayoutLl = Utils.castView(view, R.id.labelLayoutLl, "field 'labelLayoutLl'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.statusBar = view;
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backTV, "field 'backTV'");
    target.backTV = Utils.castView(view, R.id.backTV, "field 'backTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // SenextTV is bound only as a field; in this next-button group, only nextIV gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV'");
    target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextRL, "field 'nextRL'");
    target.nextRL = Utils.castView(view, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancelText, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleIV, "field 'titleIV'");
    target.titleIV = Utils.castView(view, R.id.titleIV, "field 'titleIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = Utils.castView(view, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.secondTitleTv, "field 'secondTitleTv'");
    target.secondTitleTv = Utils.castView(view, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleRL, "field 'titleRL'");
    target.titleRL = Utils.castView(view, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.searchTV, "field 'searchTV'");
    target.searchTV = Utils.castView(view, R.id.searchTV, "field 'searchTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titleDividerView = view;
    view = Utils.findRequiredView(source, R.id.titlebarLl, "field 'titlebarLl'");
    target.titlebarLl = Utils.castView(view, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.serviceRlv, "field 'serviceRlv'");
    target.serviceRlv = Utils.castView(view, R.id.serviceRlv, "field 'serviceRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.serviceSRL, "field 'serviceSRL'");
    target.serviceSRL = Utils.castView(view, R.id.serviceSRL, "field 'serviceSRL'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.searchResultLl, "field 'searchResultLl'");
    target.searchResultLl = Utils.castView(view, R.id.searchResultLl, "field 'searchResultLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'onClick'");
    target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'address'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_img, "field 'address_img'");
    target.address_img = Utils.castView(view, R.id.address_img, "field 'address_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.price_type_img, "field 'mPriceTypeImg'");
    target.mPriceTypeImg = Utils.castView(view, R.id.price_type_img, "field 'mPriceTypeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.placeholder_view, "field 'mPlaceholder'");
    target.mPlaceholder = Utils.castView(view, R.id.placeholder_view, "field 'mPlaceholder'", TextView.class);
    // allCateTv, publishBtn and priceLl have no activity field. They are looked up only to attach
    // the shared click listener.
    view = Utils.findRequiredView(source, R.id.allCateTv, "method 'onClick'");
    allCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishBtn, "method 'onClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.priceLl, "method 'onClick'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, so the clearing
   * below still happens.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity.
    ServiceSearchActivity target = this.target;
    // A repeat call finds target null and throws instead of running the detach steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, so the activity holds no view references
    // after unbinding.
    target.shadowView = null;
    target.recommandSearchRlv = null;
    target.mRecentlySearchRlv = null;
    target.mSearchEt = null;
    target.mDeleteBtn = null;
    target.titleSearchLL = null;
    target.mPagerIndicator = null;
    target.mViewPager = null;
    target.deleteIv = null;
    target.recentlySearchLl = null;
    target.labelLayoutLl = null;
    target.statusBar = null;
    target.backIV = null;
    target.backTV = null;
    target.nextIV = null;
    target.SenextTV = null;
    target.nextRL = null;
    target.mCancel = null;
    target.titleIV = null;
    target.titleTV = null;
    target.secondTitleTv = null;
    target.titleRL = null;
    target.ivSearch = null;
    target.searchTV = null;
    target.titleDividerView = null;
    target.titlebarLl = null;
    target.serviceRlv = null;
    target.serviceSRL = null;
    target.searchResultLl = null;
    target.lineView = null;
    target.iv_arrow = null;
    target.addressRl = null;
    target.address = null;
    target.address_img = null;
    target.mPriceTypeImg = null;
    target.mPlaceholder = null;

    ((TextView) titleSearchEtView).setOnEditorActionListener(null);
    ((TextView) titleSearchEtView).removeTextChangedListener(titleSearchTextWatcher);
    // The watcher reference is dropped only after removal; clearing it first would pass null and
    // leave the listener attached.
    titleSearchTextWatcher = null;
    titleSearchEtView = null;
    // Setting each click listener to null also ends that listener's hold on the activity; then the
    // view reference itself is cleared.
    titleSearchDeleteView.setOnClickListener(null);
    titleSearchDeleteView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    allCateView.setOnClickListener(null);
    allCateView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    priceView.setOnClickListener(null);
    priceView = null;
  }
}
