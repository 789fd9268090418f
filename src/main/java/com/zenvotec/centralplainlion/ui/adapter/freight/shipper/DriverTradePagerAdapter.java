/*
 * Feeds a ViewPager with a fixed list of fragments and their tab titles, both supplied by the
 * constructor. The page count follows the fragment list only, not the title list.
 */
package com.zenvotec.centralplainlion.ui.adapter.freight.shipper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenvotec.centralplainlion.bean.freight.shipper.OrderTabTitleBean;

import java.util.List;

public class DriverTradePagerAdapter extends FragmentPagerAdapter {

    private List<OrderTabTitleBean> mTitles;
    private List<Fragment> mFragments;

    public DriverTradePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<OrderTabTitleBean> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions past the fragment list, or a null list, return null.
        if (mFragments != null) {
            if (position < mFragments.size()) {
                return mFragments.get(position);
            }
        }

        return null;
    }

    /**
     * Empty override: fragments paged out of range are not detached, so they stay attached to the
     * FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched by index; a shorter title list yields a null title for the extra
        // pages.
        if (position < mTitles.size()) {
            return mTitles.get(position).getTitle();
        }
        return null;
    }

    @Override
    public int getCount() {

        if (mFragments == null) {
            return 0;
        }

        return mFragments.size();
    }
}
