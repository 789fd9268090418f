/*
 * Feeds a ViewPager pre-built fragments and their titles, both supplied by the caller and read by
 * position. The page count follows the fragment list alone, and a position past the end of the
 * title list gives a null title.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenvotec.centralplainlion.bean.freight.shipper.OrderTabTitleBean;

import java.util.List;

public class OrderTabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<OrderTabTitleBean> mTitles;

    public OrderTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<OrderTabTitleBean> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragments != null && position < mFragments.size())
            return mFragments.get(position);
        return null;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return position < mTitles.size() ? mTitles.get(position).getTitle() : null;
    }

    /**
     * Left empty, so the base class never detaches a page scrolled out of range, and every
     * fragment stays attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
