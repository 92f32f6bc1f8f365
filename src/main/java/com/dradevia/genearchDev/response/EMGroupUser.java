package com.dradevia.genearchDev.response;

import org.litepal.crud.DataSupport;

/**
 * A member of a chat group, stored per group (column groupid). iD is the server's id of the member;
 * it is copied into groupuserid before saving because LitePal keeps its own row id under that
 * name. initialLetter is worked out on the device for the A-Z list.
 */
public class EMGroupUser extends DataSupport {

    private long iD;
    private long groupId;
    private long groupuserid;
    private String hxusername;
    private String nickName;
    private Integer studentId;
    private String photo;
    private String courseName;
    private String initialLetter;

    public long getiD() {
        return iD;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupuserid() {
        return groupuserid;
    }

    public void setGroupuserid(long groupuserid) {
        this.groupuserid = groupuserid;
    }

    public String getHxusername() {
        return hxusername;
    }

    /**
     * The chat name (a phone number) with its middle hidden, e.g. "138****5678".
     */
    public String getHxusernameFromat() {
        if (hxusername == null || hxusername.length() < 11) {
            return hxusername;
        }
        return hxusername.substring(0, 3) + "****" + hxusername.substring(7);
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
