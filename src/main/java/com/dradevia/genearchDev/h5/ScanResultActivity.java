/*
 * Shows a fixed scan result page under a titled navigation bar whose back arrow finishes the
 * activity.
 */
package com.dradevia.genearchDev.h5;

import android.os.Bundle;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.widget.NavigationBar;

/**
 * 识别到微信二维码时的提示页：这类二维码只能在微信里打开。
 */
public class ScanResultActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        NavigationBar navBar = findViewById(R.id.nav_bar);
        navBar.setText("扫描结果");
        navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
            @Override
            public void onNavBackClick() {
                finish();
            }
        });
    }

    @Override
    protected int getContextViewId() {
        // The base activity takes this view id from each subclass; ShowImgActivity returns the
        // same id.
        return R.id.class_module;
    }
}
