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

// 报名须知：在webView中加载传入的 "url3" 地址
public class RelatedCoursesFragment extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.webview2)
    NestedScrollWebView webview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_related_courses, container, false);
        unbinder = ButterKnife.bind(this, view);
        String url = getArguments() == null ? null : getArguments().getString("url3");

        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((WebView) v).requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUserAgentString(settings.getUserAgentString() + " skyeduapp/true");
        settings.setLoadsImagesAutomatically(true);
        if (url != null) {
            webview.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webview.destroy();
        unbinder.unbind();
    }
}
