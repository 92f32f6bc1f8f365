package com.dradevia.genearchDev.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Login form. type 1 logs in with the student's name and the phone number, type 2 with the phone
 * number and the SMS code (validation). Blank fields are left out.
 */
public class LoginReq extends BaseReq {

    private int type;
    private String tel;
    private String validation;
    private String studentName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public Map<String, RequestBody> createRequestBodyMap() {
        Map<String, RequestBody> map = new HashMap<>();
        if (type != 0)
            map.put("type", createRequestBody(type + ""));
        if (!TextUtils.isEmpty(tel))
            map.put("tel", createRequestBody(tel));
        if (!TextUtils.isEmpty(validation))
            map.put("validation", createRequestBody(validation));
        if (!TextUtils.isEmpty(studentName))
            map.put("studentName", createRequestBody(studentName));
        return map;
    }
}
