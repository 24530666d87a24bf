/*
 * Connects FinacingDetailActivity's fields to the views in its layout and routes its clicks. The
 * constructor looks up each id under a root view, fails if a view is missing or has the wrong
 * type, and assigns the result to the matching target field. Four views also get a debounced
 * listener that forwards to target.onClick, and references to those views are kept so unbind can
 * detach the listeners. unbind sets every bound field to null and can succeed only once.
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

public class FinacingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call hits the check and throws.
     */
    private FinacingDetailActivity target;

    /**
     * These four references exist only so that unbind can remove the click listeners attached
     * below.
     */
    private View backIVView;
    private View zixunTvView;
    private View liuyanTvView;
    private View tvWarnView;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole activity
     * layout.
     */
    @UiThread
    public FinacingDetailActivity_ViewBinding(FinacingDetailActivity target) {
        // Delegates to the two-argument constructor, which does all of the binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinacingDetailActivity_ViewBinding(final FinacingDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is not found under source.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        // The description names both the field and the method, because this single lookup serves
        // both the field binding and the click listener.
        view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
        // castView checks that the view is an ImageView and fails with the field description if it
        // is not.
        target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
        backIVView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
        // the activity's onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.orderNumTv, "field 'orderNumTv'", TextView.class);
        target.reqIv = Utils.findRequiredViewAsType(source, R.id.reqIv, "field 'reqIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publishTimeTv, "field 'publishTimeTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
        target.processLL = Utils.findRequiredViewAsType(source, R.id.processLL, "field 'processLL'", RelativeLayout.class);
        // Bound the same way as backIV: one lookup, then a type check, then a stored reference and
        // a forwarding listener.
        view = Utils.findRequiredView(source, R.id.zixunTv, "field 'zixunTv' and method 'onClick'");
        target.zixunTv = Utils.castView(view, R.id.zixunTv, "field 'zixunTv'", TextView.class);
        zixunTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.liuyanTv, "field 'liuyanTv' and method 'onClick'");
        target.liuyanTv = Utils.castView(view, R.id.liuyanTv, "field 'liuyanTv'", TextView.class);
        liuyanTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.payLl = Utils.findRequiredViewAsType(source, R.id.payLl, "field 'payLl'", LinearLayout.class);
        // The tv_warn id is assigned to the activity field named text, as declared there with its
        // BindView annotation.
        view = Utils.findRequiredView(source, R.id.tv_warn, "field 'text' and method 'onClick'");
        target.text = Utils.castView(view, R.id.tv_warn, "field 'text'", TextView.class);
        tvWarnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called at most once; subclasses that override it are required to call through
     * because of CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        FinacingDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so that any later call reaches the check above
        // and throws instead of repeating the work.
        this.target = null;

        // Setting each view field to null drops the activity's references to its views once
        // binding ends.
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
        target.orderNumTv = null;
        target.reqIv = null;
        target.nameTv = null;
        target.descTv = null;
        target.publishTimeTv = null;
        target.moneyTv = null;
        target.cityTv = null;
        target.processLL = null;
        target.zixunTv = null;
        target.industry = null;
        target.liuyanTv = null;
        target.payLl = null;
        target.text = null;

        // Removing the listeners stops the views from holding callbacks that reach the target
        // activity.
        backIVView.setOnClickListener(null);
        backIVView = null;
        zixunTvView.setOnClickListener(null);
        zixunTvView = null;
        liuyanTvView.setOnClickListener(null);
        liuyanTvView = null;
        tvWarnView.setOnClickListener(null);
        tvWarnView = null;
    }
}
