/*
 * Connects JiedanMessageActivity's view fields to views found by id under a source view, the
 * window's decor view by default. Clicks on SenextTV and backIV go to the activity's onClick
 * through debouncing listeners. unbind reverses this by clearing the fields and listeners, and it
 * can run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiedanMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; a null value marks bindings already cleared.
     */
    private JiedanMessageActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View senextTVView;
    private View backIVView;

    @UiThread
    public JiedanMessageActivity_ViewBinding(JiedanMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiedanMessageActivity_ViewBinding(final JiedanMessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.messageSRL = Utils.findRequiredViewAsType(source, R.id.messageSRL, "field 'messageSRL'", SmartRefreshLayout.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
        target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
        // SenextTV is both a field and a click target, so it is found once, cast and stored.
        view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
        target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
        senextTVView = view;
        // The debouncing listener ignores rapid repeated clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // backIV is bound only for clicks and has no field.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
        backIVView = view;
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
        JiedanMessageActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageSRL = null;
        target.titleTV = null;
        target.emptyRl = null;
        target.messageRV = null;
        target.emptyView = null;
        target.SenextTV = null;

        senextTVView.setOnClickListener(null);
        senextTVView = null;
        backIVView.setOnClickListener(null);
        backIVView = null;
    }
}
