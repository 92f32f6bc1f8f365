/*
 * Adds a CClassFragment, tagged with its simple class name, to the container given by
 * getContextViewId, only the first time the activity is created.
 */
package com.dradevia.genearchDev.activitys.cclass;

import android.os.Bundle;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.fragments.cclass.CClassFragment;

/**
 * 选班报名：承载选班列表 CClassFragment（订单列表为空时“去报名”进入）。
 */
public class CClassSignActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            CClassFragment fragment = new CClassFragment();
            // The add is also pushed onto the back stack under that same simple name, so it can be
            // found later by tag or by back-stack name.
            getSupportFragmentManager().beginTransaction()
                    .add(getContextViewId(), fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    @Override
    protected int getContextViewId() {
        return R.id.class_module;
    }
}
