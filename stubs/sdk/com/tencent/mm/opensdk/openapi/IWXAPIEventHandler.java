/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi): the app's receiver of WeChat's
 * answers, which IWXAPI.handleIntent calls.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq request);

    void onResp(BaseResp response);
}
