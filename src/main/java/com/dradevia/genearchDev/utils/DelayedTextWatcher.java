package com.dradevia.genearchDev.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports the text once typing has paused for the given delay (ms), so a search runs once per
 * pause instead of once per key.
 */
public class DelayedTextWatcher implements TextWatcher {

    public interface TextChangedListener {
        void onTextChanged(CharSequence text);
    }

    private final TextChangedListener mListener;
    private final long mDelay;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CharSequence mText;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            mListener.onTextChanged(mText);
        }
    };

    public DelayedTextWatcher(TextChangedListener listener, long delay) {
        mListener = listener;
        mDelay = delay;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mText = s.toString();
        mHandler.removeCallbacks(mReport);
        mHandler.postDelayed(mReport, mDelay);
    }
}
