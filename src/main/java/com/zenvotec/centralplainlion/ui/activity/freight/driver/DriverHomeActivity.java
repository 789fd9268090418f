/*
 * Driver home screen with two tabs, each backed by a fragment held under the tag "driver_tab_"
 * plus its index. initData takes back fragments restored after recreation. setSelectedTab hides
 * every known fragment and then shows the chosen one, creating and adding it on first use. The
 * second tab opens only for users in the driver role. Other users get a dialog that leads to role
 * switching or to authentication. A PaySuccessFinishEvent switches to the second tab.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.event.PaySuccessFinishEvent;
import com.zenvotec.centralplainlion.ui.activity.identity.AuthenticationActivity;
import com.zenvotec.centralplainlion.ui.activity.mine.MyAuthenticationActivity;
import com.zenvotec.centralplainlion.ui.fragment.freight.driver.DriverOrderFragment;
import com.zenvotec.centralplainlion.ui.fragment.freight.driver.GoodsSourceListFragment;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.UserUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机首页
 */

public class DriverHomeActivity extends BaseActivity {

    Button mBtnDriverMenuTab1;
    Button mBtnDriverMenuTab2;

    /**
     * This count sizes both arrays and the restore loop, so adding a tab also needs a button and a
     * case in createFragment.
     */
    private final int TAB_SIZE = 2;
    /**
     * Index of the tab whose button is marked selected. It starts at 0 and lets setSelectedTab
     * unmark that button.
     */
    private int lastIndex;
    private Fragment[] mFragments = new Fragment[TAB_SIZE];
    private Button[] mTabs = new Button[TAB_SIZE];

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_home;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The bound buttons are copied into mTabs so setSelectedTab can reach them by index.
        mTabs[0] = mBtnDriverMenuTab1;
        mTabs[1] = mBtnDriverMenuTab2;
        // Take back fragments that the fragment manager restored after recreation.
        for (int i = 0; i < TAB_SIZE; i++) {
            // Without this step a restored fragment would stay attached and unhidden, and
            // setSelectedTab would add a second one with the same tag.
            mFragments[i] = getSupportFragmentManager().findFragmentByTag("driver_tab_" + i);
        }
    }

    @Override
    protected void initUI() {
        // The screen opens on the first tab, the goods source list.
        setSelectedTab(0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_driver_menu_tab1:
                setSelectedTab(0);
                break;
            case R.id.btn_driver_menu_tab2:
                // The role check applies only to taps, and paySuccessFinish selects this tab
                // without it.
                if (UserUtils.isUserRoleDriver()) {
                    setSelectedTab(1);
                } else {
                    // Authenticated users without the driver role are offered
                    // MyAuthenticationActivity to switch roles, and unauthenticated users are
                    // offered AuthenticationActivity.
                    if (UserUtils.isUserAuthentication()) {
                        new MessagePop(this)
                                .setTitle("您当前角色不是车主/司机，请先进行角色切换！")
                                .setCancelable(false)
                                .setCancel("取消", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }
                                })
                                .setConfirm("前往切换", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        startActivity(MyAuthenticationActivity.class);
                                    }
                                })
                                .show();
                    } else {
                        new MessagePop(this)
                                .setTitle("您尚未认证车主，司机或者货代/物流公司，请先进行认证！")
                                .setCancelable(false)
                                .setCancel("取消", new MessagePop.onCancelClickListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }
                                })
                                .setConfirm("前往认证", new MessagePop.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        startActivity(AuthenticationActivity.class);

                                    }
                                })
                                .show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Going from tab 0 to tab 1 the first time unmarks button 0 and hides fragment 0. It then
     * creates fragment 1, adds it under driver_tab_1 and marks button 1, all in one transaction.
     */
    private void setSelectedTab(int index) {
        mTabs[lastIndex].setSelected(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (mFragments[index] == null) {
            // A fragment is created only the first time its tab is selected, and later selections
            // just show it.
            mFragments[index] = createFragment(index);
            transaction.add(R.id.fl_driver_content, mFragments[index], "driver_tab_" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        lastIndex = index;
        mTabs[lastIndex].setSelected(true);
        // commitAllowingStateLoss lets the switch commit even after the activity's state was
        // saved, at the cost of possibly losing this change on restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return GoodsSourceListFragment.newInstance();
            case 1:
                return DriverOrderFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * Runs on the main thread, so it can touch views and fragments, and it jumps to the order tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PaySuccessFinishEvent event){
        setSelectedTab(1);
    }
}
