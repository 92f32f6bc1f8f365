package com.dradevia.genearchDev.response.settings;

import java.io.Serializable;

/**
 * One button of the app structure: its key (which screen), name, icon and, for web pages
 * (urlType 1), the url. clazz is the screen to host, set on the device before the bean goes into
 * an Intent.
 */
public class AppButtonBean implements Serializable {

    private int id;
    private int appKey;
    private String name;
    private String iconname;
    private String url;
    private int urlType;
    private int resID;
    private Class clazz;
    private boolean hasDivider;

    public AppButtonBean() {
    }

    /**
     * A button made on the device, with a drawable instead of an icon name.
     */
    public AppButtonBean(String name, int resID, String url) {
        this.name = name;
        this.resID = resID;
        this.url = url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppKey() {
        return appKey;
    }

    public void setAppKey(int appKey) {
        this.appKey = appKey;
    }

    public String getName() {
        return name;
    }

    public String getIconname() {
        return iconname;
    }

    public void setIconname(String iconname) {
        this.iconname = iconname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getResID() {
        return resID;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }
}
