/*
 * Stand-in for Novate (com.tamic.novate): request bodies for multipart uploads.
 */
package com.tamic.novate.util;

import com.tamic.novate.download.UpLoadCallback;
import com.tamic.novate.request.NovateRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Utils {
    private static final MediaType MULTIPART = MediaType.parse("multipart/form-data");

    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(MULTIPART, value == null ? "" : value);
    }

    public static RequestBody createFile(File file) {
        return RequestBody.create(MULTIPART, file);
    }

    public static NovateRequestBody createNovateRequestBody(RequestBody body, UpLoadCallback callback) {
        return new NovateRequestBody(body, callback);
    }
}
