/*
 * Binds SessionDetailWebviewFragment to its layout. The constructor fills the title, web view,
 * close-text and share-icon fields and routes clicks on backTV, nextIV and backIV to the
 * fragment's onClick. unbind clears the fields and listeners and works only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.MyWebView;

public class SessionDetailWebviewFragment_ViewBinding implements Unbinder {
    private SessionDetailWebviewFragment target;

    /**
     * Each of these fields holds one clicked view so that unbind can remove its listener. All
     * three listeners call the same onClick, which branches on the view id.
     */
    private View view2131230866;

    private View view2131230870;

    private View view2131231874;

    @UiThread
    public SessionDetailWebviewFragment_ViewBinding(final SessionDetailWebviewFragment target,
            View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", MyWebView.class);
        // backTV and nextIV are both fields and click targets. One lookup feeds the listener, and
        // castView, which checks the type, feeds the field.
        view = Utils.findRequiredView(source, R.id.backTV, "field 'backTv' and method 'onClick'");
        target.backTv = Utils.castView(view, R.id.backTV, "field 'backTv'", TextView.class);
        view2131230870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'onClick'");
        target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
        view2131231874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // backIV has a click handler only; the fragment has no field for it.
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
        SessionDetailWebviewFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.webView = null;
        target.backTv = null;
        target.nextIV = null;

        // The listeners hold the fragment, so detaching them stops the views from calling into it
        // after unbinding.
        view2131230870.setOnClickListener(null);
        view2131230870 = null;
        view2131231874.setOnClickListener(null);
        view2131231874 = null;
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
    }
}
