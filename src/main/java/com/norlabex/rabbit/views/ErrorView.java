/*
 * A LinearLayout that inflates the error layout into itself and gives its relaRl child a click
 * listener.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norlabex.rabbit.R;

public class ErrorView extends LinearLayout {


    LinearLayout relaRl;

    public ErrorView(Context context) {
        this(context, null);

    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because the layout is attached to this view, v is this view itself, and the lookup
        // searches the inflated children.
        View v = View.inflate(context, R.layout.error, this);
        relaRl = (LinearLayout) v.findViewById(R.id.relaRl);
        // Setting any listener makes relaRl clickable, so taps on it are consumed there and do not
        // reach the containers around it.
        relaRl.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {

            }
        });

    }
}
