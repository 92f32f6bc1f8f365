/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi): there is no WeChat app here to
 * talk to. isWXAppInstalled() asks the package manager; the API is never supported, registering
 * fails and no request (payment, share) is sent, so none is ever done.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq request) {
                Log.w("WXAPI", "not sent, no WeChat app to send it to: " + request.getClass().getSimpleName());
                return false;
            }
        };
    }
}
