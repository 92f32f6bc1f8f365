/*
 * Record stored through LitePal that links a chat username and a group id to a do-not-disturb
 * flag. Instances can be built empty and filled through the setters, or fully built with the
 * three-argument constructor.
 */
package com.dradevia.genearch.model;

import org.litepal.crud.DataSupport;

public class GroupSetting extends DataSupport {
    /**
     * 聊天记录id
     */
    private String hxusername;
    /**
     * 群组id
     */
    private String groupId;
    /**
     * 消息免打扰 true：消息免打扰
     */
    private boolean block;

    public GroupSetting() {
    }

    /**
     * No column is marked unique here, unlike SkyContact, so saving two records for the same group
     * gives two rows.
     */
    public GroupSetting(String hxusername, String groupId, boolean block) {
        this.hxusername = hxusername;
        this.groupId = groupId;
        this.block = block;
    }

    public String getHxusername() {
        return hxusername;
    }

    public void setHxusername(String hxusername) {
        this.hxusername = hxusername;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }
}
