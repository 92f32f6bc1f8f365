/*
 * Receives the payment result that the WeChat SDK delivers in this activity's intent, forwards it
 * on the EventBus under two tags, and closes at once. handleIntent routes the intent to onResp or
 * onReq, both when the activity is created and when it is reused with a new intent.
 */
package com.dradevia.genearchDev.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dradevia.genearchDev.config.GlobalConstant;
import com.dradevia.genearchDev.fragments.cclass.CClassOrderFragment;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信支付结果：微信带着结果打开本页，结果发给等待它的页面（RESULT_PAY 是否付款成功，pay_params 错误码，给网页），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, not the one that first
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 posts true. Any other code posts false, and the raw code goes out
        // separately under PAY_PARAMS, so a listener can see which non-zero code it was.
        EventBus.getDefault().post(resp.errCode == 0, CClassOrderFragment.RESULT_PAY);
        EventBus.getDefault().post(resp.errCode, GlobalConstant.PAY_PARAMS);
        // The activity finishes after any response, successful or not.
        finish();
    }
}
