/*
 * Wires AdvertisingActivity's btn and image fields to views found in a root view and routes clicks
 * on both to its OnClick; unbind undoes all of this. The one-argument constructor uses the
 * window's decor view as the root, so the layout must already be set. Both views are kept here as
 * well so unbind can still detach their listeners after the activity's fields are cleared.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class AdvertisingActivity_ViewBinding implements Unbinder {
    private AdvertisingActivity target;

    private View btnView;
    private View imageView;

    @UiThread
    public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertisingActivity_ViewBinding(final AdvertisingActivity target,
            View source) {
        this.target = target;

        View view;
        // Throws if the root holds no view with this id; the text names the field and method in
        // the error.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'OnClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnView = view;
        // The debouncing listener drops a click that follows another too quickly, so rapid repeat
        // taps are not each passed to OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'OnClick'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertisingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn = null;
        target.image = null;

        // Detaching the listeners stops the views from holding on to the activity.
        btnView.setOnClickListener(null);
        btnView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
