/*
 * Holds a praise message and turns it into a map of named multipart parts, leaving out any field
 * that is null or empty.
 */
package com.dradevia.genearchDev.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Praise form: whom it is for (title), the text and the parent's phone. Blank fields are left out.
 */
public class PriseReq extends BaseReq {

    private String title;
    private String content;
    private String tel;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Each non-blank field becomes one part under its own name; e.g. with only content set the map
     * holds just "content", and with nothing set it is empty.
     */
    public Map<String, RequestBody> createRequestBodyMap() {
        Map<String, RequestBody> map = new HashMap<>();
        if (!TextUtils.isEmpty(title))
            map.put("title", createRequestBody(title));
        if (!TextUtils.isEmpty(content))
            map.put("content", createRequestBody(content));
        if (!TextUtils.isEmpty(tel))
            map.put("tel", createRequestBody(tel));
        return map;
    }
}
