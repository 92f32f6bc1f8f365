/*
 * Stand-in for SmartRefreshLayout 1.x: the body of the classic header and footer, a progress circle
 * (shown while working) beside a status text: the idle text, the working text from onStart, and the
 * done or failed text from onFinish.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout {
    protected final String mIdleText;
    private final String mWorkingText;
    private final String mDoneText;
    private final String mFailedText;
    private final TextView mTitleText;
    private final ProgressBar mProgressView;

    protected InternalClassics(Context context, String idle, String working, String done, String failed) {
        super(context);
        mIdleText = idle;
        mWorkingText = working;
        mDoneText = done;
        mFailedText = failed;
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        setPadding(padding, padding, padding, padding);
        mProgressView = new ProgressBar(context);
        addView(mProgressView, new LayoutParams((int) (20 * density), (int) (20 * density)));
        mTitleText = new TextView(context);
        mTitleText.setPadding(padding, 0, 0, 0);
        addView(mTitleText);
        show(idle, false);
    }

    /** Size of the progress circle, in dp. */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = px;
        params.height = px;
        mProgressView.setLayoutParams(params);
        return (T) this;
    }

    public View getView() {
        return this;
    }

    /** colors[0] is the background, colors[1] the text colour. */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    public void onStart(RefreshLayout layout) {
        show(mWorkingText, true);
    }

    public void onFinish(RefreshLayout layout, boolean success) {
        show(success ? mDoneText : mFailedText, false);
    }

    protected void show(String text, boolean working) {
        mTitleText.setText(text);
        mProgressView.setVisibility(working ? View.VISIBLE : View.GONE);
    }
}
