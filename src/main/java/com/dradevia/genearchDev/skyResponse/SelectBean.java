package com.dradevia.genearchDev.skyResponse;

/**
 * A chat picked as a share target: its name (title), its chat id (username), whether it is picked
 * (flag) and its chat type (1 person, 2 group, 3 chat room).
 */
public class SelectBean {

    private boolean flag;
    private String title;
    private String username;
    private int type;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
