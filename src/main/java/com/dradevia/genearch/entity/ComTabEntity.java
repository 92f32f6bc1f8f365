package com.dradevia.genearch.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of a CommonTabLayout.
 */
public class ComTabEntity implements CustomTabEntity {

    private final String mTitle;

    public ComTabEntity(String title) {
        mTitle = title;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
