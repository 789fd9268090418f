/*
 * Supplies a list of tab fragments and their titles, in matching order, to a ViewPager.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public MainTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing.
        if (mFragments == null || position >= mFragments.size()) {
            return null;
        }
        return mFragments.get(position);
    }

    /**
     * Leaves out the superclass call, so a fragment that moves out of the offscreen range stays
     * attached instead of being detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        if (mFragments == null) {
            return 0;
        }
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be shorter than the fragment list, and missing titles come back as
        // null; mTitles itself must be non-null.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
