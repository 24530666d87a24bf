/*
 * Draws a gradient-filled rounded bar as a pager tab indicator and slides it between tabs while
 * the pager scrolls. The navigator supplies per-tab PositionData through onPositionDataProvide.
 * Each onPageScrolled call then reads the current and next tab and picks the bar edges according
 * to the mode. It blends those edges by the scroll offset through the start and end interpolators,
 * stores the result in mLineRect, and invalidates so onDraw paints that rectangle. Until position
 * data arrives, the rectangle stays all zeros and nothing visible is drawn.
 */
package com.norlabex.rabbit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class PrimaryIndicator extends View
        implements IPagerIndicator {

    /**
     * Only these three values are accepted by setMode.
     */
    public static final int MODE_EXACTLY = 2;

    public static final int MODE_MATCH_EDGE = 0;

    public static final int MODE_WRAP_CONTENT = 1;

    /**
     * Bar thickness in pixels; the bar's bottom edge sits mYOffset above the view's bottom.
     */
    private float mLineHeight;
    /**
     * Bar width in pixels, used only in MODE_EXACTLY.
     */
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    /**
     * Inset from both tab edges in MODE_MATCH_EDGE and MODE_WRAP_CONTENT; MODE_EXACTLY ignores it.
     */
    private float mXOffset;
    private LinearGradient mLinearGradient;
    private Paint mPaint;
    private List<Integer> mColors;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Starts at 0, so an indicator whose mode is never set uses MODE_MATCH_EDGE.
     */
    private int mMode;

    private List<PositionData> mPositionDataList;
    /**
     * One rectangle is reused on every scroll step and read by onDraw, so scrolling and drawing
     * share it.
     */
    private RectF mLineRect = new RectF();

    public PrimaryIndicator(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setStyle(Paint.Style.FILL);
        // Defaults are 3dp tall and 10dp wide, converted to pixels.
        this.mLineHeight = UIUtil.dip2px(context, 3.0D);
        this.mLineWidth = UIUtil.dip2px(context, 10.0D);
    }

    protected void onDraw(Canvas canvas) {
        // The gradient is rebuilt on every draw from mLineRect's current corners, so its two
        // colours always span the bar wherever it has moved. With mRoundRadius at its default of
        // 0, the corners are square.
        mLinearGradient = new LinearGradient(mLineRect.left, mLineRect.top,
                mLineRect.right, mLineRect.bottom,
                new int[]{Color.parseColor("#FF7496"), Color.parseColor("#EB7B7E")},
                null, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
        canvas.drawRoundRect(this.mLineRect, this.mRoundRadius, this.mRoundRadius, this.mPaint);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if ((this.mPositionDataList == null) || (this.mPositionDataList.isEmpty())) {
            return;
        }
        // position + 1 can lie past the last tab; getImitativePositionData lets that lookup
        // proceed instead of failing on the list index.
        PositionData current = FragmentContainerHelper.getImitativePositionData(this.mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(this.mPositionDataList, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (this.mMode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + this.mXOffset;
            nextLeftX = next.mLeft + this.mXOffset;
            rightX = current.mRight - this.mXOffset;
            nextRightX = next.mRight - this.mXOffset;
        } else if (this.mMode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + this.mXOffset;
            nextLeftX = next.mContentLeft + this.mXOffset;
            rightX = current.mContentRight - this.mXOffset;
            nextRightX = next.mContentRight - this.mXOffset;
        } else {
            // MODE_EXACTLY centres a bar of mLineWidth inside each tab. For example, a tab at
            // mLeft 0 with width 100 and a 30 px bar gives leftX = 35 and rightX = 65.
            leftX = current.mLeft + (current.width() - this.mLineWidth) / 2.0F;
            nextLeftX = next.mLeft + (next.width() - this.mLineWidth) / 2.0F;
            rightX = current.mLeft + (current.width() + this.mLineWidth) / 2.0F;
            nextRightX = next.mLeft + (next.width() + this.mLineWidth) / 2.0F;
        }
        // Each edge moves by its own interpolator. With linear interpolators, current edges 35 and
        // 65, next edges 125 and 155, and positionOffset 0.5, the bar spans 80 to 110. Different
        // start and end interpolators let one edge lead the other, which stretches the bar
        // mid-scroll.
        mLineRect.left = (leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset));
        mLineRect.right = (rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset));
        // This uses the current view height, so a call made before layout (height 0) places the
        // bar above the view.
        mLineRect.top = (getHeight() - this.mLineHeight - this.mYOffset);
        mLineRect.bottom = (getHeight() - this.mYOffset);
        invalidate();
    }


    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
    }

    /**
     * The list is kept by reference and read again on each scroll step.
     */
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.mPositionDataList = dataList;
    }

    public float getYOffset() {
        return this.mYOffset;
    }

    public void setYOffset(float yOffset) {
        this.mYOffset = yOffset;
    }

    public float getXOffset() {
        return this.mXOffset;
    }

    public void setXOffset(float xOffset) {
        this.mXOffset = xOffset;
    }

    public float getLineHeight() {
        return this.mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return this.mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return this.mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.mRoundRadius = roundRadius;
    }

    public int getMode() {
        return this.mMode;
    }

    public void setMode(int mode) {
        if ((mode != MODE_EXACTLY) && (mode != MODE_MATCH_EDGE) && (mode != MODE_WRAP_CONTENT))
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        this.mMode = mode;
    }

    public Paint getPaint() {
        return this.mPaint;
    }


    public List<Integer> getColors() {
        return this.mColors;
    }

    public void setColors(Integer... colors) {
        this.mColors = Arrays.asList(colors);
    }


    public Interpolator getStartInterpolator() {
        return this.mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.mStartInterpolator = startInterpolator;
        // A null argument falls back to a linear interpolator, so onPageScrolled never calls
        // through null.
        if (this.mStartInterpolator == null)
            this.mStartInterpolator = new LinearInterpolator();
    }

    public Interpolator getEndInterpolator() {
        return this.mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.mEndInterpolator = endInterpolator;
        // Same null fallback as for the start interpolator.
        if (this.mEndInterpolator == null)
            this.mEndInterpolator = new LinearInterpolator();
    }
}
