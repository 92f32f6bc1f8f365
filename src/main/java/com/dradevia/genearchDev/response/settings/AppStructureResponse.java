/*
 * Serializable response that holds several separately named AppButtonBean lists plus one nested
 * list, center. Most accessors read or write their own field directly. The home accessors are
 * crossed: setHome and getHomeOnly use home, while setHome1 and getHome use home1. getConsultation
 * is the only accessor with logic: it fills in blank icon names in place and never returns null.
 */
package com.dradevia.genearchDev.response.settings;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可用按钮集合
 */

public class AppStructureResponse implements Serializable {

    private List<AppButtonBean> allKeys;

    public List<AppButtonBean> getPartner() {
        return partner;
    }

    public void setPartner(List<AppButtonBean> partner) {
        this.partner = partner;
    }

    private List<AppButtonBean> partner;

    private List<AppButtonBean> homePage;



    /**
     * Reads home, the field that setHome writes, not home1.
     */
    public List<AppButtonBean> getHomeOnly() {
        return home;
    }

    public List<AppButtonBean> getHomePage() {
        return homePage;
    }
    public void setHome(List<AppButtonBean> home) {
        this.home = home;
    }
    public void setHomePage(List<AppButtonBean> homePage) {
        this.homePage = homePage;
    }
    public List<AppButtonBean> getAllKeys() {
        return allKeys;
    }

    public void setAllKeys(List<AppButtonBean> allKeys) {
        this.allKeys = allKeys;
    }

    private List<AppButtonBean> webcourse;
    private List<AppButtonBean> home1;
    private List<AppButtonBean> home;
    private List<List<AppButtonBean>> center;
    private List<AppButtonBean> consultation;

    private List<AppButtonBean> addition;

    public List<AppButtonBean> getWebcourse() {
        return webcourse;
    }

    public void setWebcourse(List<AppButtonBean> webcourse) {
        this.webcourse = webcourse;
    }

    public List<List<AppButtonBean>> getCenter() {
        return center;
    }

    public void setCenter(List<List<AppButtonBean>> center) {
        this.center = center;
    }

    /**
     * The default names are written into the stored beans, so they persist. For example, with
     * three entries whose second has an empty icon name, that entry becomes "consult_icon2" and
     * the others keep their names. TextUtils.isEmpty treats null and "" the same way.
     */
    public List<AppButtonBean> getConsultation() {
        // 未设置图标名的条目按位置补默认图标名
        for (int i = 0; consultation != null && i < consultation.size(); i++) {
            if (TextUtils.isEmpty(consultation.get(i).getIconname())) {
                consultation.get(i).setIconname("consult_icon" + (i + 1));
            }
        }

        // A null list yields a new empty list that is not stored, so anything added to it is lost.
        return consultation != null ? consultation : new ArrayList<AppButtonBean>();
    }

    public void setConsultation(List<AppButtonBean> consultation) {
        this.consultation = consultation;
    }

    /**
     * Returns home1, which only setHome1 writes; getHomeOnly reads home.
     */
    public List<AppButtonBean> getHome() {
        return home1;
    }

    public void setHome1(List<AppButtonBean> home1) {
        this.home1 = home1;
    }

    public List<AppButtonBean> getAddition() {
        return addition;
    }

    public void setAddition(List<AppButtonBean> addition) {
        this.addition = addition;
    }
}
