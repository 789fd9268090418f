/*
 * Shows the driver's orders as five swipeable tabs with a line indicator above them. initData
 * builds the tab list, pairing each title with a state code, and initUI then creates one
 * DriverOrderTabFragment per entry in the same order, so adapter position i, fragment i and title
 * i always match. The pager and indicator are tied together in both directions: swipes move the
 * highlight, and title taps move the pager. initUI reads tabList and fragments, so it depends on
 * initData having filled them first.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.driver;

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
import com.zenvotec.centralplainlion.ui.activity.freight.driver.SearchOrderActivity;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderTabTitleBean;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.OrderTabPagerAdapter;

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

public class DriverOrderFragment extends BaseFragment {
    MagicIndicator mIndicator;
    ViewPager mViewpager;
    TextView mTitle;

    /**
     * One child fragment per tab, index-aligned with tabList and filled in initUI.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Holds the tab titles and the state code each tab's list is queried with; createTitle fills
     * it.
     */
    private List<OrderTabTitleBean> tabList;

    /**
     * The arguments bundle is empty and nothing in this class reads it back.
     */
    public static DriverOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        DriverOrderFragment fragment = new DriverOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        createTitle();
    }

    /**
     * The second value of each entry goes to DriverOrderTabFragment.newInstance and is sent as
     * that tab's state filter. The codes skip 3, so a tab's index cannot stand in for its code:
     * the fourth tab uses 4, the fifth uses 5.
     */
    private void createTitle() {
        tabList.add(new OrderTabTitleBean("全部", 0));
        tabList.add(new OrderTabTitleBean("待确认", 1));
        tabList.add(new OrderTabTitleBean("运输中", 2));
        tabList.add(new OrderTabTitleBean("待评价", 4));
        tabList.add(new OrderTabTitleBean("取消/退款", 5));
    }

    @Override
    protected void initUI() {
        mTitle.setText("我的订单");
        // SearchOrderActivity searches the orders listed here.
        ((View) mTitle.getParent()).findViewById(R.id.tv_search_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchOrderActivity.class);
            }
        });

        // Builds the pages in tabList order, so the tab at index 3 gets state code 4.
        for (int i = 0; i < tabList.size(); i++) {
            DriverOrderTabFragment orderTabFragment = DriverOrderTabFragment.newInstance(tabList.get(i).getType());
            fragments.add(orderTabFragment);
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        // The adapter is given both lists, so it depends on them having the same length and order.
        OrderTabPagerAdapter tabPagerAdapter = new OrderTabPagerAdapter(fragmentManager,
                fragments, tabList);
        mViewpager.setAdapter(tabPagerAdapter);
        // With five pages, a limit of 4 on each side keeps every page alive, so a tab keeps its
        // loaded list when the user switches away and comes back.
        mViewpager.setOffscreenPageLimit(4);
        initIndicator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_driver_order;
    }

    /**
     * The view binding calls this from the left button's click listener; it finishes the hosting
     * activity.
     */
    public void onViewClicked() {
        getAttachActivity().finish();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a crash.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is final so that the click listener below can jump the pager to this tab.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).getTitle());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator; the other
        // direction comes from each title's click listener.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }
}
