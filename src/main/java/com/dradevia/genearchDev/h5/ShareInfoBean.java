package com.dradevia.genearchDev.h5;

/**
 * A cell of the share sheet: its label, its icon (drawable) and the id of its share target, e.g.
 * "menuItem:share:qq". The web pages call that id key, the share dialog calls it tag.
 */
public class ShareInfoBean {

    private String name;
    private int photo;
    private String key;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTag() {
        return key;
    }

    public void setTag(String tag) {
        this.key = tag;
    }
}
