package com.tencent.bugly.beta.upgrade;

/** Stand-in for Bugly's upgrade listener: the states of an upgrade check, each told whether the user asked for it. */
public interface UpgradeStateListener {
    void onUpgradeFailed(boolean isManual);

    void onUpgradeSuccess(boolean isManual);

    void onUpgradeNoVersion(boolean isManual);

    void onUpgrading(boolean isManual);

    void onDownloadCompleted(boolean isManual);
}
