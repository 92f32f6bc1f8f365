/*
 * Loads a web page into a nested-scroll web view, taking the address from the fragment's "url1"
 * argument. Links open inside the same view, and JavaScript, DOM storage, caching, zoom and
 * wide-viewport layout are turned on. A " skyeduapp/true" marker is added to the user agent.
 * onDestroyView destroys the web view before unbinding, because unbinding clears the field.
 */
package com.dradevia.genearchDev.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.widget.NestedScrollWebView;

// 在webView中加载传入地址的fragment
public class InfoFragment extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.webview1)
    NestedScrollWebView webview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments Bundle; getArguments returns null
        // otherwise and this line would throw.
        String url = arguments.getString("url1");

        webview.loadUrl(url);

        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                WebView view = (WebView) v;
                // Asks the parents not to intercept the gesture, so scrolling inside the page is
                // not taken over by an enclosing scroll container. Returning false still lets the
                // WebView handle the touch itself.
                view.requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                // Loads every clicked link in this same view; returning true tells WebView the
                // load has been handled here.
                view.loadUrl(url);
                return true;
            }
        });


        //启用支持javascript
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        //是否允许webview离线使用应用缓存
        settings.setAppCacheEnabled(true);
        //设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        //支持缩放
        settings.setSupportZoom(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //1设置编码
        settings.setDefaultTextEncodingName("utf-8");
        //2.获取用户代理头
        String userAgentString = settings.getUserAgentString();
        //3.添加标识符
        String newua = userAgentString+" skyeduapp/true";
        //4.设置新的userAgent
        settings.setUserAgentString(newua);
        //5 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        //设置缓存 模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        return view;
    }


    @Override
    public void onDestroyView() {
        // Destroyed before unbind, because unbind sets the webview field to null.
        webview.destroy();
        unbinder.unbind();
        super.onDestroyView();
    }
}
