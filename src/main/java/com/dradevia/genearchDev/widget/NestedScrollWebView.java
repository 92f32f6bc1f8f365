/*
 * Reports vertical drags to a nested-scrolling parent before and after the WebView scrolls. A move
 * first offers its delta to the parent through dispatchNestedPreScroll, passes the rest to
 * WebView, then reports the part WebView did not scroll through dispatchNestedScroll. When the
 * parent moves this view on screen, the offsets are added to the touch coordinates, so WebView
 * sees a steady finger position. The NestedScrollingChild methods forward to one
 * NestedScrollingChildHelper.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * 支持嵌套滚动的 WebView：竖向拖动先交给外层（如 CoordinatorLayout 的折叠头部）消费，剩下的距离再滚动网页。
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);
    /**
     * Filled by the parent with the distance it used: index 0 for x, index 1 for y.
     */
    private final int[] mScrollConsumed = new int[2];
    /**
     * Filled with how far this view moved in the window during the last dispatch.
     */
    private final int[] mScrollOffset = new int[2];
    /**
     * Finger y from the previous event, shifted into the view's coordinates after any move.
     */
    private int mLastY;
    /**
     * Total movement of this view during the current gesture, added to every event copy passed to
     * WebView.
     */
    private int mNestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy because offsetLocation changes the event; the copy is recycled before
        // returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each gesture starts with no accumulated offset.
            mNestedOffsetY = 0;
        }
        int y = (int) ev.getY();
        // The raw y read above stays unshifted for delta maths; only the copy given to WebView is
        // shifted.
        event.offsetLocation(0, mNestedOffsetY);
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: going from y 500 to 480 gives 20, and if the
                // parent takes 12 only 8 is left for the page.
                int deltaY = mLastY - y;
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    deltaY -= mScrollConsumed[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }
                // If the parent moved the view up by 12px, the same finger now sits 12px lower in
                // view coordinates, so this is added to the baseline.
                mLastY = y - mScrollOffset[1];
                int oldY = getScrollY();
                result = super.onTouchEvent(event);
                // WebView's own scroll is measured from getScrollY before and after, because
                // super.onTouchEvent does not report it.
                int scrolledY = getScrollY() - oldY;
                // Reports what the page scrolled and hands the rest to the parent, which may move
                // the view again, so both the baseline and the running offset are updated.
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, mScrollOffset)) {
                    mLastY -= mScrollOffset[1];
                    mNestedOffsetY += mScrollOffset[1];
                }
                break;
            default:
                // Any other action, including up, cancel and extra pointers, ends the nested
                // scroll before WebView handles the event.
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return result;
    }

    /**
     * These overrides only forward to mChildHelper, which keeps the parent found by
     * startNestedScroll.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
