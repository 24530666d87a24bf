/*
 * Binds the views of a RabbSearchActivity layout to the activity's fields and connects their
 * events to the activity. The constructor looks up each required id under a root view and casts it
 * to the field's type. It makes the search EditText forward editor actions and text changes to the
 * target, and routes clicks on four views to the target's single onClick. The views that get
 * listeners are also kept in this object's own fields. unbind nulls every target field and then
 * detaches those listeners, so it must run exactly once after construction.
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

public class RabbSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null here means the bindings are already
     * gone.
     */
    private RabbSearchActivity target;

    /**
     * Each view that received a listener is kept here so unbind can detach it without searching
     * the view tree again.
     */
    private View view2131232566;
    /**
     * The exact watcher instance is kept because removeTextChangedListener only removes the same
     * object that was added.
     */
    private TextWatcher view2131232566TextWatcher;
    private View view2131232565;
    private View view2131231167;
    private View view2131231874;
    private View view2131230974;

    @UiThread
    public RabbSearchActivity_ViewBinding(RabbSearchActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window; the content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RabbSearchActivity_ViewBinding(final RabbSearchActivity target, View source) {
        this.target = target;

        // Reused for each view that both fills a field and gets a listener, because the listener
        // is attached to the same found view.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted description only feeds that error message.
        target.recommandSearchRlv = Utils.findRequiredViewAsType(source, R.id.recommandSearchRlv, "field 'recommandSearchRlv'", RecyclerView.class);
        target.recentlySearchRlv = Utils.findRequiredViewAsType(source, R.id.recentlySearchRlv, "field 'recentlySearchRlv'", TagFlowLayout.class);
        target.backRL = Utils.findRequiredViewAsType(source, R.id.backRL, "field 'backRL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.titleSearchET, "field 'mSearchEt', method 'onEditorAction', and method 'onTextChanged'");
        // castView only checks and casts the view found above, so the field and the listener share
        // one instance.
        target.mSearchEt = Utils.castView(view, R.id.titleSearchET, "field 'mSearchEt'", EditText.class);
        view2131232566 = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The activity's return value is passed back, so the activity decides whether the
                // editor action is consumed.
                return target.onEditorAction(p0, p1, p2);
            }
        });
        // Only onTextChanged is forwarded; the other two callbacks must exist for the interface
        // but do nothing.
        view2131232566TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131232566TextWatcher);
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'mSearchBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleSearchDeleteIV, "field 'mDeleteBtn' and method 'onClick'");
        target.mDeleteBtn = Utils.castView(view, R.id.titleSearchDeleteIV, "field 'mDeleteBtn'", ImageView.class);
        view2131232565 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier one
        // has been handled on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four click listeners call the same onClick, so the activity has to tell the
                // views apart by id.
                target.onClick(p0);
            }
        });
        target.titleSearchLL = Utils.findRequiredViewAsType(source, R.id.titleSearchLL, "field 'titleSearchLL'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type is accepted for this id.
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        view = Utils.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onClick'");
        target.deleteIv = Utils.castView(view, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
        view2131231167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recentlySearchLl = Utils.findRequiredViewAsType(source, R.id.recentlySearchLl, "field 'recentlySearchLl'", LinearLayout.class);
        target.labelLayoutLl = Utils.findRequiredViewAsType(source, R.id.labelLayoutLl, "field 'labelLayoutLl'", NestedScrollView.class);
        target.goodsListRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'goodsListRlv'", RecyclerView.class);
        target.goodsListRlv1 = Utils.findRequiredViewAsType(source, R.id.goodsListRlv1, "field 'goodsListRlv1'", RecyclerView.class);
        target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
        target.backTV = Utils.findRequiredViewAsType(source, R.id.backTV, "field 'backTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
        target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
        view2131231874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.recGoodsRlv = Utils.findRequiredViewAsType(source, R.id.recGoodsRlv, "field 'recGoodsRlv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancelText, "field 'mCanaelText' and method 'onClick'");
        target.mCanaelText = Utils.castView(view, R.id.cancelText, "field 'mCanaelText'", TextView.class);
        view2131230974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last lookup; if any earlier required id were missing, the constructor would have thrown
        // before reaching here.
        target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'mPlaceholder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RabbSearchActivity target = this.target;
        // A second unbind call throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above fails if unbind is re-entered.
        this.target = null;

        // Nulling the fields lets the views be released even if the activity object lives on.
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
        target.goodsListRlv1 = null;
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
        target.emptyRl = null;
        target.iv_arrow = null;
        target.recGoodsRlv = null;
        target.mCanaelText = null;
        target.mPlaceholder = null;

        ((TextView) view2131232566).setOnEditorActionListener(null);
        ((TextView) view2131232566).removeTextChangedListener(view2131232566TextWatcher);
        view2131232566TextWatcher = null;
        view2131232566 = null;
        // Each stored view has its click listener removed before its reference here is dropped.
        view2131232565.setOnClickListener(null);
        view2131232565 = null;
        view2131231167.setOnClickListener(null);
        view2131231167 = null;
        view2131231874.setOnClickListener(null);
        view2131231874 = null;
        view2131230974.setOnClickListener(null);
        view2131230974 = null;
    }
}
