/*
 * Shows the user's service orders as two swipeable pages, unpaid first and paid second, under a
 * tab strip. initUI first builds the two list fragments and gives them, with the tab titles, to a
 * MainTabPagerAdapter on the ViewPager. It then builds a MagicIndicator navigator whose titles
 * come from the same tabList. ViewPagerHelper.bind makes the strip follow the pager, and tapping a
 * title moves the pager, so both stay on the same index.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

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
import com.zenvotec.centralplainlion.ui.fragment.repairunion.RepairPaidOrderListFragment;
import com.zenvotec.centralplainlion.ui.fragment.repairunion.RepairUnpaidOrderListFragment;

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
 * 我的服务单页面
 */
public class RepairOrderListActivity extends BaseActivity {

    MagicIndicator indicator;
    ViewPager vp;

    /**
     * Title order must match the fragment order in initFragments: index 0 is unpaid, index 1 is
     * paid.
     */
    private List<String> tabList = Arrays.asList("待卡友支付", "卡友已支付");
    private List<Fragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repairorder_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created here and filled in initFragments, which assumes initData has already run.
        fragments = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        // initFragments runs first, so vp already has its adapter when initIndicator binds the
        // strip to it.
        initFragments();
        initIndicator();
    }

    @Override
    protected String getHeaderTitle() {
        return "服务单确认";
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        //待支付
        RepairUnpaidOrderListFragment unpaidOrderListFragment = RepairUnpaidOrderListFragment.newInstance();
        fragments.add(unpaidOrderListFragment);

        //已支付
        RepairPaidOrderListFragment paidOrderListFragment = RepairPaidOrderListFragment.newInstance();
        fragments.add(paidOrderListFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        MainTabPagerAdapter adapter = new MainTabPagerAdapter(fragmentManager, fragments, tabList);

        vp.setAdapter(adapter);
    }

    /**
     * 初始化顶部指示器
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // 设置自适应模式后，EqualTitleCount无效，将以实际title的个数均分
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tabList, which is 2 here; a null list gives no tabs.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(15);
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
                // This local variable shadows the activity's indicator field. It is the line under
                // the selected title: 15dp wide, 3dp high, with a 3dp corner radius, in the same
                // colour as the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links pager scrolling and page selection to the strip, so swiping moves the highlight
        // along with the page.
        ViewPagerHelper.bind(indicator, vp);
    }

}
