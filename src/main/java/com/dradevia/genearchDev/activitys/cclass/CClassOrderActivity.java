/*
 * Hosts the class-order screen. On create it starts a background login when the application holds
 * no login user. On first creation only, it adds a CClassOrderFragment carrying the intent's "sn"
 * extra into the container that getContextViewId returns.
 */
package com.dradevia.genearchDev.activitys.cclass;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.fragments.cclass.CClassOrderFragment;
import com.dradevia.genearchDev.task.ActionSkyLoginTask;

@Route(path = "/activity/3001")
public class CClassOrderActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SkyApplication.getInstance().getLoginUser() == null) {
            // The task runs on the application's executor service, so onCreate does not wait for
            // it and the fragment is added right away either way.
            ActionSkyLoginTask actionSkyLoginTask = new ActionSkyLoginTask(this, SkyApplication.getInstance().getLoginStudent(), false);
            SkyApplication.getInstance().getExecutorService().execute(actionSkyLoginTask);
        }

        // A non-null state means the activity is being recreated, and the fragment manager
        // restores the fragment itself; adding here too would stack a second copy.
        if (savedInstanceState == null) {
            CClassOrderFragment mainFragment = new CClassOrderFragment();
            Bundle argument = new Bundle();
            argument.putString("sn", getIntent().getStringExtra("sn"));
            mainFragment.setArguments(argument);
            // The fragment's simple class name serves as both its tag and its back-stack entry
            // name.
            getSupportFragmentManager().beginTransaction()
                    .add(getContextViewId(), mainFragment, mainFragment.getClass().getSimpleName())
                    .addToBackStack(mainFragment.getClass().getSimpleName())
                    .commit();
        }
    }

    @Override
    protected int getContextViewId() {
        return R.id.class_module;
    }
}
