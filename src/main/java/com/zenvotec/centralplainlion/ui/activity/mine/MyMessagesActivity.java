/*
 * Builds a two-tab messages screen: a ViewPager holding a notice fragment and an interaction
 * fragment, with a MagicIndicator tab strip above it. initData creates the empty fragment list,
 * and initUI then fills it, sets the pager adapter and builds the indicator. initData must
 * therefore run before initUI, or the fragment list is null. Tab titles come from tabList, whose
 * order must match the order the fragments are added: index 0 is the notice page and index 1 the
 * interaction page.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.fragment.mine.MyMessagesInteractionFragment;
import com.zenvotec.centralplainlion.ui.fragment.mine.MyMessagesNoticeFragment;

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
 * 我的消息
 *
 */

public class MyMessagesActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<Fragment> fragments;
    /**
     * Fixed-size list from Arrays.asList; its size sets how many tabs the indicator shows.
     */
    private List<String> tabList = Arrays.asList("通知消息", "互动消息");


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_messages;
    }

    @Override
    protected void initData(Bundle arguments) {
        fragments = new ArrayList<Fragment>();
    }

    @Override
    protected void initUI() {
        initFragments();
        initIndicator();
    }
    @Override
    protected String getHeaderTitle() {
        return "我的消息";
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Added in the same order as tabList so each tab title lines up with its page.
        MyMessagesNoticeFragment noticeFragment = MyMessagesNoticeFragment.newInstance();
        fragments.add(noticeFragment);
        MyMessagesInteractionFragment interactionFragment = MyMessagesInteractionFragment.newInstance();
        fragments.add(interactionFragment);
        FragmentManager fm = getSupportFragmentManager();
        MainTabPagerAdapter adapter = new MainTabPagerAdapter(fm, fragments, tabList);
        vp.setAdapter(adapter);
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode lays the titles out to share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 with the current titles, one tab per page.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(15);
                // The final index lets each title switch the pager to its own page when tapped.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a rounded line under the selected title in the same color as the selected
                // text; dip2px converts the dp sizes to pixels for the device's density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        // Binding after setNavigator lets the pager's scroll and selection events move the
        // indicator and recolor the titles.
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, vp);
    }
}
