/*
 * Pages a ViewPager through a list of SzListFragment instances supplied by the caller. getCount
 * and getItem read that list directly, so the page count is its size and each page is the fragment
 * at that index.
 */
package com.dradevia.genearch.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dradevia.genearch.fragment.SzListFragment;

import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private List<SzListFragment> mListData;

    public MyViewPagerAdapter(List<SzListFragment> mListData, FragmentManager fm) {
        super(fm);
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public SzListFragment getItem(int position) {
        return mListData.get(position);
    }
}
