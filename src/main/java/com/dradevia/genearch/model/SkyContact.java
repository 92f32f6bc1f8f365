/*
 * Contact stored through LitePal and keyed by a unique chat username, holding a nickname and
 * avatar path and exposing them through IContactBean. The unique column means the database refuses
 * a second row with the same username. getUserNickname and getNickName both return the stored
 * nickname, while student id and title are not stored and return fixed values. The static helpers
 * look up or delete a contact by username.
 */
package com.dradevia.genearch.model;

import android.text.TextUtils;

import com.dradevia.genearchDev.response.msg.IContactBean;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class SkyContact extends DataSupport implements IContactBean {

    /**
     * 环信用户名
     */
    @Column(unique = true)
    private String hxusername;
    /**
     * 学员昵称
     */
    private String nickName;
    /**
     * 学员头像路径
     */
    private String avatarUrl;

    @Override
    public String getUserNickname() {
        return nickName;
    }

    public String getHxusername() {
        return hxusername;
    }

    public void setHxusername(String hxusername) {
        this.hxusername = hxusername;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public int getStudentId() {
        // Always 0, because no student id is stored for these contacts.
        return 0;
    }

    @Override
    public String getTitle() {
        // Always null, because no title is stored.
        return null;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public SkyContact(String hxusername, String nickName, String avatarUrl) {
        this.hxusername = hxusername;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    public SkyContact() {
    }

    /**
     * 通过指定的环信用户名从数据库中查找一条数据
     *
     * @param hxusername 环信用户名
     * @return
     */
    public static SkyContact findByHxusername(String hxusername) {
        // A null or empty username returns null without querying the database.
        if (TextUtils.isEmpty(hxusername)) {
            return null;
        }
        // Because the column is unique, at most one row can match; findFirst gives null when none
        // does.
        return DataSupport.where("hxusername=?", hxusername).findFirst(SkyContact.class);
    }

    /**
     * 删除指定环信用户名的联系人
     *
     * @param hxusername 环信用户名
     */
    public static void deleteByHxusername(String hxusername) {
        // The count of deleted rows returned by deleteAll is discarded.
        DataSupport.deleteAll(SkyContact.class, "hxusername=?", hxusername);
    }
}
