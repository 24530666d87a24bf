/*
 * Binds a ProviderListActivity's views into its fields and routes clicks on five views to the
 * activity's onClick, then undoes both on unbind. The constructor finds each view by id in the
 * source hierarchy with ButterKnife's Utils helpers, which throw if a required view is missing or
 * has the wrong type. Each view that gets a click listener is also kept in a private field so
 * unbind can detach it later. Binding has to run on the UI thread after the layout exists, and
 * unbind can succeed only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.zhouwei.mzbanner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProviderListActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; set to null there, which is how a second
     * unbind call is detected.
     */
    private ProviderListActivity target;

    /**
     * Each of these holds a view given a click listener in the constructor, so unbind can remove
     * that listener; they stay set until unbind runs.
     */
    private View view2131230901;
    private View view2131230812;
    private View view2131230866;
    private View view2131232348;
    private View view2131232307;

    @UiThread
    public ProviderListActivity_ViewBinding(final ProviderListActivity target, View source) {
        this.target = target;

        // Scratch reference reused for every clickable lookup; its value is copied into the
        // matching view field before the next lookup overwrites it.
        View view;
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.mNoBoldTitleTv = Utils.findRequiredViewAsType(source, R.id.no_bold_title_tv, "field 'mNoBoldTitleTv'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
        // The view is looked up once and used twice, cast into the activity's field and wired for
        // clicks; the description string only appears in the exception if the id is not found.
        view = Utils.findRequiredView(source, R.id.bond, "field 'bond' and method 'onClick'");
        target.bond = Utils.castView(view, R.id.bond, "field 'bond'", TextView.class);
        view2131230901 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // reset has run on the main thread, then forwards it to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shuai = Utils.findRequiredViewAsType(source, R.id.shuai, "field 'shuai'", TextView.class);
        target.address_img = Utils.findRequiredViewAsType(source, R.id.address_img, "field 'address_img'", ImageView.class);
        target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
        target.shaiImage = Utils.findRequiredViewAsType(source, R.id.shaiImage, "field 'shaiImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.addressRl, "field 'addressRl' and method 'onClick'");
        target.addressRl = Utils.castView(view, R.id.addressRl, "field 'addressRl'", LinearLayout.class);
        view2131230812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", MagicIndicator.class);
        target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
        target.ads_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ads_banner'", MZBannerView.class);
        target.mMarketingRecyclerView = Utils.findRequiredViewAsType(source, R.id.provider_list_marketing_rv, "field 'mMarketingRecyclerView'", RecyclerView.class);
        // These three views are bound only for clicks and are not stored on the activity, so the
        // activity's single onClick must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
        view2131230866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.serviceRl, "method 'onClick'");
        view2131232348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.screening_layout, "method 'onClick'");
        view2131232307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the target reference first, then nulls every bound field so the activity stops
     * holding views, then detaches the listeners that capture the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProviderListActivity target = this.target;
        // A second call finds target already null and fails here instead of dereferencing cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.mNoBoldTitleTv = null;
        target.address = null;
        target.service = null;
        target.bond = null;
        target.shuai = null;
        target.address_img = null;
        target.serviceImage = null;
        target.shaiImage = null;
        target.addressRl = null;
        target.pagerIndicator = null;
        target.contentViewPager = null;
        target.ads_banner = null;
        target.mMarketingRecyclerView = null;

        // Removing the listener matters because each anonymous listener captures the activity and
        // would keep it reachable from the view.
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
        view2131230812.setOnClickListener(null);
        view2131230812 = null;
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131232348.setOnClickListener(null);
        view2131232348 = null;
        view2131232307.setOnClickListener(null);
        view2131232307 = null;
    }
}
