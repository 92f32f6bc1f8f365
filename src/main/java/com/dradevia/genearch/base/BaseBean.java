package com.dradevia.genearch.base;

import java.io.Serializable;

/**
 * Envelope of the appManager/appUser replies: {"code":..., "message":..., "data":...}; 100 is
 * success. Subclasses declare their own typed data field (so Gson maps "data" once) and override
 * getData and setData; the field here is transient for that reason.
 */
public class BaseBean<T> implements Serializable {

    private int code;
    private transient T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
