/*
 * Shows the user's collections as two pages, posts and help requests, in a view pager with a tab
 * strip above it. initData creates the empty fragment list. initUI then fills it with the two
 * fragments, sets the pager adapter, and only after that builds the indicator and binds it to the
 * pager, so tab clicks and page swipes stay in step. Tab titles come from tabList, whose order
 * must match the order in which fragments are added.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.fragment.mine.MyCollectPostFragment;
import com.zenvotec.centralplainlion.ui.fragment.mine.MyCollectSeekHelpFragment;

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

public class MyCollectActivity extends BaseActivity {
    MagicIndicator indicator;
    ViewPager vp;
    private List<Fragment> fragments;
    /**
     * Index 0 is the post tab and index 1 the help tab; initFragments adds its fragments in the
     * same order, so the two lists must stay aligned.
     */
    private List<String> tabList = Arrays.asList("帖子","求助");

    @Override
    protected void initUI() {
        // The fragments and the adapter come first so the pager already has pages when the
        // indicator is bound to it.
        initFragments();
        initIndicator();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must run before initUI, because initFragments adds to this list and would fail on
        // null.
        fragments = new ArrayList<>();

    }

    @Override
    protected String getHeaderTitle() {
        return "我的收藏";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collect;
    }


    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // Magicindicator和 viewPager关联
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tabList; a null list yields no tabs.
                return tabList == null ? 0:tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(15);
                //点击回调
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per title, so tapping the second title calls
                        // setCurrentItem(1).
                        vp.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Line sizes are converted from dp to pixels: 3 dp tall, 15 dp wide and 3 dp
                // corner radius, drawn in the same color as a selected title.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));

                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // The helper forwards the pager's scroll and selection events to the indicator, so the
        // underline follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, vp);
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        MyCollectPostFragment  myCollectPostFragment = MyCollectPostFragment.newInstance();
        fragments.add(myCollectPostFragment);
        MyCollectSeekHelpFragment myCollectSeekHelpFragment = MyCollectSeekHelpFragment.newInstance();
        fragments.add(myCollectSeekHelpFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The pager adapter receives the same tabList as the indicator, so both read titles from
        // one source.
        MainTabPagerAdapter fragmentAdapter = new MainTabPagerAdapter(fragmentManager, fragments, tabList);
        vp.setAdapter(fragmentAdapter);
    }
}
