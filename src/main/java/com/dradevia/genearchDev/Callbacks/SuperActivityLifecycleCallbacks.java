package com.dradevia.genearchDev.Callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dradevia.genearchDev.SkyApplication;

/**
 * Keeps SkyApplication's list of open activities for every activity of the process, the app's own
 * and the chat module's alike: added when created, removed when destroyed.
 */
public class SuperActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!SkyApplication.getInstance().activities.contains(activity)) {
            SkyApplication.getInstance().addActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SkyApplication.getInstance().removeActivity(activity);
    }
}
