/*
 * Holds one entry of the grouped contact list. It stores a display name, an avatar URL, the name
 * used to look up conversation avatars, a numeric type, the original response object, the entry's
 * group and child positions, and a selection flag. The type decides which bean origin must hold
 * and where the avatar comes from. getServerAvatar returns the stored avatar for type 1. For any
 * other type it asks the application's Contacts for the conversation avatar keyed by huanxinName.
 * Positions are written through the Children setters.
 */
package com.dradevia.genearchDev.fragments.message.model;

import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.msg.Contacts;

import java.io.Serializable;

public class Member implements Serializable , Children {
    private String avatar; // 头像
    private String name; //显示的名字
    private String huanxinName; //环信名字
    /**
     * Must be set before getServerAvatar or MemberViewHolder reads it, because comparing a null
     * Integer with 1 unboxes it and throws NullPointerException.
     */
    private Integer type; //1来自老师，2来自班主任，3来自课程 ，4来自班级
    /**
     * Its concrete class must match type, because MemberViewHolder casts it by type.
     */
    private Object origin; //原始数据
    /**
     * This is an Integer, so getGroupPosition throws if it is called before setGroupPosition.
     */
    private Integer groupPosition; //所属组
    private int childrenPosition;
    private boolean first;
    /**
     * Mirrors the row checkbox so that a rebound row shows the same selection.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getHuanxinName() {
        return huanxinName;
    }

    public void setHuanxinName(String huanxinName) {
        this.huanxinName = huanxinName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }



    @Override
    public int getChildPosition() {
        return childrenPosition;
    }

    @Override
    public int getGroupPosition() {
        return groupPosition;
    }

    @Override
    public void setGroupPosition(int position) {
        this.groupPosition = position;
    }

    @Override
    public void setChildPosition(int position) {
        this.childrenPosition = position;
    }

    @Override
    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * For example, type 2 with contacts loaded returns
     * contacts.getConversationAvatar(huanxinName). If contacts are not loaded yet it returns "",
     * which MemberViewHolder loads with the default_pic placeholder.
     */
    public String getServerAvatar() {
        if(type == 1){
            return getAvatar();
        }else{
            Contacts contacts = SkyApplication.getInstance().getContacts();
            if(contacts == null){
                return "";
            }
            return contacts.getConversationAvatar(huanxinName);
        }
    }

    @Override
    public boolean first() {
        return false;
    }
}
