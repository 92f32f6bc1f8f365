package com.youth.banner.listener;

/**
 * Stand-in for Youth Banner 1.x: told which image of the banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
