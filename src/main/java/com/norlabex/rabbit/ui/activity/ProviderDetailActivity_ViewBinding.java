/*
 * Looks up views under a source view of a provider detail screen, stores them in fields of a
 * ProviderDetailActivity, and routes clicks on six of those views to the activity's onClick. The
 * constructor does all the lookups and listener wiring in one pass. If any id is missing, or its
 * view is not the field's declared type, it throws with a message naming the field. unbind
 * reverses this by clearing every field and detaching every listener, and it may succeed only once
 * per instance.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.IdeaScrollView;
import com.norlabex.rabbit.views.IdeaViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release its views in
 * one call.
 */
public class ProviderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set to null in unbind and checked there, so it
     * also records whether bindings were already cleared.
     */
    private ProviderDetailActivity target;

    /**
     * Views that received click listeners, kept here as well because unbind nulls the activity's
     * own fields before it detaches the listeners.
     */
    private View lineRlClickTarget;
    private View shareIvClickTarget;
    private View contactTvClickTarget;
    private View orderTvClickTarget;
    private View avatorIvClickTarget;
    private View backTVClickTarget;

    @UiThread
    public ProviderDetailActivity_ViewBinding(ProviderDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set, or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProviderDetailActivity_ViewBinding(final ProviderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source. The description string names
        // both the field and the click method, so the error says what the binding needed.
        view = Utils.findRequiredView(source, R.id.lineRl, "field 'lineRl' and method 'onClick'");
        // castView checks the found view against LinearLayout and throws with the field name if
        // the type differs.
        target.lineRl = Utils.castView(view, R.id.lineRl, "field 'lineRl'", LinearLayout.class);
        lineRlClickTarget = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the re-enable it
        // posted after the previous click has run. This keeps a double tap from triggering the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six click listeners call the same onClick with the clicked view, so the
                // activity must tell them apart, for example by the view's id.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
        target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
        shareIvClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call. No click target is recorded for them.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'contactTv' and method 'onClick'");
        target.contactTv = Utils.castView(view, R.id.tv_contact, "field 'contactTv'", TextView.class);
        contactTvClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'orderTv' and method 'onClick'");
        target.orderTv = Utils.castView(view, R.id.tv_order, "field 'orderTv'", TextView.class);
        orderTvClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        target.moreRl = Utils.findRequiredViewAsType(source, R.id.moreRl, "field 'moreRl'", RelativeLayout.class);
        target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", TextView.class);
        target.locateDealTv = Utils.findRequiredViewAsType(source, R.id.locateDealTv, "field 'locateDealTv'", TextView.class);
        target.focusTv = Utils.findRequiredViewAsType(source, R.id.focusTv, "field 'focusTv'", TextView.class);
        // The field name differs from its id: focusIv is found by R.id.image. Renaming either one
        // in the layout or the activity means changing this line too.
        target.focusIv = Utils.findRequiredViewAsType(source, R.id.image, "field 'focusIv'", ImageView.class);
        target.providerNameTV = Utils.findRequiredViewAsType(source, R.id.providerNameTV, "field 'providerNameTV'", TextView.class);
        target.attionTV = Utils.findRequiredViewAsType(source, R.id.attionTV, "field 'attionTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.avatorIv, "field 'avatorIv' and method 'onClick'");
        target.avatorIv = Utils.castView(view, R.id.avatorIv, "field 'avatorIv'", ImageView.class);
        avatorIvClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mBannerLooper = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'mBannerLooper'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.recycler_comment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recycler_comment'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.recycle_case = Utils.findRequiredViewAsType(source, R.id.recycle_case, "field 'recycle_case'", RecyclerView.class);
        target.recycle_service = Utils.findRequiredViewAsType(source, R.id.recycle_service, "field 'recycle_service'", RecyclerView.class);
        target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
        // The field headert is bound from R.id.header, not from an id of the same name.
        target.headert = Utils.findRequiredViewAsType(source, R.id.header, "field 'headert'", RelativeLayout.class);
        target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RelativeLayout.class);
        target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", RelativeLayout.class);
        target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", RelativeLayout.class);
        target.four = Utils.findRequiredViewAsType(source, R.id.four, "field 'four'", RelativeLayout.class);
        target.ideaScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'ideaScrollView'", IdeaScrollView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // These four fields are plain View, so they are only looked up and never cast. The lookup
        // still throws if the id is missing.
        target.viewsss = Utils.findRequiredView(source, R.id.viewsss, "field 'viewsss'");
        // The field fourtitle is bound from R.id.gray, which is another case where the field name
        // and the id differ.
        target.fourtitle = Utils.findRequiredView(source, R.id.gray, "field 'fourtitle'");
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", IdeaViewPager.class);
        view = Utils.findRequiredView(source, R.id.backTV, "field 'backTV' and method 'onClick'");
        target.backTV = Utils.castView(view, R.id.backTV, "field 'backTV'", ImageView.class);
        backTVClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        target.tv_case = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tv_case'", TextView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.relaRl = Utils.findRequiredViewAsType(source, R.id.relaRl, "field 'relaRl'", RelativeLayout.class);
        // button1 to button4 map to btn1 to btn4 in order. A layout that drops any of these ids
        // fails at bind time.
        target.button1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'button1'", RadioButton.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'button2'", RadioButton.class);
        target.button3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'button3'", RadioButton.class);
        target.button4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'button4'", RadioButton.class);
    }

    /**
     * CallSuper requires any subclass overriding unbind to call this version, so the fields and
     * listeners still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local, then nulls the field before clearing anything. A second call
        // therefore hits the exception instead of clearing again.
        ProviderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity drop its references to views from a layout it no
        // longer shows.
        target.lineRl = null;
        target.shareIv = null;
        target.refreshLayout = null;
        target.contactTv = null;
        target.orderTv = null;
        target.descTv = null;
        target.moreRl = null;
        target.moreTv = null;
        target.locateDealTv = null;
        target.focusTv = null;
        target.focusIv = null;
        target.providerNameTV = null;
        target.attionTV = null;
        target.avatorIv = null;
        target.mBannerLooper = null;
        target.mRecyclerView = null;
        target.recycler_comment = null;
        target.webView = null;
        target.recycle_case = null;
        target.recycle_service = null;
        target.headerParent = null;
        target.headert = null;
        target.one = null;
        target.two = null;
        target.three = null;
        target.four = null;
        target.ideaScrollView = null;
        target.radioGroup = null;
        target.viewsss = null;
        target.fourtitle = null;
        target.view = null;
        target.views = null;
        target.viewPager = null;
        target.backTV = null;
        target.title = null;
        target.tv_service = null;
        target.tv_case = null;
        target.tv_comment = null;
        target.relaRl = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.button4 = null;

        // Listeners are removed through the saved click targets because the activity's fields are
        // already null at this point. Each anonymous listener captures the activity, so detaching
        // it also stops the views from keeping the activity reachable.
        lineRlClickTarget.setOnClickListener(null);
        lineRlClickTarget = null;
        shareIvClickTarget.setOnClickListener(null);
        shareIvClickTarget = null;
        contactTvClickTarget.setOnClickListener(null);
        contactTvClickTarget = null;
        orderTvClickTarget.setOnClickListener(null);
        orderTvClickTarget = null;
        avatorIvClickTarget.setOnClickListener(null);
        avatorIvClickTarget = null;
        backTVClickTarget.setOnClickListener(null);
        backTVClickTarget = null;
    }
}
