/*
 * Arranges children left to right and starts a new row when the next child, margins included,
 * would pass the width the parent offers. onMeasure measures every child, splits the children into
 * rows and stores each row's views in mAllViews and its height in mLineHeight. onLayout then reads
 * those two lists to place the children, so it depends on a measure pass having run first. A row's
 * height is its tallest child, and placement starts at the top-left corner.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @decs: 标签流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Rows from the last onMeasure; entry i here and entry i in mLineHeight describe the same row.
     */
    private List<List<View>> mAllViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();
    private String TAG = "TAG";

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // onMeasure can run more than once before a layout, so the lists are emptied each time;
        // otherwise rows from earlier passes would be kept and laid out again.
        mAllViews.clear();
        mLineHeight.clear();

        // 得到父容器为它设置的测量模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();

        int width = 0;
        int height = 0;

        // 记录每一行的宽度
        int lineWidth = 0;
        // 行高，取当前行子View的最大高度
        int lineHeight = 0;

        //存放每一行View
        List<View> lineViews = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            //强制测量xml中控件
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // 获取子View的Margin，作为子View实际占用宽高的一部分
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Space the child takes with its margins: a measured width of 100 with margins of 8
            // and 8 gives 116.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHigh = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //如果已经需要换行
            if (lineWidth + childWidth > sizeWidth) {
                //对比 得到最大的宽度
                width = Math.max(width, lineWidth);
                //重置lineWidth
                lineWidth = childWidth;
                // 叠加行高
                height += lineHeight;
                // 把前一行的views添加进总views中
                mAllViews.add(lineViews);
                // 记录行高
                mLineHeight.add(lineHeight);
                // 记录当前子View的高度作为行高
                lineHeight = childHigh;
                //置空保存下一行View的集合
                lineViews = new ArrayList<>();

                //重新添加View
                lineViews.add(child);
            } else {
                //不换行情况下的累计
                lineWidth += childWidth;
                //行高
                lineHeight = Math.max(lineHeight, childHigh);
                lineViews.add(child);
            }

            // The last row never reaches the wrap branch, so its width and height are added to the
            // totals here, and its views and height are stored after the loop. In the 300 example
            // width is max(240, 120) = 240. With no children, one empty row of height 0 is stored
            // and the size is 0 unless the mode is EXACTLY.
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }

        // 行高加入集合中
        mLineHeight.add(lineHeight);
        //行View添加到总集合中
        mAllViews.add(lineViews);

        // 设置自定义控件的宽高度
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (heightMode == MeasureSpec.EXACTLY) ? sizeHeight : height);

    }

    /**
     * Each child's left edge is the running x plus its left margin, and x then grows by its width
     * plus both margins. At the end of a row x returns to 0 and y grows by that row's stored
     * height. GONE children are skipped.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //当前控件的左上角
        int leftCount = 0;
        int topCount = 0;

        List<View> lineView = new ArrayList<>();

        //行数
        int lineCount = mAllViews.size();

        for (int i = 0; i < lineCount; i++) {
            //每一行的所有View
            lineView = mAllViews.get(i);

            //每一行的高度
            int h = mLineHeight.get(i);

            for (int j = 0; j < lineView.size(); j++) {
                View view = lineView.get(j);
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                int leftX = leftCount + lp.leftMargin;
                int topY = topCount + lp.topMargin;
                int rightX = leftX + view.getMeasuredWidth();
                int bottomY = topY + view.getMeasuredHeight();

                view.layout(leftX, topY, rightX, bottomY);
                leftCount += view.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            leftCount = 0;
            topCount += h;
        }


    }

    /**
     * 与当前ViewGroup对应的LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, which the casts in onMeasure and
        // onLayout need in order to read margins.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
