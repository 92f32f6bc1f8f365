/*
 * Shows the logged-in student's refund application page in a WebView and reloads it for whichever
 * student becomes current after a switch. The back arrow first walks back through the WebView
 * history and leaves the fragment only when there is nothing left to go back to. loadBackFeePage
 * reads the current student from SkyApplication on every load, so the switch callback must store
 * the new student there before calling it.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragment;
import com.dradevia.genearchDev.response.login.Student;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;
import com.dradevia.genearchDev.widget.NavigationBar;

/**
 * 类描述:学费退费申请。打开当前学生的退费申请网页；切换学生后重新打开新学生的页面。
 */
public class MyBackFeeFragment extends BaseFragment {
    /**
     * Base address; the student code is appended to its end, so it must keep ending with the
     * StudentCode parameter.
     */
    private static final String BACK_FEE_URL = "http://returnfee.brightlane.example/ApplyReturnFee/InitReturnFeeByStudCode?type=1&StudentCode=";

    private WebView mWebView;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_back_fee, null);
        final NavigationBar navBar = view.findViewById(R.id.nav_bar);
        // Assigned before the back listener and the settings below, which all reach the WebView
        // through this field.
        mWebView = view.findViewById(R.id.webview);
        navBar.setText("学费退费申请");
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    popBackStack();
                }
            }
        });
        // The avatar switch shows only when there is another student to switch to.
        try {
            // A null user or student list throws here and falls to the catch, which hides the
            // switch.
            navBar.setAvatarType(SkyApplication.getInstance().getLoginUser().getStudentList().size() > 1 ? NavigationBar.TYPE_LEFT : NavigationBar.TYPE_NONE);
        } catch (Exception e) {
            navBar.setAvatarType(NavigationBar.TYPE_NONE);
        }
        navBar.loadAvatar(SkyApplication.getInstance().getLoginStudent().getPhoto());
        navBar.setChangeStudentCallback(new ActionSkyLoginTask.ChangeStudentCallback() {
            @Override
            public void onChangeSuccess(Student student) {
                // Stored first because loadBackFeePage takes the student code from the
                // application, not from this callback.
                SkyApplication.getInstance().setCurrentStuNoRequest(student);
                navBar.loadAvatar(student.getPhoto());
                loadBackFeePage();
            }

            @Override
            public void onChangeFailure() {
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Appends a marker to the default user agent rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " skyeduapp/true");
        // Links of the refund pages stay inside this page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView; returning true stops the system from
                // handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        loadBackFeePage();
        return view;
    }

    /**
     * Loads the page for the current student; e.g. student code S001 gives the base address ending
     * in StudentCode=S001.
     */
    private void loadBackFeePage() {
        mWebView.loadUrl(BACK_FEE_URL + SkyApplication.getInstance().getLoginStudent().getStudentCode());
    }
}
