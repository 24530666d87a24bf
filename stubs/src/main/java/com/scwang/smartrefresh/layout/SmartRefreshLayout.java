// Replacement of SmartRefreshLayout 1.x for running here: a layout around one content view that calls its refresh and load-more listeners when the content is pulled past its ends.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Children that are a RefreshHeader or RefreshFooter serve as such; the others are the content.
 * A layout given no header or footer gets one from the default creators (or a classic one) when
 * it is attached. Pulling the content down past the header height starts a refresh, pulling it
 * up past the footer height at its end starts a load-more; each then lasts until finishRefresh /
 * finishLoadMore. Refresh is enabled from the start; load-more once a load-more listener is set,
 * unless setEnableLoadMore said otherwise.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnLoadmoreListener mLoadmoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;
    private int mReboundDuration = 300;

    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mDragDown;
    private View mScrollTarget;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
                applyColors();
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
                applyColors();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext()));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onStateChanged(mRefreshing ? RefreshHeader.STATE_REFRESHING : RefreshHeader.STATE_PULL);
        applyColors();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onStateChanged(mNoMoreData ? RefreshFooter.STATE_NO_MORE_DATA : RefreshFooter.STATE_PULL);
        applyColors();
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyColors();
        return this;
    }

    private void applyColors() {
        if (mPrimaryColors == null) {
            return;
        }
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    private boolean isContent(View child) {
        return (mHeader == null || child != mHeader.getView())
                && (mFooter == null || child != mFooter.getView());
    }

    private List<View> contentViews() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && child.getVisibility() != GONE) {
                views.add(child);
            }
        }
        return views;
    }

    // ---------------------------------------------------------------- flags and listeners

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null || mLoadmoreListener != null;
        }
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null || mLoadMoreListener != null;
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Lets the content be dragged past its ends (and spring back) even where no refresh or
     * load-more would start.
     */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /**
     * Whether the content moves up with the footer while loading more (else the footer covers it).
     */
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        applySpinner();
        return this;
    }

    /**
     * Whether, when a load-more ends, the content scrolls on by the footer's height so the new
     * items show where the footer was.
     */
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    /**
     * Accepted for the callers; here a refresh only starts with the content at its top, where it
     * stays, so there is nothing to scroll when it ends.
     */
    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    /**
     * Accepted for the callers; this layout reads the touches itself (see dispatchTouchEvent) and
     * so pulls the same whether or not the content scrolls nested.
     */
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    /**
     * While refreshing, touches do not reach the content.
     */
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    /**
     * While loading more, touches do not reach the content.
     */
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    /**
     * Milliseconds the content takes to spring back into place.
     */
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    // ---------------------------------------------------------------- refresh and load-more

    /**
     * Starts a refresh as if the content had been pulled down; false when refresh is off or one
     * is already running.
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Starts a load-more as if the content had been pulled up; false when load-more is off, has
     * no more data, or something is already running.
     */
    public boolean autoLoadMore() {
        if (!loadMoreAllowed() || mRefreshing || mLoading) {
            return false;
        }
        startLoadMore();
        return true;
    }

    /**
     * This stub closes the refresh at once and animates back straight away, while the library's
     * no-argument finishRefresh holds the refreshing state for a short minimum time after the
     * refresh began before closing.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            if (mHeader != null) {
                mHeader.onStateChanged(RefreshHeader.STATE_FINISHED);
            }
            animateSpinner(0);
        }
        return this;
    }

    /**
     * This stub ends the load-more at once and then scrolls the content, while the library's
     * no-argument finishLoadMore holds the loading state for a short minimum time after the
     * load-more began before closing.
     */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            if (mFooter != null) {
                mFooter.onStateChanged(RefreshFooter.STATE_FINISHED);
            }
            int footerShown = -mSpinner;
            animateSpinner(0);
            if (mEnableScrollContentWhenLoaded && footerShown > 0) {
                View target = findScrollTarget();
                if (target != null) {
                    target.scrollBy(0, footerShown);
                }
            }
        }
        return this;
    }

    /**
     * Ends the load-more and lets no other start until the next refresh.
     */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        if (mFooter != null) {
            mFooter.onStateChanged(RefreshFooter.STATE_NO_MORE_DATA);
        }
        return this;
    }

    private boolean loadMoreAllowed() {
        return mEnableLoadMore && !mNoMoreData;
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMoreData = false;
        if (mFooter != null) {
            mFooter.onStateChanged(RefreshFooter.STATE_PULL);
        }
        if (mHeader != null) {
            mHeader.onStateChanged(RefreshHeader.STATE_REFRESHING);
        }
        animateSpinner(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        if (mFooter != null) {
            mFooter.onStateChanged(RefreshFooter.STATE_LOADING);
        }
        animateSpinner(-footerHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    // ---------------------------------------------------------------- touch

    private boolean contentDisabled() {
        return (mRefreshing && mDisableContentWhenRefresh) || (mLoading && mDisableContentWhenLoading);
    }

    private boolean canPullDown() {
        if (!mEnableRefresh && !mEnableOverScrollDrag) {
            return false;
        }
        return mScrollTarget == null || !mScrollTarget.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (!loadMoreAllowed() && !mEnableOverScrollDrag) {
            return false;
        }
        return mScrollTarget == null || !mScrollTarget.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentDisabled()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                mScrollTarget = findScrollTarget();
                super.dispatchTouchEvent(ev);
                // Keep receiving the gesture even when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !mRefreshing && !mLoading) {
                    float dy = ev.getY() - mDownY;
                    if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                        mDragging = true;
                        mDragDown = dy > 0;
                        mDragStartY = ev.getY();
                        if (mAnimator != null) {
                            mAnimator.cancel();
                        }
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    float offset = (ev.getY() - mDragStartY) * DRAG_RATE;
                    onDrag(mDragDown ? Math.max(0, offset) : Math.min(0, offset));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onDrag(float offset) {
        setSpinner((int) offset);
        if (mSpinner > 0 && mEnableRefresh && mHeader != null) {
            mHeader.onStateChanged(mSpinner >= headerHeight() ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
        } else if (mSpinner < 0 && loadMoreAllowed() && mFooter != null) {
            mFooter.onStateChanged(-mSpinner >= footerHeight() ? RefreshFooter.STATE_RELEASE : RefreshFooter.STATE_PULL);
        }
    }

    private void onRelease() {
        if (mSpinner > 0 && mEnableRefresh && mSpinner >= headerHeight()) {
            startRefresh();
        } else if (mSpinner < 0 && loadMoreAllowed() && -mSpinner >= footerHeight()) {
            startLoadMore();
        } else {
            animateSpinner(0);
        }
    }

    /**
     * The first view from the content down (breadth first) that scrolls by itself, or the
     * content itself.
     */
    private View findScrollTarget() {
        LinkedList<View> queue = new LinkedList<>(contentViews());
        View first = queue.isEmpty() ? null : queue.getFirst();
        while (!queue.isEmpty()) {
            View view = queue.removeFirst();
            if (view instanceof ScrollingView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return first;
    }

    // ---------------------------------------------------------------- offsets

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            setSpinner(target);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(mReboundDuration);
        mAnimator.addUpdateListener(animation -> setSpinner((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        if (spinner == 0) {
            if (!mRefreshing && mHeader != null) {
                mHeader.onStateChanged(RefreshHeader.STATE_PULL);
            }
            if (!mLoading && !mNoMoreData && mFooter != null) {
                mFooter.onStateChanged(RefreshFooter.STATE_PULL);
            }
        }
        applySpinner();
    }

    private void applySpinner() {
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(0, mSpinner));
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(0, mSpinner));
        }
        float contentOffset = mSpinner > 0 || mEnableFooterTranslationContent ? mSpinner : 0;
        for (View content : contentViews()) {
            content.setTranslationY(contentOffset);
        }
    }

    private int headerHeight() {
        return mHeader == null || mHeader.getView().getMeasuredHeight() == 0
                ? dp(60) : mHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooter == null || mFooter.getView().getMeasuredHeight() == 0
                ? dp(50) : mFooter.getView().getMeasuredHeight();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (View child : contentViews()) {
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            measureEdge(mHeader.getView(), innerWidth, dp(60));
        }
        if (mFooter != null) {
            measureEdge(mFooter.getView(), innerWidth, dp(50));
        }
    }

    private void measureEdge(View view, int widthSpec, int defaultHeight) {
        LayoutParams lp = view.getLayoutParams();
        int height = lp != null && lp.height > 0 ? lp.height : defaultHeight;
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (View child : contentViews()) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            int bottom = getMeasuredHeight() - getPaddingBottom();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
