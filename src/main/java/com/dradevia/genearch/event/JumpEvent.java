/*
 * Wraps a single AppButtonBean as an event payload. The payload can be read or replaced after
 * construction.
 */
package com.dradevia.genearch.event;

import com.dradevia.genearchDev.response.settings.AppButtonBean;

public class JumpEvent {

    private AppButtonBean bean;

    public JumpEvent(AppButtonBean bean) {
        this.bean = bean;
    }

    public AppButtonBean getBean() {
        return bean;
    }

    public void setBean(AppButtonBean bean) {
        this.bean = bean;
    }



}
