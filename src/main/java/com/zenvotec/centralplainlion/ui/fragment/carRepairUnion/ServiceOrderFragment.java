/*
 * Hosts the service order screen: four tabs (all, awaiting payment, awaiting completion, awaiting
 * review), each backed by a ServiceOrderTabFragment in a ViewPager. A MagicIndicator strip is kept
 * in sync with the pager. initData builds the tab list, and initUI then creates one child fragment
 * per tab and installs the pager adapter and the indicator, so initUI relies on initData having
 * run. Tab index, pager position and child fragment line up because all three are built from the
 * same tabList in order.
 */
package com.zenvotec.centralplainlion.ui.fragment.carRepairUnion;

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

public class ServiceOrderFragment extends BaseFragment {

    /******************************* 控件 *****************************/
    TextView mTitle;
    MagicIndicator mIndicator;
    ViewPager mViewpager;

    /******************************* 数据 *****************************/
    private ArrayList<Fragment> fragments;
    private List<OrderTabTitleBean> tabList;

    public static ServiceOrderFragment newInstance() {
        Bundle args = new Bundle();
        ServiceOrderFragment fragment = new ServiceOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        createTitle();
    }

    /**
     * Each type code 0–3 goes to a child fragment, and each title is shown in the indicator.
     * Adding an entry here adds both a page and a title.
     */
    private void createTitle() {
        tabList.add(new OrderTabTitleBean("全部", 0));
        tabList.add(new OrderTabTitleBean("待支付", 1));
        tabList.add(new OrderTabTitleBean("待完成", 2));
        tabList.add(new OrderTabTitleBean("待评价", 3));
    }

    @Override
    protected void initUI() {
        mTitle.setText("我的订单");

        for (int i = 0; i < tabList.size(); i++) {
            // Each child fragment gets its tab's type code, e.g. the 待支付 tab yields type 1.
            ServiceOrderTabFragment fragment = ServiceOrderTabFragment.newInstance(tabList.get(i).getType());
            fragments.add(fragment);
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fm = getChildFragmentManager();
        OrderTabPagerAdapter mPagerAdapter = new OrderTabPagerAdapter(fm, fragments, tabList);
        mViewpager.setAdapter(mPagerAdapter);
        // A limit of 3 with four tabs keeps every page alive once created, so switching tabs does
        // not rebuild them.
        mViewpager.setOffscreenPageLimit(3);

        initIndicator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_order;
    }

    /**
     * Bound to the left header button; it closes the whole hosting activity, not just this
     * fragment.
     */
    public void onViewClicked() {
        getAttachActivity().finish();
    }

    /**
     * 设置TabIndicator与ViewPager的联动相关设置
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs when tabList is null.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setText(tabList.get(index).getTitle());
                pagerTitleView.setNormalColor(Color.parseColor("#666666"));
                pagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                pagerTitleView.setTextSize(15);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the listener can capture it; tapping a title moves the
                        // pager to the matching page.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the underline span the full width of the title.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // bind forwards pager scroll and selection events to the indicator; the title click
        // listeners handle the other direction.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }
}
