/*
 * Shows the user's wallet: a balance figure and three pages of WalletFragment switched by a tab
 * indicator. initUI first builds the fragments and sets the ViewPager adapter, then builds the
 * indicator and binds it to that pager, so tabs and pages stay in step. The balance is not fetched
 * here. It arrives as a BalanceEvent on the EventBus, which isUseEventBus enables, and is stored
 * for the withdrawal button.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.event.BalanceEvent;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.fragment.mine.WalletFragment;

import java.text.DecimalFormat;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {

    MagicIndicator mIndicator;
    ViewPager mViewpager;
    TextView mTvMoney;

    /**
     * Pages in tab order; index i holds WalletFragment.newInstance(i) and pairs with
     * tabList.get(i).
     */
    private List<Fragment> fragments;
    /**
     * Tab titles; the adapter and the indicator both read this list, so its size sets the number
     * of tabs and must match fragments.
     */
    private List<String> tabList = Arrays.asList("全部", "收入", "支出");
    /**
     * Boxed, so null can mean that no balance event has arrived yet.
     */
    private Float mBalance;

    @Override
    protected String getHeaderTitle() {
        return "我的钱包";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initFragments adds to this list, so it has to exist before that call.
        fragments = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        initFragments();
        initIndicator();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it writes to mTvMoney. The balance is always shown with two
     * decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBalance(BalanceEvent balanceEvent) {
        mBalance = balanceEvent.getBalance();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String format = decimalFormat.format(mBalance);
        mTvMoney.setText(format);
    }

    private void initFragments() {
        // The argument is the page index and follows the tab order of tabList.
        WalletFragment walletFragment = WalletFragment.newInstance(0);
        WalletFragment walletFragment1 = WalletFragment.newInstance(1);
        WalletFragment walletFragment2 = WalletFragment.newInstance(2);
        fragments.add(walletFragment);
        fragments.add(walletFragment1);
        fragments.add(walletFragment2);
        FragmentManager fm = getSupportFragmentManager();
        MainTabPagerAdapter mTabAdapter = new MainTabPagerAdapter(fm, fragments, tabList);
        mViewpager.setAdapter(mTabAdapter);
    }

    private void initIndicator() {
        // Adjust mode spreads the three titles across the indicator's width instead of letting
        // them scroll.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, although tabList is set when the field is
                // initialised.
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
                        // Tapping a title moves the pager; ViewPagerHelper.bind below makes the
                        // indicator follow when the pager is swiped.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#fa513a"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Without this binding the indicator would not follow swipes or page changes made in code.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.tv_withdrawal:
                // Withdrawal opens only after a balance has been received; until then the click
                // does nothing.
                if (mBalance == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // The balance is passed to WithdrawalActivity under the key BUNDLE_BALANCE.
                bundle.putFloat("BUNDLE_BALANCE",mBalance);
                startActivity(WithdrawalActivity.class,bundle);
                break;
            default:
                break;
        }
    }

}
