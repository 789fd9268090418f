/*
 * Hosts ShopListFragment and ServiceOrderFragment as two tabs in one container, swapping them with
 * hide and show so each is created once and then kept. All switching goes through setSelectedTab.
 * It clears the old tab button's selected state and hides every known fragment. It then shows the
 * chosen fragment, or adds it under the tag "repair_tab_" plus its index. A
 * PayServiceOrderSuccessEvent switches to the second tab.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.ui.fragment.carRepairUnion.ServiceOrderFragment;
import com.zenvotec.centralplainlion.ui.fragment.carRepairUnion.ShopListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 汽修
 */
public class CarRepairHomeActivity extends BaseActivity {

    @BindView(R.id.btn_menu_tab1)
    Button mBtnMenuTab1;
    @BindView(R.id.btn_menu_tab2)
    Button mBtnMenuTab2;


    private final int TAB_SIZE = 2;
    private Fragment[] mFragments;
    private Button[] mTabs;
    /**
     * Index of the currently selected tab; it starts at 0, so the first setSelectedTab call just
     * deselects tab 0's button.
     */
    private int lastIndex;

    /**
     * The arrays are sized here, before any view is bound, so that initData can fill mTabs.
     */
    public CarRepairHomeActivity() {
        mFragments = new Fragment[TAB_SIZE];
        mTabs = new Button[TAB_SIZE];
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_repair_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Depends on the tab buttons already being bound to the layout.
        mTabs[0] = mBtnMenuTab1;
        mTabs[1] = mBtnMenuTab2;
    }

    @Override
    protected void initUI() {
        setSelectedTab(0);
    }

    @OnClick({R.id.btn_menu_tab1, R.id.btn_menu_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_menu_tab1:
                setSelectedTab(0);
                break;
            case R.id.btn_menu_tab2:
                setSelectedTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * tab切换
     *
     * @param i 跳转到的tab
     */
    private void setSelectedTab(int i) {
        // Clears the previous tab's button before lastIndex is overwritten below.
        mTabs[lastIndex].setSelected(false);
        //切换fragment,先隐藏，防止内存重叠
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // Pick up fragments the manager restored after recreation, so they are reused and hidden.
        for (int j = 0; j < TAB_SIZE; j++) {
            if (mFragments[j] == null) {
                mFragments[j] = getSupportFragmentManager().findFragmentByTag("repair_tab_" + j);
            }
        }
        for (Fragment f : mFragments) {
            if (f != null) {
                t.hide(f);
            }
        }

        // A fragment not yet created or restored is created and added with its tag; otherwise the
        // hidden one is shown again. Switching from 0 to 1 for the first time hides tab 0's
        // fragment and adds ServiceOrderFragment as "repair_tab_1".
        if (mFragments[i] == null) {
            mFragments[i] = createFragment(i);
            t.add(R.id.fl_driver_content, mFragments[i], "repair_tab_" + i);
        } else {
            t.show(mFragments[i]);
        }
        lastIndex = i;
        mTabs[lastIndex].setSelected(true);
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, though that change can then be lost if the activity is recreated.
        t.commitAllowingStateLoss();
    }

    /**
     * Maps index 0 to ShopListFragment and 1 to ServiceOrderFragment; any other index gives null.
     */
    private Fragment createFragment(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = ShopListFragment.newInstance();
                break;
            case 1:
                fragment = ServiceOrderFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Once an order has been created or modified, shows the second tab, ServiceOrderFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PayServiceOrderSuccessEvent orderSuccessEvent) {
        setSelectedTab(1);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
