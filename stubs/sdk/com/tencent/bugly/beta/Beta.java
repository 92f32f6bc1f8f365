/*
 * Stand-in for Bugly's upgrade module: the settings the app gives, and a check that finds no newer version, since no
 * upgrade server publishes one here; the app's listener hears so.
 */
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class Beta {
    public static boolean dialogFullScreen;
    public static int upgradeDialogLayoutId;
    public static boolean autoCheckUpgrade = true;
    public static UpgradeStateListener upgradeStateListener;

    /** A check asked for by the user (isManual true). */
    public static void checkUpgrade() {
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgradeNoVersion(true);
        }
    }
}
