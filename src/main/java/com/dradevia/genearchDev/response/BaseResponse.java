package com.dradevia.genearchDev.response;

import java.io.Serializable;

/**
 * Envelope of every reply of the school server: {"code":..., "message":..., "data":...}.
 * Serializable because whole replies are kept in the disk cache.
 */
public class BaseResponse<T> implements Serializable {

    /**
     * The request was carried out.
     */
    public static final Integer SUCCESS = 100;
    /**
     * The token was refused (the account logged in elsewhere); the app goes back to login.
     */
    public static final Integer TOKEN_EXPIRED = 1010;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
