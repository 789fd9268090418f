/*
 * Shows the shipper's "My orders" screen (我的订单): a ViewPager of five order-list tabs with a
 * MagicIndicator tab strip above it. initData creates the tab list, pairing each title with an
 * order type (0 all, then 1, 2, 4 and 5). initUI depends on that list already existing: it builds
 * one ShipperOrderTabFragment per entry, passes both lists to OrderTabPagerAdapter and then wires
 * the indicator. The left title button finishes the hosting activity.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.freight.shipper.OrderTabTitleBean;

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

public class ShipperOrderFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Index-aligned with tabList, because the pager adapter reads both lists by the same position.
     */
    private ArrayList<Fragment> fragments;
    private List<OrderTabTitleBean> tabList;

    /**
     * The arguments bundle is empty; the order type goes to each child tab fragment instead.
     */
    public static ShipperOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        ShipperOrderFragment shipperOrderFragment = new ShipperOrderFragment();
        shipperOrderFragment.setArguments(bundle);
        return shipperOrderFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shipper_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        tabList = new ArrayList<>();
        createTitle();
    }

    private void createTitle() {
        // List order is page order. No tab is created for types 3 or 6.
        tabList.add(new OrderTabTitleBean("全部", 0));
        tabList.add(new OrderTabTitleBean("待确认", 1));
        tabList.add(new OrderTabTitleBean("运输中", 2));
        tabList.add(new OrderTabTitleBean("待评价", 4));
        tabList.add(new OrderTabTitleBean("取消/退款", 5));
    }

    @Override
    protected void initUI() {
        mTitle.setText("我的订单");
        for (int i = 0; i < tabList.size(); i++) {
            // Each page gets its tab's type, for example index 3 gets type 4 (awaiting
            // evaluation).
            ShipperOrderTabFragment instance = ShipperOrderTabFragment.newInstance(tabList.get(i).getType());
            fragments.add(instance);
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        OrderTabPagerAdapter tabPagerAdapter = new OrderTabPagerAdapter(fragmentManager, fragments, tabList);
        mViewpager.setAdapter(tabPagerAdapter);
        // With five pages, a limit of 4 keeps every page alive from any position. From page 0,
        // pages 1 to 4 are all in range, so switching tabs does not recreate the lists.
        mViewpager.setOffscreenPageLimit(4);
        initIndicator();
    }

    @OnClick(R.id.button_left)
    public void onViewClicked() {
        getAttachActivity().finish();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabList, so titles match the pager's pages one for one.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabList.get(index).getTitle());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fa513a"));
                simplePagerTitleView.setTextSize(15);
                // Tapping a title moves the pager; index is final so that the anonymous listener
                // can capture it.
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE stretches the underline across the full width of the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                linePagerIndicator.setColors(Color.parseColor("#fa513a"));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // bind passes pager scrolls and selection to the strip; the other direction is handled by
        // the title click listeners.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

}
