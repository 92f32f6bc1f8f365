/*
 * Stand-in for Youth Banner 1.x: a pager of images, each page made and filled by the app's image
 * loader, with a row of dots for the current page (style 1) at the bottom left (5), centre (6) or
 * right (7). start() builds the pages; with auto play the banner turns to the next page (after the
 * last, the first) every delay time while it is shown and not touched. A tap on a page tells the
 * OnBannerListener its position.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int STYLE_NONE = 0;
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<View> mPages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<?> mImages = Collections.emptyList();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle = 1;
    private int mIndicatorGravity = 6;
    private boolean mAutoPlay = true;
    private int mDelayTime = 2000;
    private boolean mStarted;

    private final Runnable mAutoTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // After the last page this smooth-scrolls back across every page to the first. The
                // library instead pads the pager with copies of the end pages, so auto play keeps
                // moving forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    /**
     * Only FrameLayout reads attrs in this stub; the library's Banner also reads its own XML
     * attributes, such as delay time, auto play and image scale type, and those are ignored here.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int margin = dp(8);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(mIndicator, indicatorParams);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? Collections.emptyList() : images;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        mIndicatorGravity = indicatorGravity;
        return this;
    }

    /** Builds the pages from the images, through the image loader, and starts auto play. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        mPages.clear();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            View page = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mImages.get(i), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mPages.add(page);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        buildIndicator();
        mStarted = true;
        startAutoPlay();
        return this;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        // Any style other than 0 draws only dots here. The library's number and title styles (2 to
        // 5) show a page count or titles, and this stub never draws those.
        if (mBannerStyle == STYLE_NONE || mPages.size() < 2) {
            return;
        }
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (mIndicatorGravity == GRAVITY_LEFT ? Gravity.LEFT
                : mIndicatorGravity == GRAVITY_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(params);
        for (int i = 0; i < mPages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(8), dp(8));
            dotParams.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot, dotParams);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == mViewPager.getCurrentItem() ? Color.WHITE : Color.argb(0x88, 0x33, 0x33, 0x33));
            mIndicator.getChildAt(i).setBackground(circle);
        }
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mAutoTask);
        if (mStarted && mAutoPlay && mPages.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }
}
