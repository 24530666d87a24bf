/*
 * Connects the activity's annotated view fields to views found by id under a root view, and routes
 * clicks from six views to the activity's onClick. Each clickable view is also held in a field, so
 * that unbind can remove its listener and clear every reference afterwards.
 */
package com.norlabex.rabbit.ui.activity;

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

public class DetailsNewShopsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DetailsNewShopsActivity target;

    /**
     * Keep the six clicked views so their listeners can be detached in unbind, including backIv,
     * btn_wen and btn_msg, which have no field in the activity.
     */
    private View view2131232367;
    private View view2131232402;
    private View view2131232404;
    private View view2131230868;
    private View view2131230947;
    private View view2131230935;

    /**
     * Uses the window's decor view as the root, so any view in the activity's content can be
     * found.
     */
    @UiThread
    public DetailsNewShopsActivity_ViewBinding(DetailsNewShopsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsNewShopsActivity_ViewBinding(final DetailsNewShopsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is not under the root view. The quoted description
        // names the field in that error.
        target.Nametv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'Nametv'", TextView.class);
        target.Pricetv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'Pricetv'", TextView.class);
        target.Sizetv = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'Sizetv'", TextView.class);
        target.Moneytv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'Moneytv'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.Moneytype = Utils.findRequiredViewAsType(source, R.id.type_money, "field 'Moneytype'", TextView.class);
        target.Zufangtype = Utils.findRequiredViewAsType(source, R.id.type_zufang, "field 'Zufangtype'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_address_img = Utils.findRequiredViewAsType(source, R.id.tv_address_img, "field 'tv_address_img'", ImageView.class);
        // Views with a field and a click handler are found once. The same view is cast to its
        // field type, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
        target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
        view2131232367 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, then forwards the click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.shouIv, "field 'shouIv' and method 'onClick'");
        target.shouIv = Utils.castView(view, R.id.shouIv, "field 'shouIv'", ImageView.class);
        view2131232402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shouedIv, "field 'shouedIv' and method 'onClick'");
        target.shouedIv = Utils.castView(view, R.id.shouedIv, "field 'shouedIv'", ImageView.class);
        view2131232404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // backIv only gets a click listener, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
        view2131230868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wen, "method 'onClick'");
        view2131230947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
        view2131230935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The target is cleared before its fields, so any later call fails fast with an exception.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailsNewShopsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Nametv = null;
        target.Pricetv = null;
        target.Sizetv = null;
        target.Moneytv = null;
        target.type = null;
        target.Moneytype = null;
        target.Zufangtype = null;
        target.descTv = null;
        target.tv_address = null;
        target.tv_address_img = null;
        target.shareIv = null;
        target.viewpager = null;
        target.shouIv = null;
        target.shouedIv = null;

        // Removing each listener stops clicks from reaching the released activity, and nulling the
        // field lets the view be collected.
        view2131232367.setOnClickListener(null);
        view2131232367 = null;
        view2131232402.setOnClickListener(null);
        view2131232402 = null;
        view2131232404.setOnClickListener(null);
        view2131232404 = null;
        view2131230868.setOnClickListener(null);
        view2131230868 = null;
        view2131230947.setOnClickListener(null);
        view2131230947 = null;
        view2131230935.setOnClickListener(null);
        view2131230935 = null;
    }
}
