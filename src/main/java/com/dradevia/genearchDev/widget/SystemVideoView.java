/*
 * Takes whatever size its parent offers instead of keeping the video's aspect ratio, and calls an
 * optional listener each time playback starts, so the caller can hide its cover image.
 */
package com.dradevia.genearchDev.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的背景视频：不按视频比例缩放；视频开始播放时通知调用方隐藏封面。
 */
public class SystemVideoView extends VideoView {

    /**
     * Called from start(), after playback has been asked to begin.
     */
    public interface OnCorveHideListener {
        void requestHide();
    }

    private OnCorveHideListener mOnCorveHideListener;

    public SystemVideoView(Context context) {
        this(context, null);
    }

    public SystemVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCorveHideListener(OnCorveHideListener listener) {
        mOnCorveHideListener = listener;
    }

    @Override
    public void start() {
        // Runs on every start, including a resume after pause, not only the first.
        super.start();
        if (mOnCorveHideListener != null) {
            mOnCorveHideListener.requestHide();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 gives the spec size for EXACTLY and AT_MOST and 0 when
        // UNSPECIFIED, so a 1080×600 spec measures as exactly 1080×600 whatever the video's size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
