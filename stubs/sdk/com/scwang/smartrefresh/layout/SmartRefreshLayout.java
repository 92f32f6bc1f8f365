/*
 * Stand-in for SmartRefreshLayout 1.x: holds its content (its first child) with a header above and
 * a footer below. Pulling down at the top of the content (or autoRefresh) starts a refresh, pulling
 * up at its end (or scrolling to its end, with auto load more) starts a load of more; each calls
 * its listener and lasts until finishRefresh / finishLoadMore. The header and footer come from the
 * default creators (ClassicsHeader / ClassicsFooter when none is set) and show while they work.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mRefreshContent;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mEnableFooterFollowWhenLoadFinished;
    private boolean mDisableContentWhenRefresh;
    private boolean mDisableContentWhenLoading;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mTouchY;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mEnableAutoLoadMore && mRefreshContent != null && mRefreshContent.canScrollVertically(-1)
                    && canLoadMoreHere()) {
                startLoadMore();
            }
        }
    };

    private final Runnable mAutoRefresh = new Runnable() {
        @Override
        public void run() {
            if (mEnableRefresh && !mRefreshing && !mLoading) {
                startRefresh();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpViews();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        removeCallbacks(mAutoRefresh);
        super.onDetachedFromWindow();
    }

    private void setUpViews() {
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                        && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                    mRefreshContent = child;
                    break;
                }
            }
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addEdgeView(mRefreshHeader.getView(), Gravity.TOP);
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addEdgeView(mRefreshFooter.getView(), Gravity.BOTTOM);
        }
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    private void addEdgeView(View view, int gravity) {
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** After a successful load, scroll the content up by the footer's height to show what came. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    /** With no more data, keep the footer ("no more") below the content. */
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        updateNoMoreFooter();
        return this;
    }

    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh (on the main looper once the layout is shown, as after the header's pull; not
     * when it is taken away first), unless one is running or refresh is off.
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        removeCallbacks(mAutoRefresh);
        // Here the refresh starts at once, with no animation; the library first slides the header
        // down and only then calls the refresh listener.
        post(mAutoRefresh);
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.onFinish(this, success);
            // The header is hidden at once here; in the library it plays its finish animation and
            // slides back after a short delay.
            mRefreshHeader.getView().setVisibility(View.GONE);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        if (mLoading) {
            mLoading = false;
            View footer = mRefreshFooter.getView();
            mRefreshFooter.onFinish(this, success);
            if (success && mEnableScrollContentWhenLoaded && mRefreshContent != null) {
                mRefreshContent.scrollBy(0, footer.getHeight());
            }
            // The footer is hidden at once here; in the library it animates back after its finish
            // delay.
            footer.setVisibility(View.GONE);
            updateNoMoreFooter();
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        updateNoMoreFooter();
        return this;
    }

    private void updateNoMoreFooter() {
        if (mRefreshFooter == null || mLoading) {
            return;
        }
        mRefreshFooter.setNoMoreData(mNoMoreData);
        mRefreshFooter.getView().setVisibility(
                mNoMoreData && mEnableFooterFollowWhenLoadFinished ? View.VISIBLE : View.GONE);
    }

    private void startRefresh() {
        setUpViews();
        mRefreshing = true;
        mNoMoreData = false;
        updateNoMoreFooter();
        mRefreshHeader.onStart(this);
        mRefreshHeader.getView().setVisibility(View.VISIBLE);
        mRefreshHeader.getView().bringToFront();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setUpViews();
        mLoading = true;
        mRefreshFooter.onStart(this);
        mRefreshFooter.getView().setVisibility(View.VISIBLE);
        mRefreshFooter.getView().bringToFront();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private boolean canRefreshHere() {
        return mEnableRefresh && !mRefreshing && !mLoading
                && (mRefreshContent == null || !mRefreshContent.canScrollVertically(-1));
    }

    private boolean canLoadMoreHere() {
        return mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading
                && (mRefreshContent == null || !mRefreshContent.canScrollVertically(1));
    }

    private boolean isContentDisabled() {
        return (mRefreshing && mDisableContentWhenRefresh) || (mLoading && mDisableContentWhenLoading);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isContentDisabled()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                return (dy > mTouchSlop && canRefreshHere()) || (dy < -mTouchSlop && canLoadMoreHere());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            // Nothing moves during the pull in this stub: the header or footer appears only when
            // the finger lifts at least 60 dp from where it went down. In the library they follow
            // the finger as it pulls.
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mTouchY;
                if (dy >= mTriggerDistance && canRefreshHere()) {
                    startRefresh();
                } else if (-dy >= mTriggerDistance && canLoadMoreHere()) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
