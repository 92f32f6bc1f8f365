/*
 * Stand-in for the Easemob demo module's Huawei push (HMS) helper. HMS does not exist on these machines:
 * no push agent starts and no push token comes, as on a phone without HMS.
 */
package com.hyphenate.chatuidemo;

import android.app.Activity;
import android.app.Application;

public class HMSPushHelper {
    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    public void initHMSAgent(Application application) {
    }

    public void getHMSToken(Activity activity) {
    }
}
