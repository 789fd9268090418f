/*
 * Hosts the shipper's three tabs, goods being delivered, delivery history and frequent sources, in
 * a ViewPager with a MagicIndicator tab bar. initData creates the empty title and fragment lists.
 * initUI then fills both in matching order, sets the pager adapter and builds the indicator. The
 * lists must stay in step, since tabList.get(i) labels fragments.get(i). The left text view
 * finishes the hosting activity.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 发货界面fragment
 */

public class DeliverMainFragment extends BaseFragment {
    TextView mTvLeft;
    MagicIndicator mIndicator;
    ViewPager mViewpager;


    /**
     * Tab titles in pager order; initUI adds to it and assumes initData has already created it.
     */
    private List<String> tabList;
    /**
     * Child fragments in the same order as tabList; the pager adapter gets both lists together.
     */
    private ArrayList<Fragment> fragments;

    public static DeliverMainFragment newInstance() {
        Bundle args = new Bundle();
        DeliverMainFragment fragment = new DeliverMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deliver_main;
    }

    @Override
    protected void initData(Bundle bundle) {
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        tabList.add("发货中");
        tabList.add("发货历史");
        tabList.add("常发货源");
        DeliverListFragment deliverListFragment = DeliverListFragment.newInstance();
        OrderHistoryFragment orderHistoryFragment = OrderHistoryFragment.newInstance();
        FrequentSourceFragment frequentSourceFragment = FrequentSourceFragment.newInstance();
        fragments.add(deliverListFragment);
        fragments.add(orderHistoryFragment);
        fragments.add(frequentSourceFragment);

        // The child manager ties the tab fragments to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fm = getChildFragmentManager();

        MainTabPagerAdapter adapter = new MainTabPagerAdapter(fm, fragments, tabList);
        mViewpager.setAdapter(adapter);
        // A limit of 2 keeps two pages on each side of the visible one alive, so with three tabs
        // none is destroyed when switching.
        mViewpager.setOffscreenPageLimit(2);
        initIndicator();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAttachActivity().finish();
            }
        });
    }

    /**
     * Builds the tab bar: one title per tabList entry, light grey when unselected and white when
     * selected, under a white line of fixed width. Clicking a title moves the pager to its index,
     * and ViewPagerHelper.bind moves the indicator as the pager scrolls.
     */
    private void initIndicator() {
        CommonNavigator mCommonNavigator = new CommonNavigator(getActivity());
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs if tabList is null, so the navigator can be built before the list
                // exists.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView mSimplePagerTitleView = new SimplePagerTitleView(context);
                mSimplePagerTitleView.setText(tabList.get(index));
                mSimplePagerTitleView.setNormalColor(Color.parseColor("#e0e0e0"));
                mSimplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                mSimplePagerTitleView.setTextSize(13);
                mSimplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return mSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator mLinePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the set width of 80 instead of the title's width.
                mLinePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                mLinePagerIndicator.setLineHeight(6.f);
                mLinePagerIndicator.setLineWidth(80f);
                mLinePagerIndicator.setRoundRadius(5.f);
                mLinePagerIndicator.setColors(Color.parseColor("#ffffff"));
                return mLinePagerIndicator;
            }
        });
        mIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

}
