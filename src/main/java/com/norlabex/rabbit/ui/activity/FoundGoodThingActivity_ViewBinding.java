/*
 * Binds a FoundGoodThingActivity to its layout. The constructor fills the activity's view fields
 * by id and sends clicks on the two back arrows to its onClick. unbind() clears those fields and
 * detaches both listeners, and it can do so only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class FoundGoodThingActivity_ViewBinding implements Unbinder {
    private FoundGoodThingActivity target;

    /**
     * Kept so that unbind can detach the listeners; the empty-view arrow has no activity field of
     * its own.
     */
    private View backIVClickedView;
    private View emptyBackIVClickedView;

    @UiThread
    public FoundGoodThingActivity_ViewBinding(FoundGoodThingActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoundGoodThingActivity_ViewBinding(final FoundGoodThingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if backIV is missing or is not an ImageView; the description string names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
        target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
        backIVClickedView = view;
        // The debouncing listener suppresses rapid repeat clicks until the main thread re-enables
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.empty_backIV, "method 'onClick'");
        emptyBackIVClickedView = view;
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
        FoundGoodThingActivity target = this.target;
        // A second unbind call throws here, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backIV = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mHeader = null;
        target.emptyRl = null;

        // Detaching matters because each listener holds target and would otherwise keep the
        // activity reachable from its views.
        backIVClickedView.setOnClickListener(null);
        backIVClickedView = null;
        emptyBackIVClickedView.setOnClickListener(null);
        emptyBackIVClickedView = null;
    }
}
