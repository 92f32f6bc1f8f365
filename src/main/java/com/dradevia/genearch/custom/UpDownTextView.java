package com.dradevia.genearch.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical news ticker: shows one line of the list at a time and, while auto scroll runs, moves
 * up to the next line every few seconds (after the last comes the first). A tap reports the
 * position of the line shown.
 */
public class UpDownTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final long INTERVAL_MS = 3000;
    private static final long ANIMATION_MS = 400;

    private final List<String> mTexts = new ArrayList<>();
    private int mIndex;
    private boolean mScrolling;
    private OnItemClickListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling || mTexts.size() < 2) {
                return;
            }
            mIndex = (mIndex + 1) % mTexts.size();
            // The line goes on the view that showNext brings in, found from the displayed child:
            // the same view as TextSwitcher.setText's on a device, and under a host that keeps
            // its own displayed child (Robolectric's ViewAnimator) still the one shown.
            ((TextView) getChildAt((getDisplayedChild() + 1) % getChildCount())).setText(mTexts.get(mIndex));
            showNext();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public UpDownTextView(Context context) {
        this(context, null);
    }

    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mIndex < mTexts.size()) {
                    mListener.onItemClick(mIndex);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#FF333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return textView;
    }

    /**
     * Shows the first line at once; the listener gets positions in this list.
     */
    public void setTextList(List<String> texts, OnItemClickListener listener) {
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mListener = listener;
        mIndex = 0;
        setCurrentText(mTexts.isEmpty() ? "" : mTexts.get(0));
        if (mScrolling) {
            removeCallbacks(mNext);
            postDelayed(mNext, INTERVAL_MS);
        }
    }

    public void startAutoScroll() {
        if (mScrolling) {
            return;
        }
        mScrolling = true;
        postDelayed(mNext, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        mScrolling = false;
        removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
