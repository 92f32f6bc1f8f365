/*
 * Supplies the tab layout with a title for each tab, and a 0 for both icon getters.
 */
package com.dradevia.genearch.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of the tab layout (no icons).
 */
public class ComTabEntity implements CustomTabEntity {

    private String title;

    public ComTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is never a valid resource id, so no icon is given for either state.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
