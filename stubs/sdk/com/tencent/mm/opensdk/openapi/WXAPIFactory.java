/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi): the WeChat app is the package
 * com.tencent.mm as the package manager knows it. Without it, the API is not supported, registering
 * fails and no request is sent. With it, registering succeeds, the API is supported, and a payment
 * (PayReq) is answered as when the payer backs out: the app's <package>.wxapi.WXPayEntryActivity is
 * started with errCode ERR_USER_CANCEL in its extras, which handleIntent gives to the handler's
 * onResp. Never paid; other requests (shares) are not sent.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ERR_CODE = "wxapi.errCode";

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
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
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq request) {
                if (!isWXAppInstalled() || !(request instanceof PayReq)) {
                    Log.w("WXAPI", "not sent, no WeChat app to send it to: " + request.getClass().getSimpleName());
                    return false;
                }
                Log.i("WXAPI", "payment not made, the payer backed out: " + ((PayReq) request).prepayId);
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp response = new BaseResp() {
                };
                response.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(response);
                return true;
            }
        };
    }
}
