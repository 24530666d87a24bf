/*
 * Binds the search screen's views from a layout into the fields of a DailyGoodStoreSearchActivity,
 * and wires its search box and five clickable views to the activity's handlers. unbind undoes
 * both. The constructor looks up each id, checks and casts the view to the field's type, and
 * stores it on the target. For each view that gets a listener, it also keeps its own reference.
 * unbind may run only once after construction: it nulls the target's fields first, then detaches
 * listeners through those kept references.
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

public class DailyGoodStoreSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DailyGoodStoreSearchActivity target;

  /**
   * Views with listeners are held here as well as on the target because unbind clears the target's
   * fields before it detaches listeners.
   */
  private View titleSearchEtView;
  /**
   * Kept so unbind can pass removeTextChangedListener the exact instance that was added; a new
   * watcher would not match, and the old one would stay attached.
   */
  private TextWatcher titleSearchTextWatcher;
  private View nextTvView;
  private View titleSearchDeleteIvView;
  private View deleteIvView;
  private View backIvView;

  @UiThread
  public DailyGoodStoreSearchActivity_ViewBinding(DailyGoodStoreSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyGoodStoreSearchActivity_ViewBinding(final DailyGoodStoreSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is of another class. A layout change that drops or retypes any of these ids fails
    // here at bind time rather than later as a null field.
    target.recommandSearchRlv = Utils.findRequiredViewAsType(source, R.id.recommandSearchRlv, "field 'recommandSearchRlv'", RecyclerView.class);
    target.recentlySearchRlv = Utils.findRequiredViewAsType(source, R.id.recentlySearchRlv, "field 'recentlySearchRlv'", TagFlowLayout.class);
    target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
    // The description names the field and both handler methods, so a missing titleSearchET reports
    // all three in the error.
    view = Utils.findRequiredView(source, R.id.titleSearchET, "field 'mSearchEt', method 'onEditorAction', and method 'onTextChanged'");
    target.mSearchEt = Utils.castView(view, R.id.titleSearchET, "field 'mSearchEt'", EditText.class);
    titleSearchEtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded to the target; the other two callbacks are left empty.
    titleSearchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(titleSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.nextTV, "field 'mSearchBtn' and method 'onClick'");
    target.mSearchBtn = Utils.castView(view, R.id.nextTV, "field 'mSearchBtn'", TextView.class);
    nextTvView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other such listener, until
    // a message it posts to the main thread re-enables them. A fast double tap therefore reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // nextTV, titleSearchDeleteIV, deleteIv and backIV all call the same target.onClick with
        // the clicked view, so that method must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleSearchDeleteIV, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.titleSearchDeleteIV, "field 'mDeleteBtn'", ImageView.class);
    titleSearchDeleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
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
    // statusBar is bound as a plain View, as are titleDividerView and lineView below, so any
    // widget class under those ids is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
    target.nextIV = Utils.findRequiredViewAsType(source, R.id.nextIV, "field 'nextIV'", ImageView.class);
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
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGoodStoreSearchActivity target = this.target;
    // Checked before anything is cleared, so a second call stops here instead of failing with a
    // NullPointerException on the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops the activity's references to these views after unbinding.
    target.recommandSearchRlv = null;
    target.recentlySearchRlv = null;
    target.backRL = null;
    target.mSearchEt = null;
    target.mSearchBtn = null;
    target.mDeleteBtn = null;
    target.titleSearchLL = null;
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
    target.lineView = null;
    target.emptyRl = null;
    target.iv_arrow = null;

    ((TextView) titleSearchEtView).setOnEditorActionListener(null);
    ((TextView) titleSearchEtView).removeTextChangedListener(titleSearchTextWatcher);
    titleSearchTextWatcher = null;
    titleSearchEtView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    titleSearchDeleteIvView.setOnClickListener(null);
    titleSearchDeleteIvView = null;
    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
