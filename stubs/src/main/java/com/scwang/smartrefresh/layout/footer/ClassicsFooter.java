// Replacement of SmartRefreshLayout 1.x for running here: the classic footer, a spinner and a line of text saying the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Unlike the library's ClassicsFooter, which also shows an arrow while pulling, this stub has only
 * a spinner, visible while loading, and one line of text.
 */
public class ClassicsFooter extends RelativeLayout implements RefreshFooter {

    private final TextView mTitleText;
    private final ProgressBar mProgress;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        center.addView(mProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(0xff666666);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(10);
        center.addView(mTitleText, textParams);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);
        onStateChanged(STATE_PULL);
    }

    /**
     * Size of the spinner, in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        // The library's setDrawableSize sizes the arrow as well as the progress image; here only
        // the spinner changes.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mProgress.getLayoutParams();
        params.width = dp(size);
        params.height = dp(size);
        mProgress.setLayoutParams(params);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_RELEASE:
                mTitleText.setText("释放立即加载");
                break;
            case STATE_LOADING:
                mTitleText.setText("正在加载...");
                break;
            case STATE_FINISHED:
                mTitleText.setText("加载完成");
                break;
            case STATE_NO_MORE_DATA:
                mTitleText.setText("没有更多数据了");
                break;
            default:
                mTitleText.setText("上拉加载更多");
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

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
