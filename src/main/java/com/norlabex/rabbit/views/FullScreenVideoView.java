/*
 * Video view that takes whatever size its parent offers, whatever the video's aspect ratio.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * @decs: 全屏视频
 */
public class FullScreenVideoView extends VideoView {

   public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) returns the spec size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED, so when 1080 by 1920 is offered the view measures 1080 by 1920.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
