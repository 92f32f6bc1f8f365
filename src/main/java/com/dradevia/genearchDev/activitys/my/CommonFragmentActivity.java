/*
 * Hosts one page whose Fragment class comes from the "AppButtonBean" extra, creating it by
 * reflection and giving it a copy of every intent extra as arguments. If no such Fragment can be
 * made, it shows a toast and closes.
 */
package com.dradevia.genearchDev.activitys.my;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.response.settings.AppButtonBean;
import com.dradevia.genearchDev.utils.ToastUtils;

/**
 * Shows the page of a button (extra "AppButtonBean", whose clazz is the page's Fragment class).
 * The page gets all the extras as its arguments ("params", "title", ...). Back from the page
 * closes the activity.
 */
public class CommonFragmentActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager brings back the page it already had, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        AppButtonBean button = (AppButtonBean) getIntent().getSerializableExtra("AppButtonBean");
        Fragment fragment = button == null ? null : newFragment(button.getClazz());
        if (fragment == null) {
            ToastUtils.show("该功能暂未实现，敬请期待");
            finish();
            return;
        }
        Bundle arguments = getIntent().getExtras();
        // A copy, so the page's arguments are separate from the intent's bundle; with no extras
        // the page still gets an empty Bundle rather than null.
        fragment.setArguments(arguments == null ? new Bundle() : new Bundle(arguments));
        getSupportFragmentManager().beginTransaction()
                .add(getContextViewId(), fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    private static Fragment newFragment(Class<?> clazz) {
        if (clazz == null || !Fragment.class.isAssignableFrom(clazz)) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; an abstract class or a non-public
            // constructor ends in the two caught exceptions and the toast.
            return (Fragment) clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    @Override
    protected int getContextViewId() {
        return R.id.class_module;
    }
}
