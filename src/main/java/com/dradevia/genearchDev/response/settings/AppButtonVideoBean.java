/*
 * Serializable holder for a single AppButtonBean list called addition. The constructor or setter
 * fills it, and the list is stored by reference without being copied.
 */
package com.dradevia.genearchDev.response.settings;

import java.io.Serializable;
import java.util.List;

public class AppButtonVideoBean implements Serializable{

    public AppButtonVideoBean(List<AppButtonBean> addition) {
        this.addition = addition;
    }
    List<AppButtonBean> addition;

    public List<AppButtonBean> getAddition() {
        return addition;
    }

    public void setAddition(List<AppButtonBean> addition) {
        this.addition = addition;
    }
}
