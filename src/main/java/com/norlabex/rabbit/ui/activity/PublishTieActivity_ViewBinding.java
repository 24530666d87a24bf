/*
 * Connects PublishTieActivity's annotated fields to its layout views. It routes clicks on the
 * publish button, back icon, topic row and address row to the activity's onClick. The constructor
 * does every lookup at once, and unbind reverses it by clearing the fields and listeners. unbind
 * may run only once.
 */
package com.norlabex.rabbit.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.views.FlowLayout;

public class PublishTieActivity_ViewBinding implements Unbinder {
    private PublishTieActivity target;

    private View view2131232595;
    private View view2131230812;
    private View view2131230866;
    private View view2131232074;

    @UiThread
    public PublishTieActivity_ViewBinding(PublishTieActivity target) {
        // Without a separate root view, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTieActivity_ViewBinding(final PublishTieActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the layout lacks that
        // id.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
        target.nextTv = Utils.findRequiredViewAsType(source, R.id.nextTV, "field 'nextTv'", TextView.class);
        target.imageListRlv = Utils.findRequiredViewAsType(source, R.id.rlv_image_list, "field 'imageListRlv'", RecyclerView.class);
        target.feedBackEt = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedBackEt'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", FlowLayout.class);
        target.topiccc = Utils.findRequiredViewAsType(source, R.id.topiccc, "field 'topiccc'", TextView.class);
        // publishBtn is both bound as a field and given a click listener. The view is kept so
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.publishBtn, "field 'publishBtn' and method 'onClick'");
        target.publishBtn = Utils.castView(view, R.id.publishBtn, "field 'publishBtn'", TextView.class);
        view2131232074 = view;
        // The debouncing wrapper ignores rapid repeat clicks before forwarding a click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // backIV, topicRl and addressRl only need click handling, so no activity field is assigned
        // for them.
        view = Utils.findRequiredView(source, R.id.backIV, "method 'onClick'");
        view2131230866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topicRl, "method 'onClick'");
        view2131232595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressRl, "method 'onClick'");
        view2131230812 = view;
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
        PublishTieActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.titleTv = null;
        target.nextTv = null;
        target.imageListRlv = null;
        target.feedBackEt = null;
        target.address = null;
        target.topic = null;
        target.topiccc = null;
        target.publishBtn = null;

        // Listeners are removed from the kept views so they no longer call into the activity.
        view2131232074.setOnClickListener(null);
        view2131232074 = null;
        view2131230866.setOnClickListener(null);
        view2131230866 = null;
        view2131232595.setOnClickListener(null);
        view2131232595 = null;
        view2131230812.setOnClickListener(null);
        view2131230812 = null;
    }
}
