/*
 * Connects GoodsListFragment to its inflated layout. The constructor finds each required view by
 * id, casts it into the fragment's field, and routes clicks on the three filter views to the
 * fragment's onClick through Butterknife's debouncing listener. filterDefaultTv is both a bound
 * field and a click target, while filterSaleLl and filterPriceLl only get click listeners and are
 * kept in the numbered fields here so unbind can detach them. unbind clears the fragment's fields
 * and all three listeners, and can succeed only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private GoodsListFragment target;

    /**
     * Views whose click listeners were set here, held only so unbind can remove those listeners.
     */
    private View view2131231301;
    private View view2131231305;
    private View view2131231303;

    @UiThread
    public GoodsListFragment_ViewBinding(final GoodsListFragment target, View source) {
        this.target = target;

        View view;
        // One lookup result serves as both the field value and the click target, so the view is
        // found only once.
        target.filterDefaultTv = Utils.castView(view = Utils.findRequiredView(source, R.id.filterDefaultTv, "field 'filterDefaultTv' and method 'onClick'"), R.id.filterDefaultTv, "field 'filterDefaultTv'", TextView.class);
        view2131231301 = view;
        // Every click goes to the same onClick, which tells the three filters apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each lookup throws when the id is missing from the layout or the view has another type,
        // naming the field in the message.
        target.filterSaleTv = Utils.findRequiredViewAsType(source, R.id.filterSaleTv, "field 'filterSaleTv'", TextView.class);
        target.goodsListRlv = Utils.findRequiredViewAsType(source, R.id.goodsListRlv, "field 'goodsListRlv'", RecyclerView.class);
        target.mallSRL = Utils.findRequiredViewAsType(source, R.id.mallSRL, "field 'mallSRL'", SmartRefreshLayout.class);
        target.filterLL = Utils.findRequiredViewAsType(source, R.id.filterLL, "field 'filterLL'", LinearLayout.class);
        target.filterPriceTv = Utils.findRequiredViewAsType(source, R.id.filterPriceTv, "field 'filterPriceTv'", TextView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
        // filterSaleLl has no field in the fragment; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.filterSaleLl, "method 'onClick'");
        view2131231305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterPriceLl, "method 'onClick'");
        view2131231303 = view;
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
        GoodsListFragment target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding on to the old views.
        target.filterDefaultTv = null;
        target.filterSaleTv = null;
        target.goodsListRlv = null;
        target.mallSRL = null;
        target.filterLL = null;
        target.filterPriceTv = null;
        target.emptyRl = null;

        // Removing the listeners stops these views from calling back into the fragment.
        view2131231301.setOnClickListener(null);
        view2131231301 = null;
        view2131231305.setOnClickListener(null);
        view2131231305 = null;
        view2131231303.setOnClickListener(null);
        view2131231303 = null;
    }
}
