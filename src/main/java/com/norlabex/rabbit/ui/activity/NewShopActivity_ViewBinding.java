/*
 * Connects NewShopActivity's view fields and click handler to the views under a root view. The
 * constructor looks up each required view by id and stores it in the matching activity field. It
 * then attaches a debouncing click listener to the price header, the area header and the back
 * button, each forwarding to target.onClick. unbind nulls those fields and removes the three
 * listeners, and it may run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewShopActivity_ViewBinding implements Unbinder {
    private NewShopActivity target;

    /**
     * Kept so unbind can remove the price header's listener; the next two fields do the same for
     * the area header and the back button.
     */
    private View view2131231303;
    private View view2131231307;
    private View view2131230866;

    @UiThread
    public NewShopActivity_ViewBinding(NewShopActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewShopActivity_ViewBinding(final NewShopActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing or the view has another type; the quoted string names the
        // field in that error.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.banner_recycleview = Utils.findRequiredViewAsType(source, R.id.banner_recycleview, "field 'banner_recycleview'", RecyclerView.class);
        target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
        target.txt_banner = Utils.findRequiredViewAsType(source, R.id.txt_banner, "field 'txt_banner'", TextView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.emptyRl, "field 'emptyRl'", LinearLayout.class);
        target.btn_publish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btn_publish'", Button.class);
        target.btn_contact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btn_contact'", Button.class);
        target.requirementCateRlv = Utils.findRequiredViewAsType(source, R.id.requirementCateRlv, "field 'requirementCateRlv'", RecyclerView.class);
        target.hotSRl = Utils.findRequiredViewAsType(source, R.id.hotSRl, "field 'hotSRl'", SmartRefreshLayout.class);
        target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
        target.filterPriceTv = Utils.findRequiredViewAsType(source, R.id.filterPriceTv, "field 'filterPriceTv'", TextView.class);
        target.filterSizeTv = Utils.findRequiredViewAsType(source, R.id.filterSizeTv, "field 'filterSizeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.filterPriceLl, "method 'onClick'");
        view2131231303 = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick, which passes the view on to the activity's switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterSizeLl, "method 'onClick'");
        view2131231307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        // A null target means unbind already ran, so a second call throws.
        NewShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.banner_recycleview = null;
        target.img_banner = null;
        target.txt_banner = null;
        target.emptyRl = null;
        target.btn_publish = null;
        target.btn_contact = null;
        target.requirementCateRlv = null;
        target.hotSRl = null;
        target.txt_location = null;
        target.filterPriceTv = null;
        target.filterSizeTv = null;

        // Removing the listeners stops the views from holding on to the activity after unbinding.
        view2131231303.setOnClickListener(null);
        view2131231303 = null;
        view2131231307.setOnClickListener(null);
        view2131231307 = null;
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
    }
}
