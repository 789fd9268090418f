/*
 * Shows thank-you notes in two swipeable pages, one per title in tabList, with a tab strip above
 * them. initData creates the empty fragment list, and initFragments depends on that list already
 * existing. initUI first builds the strip from tabList and links it to the pager. It then adds one
 * ThankNoteFragment per tab, type 1 then type 2, in the same order as the titles. The strip and
 * the pager stay in step whether the user swipes or taps a title.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.fragment.mine.ThankNoteFragment;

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

public class ThankNoteActivity extends BaseActivity{

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Index 0 pairs with the type-1 fragment and index 1 with the type-2 fragment. The pager
     * adapter receives this same list for its page titles, so order matters.
     */
    private List<String> tabList = Arrays.asList("我发出的", "我收到的");
    private List<Fragment> fragments;

    @Override
    protected String getHeaderTitle() {
        return "我的感谢信";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_thank_note;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        initIndicator();
        initFragments();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles evenly across the full strip width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows tabList, two here, so adding a title also needs a
                // matching fragment in initFragments.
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
                        // Each title keeps its own index, so tapping it jumps the pager straight
                        // to that page.
                        mVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 3 dp thick with 3 dp rounded ends and uses the same colour as
                // the selected title.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding makes the strip follow the pager's scrolling and page selection; without it only
        // taps would move the pages.
        ViewPagerHelper.bind(mIndicator, mVp);
    }

    private void initFragments() {
        ThankNoteFragment sendFragment = new ThankNoteFragment();
        // Type 1 goes with the first title and type 2 with the second; how each type chooses its
        // notes is decided inside ThankNoteFragment.
        sendFragment.setType(1);
        fragments.add(sendFragment);

        ThankNoteFragment receiveFragment = new ThankNoteFragment();
        receiveFragment.setType(2);
        fragments.add(receiveFragment);

        // Fragments and titles are passed as two parallel lists, so their positions must line up.
        MainTabPagerAdapter adapter = new MainTabPagerAdapter(getSupportFragmentManager(), fragments, tabList);
        mVp.setAdapter(adapter);
    }
}
