/*
 * Finds the search result screen's views inside a root view, stores them in the activity's fields,
 * and wires the search box plus eight clickable views to the activity's handlers. unbind undoes
 * both steps. The constructor runs on the UI thread, and unbind may be called once after it. Every
 * listener is an anonymous class that captures the activity. The private View fields keep each
 * view that has a listener, so unbind can detach those listeners and drop the references that
 * would otherwise keep the activity reachable from its views.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class GoodsSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind nulls it before anything else, and
   * that is how a second call is detected.
   */
  private GoodsSearchResultActivity target;

  /**
   * Same view as target.mSearchEt. It is kept here because unbind nulls the activity's field
   * before it detaches the search box listeners.
   */
  private View searchEtView;

  /**
   * Kept because removeTextChangedListener matches listeners by instance, so unbind needs the
   * exact watcher object that was added.
   */
  private TextWatcher searchEtTextWatcher;

  private View deleteSearchView;

  private View deleteIvView;

  private View nextIvView;

  private View filterDefaultView;

  private View filterSaleView;

  private View filterPriceView;

  private View cancelTextView;

  private View applyView;

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(GoodsSearchResultActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(final GoodsSearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.recommandSearchRlv = Utils.findRequiredViewAsType(source, R.id.recommandSearchRlv, "field 'recommandSearchRlv'", RecyclerView.class);
    target.recentlySearchRlv = Utils.findRequiredViewAsType(source, R.id.recentlySearchRlv, "field 'recentlySearchRlv'", TagFlowLayout.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    // findRequiredView throws IllegalStateException, naming this description, when the id is
    // absent. A layout without titleSearchET therefore fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.titleSearchET, "field 'mSearchEt', method 'onEditorAction', and method 'onTextChanged'");
    // castView throws if the view is not an EditText. The raw view goes on in the local variable
    // so the listeners can be attached to it.
    target.mSearchEt = Utils.castView(view, R.id.titleSearchET, "field 'mSearchEt'", EditText.class);
    searchEtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value goes straight back to the TextView, where true marks the
        // editor action as handled.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded to the activity. The other two callbacks stay empty because
    // the TextWatcher interface requires them.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'mSearchBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleSearchDeleteIV, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.titleSearchDeleteIV, "field 'mDeleteBtn'", ImageView.class);
    deleteSearchView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onClick with the clicked view, so the handler
        // has to tell the sources apart from that argument.
        target.onClick(p0);
      }
    });
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onClick'");
    target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    deleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recentlySearchLl = Utils.findRequiredViewAsType(source, R.id.recentlySearchLl, "field 'recentlySearchLl'", LinearLayout.class);
    target.labelLayoutLl = Utils.findRequiredViewAsType(source, R.id.labelLayoutLl, "field 'labelLayoutLl'", NestedScrollView.class);
    target.goodsListRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'goodsListRlv'", RecyclerView.class);
    target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the other fields: a missing id or a view that is not a TextView throws
    // during construction.
    target.SenextTV = Utils.findRequiredViewAsType(source, R.id.SenextTV, "field 'SenextTV'", TextView.class);
    target.nextRL = Utils.findRequiredViewAsType(source, R.id.nextRL, "field 'nextRL'", LinearLayout.class);
    target.titleIV = Utils.findRequiredViewAsType(source, R.id.titleIV, "field 'titleIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.secondTitleTv, "field 'secondTitleTv'", TextView.class);
    target.titleRL = Utils.findRequiredViewAsType(source, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.searchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'searchTV'", TextView.class);
    target.titleDividerView = Utils.findRequiredView(source, R.id.titleDividerView, "field 'titleDividerView'");
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebarLl, "field 'titlebarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filterDefaultTv, "field 'filterDefaultTv' and method 'onClick'");
    target.filterDefaultTv = Utils.castView(view, R.id.filterDefaultTv, "field 'filterDefaultTv'", TextView.class);
    filterDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterSaleTv = Utils.findRequiredViewAsType(source, R.id.filterSaleTv, "field 'filterSaleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filterSaleLl, "field 'filterSaleLl' and method 'onClick'");
    target.filterSaleLl = Utils.castView(view, R.id.filterSaleLl, "field 'filterSaleLl'", LinearLayout.class);
    filterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterPriceTv = Utils.findRequiredViewAsType(source, R.id.filterPriceTv, "field 'filterPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filterPriceLl, "field 'filterPriceLl' and method 'onClick'");
    target.filterPriceLl = Utils.castView(view, R.id.filterPriceLl, "field 'filterPriceLl'", LinearLayout.class);
    filterPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filterLL = Utils.findRequiredViewAsType(source, R.id.filterLL, "field 'filterLL'", LinearLayout.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.goodsSRL = Utils.findRequiredViewAsType(source, R.id.goodsSRL, "field 'goodsSRL'", SmartRefreshLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.recGoodsRlv = Utils.findRequiredViewAsType(source, R.id.recGoodsRlv, "field 'recGoodsRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'mCanaelText' and method 'onClick'");
    target.mCanaelText = Utils.castView(view, R.id.cancelText, "field 'mCanaelText'", TextView.class);
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'mPlaceholder'", TextView.class);
    // Bound only for its click, so the activity gets no field for tv_apply. applyView is the only
    // reference kept, and it exists so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    applyView = view;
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
    GoodsSearchResultActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released even if the activity object
    // outlives this binding.
    target.recommandSearchRlv = null;
    target.recentlySearchRlv = null;
    target.backRL = null;
    target.mSearchEt = null;
    target.mSearchBtn = null;
    target.mDeleteBtn = null;
    target.titleSearchLL = null;
    target.lineView = null;
    target.deleteIv = null;
    target.recentlySearchLl = null;
    target.labelLayoutLl = null;
    target.goodsListRlv = null;
    target.mallSRL = null;
    target.statusBar = null;
    target.backIV = null;
    target.backTV = null;
    target.nextIV = null;
    target.SenextTV = null;
    target.nextRL = null;
    target.titleIV = null;
    target.titleTV = null;
    target.secondTitleTv = null;
    target.titleRL = null;
    target.ivSearch = null;
    target.searchTV = null;
    target.titleDividerView = null;
    target.titlebarLl = null;
    target.filterDefaultTv = null;
    target.filterSaleTv = null;
    target.filterSaleLl = null;
    target.filterPriceTv = null;
    target.filterPriceLl = null;
    target.filterLL = null;
    target.emptyRl = null;
    target.goodsSRL = null;
    target.iv_arrow = null;
    target.recGoodsRlv = null;
    target.mCanaelText = null;
    target.mPlaceholder = null;

    ((TextView) searchEtView).setOnEditorActionListener(null);
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
    // Setting the click listener to null drops the anonymous listener, and with it that listener's
    // reference to the activity.
    deleteSearchView.setOnClickListener(null);
    deleteSearchView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    nextIvView.setOnClickListener(null);
    nextIvView = null;
    filterDefaultView.setOnClickListener(null);
    filterDefaultView = null;
    filterSaleView.setOnClickListener(null);
    filterSaleView = null;
    filterPriceView.setOnClickListener(null);
    filterPriceView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
