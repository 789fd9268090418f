/*
 * Shows a three-tab screen: a ViewPager holding one CommunityTZFragment and two
 * CommunityPLFragment instances, with a MagicIndicator tab strip above it. initUI first builds the
 * fragment list and the pager adapter. It then builds the navigator, whose title count and texts
 * come from tabList, and finally binds the indicator to the pager so swiping and tapping stay in
 * step. The two views are filled in by the generated view binding and the fragment list is created
 * in initData, so both must exist before initUI runs.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.fragment.mine.CommunityPLFragment;
import com.zenvotec.centralplainlion.ui.fragment.mine.CommunityTZFragment;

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

public class CommunityRecordActivity extends BaseActivity {
    MagicIndicator mIndicator;
    ViewPager mVp;

    /**
     * Tab titles by position: the title at index i labels fragments.get(i), so reordering one list
     * without the other mislabels pages.
     */
    private List<String> tabList = Arrays.asList("帖子", "评论", "点赞");
    private List<Fragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list is created here rather than at declaration, so initFragments throws
        // NullPointerException if initUI runs before this.
        fragments = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        initFragments();
        initIndicator();
    }

    private void initFragments() {
        CommunityTZFragment fragment0 = new CommunityTZFragment();
        fragments.add(fragment0);

        CommunityPLFragment fragment1 = new CommunityPLFragment();
        // Both comment-style pages use one fragment class and differ only in this in-type value, 1
        // here and 2 for the third tab.
        fragment1.setInType(1);
        fragments.add(fragment1);

        CommunityPLFragment fragment2 = new CommunityPLFragment();
        fragment2.setInType(2);
        fragments.add(fragment2);

        // The adapter gets the same fragments and tabList, and the fragment instances are managed
        // by the activity's support FragmentManager.
        MainTabPagerAdapter fragmentPagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), fragments, tabList);
        mVp.setAdapter(fragmentPagerAdapter);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles across the strip's full width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check never fires here because tabList is set at construction, so this
                // returns 3.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured separately for each title, so tapping the second title
                        // selects page 1.
                        mVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Line height, width and corner radius are given in dp and converted to pixels for
                // the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page-change events to the indicator, while the
        // title click listeners above drive the pager.
        ViewPagerHelper.bind(mIndicator, mVp);
    }

    @Override
    protected String getHeaderTitle() {
        return "我在社区";
    }
}
