/*
 * Connects AddLogReceiverActivity's view fields to views looked up by id under a root view, and
 * attaches debounced click listeners to three views that all forward to the activity's onClick.
 * The one-argument constructor uses the activity window's decor view as that root. unbind reverses
 * both steps: it nulls every bound field, then detaches each listener. It may run only once per
 * binding, because it clears target first and a second call then throws.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddLogReceiverActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared and is what the guard
     * in unbind checks.
     */
    private AddLogReceiverActivity target;

    /**
     * These three view fields keep the views that received click listeners, so unbind can detach
     * those listeners even though two of the views are never stored on the activity.
     */
    private View view2131231874;

    private View view2131230866;

    private View view2131230945;

    @UiThread
    public AddLogReceiverActivity_ViewBinding(AddLogReceiverActivity target) {
        // The decor view is the root of the whole window, so every id lookup below searches the
        // full inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddLogReceiverActivity_ViewBinding(final AddLogReceiverActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field when the id is absent
        // or the view has another type, so a layout change surfaces here at bind time rather than
        // later.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // nextIV is needed both as a field and as a click source, so it is fetched untyped first,
        // then cast for the field, while the same view is kept for the listener.
        view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
        target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
        view2131231874 = view;
        // The debouncing listener suppresses rapid repeat clicks before passing the view on, so
        // onClick can switch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
        target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
        target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.layout_left = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layout_left'", RelativeLayout.class);
        // backIV and btn_summit only get listeners; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
        view2131230866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_summit, "method 'onClick'");
        view2131230945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddLogReceiverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the guard above.
        this.target = null;

        target.titleTV = null;
        target.titlebar = null;
        target.mRecyclerView = null;
        target.nextIV = null;
        target.text = null;
        target.emptyRl = null;
        target.hotSRl = null;
        target.img_header = null;
        target.tv_name = null;
        target.tv_company = null;
        target.tv_position = null;
        target.tv_type = null;
        target.layout_left = null;

        // Removing the listeners drops the anonymous classes that reference target, so the views
        // no longer keep the activity reachable.
        view2131231874.setOnClickListener(null);
        view2131231874 = null;
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131230945.setOnClickListener(null);
        view2131230945 = null;
    }
}
