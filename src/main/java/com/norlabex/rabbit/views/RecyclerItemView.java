package com.norlabex.rabbit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to show the buttons placed after its content. Its one child holds
 * the content (as wide as the screen) followed by the buttons. Letting go past half the buttons
 * opens the row, otherwise it closes again.
 */
public class RecyclerItemView extends HorizontalScrollView {

    private onSlidingButtonListener mListener;
    private boolean isOpen;

    public RecyclerItemView(Context context) {
        this(context, null);
    }

    public RecyclerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(onSlidingButtonListener listener) {
        this.mListener = listener;
    }

    /**
     * Width of the buttons: what the content leaves beyond this view's width.
     */
    private int menuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        return Math.max(0, child.getWidth() - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mListener != null) {
                    mListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void changeScrollx() {
        if (getScrollX() >= menuWidth() / 2 && menuWidth() > 0) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    private void openMenu() {
        smoothScrollTo(menuWidth(), 0);
        isOpen = true;
        if (mListener != null) {
            mListener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        if (!isOpen && getScrollX() == 0) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && !isOpen) {
            scrollTo(0, 0);
        }
    }

    /**
     * Reports a row that opened, and a row being touched (so the list can close another open one).
     */
    public interface onSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(RecyclerItemView recyclerItemView);
    }
}
