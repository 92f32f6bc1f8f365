/*
 * Carries a complaint's type, text and phone number, and turns the ones that are set into
 * multipart text parts through createRequestBodyMap, using BaseReq.createRequestBody for each
 * value.
 */
package com.dradevia.genearchDev.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ComplainReq extends BaseReq implements Serializable {
    private int complainType;
    private String content;
    private String tel;

    public int getComplainType() {
        return complainType;
    }

    public void setComplainType(int complainType) {
        this.complainType = complainType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Null or empty strings and a complainType of 0 are left out, so a type of 0 never reaches the
     * map. complainType 3 becomes the part "3".
     */
    public Map<String, RequestBody> createRequestBodyMap() {
        Map<String, RequestBody> map = new HashMap<>();
        if (!TextUtils.isEmpty(tel))
            map.put("tel", createRequestBody(tel));
        if (!TextUtils.isEmpty(content))
            map.put("content", createRequestBody(content));
        if (complainType != 0)
            map.put("complainType", createRequestBody(complainType + ""));
        return map;
    }
}
