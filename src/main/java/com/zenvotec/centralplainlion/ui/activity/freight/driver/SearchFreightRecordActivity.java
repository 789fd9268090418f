/*
 * Shows two pages, browsing records and call records, in a ViewPager with a tab strip above it.
 * Both pages are SearchFreightRecordFragment instances told apart by setType: 1 for the first tab
 * and 2 for the second, in the same order as tabList. initData must run before initUI, because
 * initFragments adds to the list that initData creates. initIndicator builds the tab titles and
 * underline from tabList and binds the strip to the pager, so taps and swipes keep the two in
 * step.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.fragment.freight.driver.SearchFreightRecordFragment;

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
 * Desc:查询记录
 */
public class SearchFreightRecordActivity extends BaseActivity {

    MagicIndicator mIndicator;
    ViewPager mVp;


    private List<Fragment> fragments;
    /**
     * Arrays.asList gives a fixed-size list; the tab count, the titles and the page order all come
     * from it, so a new tab needs a fragment at the matching index.
     */
    private List<String> tabList = Arrays.asList(
            "浏览记录", "通话记录");

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_freight_record;
    }

    @Override
    protected void initUI() {
        initFragments();
        initIndicator();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created here rather than at its declaration, so initFragments hits a null list if it
        // runs before initData.
        fragments = new ArrayList<>();

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == tabList ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // The selected color matches the indicator line color set in getIndicator.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the line's width follows the width of the title's text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // dip2px converts these density-independent sizes to pixels for the current
                // screen.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so swiping moves
        // the line and recolors the titles.
        ViewPagerHelper.bind(mIndicator, mVp);
    }

    private void initFragments() {
        SearchFreightRecordFragment fragment = new SearchFreightRecordFragment();
        fragment.setType(1);
        fragments.add(fragment);
        SearchFreightRecordFragment callFragment = new SearchFreightRecordFragment();
        callFragment.setType(2);
        fragments.add(callFragment);

        // The adapter receives both lists, so the pages and their titles line up by index.
        MainTabPagerAdapter adapter = new MainTabPagerAdapter(getSupportFragmentManager(), fragments, tabList);
        mVp.setAdapter(adapter);
    }

    @Override
    protected String getHeaderTitle() {
        return "查询记录";
    }
}
