/*
 * Shows a web page inside a WebView, using the address passed in the bundle under "PARAMS_0", and
 * mirrors the page title into the navigation bar while a progress bar tracks loading.
 * getBundleData stores the url and initView binds the three views. setViewData then configures the
 * WebView, attaches the clients and loads the url, so it depends on both having run first. A tap
 * on the navigation bar's back button is passed on as a back key event. onDestroy pauses and
 * destroys the WebView.
 */
package com.dradevia.genearchDev.activitys;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dradevia.genearch.base.BaseActivity;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NavigationBar;

/**
 * 描述:
 * 内嵌的webView 页面
 */
@Route(path = "/activity/3003")
public class CommonWebViewActivity extends BaseActivity {

    private ProgressBar mMyProgressBar;
    private String url;
    private WebView mWv;
    private NavigationBar mNavBar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // url stays null when the key is absent; setViewData then skips loading and the WebView
        // stays blank.
        url = bundle.getString("PARAMS_0");
    }

    @Override
    public void initView() {
        mNavBar = (NavigationBar) findViewById(R.id.nav_bar);
        mMyProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        mWv = (WebView) findViewById(R.id.webview);
    }

    @Override
    public boolean handleExtra(Bundle bundle) {
        return false;
    }

    @Override
    public void setClickListener(View v) {

    }

    @Override
    public void setClickEvent() {
    }

    @Override
    public void setViewData() {

        mNavBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                // The navigation bar's back button is handed to onKeyEvent with the back key code,
                // so it follows the same path as a back key press.
                onKeyEvent(KeyEvent.KEYCODE_BACK);
            }
        });


        mWv.setVisibility(View.VISIBLE);
        WebSettings settings = mWv.getSettings();
        // JavaScript and DOM storage are turned on so pages that depend on scripts and
        // localStorage can run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The app cache is kept under the app's own cache directory from the application context.
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWv.getSettings().setAppCachePath(cacheDirPath);
        mWv.getSettings().setAllowFileAccess(true);
        mWv.getSettings().setAppCacheEnabled(true);
        mWv.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小
        mWv.getSettings().setLoadWithOverviewMode(true); //缩放至屏幕的大小
        mWv.getSettings().setBuiltInZoomControls(true);  //支持缩放，默认为true。是下面那个的前提。
        mWv.getSettings().setSupportZoom(true);//设置此属性，可任意比例缩放
        mWv.getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮

        mWv.requestFocusFromTouch();
        mWv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the navigation bar text, so a redirect or
                // in-page navigation updates the header.
                mNavBar.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, for example 40, sets the bar to 40
                // and makes it visible again, so a later load shows it once more.
                if (newProgress == 100) {
                    mMyProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mMyProgressBar.setProgress(newProgress);
                    mMyProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  //证书无效时不继续加载
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            //由webview自己加载所有链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // A null or empty url is skipped rather than loaded.
        if (!TextUtils.isEmpty(url)) {
            mWv.loadUrl(url);
        }
    }


    @Override
    protected void onDestroy() {

        // The null check covers the case where initView never ran; pausing before destroy stops
        // page activity before the WebView is released.
        if (mWv != null) {
            mWv.onPause();
            mWv.destroy();
        }
        super.onDestroy();
    }
}
