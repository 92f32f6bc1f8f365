/*
 * Shared helper that wraps a string as an OkHttp body with the multipart/form-data media type.
 */
package com.dradevia.genearchDev.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseReq {
    public final static RequestBody createRequestBody(String content) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }
}
