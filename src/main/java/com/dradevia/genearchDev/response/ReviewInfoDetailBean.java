/*
 * Holds a response made of one BaseServerInfoBean summary and a list of ReviewInfoDetailInfoBean
 * entries, with both types nested here as static classes. The outer class adds these two fields to
 * what it inherits from GlobalSkyResponse. Its getters and setters store and return them with no
 * checks and no copying. The Gson annotation on the entry class shows that the fields are filled
 * from JSON. By default Gson matches each JSON key to the field name, so renaming a field changes
 * the key it reads unless @SerializedName fixes that key.
 */
package com.dradevia.genearchDev.response;

import com.google.gson.annotations.SerializedName;
import com.dradevia.genearchDev.skyResponse.GlobalSkyResponse;

import java.io.Serializable;
import java.util.List;

public class ReviewInfoDetailBean extends GlobalSkyResponse implements Serializable {


    /**
     * Stays null until it is set or filled from JSON, and the getter returns it as it is, so
     * callers must check for null before reading from it.
     */
    private BaseServerInfoBean baseServerInfo;
    /**
     * The getter returns the same reference the setter stored, so edits made through it change
     * this bean. For Java serialization of the outer bean to succeed, the List object used at
     * runtime must itself be Serializable, as each element type is.
     */
    private List<ReviewInfoDetailInfoBean> reviewInfoDetailInfo;

    public BaseServerInfoBean getBaseServerInfo() {
        return baseServerInfo;
    }

    public void setBaseServerInfo(BaseServerInfoBean baseServerInfo) {
        this.baseServerInfo = baseServerInfo;
    }

    public List<ReviewInfoDetailInfoBean> getReviewInfoDetailInfo() {
        return reviewInfoDetailInfo;
    }

    public void setReviewInfoDetailInfo(List<ReviewInfoDetailInfoBean> reviewInfoDetailInfo) {
        this.reviewInfoDetailInfo = reviewInfoDetailInfo;
    }

    /**
     * Declared static so an instance needs no enclosing ReviewInfoDetailBean, which lets a
     * reflective mapper such as Gson build each list entry on its own.
     */
    public static class ReviewInfoDetailInfoBean implements Serializable {

        private String content;
        /**
         * Held as a long so values above int's limit of 2,147,483,647 fit without overflow.
         */
        private long createTime;
        private int valid;
        private int studentId;
        private int customerServiceId;
        private String studentName;
        private int oaId;
        private int keyID;
        /**
         * A primitive double, so an absent key leaves 0.0 and cannot be told apart from a real
         * zero. ServerInfoBean declares the same field as a nullable Double instead.
         */
        private double satisfactionStatus;
        /**
         * Maps the JSON key type onto typeX, so the Java name can change while the key on the wire
         * stays type.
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

        public double getSatisfactionStatus() {
            return satisfactionStatus;
        }

        public void setSatisfactionStatus(double satisfactionStatus) {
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

    /**
     * Server summary with per-rating counters. Like the review entries, it is Serializable.
     */
    public static class BaseServerInfoBean implements Serializable {

        private long createTime;
        /**
         * The field name is capitalised, so under Gson's default matching it reads the key
         * Introduction with a capital I. Lower-casing the field would change the JSON key it binds
         * to.
         */
        private String Introduction;
        private int displayStatus;
        private String img;
        private int satisfactionStatusGeneral;
        private int reviewSum;
        private int satisfactionStatusBad;
        /**
         * A double, while the other satisfactionStatus fields next to it are ints, so only this
         * one can hold a fraction such as 4.5.
         */
        private double satisfactionStatus;
        private String dept;
        private int valid;
        /**
         * Spelled keyId here but keyID in ReviewInfoDetailInfoBean, so under default name matching
         * the two classes read different JSON keys.
         */
        private int keyId;
        private int oaId;
        private String deptCode;
        private String serverName;
        private int satisfactionStatusMax;
        private int satisfactionStatusGood;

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

        public int getDisplayStatus() {
            return displayStatus;
        }

        public void setDisplayStatus(int displayStatus) {
            this.displayStatus = displayStatus;
        }

        public int getSatisfactionStatusGeneral() {
            return satisfactionStatusGeneral;
        }

        public void setSatisfactionStatusGeneral(int satisfactionStatusGeneral) {
            this.satisfactionStatusGeneral = satisfactionStatusGeneral;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getSatisfactionStatusGood() {
            return satisfactionStatusGood;
        }

        public void setSatisfactionStatusGood(int satisfactionStatusGood) {
            this.satisfactionStatusGood = satisfactionStatusGood;
        }

        public double getSatisfactionStatus() {
            return satisfactionStatus;
        }

        public void setSatisfactionStatus(double satisfactionStatus) {
            this.satisfactionStatus = satisfactionStatus;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getIntroduction() {
            return Introduction;
        }

        /**
         * The parameter is lower-case and the field is capitalised, so the bare name on the left
         * refers to the field and no this. is needed. If the parameter were renamed to match the
         * field, this. would be required to reach the field.
         */
        public void setIntroduction(String introduction) {
            Introduction = introduction;
        }

        public int getSatisfactionStatusBad() {
            return satisfactionStatusBad;
        }

        public void setSatisfactionStatusBad(int satisfactionStatusBad) {
            this.satisfactionStatusBad = satisfactionStatusBad;
        }

        public int getOaId() {
            return oaId;
        }

        public void setOaId(int oaId) {
            this.oaId = oaId;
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

        public int getSatisfactionStatusMax() {
            return satisfactionStatusMax;
        }

        public void setSatisfactionStatusMax(int satisfactionStatusMax) {
            this.satisfactionStatusMax = satisfactionStatusMax;
        }

        public int getKeyId() {
            return keyId;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }
    }
}
