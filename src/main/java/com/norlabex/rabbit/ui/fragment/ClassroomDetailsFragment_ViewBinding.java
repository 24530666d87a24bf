/*
 * Connects ClassroomDetailsFragment to its layout: the constructor looks up each view in source
 * and stores it in the fragment's matching field, failing if a required view is missing or has the
 * wrong type. Four of those views (back, comment, like and share) get debounced click listeners
 * that all forward to target.onClick. unbind reverses this by clearing the fragment's fields and
 * those listeners, and it may be called only once.
 */
package com.norlabex.rabbit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.MyWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassroomDetailsFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ClassroomDetailsFragment target;
    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View                     view2131230866;
    private View                     view2131232418;
    private View                     view2131231071;
    private View                     view2131232367;

    @UiThread
    public ClassroomDetailsFragment_ViewBinding(final ClassroomDetailsFragment target, View source) {
        this.target = target;
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'pagerIndicator'", MagicIndicator.class);
        target.contentVp = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentVp'", ViewPager.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
        View view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onClick'");
        target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
        view2131230866 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling onClick, so one
        // burst of taps reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_numbar = Utils.findRequiredViewAsType(source, R.id.tv_numbar, "field 'tv_numbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentTv, "field 'commentTv' and method 'onClick'");
        target.commentTv = Utils.castView(view, R.id.commentTv, "field 'commentTv'", TextView.class);
        view2131231071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.snap, "field 'snap' and method 'onClick'");
        target.snap = Utils.castView(view, R.id.snap, "field 'snap'", TextView.class);
        view2131232418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onClick'");
        target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
        view2131232367 = view;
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
        ClassroomDetailsFragment target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        // Nulls every injected field so the fragment holds no views once its view is gone.
        target.pagerIndicator = null;
        target.contentVp = null;
        target.webView = null;
        target.backIV = null;
        target.tv_numbar = null;
        target.commentTv = null;
        target.snap = null;
        target.app_bar_layout = null;
        target.title = null;
        target.nick_name = null;
        target.time = null;
        target.shareIv = null;

        // Detaching the listeners releases the anonymous listener objects, each of which holds a
        // reference to the fragment.
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131231071.setOnClickListener(null);
        view2131231071 = null;
        view2131232418.setOnClickListener(null);
        view2131232418 = null;
        view2131232367.setOnClickListener(null);
        view2131232367 = null;
    }
}
