package com.dradevia.genearchDev.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：第 i 页是 fragments 的第 i 个，标题取 titles 的第 i 个（TabLayout 从这里读标题）。
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
