/*
 * Stand-in for MobSDK (com.mob): the share SDK's setup. Nothing to set up here: a share never reaches
 * a share target (see cn.sharesdk.onekeyshare.OnekeyShare).
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
