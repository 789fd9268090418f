/*
 * Shows service orders in five swipeable tabs. initFragments creates one
 * QueryServiceOrderTabFragment per tab and sets them on the ViewPager through MainTabPagerAdapter.
 * initIndicator builds a MagicIndicator title strip: tapping a title switches the page, and
 * ViewPagerHelper keeps the strip in step with swiping. initUI runs both steps, filling the
 * fragment list that initData creates.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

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
import com.zenvotec.centralplainlion.ui.fragment.repairunion.QueryServiceOrderTabFragment;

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
 * 服务单查询主活动
 */

public class QueryServiceOrderMainActivity extends BaseActivity {

    @BindView(R.id.m_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.m_vp)
    ViewPager mVp;

    /**
     * Filled in initFragments; its order has to match tabList, because both lists go to the
     * adapter together and tab i pairs title i with fragment i.
     */
    private List<Fragment> fragments;
    /**
     * Five titles in tab order; getCount reports this size, but the fragment loop creates exactly
     * five fragments, so adding a title here needs a matching change there.
     */
    private List<String> tabList = Arrays.asList("待卡友支付", "已支付待平台结算", "平台已结算", "申诉服务单", "订单关闭");

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        initFragments();
        initIndicator();
    }

    private void initFragments() {
        // The fragment at index i gets the argument i + 1, so the first tab gets 1 and the last
        // tab gets 5.
        for (int i = 0; i < 5; i++) {
            QueryServiceOrderTabFragment fragment = QueryServiceOrderTabFragment.newInstance(i + 1);
            fragments.add(fragment);
        }

        MainTabPagerAdapter mainAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), fragments, tabList);
        mVp.setAdapter(mainAdapter);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the indicator width instead of making the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // A title is grey while idle and turns the same red-orange as the underline when
                // its page is selected; tapping it moves the ViewPager to that index.
                SimplePagerTitleView simpleTitleView = new SimplePagerTitleView(context);
                simpleTitleView.setText(tabList.get(index));
                simpleTitleView.setNormalColor(Color.parseColor("#666666"));
                simpleTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simpleTitleView.setTextSize(15);
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVp.setCurrentItem(index);
                    }
                });
                return simpleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The bar's height and corner radius are 3 dp, converted to pixels for the device
                // by dip2px, and its color matches the selected title color.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets page scrolls and selections drive the indicator, so the
        // highlighted title follows swipes as well as taps.
        ViewPagerHelper.bind(mIndicator, mVp);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_query_service_order_main;
    }

    @Override
    protected String getHeaderTitle() {
        return "服务单查询";
    }


}
