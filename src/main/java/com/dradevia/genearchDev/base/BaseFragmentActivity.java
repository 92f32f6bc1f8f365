package com.dradevia.genearchDev.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dradevia.genearch.utils.MinUtils;
import com.dradevia.genearchDev.activitys.user.LoginActivity;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.DemoHelper;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Base of the app's activities: a translucent status bar with dark icons, a fragment container
 * with the id getContextViewId (QMUIFragmentActivity; an activity may set its own layout instead),
 * the login check, keyboard helper and a Gson.
 */
public abstract class BaseFragmentActivity extends QMUIFragmentActivity {

    protected Activity activity;
    protected Context context;
    protected Gson mGson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected abstract int getContextViewId();

    /**
     * Whether a user is logged in; if not, the login screen replaces every open screen.
     */
    protected boolean isLogin() {
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("user"))) {
            MinUtils.finishOtherActivity(this, LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard, whichever view has the focus.
     */
    protected void closeInputMethodNoTarget() {
        KeyboardUtils.hideSoftInput(this);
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
}
