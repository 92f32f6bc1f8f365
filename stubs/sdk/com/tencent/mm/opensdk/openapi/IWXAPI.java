/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi): the app's handle on the WeChat
 * app.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** True when the request was handed to the WeChat app. */
    boolean sendReq(BaseReq request);
}
