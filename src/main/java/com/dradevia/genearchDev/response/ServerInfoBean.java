/*
 * Holds one entry with the same fields and JSON keys as
 * ReviewInfoDetailBean.ReviewInfoDetailInfoBean, but as a top-level response extending
 * GlobalSkyResponse. Every member is a plain field with a getter and a setter, and there is no
 * logic.
 */
package com.dradevia.genearchDev.response;

import com.google.gson.annotations.SerializedName;
import com.dradevia.genearchDev.skyResponse.GlobalSkyResponse;

import java.io.Serializable;

public class ServerInfoBean extends GlobalSkyResponse implements Serializable {

    private String content;
    /**
     * A long, so values above int's 2,147,483,647 fit.
     */
    private long createTime;
    private int valid;
    private int studentId;
    private int customerServiceId;
    private String studentName;
    private int oaId;
    private int keyID;
    /**
     * A boxed Double, unlike the primitive in the nested entry bean, so it is null when it was
     * never set or was absent from the JSON. Unboxing the result of getSatisfactionStatus() into a
     * double then throws a NullPointerException.
     */
    private Double satisfactionStatus;
    /**
     * Fixes the JSON key as type while the Java field is named typeX.
     */
    @SerializedName("type")
    private int typeX;
    private int anonymousStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getCustomerServiceId() {
        return customerServiceId;
    }

    public void setCustomerServiceId(int customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getOaId() {
        return oaId;
    }

    public void setOaId(int oaId) {
        this.oaId = oaId;
    }

    public int getKeyID() {
        return keyID;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public Double getSatisfactionStatus() {
        return satisfactionStatus;
    }

    public void setSatisfactionStatus(Double satisfactionStatus) {
        this.satisfactionStatus = satisfactionStatus;
    }

    public int getTypeX() {
        return typeX;
    }

    public void setTypeX(int typeX) {
        this.typeX = typeX;
    }

    public int getAnonymousStatus() {
        return anonymousStatus;
    }

    public void setAnonymousStatus(int anonymousStatus) {
        this.anonymousStatus = anonymousStatus;
    }
}
