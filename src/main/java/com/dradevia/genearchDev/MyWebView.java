/*
 * Adds nothing to WebView: each constructor passes its arguments to the matching WebView
 * constructor, so layouts can declare it by class name.
 */
package com.dradevia.genearchDev;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 老师介绍视频的 WebView，放在可折叠头部里。
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
