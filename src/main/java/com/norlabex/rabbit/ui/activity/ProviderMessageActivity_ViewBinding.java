/*
 * Binds a ProviderMessageActivity's views into its fields and routes clicks on SenextTV and backIV
 * to the activity's onClick, which has to tell them apart by view id. Lookups use ButterKnife's
 * Utils helpers, which throw when a required view is missing or has the wrong type. The two
 * clickable views are kept in private fields so unbind can remove their listeners after nulling
 * every bound field, and calling unbind a second time throws.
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

public class ProviderMessageActivity_ViewBinding implements Unbinder {
    private ProviderMessageActivity target;

    /**
     * Hold the two clickable views so unbind can detach their listeners.
     */
    private View view2131230754;
    private View view2131230866;

    @UiThread
    public ProviderMessageActivity_ViewBinding(ProviderMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProviderMessageActivity_ViewBinding(final ProviderMessageActivity target, View source) {
        this.target = target;

        View view;
        target.messageSRL = Utils.findRequiredViewAsType(source, R.id.messageSRL, "field 'messageSRL'", SmartRefreshLayout.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
        target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
        // SenextTV is both stored on the activity and wired for clicks from this single lookup.
        view = Utils.findRequiredView(source, R.id.SenextTV, "field 'SenextTV' and method 'onClick'");
        target.SenextTV = Utils.castView(view, R.id.SenextTV, "field 'SenextTV'", TextView.class);
        view2131230754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // backIV is bound only for clicks and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
        view2131230866 = view;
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
        ProviderMessageActivity target = this.target;
        // The target is cleared before anything else, so a repeated call stops here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageSRL = null;
        target.titleTV = null;
        target.emptyRl = null;
        target.messageRV = null;
        target.emptyView = null;
        target.SenextTV = null;

        // Removing the listeners drops the anonymous classes that capture the activity from the
        // views.
        view2131230754.setOnClickListener(null);
        view2131230754 = null;
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
    }
}
