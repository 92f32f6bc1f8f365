/*
 * Holds a server summary with the same scalar fields as ReviewInfoDetailBean.BaseServerInfoBean,
 * minus its four int satisfactionStatus fields, as a standalone response extending
 * GlobalSkyResponse. It has no logic. Each field has a getter and a setter that store and return
 * the value unchanged.
 */
package com.dradevia.genearchDev.response;

import com.dradevia.genearchDev.skyResponse.GlobalSkyResponse;

import java.io.Serializable;

public class ServerStarInfoBean extends GlobalSkyResponse implements Serializable {

    private String img;
    private long createTime;
    private String dept;
    private int displayStatus;
    /**
     * The name is capitalised, so under Gson's default matching it reads the key Introduction, the
     * same key the nested BaseServerInfoBean reads.
     */
    private String Introduction;
    private int reviewSum;
    /**
     * Spelled keyId with a lower-case d, matching BaseServerInfoBean rather than the keyID used by
     * the entry beans.
     */
    private int keyId;
    private int oaId;
    private String deptCode;
    private String serverName;
    /**
     * A primitive double, so a missing key reads as 0.0 rather than null.
     */
    private double satisfactionStatus;
    private int valid;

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


    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String Introduction) {
        // The parameter has the same name as the field and shadows it, so this. is what makes the
        // assignment reach the field.
        this.Introduction = Introduction;
    }

    public int getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
    }

    public int getOaId() {
        return oaId;
    }

    public void setOaId(int oaId) {
        this.oaId = oaId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getReviewSum() {
        return reviewSum;
    }

    public void setReviewSum(int reviewSum) {
        this.reviewSum = reviewSum;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public double getSatisfactionStatus() {
        return satisfactionStatus;
    }

    public void setSatisfactionStatus(double satisfactionStatus) {
        this.satisfactionStatus = satisfactionStatus;
    }


    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }
}
