/*
 * Callback receiving the position of a group that was just expanded.
 */
package com.dradevia.genearchDev.video;

/**
 * 展开监听
 */
public interface OnGroupExpandedListener {

    void onGroupExpanded(int groupPosition);
}
