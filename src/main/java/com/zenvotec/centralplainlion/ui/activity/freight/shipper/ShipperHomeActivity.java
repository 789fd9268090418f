/*
 * Runs the shipper home screen as three tabs, each backed by a fragment created on first use
 * inside fl_shipper_content. The generated binding fills the three button fields, initData copies
 * them into mTabs, and initUI opens tab 0. Each click goes through onViewClicked to
 * setSelectedTab, which hides every known fragment, adds or shows the chosen one under the tag
 * "shipper_tab_" plus its index, and moves the selected state between buttons. mTabs must be
 * filled before setSelectedTab first runs, or indexing it hits a null button.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.ui.fragment.freight.driver.GoodsSourceListFragment;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.DeliverMainFragment;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.ShipperOrderFragment;

public class ShipperHomeActivity extends BaseActivity {

    /**
     * Sizes both arrays and the restore loop, so the three buttons, the click cases and
     * createFragment must all match it.
     */
    private final int TAB_SIZE = 3;
    @BindView(R.id.btn_shipper_menu_tab1)
    Button mBtnShipperMenuTab1;
    @BindView(R.id.btn_shipper_menu_tab2)
    Button mBtnShipperMenuTab2;
    @BindView(R.id.btn_shipper_menu_tab3)
    Button mBtnShipperMenuTab3;
    /**
     * Starts at 0, so the first call deselects tab 0 and then selects the requested tab.
     */
    private int lastIndex;

    private Fragment[] mFragments = new Fragment[TAB_SIZE];
    private Button[] mTabs = new Button[TAB_SIZE];

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shipper_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTabs[0] = mBtnShipperMenuTab1;
        mTabs[1] = mBtnShipperMenuTab2;
        mTabs[2] = mBtnShipperMenuTab3;
    }

    @Override
    protected void initUI() {
        setSelectedTab(0);
    }

    @OnClick({R.id.btn_shipper_menu_tab1, R.id.btn_shipper_menu_tab2, R.id.btn_shipper_menu_tab3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shipper_menu_tab1:
                setSelectedTab(0);
                break;
            case R.id.btn_shipper_menu_tab2:
                setSelectedTab(1);
                break;
            case R.id.btn_shipper_menu_tab3:
                setSelectedTab(2);
                break;
            default:
                break;
        }
    }

    private void setSelectedTab(int position) {
        // The old button is cleared before lastIndex is overwritten at the end of this method.
        mTabs[lastIndex].setSelected(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Pick up fragments the manager restored after recreation, so they are reused and hidden.
        for (int i = 0; i < TAB_SIZE; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = fragmentManager.findFragmentByTag("shipper_tab_" + i);
            }
        }
        // Every fragment found is hidden, including the target, which is shown again below, so
        // only one stays visible.
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // For example, the first tap on tab 1 creates a ShipperOrderFragment and adds it with tag
        // "shipper_tab_1", and later taps find it non-null and only show it.
        if (mFragments[position] == null) {
            mFragments[position] = createFragment(position);
            transaction.add(R.id.fl_shipper_content, mFragments[position], "shipper_tab_" + position);
        } else {
            transaction.show(mFragments[position]);
        }
        lastIndex = position;
        mTabs[lastIndex].setSelected(true);
        // FragmentTransaction.commit schedules the change rather than applying it at once, so the
        // fragments switch after the button states have already updated.
        transaction.commit();
    }

    /**
     * Maps a tab index to a new fragment and returns null for any index outside 0 to 2, which only
     * TAB_SIZE and the click cases keep from happening.
     */
    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return DeliverMainFragment.newInstance();
            case 1:
                return ShipperOrderFragment.newInstance();
            case 2:
                return GoodsSourceListFragment.newInstance();
        }
        return null;
    }

}
