/*
 * Connects a FoodMadeActivity to its inflated layout. The constructor looks up each required view
 * by id, stores it in the activity's fields, and routes clicks from nine views to the activity's
 * single onClick method through debouncing listeners. unbind() reverses that work: it nulls the
 * activity's view fields and detaches every listener. So the binding must be built before the
 * views are used, and it can be unbound only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

/**
 * Implements ButterKnife's Unbinder. It holds the activity until unbind and keeps each clickable
 * view so that its listener can be removed later.
 */
public class FoodMadeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as already
     * cleared.
     */
    private FoodMadeActivity target;

    /**
     * These are kept apart from the activity's fields because three clickable views (wantTv,
     * nothingTv, moreRl) have no field on the activity, and their listeners still have to be
     * detached in unbind.
     */
    private View publishBtnClickedView;
    private View phoneEditClickedView;
    private View phoneUpdateClickedView;
    private View publishRlClickedView;
    private View getDiscountRlClickedView;
    private View backIVClickedView;
    private View wantTvClickedView;
    private View nothingTvClickedView;
    private View moreRlClickedView;

    @UiThread
    public FoodMadeActivity_ViewBinding(FoodMadeActivity target) {
        // Searches the whole window's decor view, so it only finds the views after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoodMadeActivity_ViewBinding(final FoodMadeActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a click listener, so each one is saved
        // in its own ClickedView field before view is overwritten.
        View view;
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.GoodsRlv = Utils.findRequiredViewAsType(source, R.id.GoodsRlv, "field 'GoodsRlv'", RecyclerView.class);
        target.madeRlv = Utils.findRequiredViewAsType(source, R.id.madeRlv, "field 'madeRlv'", RecyclerView.class);
        target.serviceRlv = Utils.findRequiredViewAsType(source, R.id.serviceRlv, "field 'serviceRlv'", RecyclerView.class);
        // Looked up once as a plain View and then cast, so the same instance serves as the field
        // value and as the listener host.
        view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
        target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
        publishBtnClickedView = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession until the
        // main thread re-enables it. All nine listeners share onClick, which must tell the views
        // apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.priseTv = Utils.findRequiredViewAsType(source, R.id.priseTv, "field 'priseTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", TextView.class);
        target.Nameedit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'Nameedit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edit_phone, "field 'Phoneedit' and method 'onClick'");
        target.Phoneedit = Utils.castView(view, R.id.edit_phone, "field 'Phoneedit'", EditText.class);
        phoneEditClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_phone, "field 'Phoneupdate' and method 'onClick'");
        target.Phoneupdate = Utils.castView(view, R.id.update_phone, "field 'Phoneupdate'", TextView.class);
        phoneUpdateClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publishRl, "field 'publishRl' and method 'onClick'");
        target.publishRl = Utils.castView(view, R.id.publishRl, "field 'publishRl'", RelativeLayout.class);
        publishRlClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.relaRls = Utils.findRequiredViewAsType(source, R.id.relaRls, "field 'relaRls'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.getDiscountRl, "field 'getDiscountRl' and method 'onClick'");
        target.getDiscountRl = Utils.castView(view, R.id.getDiscountRl, "field 'getDiscountRl'", RelativeLayout.class);
        getDiscountRlClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lineRl = Utils.findRequiredViewAsType(source, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
        target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
        backIVClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.discount_null = Utils.findRequiredViewAsType(source, R.id.discount_null, "field 'discount_null'", ImageView.class);
        // Bound only for its click; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.wantTv, "method 'onClick'");
        wantTvClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nothingTv, "method 'onClick'");
        nothingTvClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreRl, "method 'onClick'");
        moreRlClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the remaining lines can still reach
        // the activity.
        FoodMadeActivity target = this.target;
        if (target == null) {
            // A second unbind call lands here, because the first call sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the activity drop its references into the view hierarchy.
        target.titleTV = null;
        target.text1 = null;
        target.GoodsRlv = null;
        target.madeRlv = null;
        target.serviceRlv = null;
        target.publishBtn = null;
        target.priseTv = null;
        target.descTv = null;
        target.types = null;
        target.Nameedit = null;
        target.Phoneedit = null;
        target.Phoneupdate = null;
        target.publishRl = null;
        target.scroll = null;
        target.relaRls = null;
        target.getDiscountRl = null;
        target.lineRl = null;
        target.backIV = null;
        target.discount_null = null;

        // Each anonymous listener captures target, so a view left with its listener attached would
        // keep the activity reachable.
        publishBtnClickedView.setOnClickListener(null);
        publishBtnClickedView = null;
        phoneEditClickedView.setOnClickListener(null);
        phoneEditClickedView = null;
        phoneUpdateClickedView.setOnClickListener(null);
        phoneUpdateClickedView = null;
        publishRlClickedView.setOnClickListener(null);
        publishRlClickedView = null;
        getDiscountRlClickedView.setOnClickListener(null);
        getDiscountRlClickedView = null;
        backIVClickedView.setOnClickListener(null);
        backIVClickedView = null;
        wantTvClickedView.setOnClickListener(null);
        wantTvClickedView = null;
        nothingTvClickedView.setOnClickListener(null);
        nothingTvClickedView = null;
        moreRlClickedView.setOnClickListener(null);
        moreRlClickedView = null;
    }
}
