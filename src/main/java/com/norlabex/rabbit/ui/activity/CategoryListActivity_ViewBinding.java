/*
 * Connects CategoryListActivity's annotated fields to views in an inflated hierarchy, and routes
 * clicks on four views to its onClick. The constructor looks up every id in the source view and
 * assigns the fields. It then attaches debouncing click listeners and keeps each clicked view so
 * unbind can detach it later. unbind must be called at most once: it nulls the target's view
 * fields and removes the listeners.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zhouwei.mzbanner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CategoryListActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private CategoryListActivity target;

    /**
     * Click views are kept only so unbind can remove their listeners.
     */
    private View publishRlView;
    private View backIVView;
    private View nextIVView;
    private View senextTVView;

    @UiThread
    public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
        this.target = target;

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'",
                TextView.class);
        target.cateVp = Utils.findRequiredViewAsType(source, R.id.cateVp, "field 'cateVp'",
                ViewPager.class);
        target.cateNSl = Utils.findRequiredViewAsType(source, R.id.cateNSl, "field 'cateNSl'",
                NestedScrollView.class);
        target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator,
                "field 'dotsIndicator'", DotsIndicator.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source,
                R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'",
                CollapsingToolbarLayout.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(source,
                R.id.pagerIndicator, "field 'pagerIndicator'",
                MagicIndicator.class);
        target.appBarLayout =
                Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'",
                        AppBarLayout.class);
        target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentVp, "field " +
                        "'contentVp'",
                ViewPager.class);
        target.recycle_cate =
                Utils.findRequiredViewAsType(source, R.id.recycle_cate, "field 'recycle_cate'",
                        RecyclerView.class);
        // publishRl is both a bound field and a click target, so it is found once, cast for the
        // field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.publishRl, "field 'publishRl' and method 'onClick'");
        target.publishRl = Utils.castView(view, R.id.publishRl, "field 'publishRl'",
                RelativeLayout.class);
        publishRlView = view;
        // The debouncing listener ignores clicks that arrive in quick succession before passing
        // the view to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.ads_banner =
                Utils.findRequiredViewAsType(source, R.id.banner, "field 'ads_banner'",
                        MZBannerView.class);

        target.mMarketingRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.category_list_marketing_rv,
                        "field 'mMarketingRecyclerView'", RecyclerView.class);

        // backIV, nextIV and SenextTV are click targets only; no target field holds them.
        View view2 = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
        backIVView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.nextIV, "method 'onClick'");
        nextIVView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.SenextTV, "method 'onClick'");
        senextTVView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.cateVp = null;
        target.cateNSl = null;
        target.dotsIndicator = null;
        target.collapsingToolbarLayout = null;
        target.pagerIndicator = null;
        target.appBarLayout = null;
        target.contentVp = null;
        target.recycle_cate = null;
        target.publishRl = null;
        target.ads_banner = null;
        target.mMarketingRecyclerView = null;

        publishRlView.setOnClickListener(null);
        publishRlView = null;
        backIVView.setOnClickListener(null);
        backIVView = null;
        nextIVView.setOnClickListener(null);
        nextIVView = null;
        senextTVView.setOnClickListener(null);
        senextTVView = null;
    }
}
