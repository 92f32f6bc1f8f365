package com.dradevia.genearchDev.fragments.message.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of the contact list with its members. type 1 = teachers, 2 = staff, 3 = chat groups.
 */
public class Team implements Serializable {

    private String title;
    private int type;
    private List<Member> members;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }
}
