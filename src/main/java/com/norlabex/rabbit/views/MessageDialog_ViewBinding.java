/*
 * ButterKnife Unbinder for MessageDialog. It looks up the confirm and cancel views, stores the
 * confirm view in the dialog's confirmBtn field and sends clicks on both views to the dialog's
 * onClick. The two views are held here so unbind can detach their listeners. unbind works once and
 * then throws.
 */
package com.norlabex.rabbit.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlabex.rabbit.R;

public class MessageDialog_ViewBinding implements Unbinder {
    private MessageDialog target;

    private View confirmBtnView;
    private View cancelView;

    /**
     * Uses the dialog window's decor view as the lookup root, so the content must already be set.
     */
    @UiThread
    public MessageDialog_ViewBinding(MessageDialog target) {
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public MessageDialog_ViewBinding(final MessageDialog target, View source) {
        this.target = target;

        View view;
        // Missing or wrongly typed views fail here with an IllegalStateException that names
        // confirmBtn.
        view = Utils.findRequiredView( source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'" );
        target.confirmBtn = Utils.castView( view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class );
        confirmBtnView = view;
        // Debounced so that rapid repeated taps do not call onClick twice.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick( p0 );
            }
        } );
        view = Utils.findRequiredView( source, R.id.cancel, "method 'onClick'" );
        cancelView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick( p0 );
            }
        } );
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDialog target = this.target;
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        // Clears the dialog's reference so the field no longer points at the view after unbinding.
        target.confirmBtn = null;

        confirmBtnView.setOnClickListener( null );
        confirmBtnView = null;
        cancelView.setOnClickListener( null );
        cancelView = null;
    }
}
