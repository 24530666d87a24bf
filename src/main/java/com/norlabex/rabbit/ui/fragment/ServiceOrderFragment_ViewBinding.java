/*
 * Connects ServiceOrderFragment to its inflated layout. The constructor looks up four required
 * views into the fragment's fields and routes clicks on go_shop to the fragment's OnClick. unbind
 * reverses all of it and may be called only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceOrderFragment_ViewBinding implements Unbinder {
    private ServiceOrderFragment target;

    /**
     * Holds the go_shop view so that unbind can detach its click listener.
     */
    private View view2131231372;

    @UiThread
    public ServiceOrderFragment_ViewBinding(final ServiceOrderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has a different type.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field 'contentVp'", ViewPager.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_shop, "method 'OnClick'");
        view2131231372 = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
        // handing the click to the fragment.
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
        ServiceOrderFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer keeps references to views from a
        // destroyed layout.
        target.indicator = null;
        target.contentVp = null;
        target.image = null;
        target.text = null;

        view2131231372.setOnClickListener(null);
        view2131231372 = null;
    }
}
