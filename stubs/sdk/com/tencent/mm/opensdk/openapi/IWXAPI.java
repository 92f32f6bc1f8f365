/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi): the app's handle on the WeChat
 * app.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** True when the request was handed to the WeChat app. */
    boolean sendReq(BaseReq request);

    /** Gives WeChat's answer carried by the intent to the handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
