/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.modelbase): WeChat's answer to a request,
 * its error code and the result codes as the app's handlers compare them.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
