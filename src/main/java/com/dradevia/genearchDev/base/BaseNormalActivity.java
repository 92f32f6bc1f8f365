/*
 * Base activity that makes the status bar translucent, with dark status icons above KitKat, and
 * registers itself with SkyApplication from creation until destruction and with DemoHelper while
 * it is resumed.
 */
package com.dradevia.genearchDev.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chatuidemo.DemoHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.dradevia.genearchDev.SkyApplication;

public class BaseNormalActivity extends AppCompatActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.KITKAT) {//4.4以上字体颜色可设为暗色
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        // Lets subclasses use the activity as a context without writing this.
        mActivity = this;
        SkyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DemoHelper.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DemoHelper.getInstance().popActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the application's list before the framework tears it down.
        SkyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
