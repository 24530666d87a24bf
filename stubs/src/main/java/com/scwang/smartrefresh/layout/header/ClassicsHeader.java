// Replacement of SmartRefreshLayout 1.x for running here: the classic header, a spinner and a line of text saying the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Unlike the library's ClassicsHeader, which also shows an arrow while pulling and a line with the
 * last update time, this stub has only a spinner, visible while refreshing, and one line of text.
 */
public class ClassicsHeader extends RelativeLayout implements RefreshHeader {

    private final TextView mTitleText;
    private final ProgressBar mProgress;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        center.addView(mProgress, new LinearLayout.LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(0xff666666);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = size / 2;
        center.addView(mTitleText, textParams);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);
        onStateChanged(STATE_PULL);
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        mProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_RELEASE:
                mTitleText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mTitleText.setText("正在刷新...");
                break;
            case STATE_FINISHED:
                mTitleText.setText("刷新完成");
                break;
            default:
                mTitleText.setText("下拉可以刷新");
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }
}
