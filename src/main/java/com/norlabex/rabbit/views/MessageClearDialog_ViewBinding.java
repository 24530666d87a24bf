/*
 * ButterKnife Unbinder for MessageClearDialog. The constructor finds the confirm and cancel views,
 * stores confirmBtn into the dialog's field and routes clicks on both views to the dialog's
 * onClick. It keeps its own references to the two views so unbind can remove their listeners and
 * clear the dialog's field. unbind may succeed only once.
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

public class MessageClearDialog_ViewBinding implements Unbinder {
    private MessageClearDialog target;

    private View confirmBtnView;
    private View cancelView;

    /**
     * Searches from the dialog window's decor view, so the dialog's content must already be in the
     * window when this runs.
     */
    @UiThread
    public MessageClearDialog_ViewBinding(MessageClearDialog target) {
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public MessageClearDialog_ViewBinding(final MessageClearDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this field and method if the id is
        // absent. castView throws if the view is not a TextView.
        view = Utils.findRequiredView( source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClick'" );
        target.confirmBtn = Utils.castView( view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class );
        confirmBtnView = view;
        // DebouncingOnClickListener suppresses a click that arrives right after another, so a
        // quick double tap calls onClick once.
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
        MessageClearDialog target = this.target;
        // Setting target to null first is what makes a second unbind call fail at this check.
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.confirmBtn = null;

        confirmBtnView.setOnClickListener( null );
        confirmBtnView = null;
        cancelView.setOnClickListener( null );
        cancelView = null;
    }

}
