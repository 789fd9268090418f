/*
 * Shows the user's help requests on two tabs: a MagicIndicator title strip sits above a ViewPager
 * whose pages are two MyHelpListFragment instances, one with inType 1 and one with inType 2.
 * initData creates the empty page list, and initUI first builds the indicator and then fills the
 * pager. Titles come from tabList and pages from fragments, so both lists must be in the same
 * order and of the same length. Tapping a title moves the pager, and ViewPagerHelper makes the
 * indicator follow swipes.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * <pre>
 *     desc   : 我的求助
 * </pre>
 */
public class MyHelpFragment extends BaseFragment {

    /**
     * tab页列表
     */
    private List<String> tabList = Arrays.asList("线上帮助", "现场帮助");

    /**
     * Filled by MyHelpFragment_ViewBinding from R.id.indicator; it holds the tab title strip that
     * initIndicator configures.
     */
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Pages in tab order: index 0 is the online list (inType 1) and index 1 the on-site list
     * (inType 2).
     */
    private List<Fragment> fragments;

    @Override
    protected void initData(Bundle bundle) {
        // initFragments adds into this list, so it has to exist before initUI runs.
        fragments = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        initIndicator();
        initFragments();
    }

    /**
     * 初始化indicator
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);//设置，每个tab的宽度都是一样长度的
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabList, which holds two titles, so two title views and one
                // indicator are built.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // The title is picked by index, so the order of tabList decides which label sits
                // over which page.
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final per title view, so each title switches the
                        // pager to its own page.
                        mVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the line and
        // the title colours track swipes as well as taps.
        ViewPagerHelper.bind(mIndicator, mVp);
    }

    private void initFragments() {
        MyHelpListFragment fragment = MyHelpListFragment.newInstance();
        fragments.add(fragment);
        // inType is set on the field and put into the arguments bundle.
        fragment.setInType(1);//线上

        // Added second so that it lands at index 1, matching the second title in tabList.
        MyHelpListFragment fragment2 = MyHelpListFragment.newInstance();
        fragment2.setInType(2);//现场
        fragments.add(fragment2);

        // The child fragment manager nests the page fragments under this fragment's own lifecycle
        // instead of the activity's.
        FragmentManager manager =  getChildFragmentManager();
        // The adapter receives pages and titles together, so an entry added to one list needs a
        // matching entry in the other at the same position.
        MainTabPagerAdapter mAdapter = new MainTabPagerAdapter(manager, fragments, tabList);
        mVp.setAdapter(mAdapter);
    }

    /**
     * Factory that attaches an empty arguments bundle; it takes no parameters.
     */
    public static MyHelpFragment newInstance() {
        Bundle args = new Bundle();

        MyHelpFragment fragment = new MyHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_help;
    }

}
