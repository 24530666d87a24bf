/*
 * Attaches ShopTemplateActivity's view fields and click handling to a root view. The constructor
 * finds each view by id, casts it to the field's type and stores it in the activity. The thirteen
 * clickable views also get a listener that forwards to target.onClick, and they are kept in this
 * object's own fields. unbind reverses all of it, and a second call throws. The constructor throws
 * when a required view is absent, so it must run after the activity's layout is in place.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class ShopTemplateActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to reject a second call.
     */
    private ShopTemplateActivity target;

    /**
     * The thirteen views that got click listeners, kept only so unbind can remove those listeners
     * and drop them.
     */
    private View view2131232668;
    private View view2131232836;
    private View view2131232837;
    private View view2131232838;
    private View view2131231536;
    private View view2131231537;
    private View view2131231538;
    private View view2131231877;
    private View view2131230866;
    private View view2131230925;
    private View view2131230931;
    private View view2131230930;
    private View view2131230926;

    /**
     * Starts from the window's decor view, so every id in the activity's content view can be
     * found.
     */
    @UiThread
    public ShopTemplateActivity_ViewBinding(ShopTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Plain fields are filled with findRequiredViewAsType. Clickable ones use findRequiredView
     * then castView, so the same View object becomes both the activity field and the listener's
     * source. A lookup throws IllegalStateException when the id is missing or the type does not
     * match, and the quoted text names the field or method in that message.
     */
    @UiThread
    public ShopTemplateActivity_ViewBinding(final ShopTemplateActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn. Its value is copied into a field before the next
        // lookup replaces it.
        View view;
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.elv, "field 'expandableListView'", LinearLayout.class);
        target.frame_custom = Utils.findRequiredViewAsType(source, R.id.frame_custom, "field 'frame_custom'", FrameLayout.class);
        target.frame_free = Utils.findRequiredViewAsType(source, R.id.frame_free, "field 'frame_free'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tv_expand' and method 'onClick'");
        target.tv_expand = Utils.castView(view, R.id.tv_expand, "field 'tv_expand'", TextView.class);
        view2131232668 = view;
        // Every listener calls the same onClick, which tells the views apart by id.
        // DebouncingOnClickListener ignores further clicks on any bound view until a task it posts
        // re-enables them, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_group, "field 'txt_group' and method 'onClick'");
        target.txt_group = Utils.castView(view, R.id.txt_group, "field 'txt_group'", LinearLayout.class);
        view2131232836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_group2, "field 'txt_group2' and method 'onClick'");
        target.txt_group2 = Utils.castView(view, R.id.txt_group2, "field 'txt_group2'", LinearLayout.class);
        view2131232837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_group3, "field 'txt_group3' and method 'onClick'");
        target.txt_group3 = Utils.castView(view, R.id.txt_group3, "field 'txt_group3'", LinearLayout.class);
        view2131232838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three images and the indicators without a listener are only stored, with no click
        // handling.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ImageView.class);
        target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", ImageView.class);
        target.webview3 = Utils.findRequiredViewAsType(source, R.id.webview3, "field 'webview3'", ImageView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.indicator_down, "field 'indicator_down' and method 'onClick'");
        target.indicator_down = Utils.castView(view, R.id.indicator_down, "field 'indicator_down'", ImageView.class);
        view2131231536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.indicator_down2, "field 'indicator_down2' and method 'onClick'");
        target.indicator_down2 = Utils.castView(view, R.id.indicator_down2, "field 'indicator_down2'", ImageView.class);
        view2131231537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.indicator3 = Utils.findRequiredViewAsType(source, R.id.indicator3, "field 'indicator3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.indicator_down3, "field 'indicator_down3' and method 'onClick'");
        target.indicator_down3 = Utils.castView(view, R.id.indicator_down3, "field 'indicator_down3'", ImageView.class);
        view2131231538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextTV, "field 'nextTv' and method 'onClick'");
        target.nextTv = Utils.castView(view, R.id.nextTV, "field 'nextTv'", TextView.class);
        view2131231877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back and the four template buttons have no field in the activity. They are looked up
        // only to attach listeners, so the message names just the method.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
        view2131230866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_custom_noselect, "method 'onClick'");
        view2131230925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_free_selected, "method 'onClick'");
        view2131230931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_free_noselect, "method 'onClick'");
        view2131230930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_custom_selected, "method 'onClick'");
        view2131230926 = view;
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
        // Reads target into a local and nulls the field before clearing, so a repeated call sees
        // null and throws instead of clearing twice.
        ShopTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor set, so the activity holds no views from this
        // binding afterwards.
        target.titleTV = null;
        target.expandableListView = null;
        target.frame_custom = null;
        target.frame_free = null;
        target.tv_expand = null;
        target.txt_group = null;
        target.txt_group2 = null;
        target.txt_group3 = null;
        target.webview = null;
        target.webview2 = null;
        target.webview3 = null;
        target.indicator = null;
        target.indicator_down = null;
        target.indicator2 = null;
        target.indicator_down2 = null;
        target.indicator3 = null;
        target.indicator_down3 = null;
        target.nextTv = null;

        // Each stored view loses its listener before its reference is dropped. This removes the
        // link from the view back to the activity through the listener.
        view2131232668.setOnClickListener(null);
        view2131232668 = null;
        view2131232836.setOnClickListener(null);
        view2131232836 = null;
        view2131232837.setOnClickListener(null);
        view2131232837 = null;
        view2131232838.setOnClickListener(null);
        view2131232838 = null;
        view2131231536.setOnClickListener(null);
        view2131231536 = null;
        view2131231537.setOnClickListener(null);
        view2131231537 = null;
        view2131231538.setOnClickListener(null);
        view2131231538 = null;
        view2131231877.setOnClickListener(null);
        view2131231877 = null;
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131230925.setOnClickListener(null);
        view2131230925 = null;
        view2131230931.setOnClickListener(null);
        view2131230931 = null;
        view2131230930.setOnClickListener(null);
        view2131230930 = null;
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
    }
}
