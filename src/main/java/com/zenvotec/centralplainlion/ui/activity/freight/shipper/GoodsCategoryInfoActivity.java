/*
 * Hosts three fragments in one container and shows one at a time: search, category select and
 * info. initData creates them and adds them under the tags "goods_tab_0" to "goods_tab_2". After
 * recreation it takes the fragments the manager restored under those tags instead of adding
 * duplicates. initUI starts on tab 0, and a GoodsCategoryChangeTabEvent switches the visible
 * fragment by position.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.event.GoodsCategoryChangeTabEvent;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.GoodsCategorySelectFragment;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.GoodsInfoFragment;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.GoodsSearchFragment;
import com.zenvotec.centralplainlion.util.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description:搜索并选择货物列表</p>
 */
public class GoodsCategoryInfoActivity extends BaseActivity {

    FrameLayout mFlContentGoods;
    /**
     * The array index, the tab id and the tag suffix all match, so showTab(i) and TAB_TAG + i
     * refer to the same fragment.
     */
    private Fragment[] mFragments = new Fragment[3];
    private static final String TAB_TAG = "goods_tab_";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_category_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        GoodsSearchFragment searchFragment = GoodsSearchFragment.newInstance();
        GoodsCategorySelectFragment selectFragment = GoodsCategorySelectFragment.newInstance();
        GoodsInfoFragment infoFragment = GoodsInfoFragment.newInstance();
        mFragments[0] = searchFragment;
        mFragments[1] = selectFragment;
        mFragments[2] = infoFragment;
        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fresh instances made above are discarded in favour of the restored
        // ones, which still carry their state.
        if (savedInstanceState != null && fm.findFragmentByTag(TAB_TAG + 0) != null) {
            for (int i = 0; i < mFragments.length; i++) {
                mFragments[i] = fm.findFragmentByTag(TAB_TAG + i);
            }
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // All three share the container and stay attached; visibility is switched with hide and
        // show rather than replace.
        transaction.add(R.id.fl_content_goods, mFragments[0], TAB_TAG + 0);
        transaction.add(R.id.fl_content_goods, mFragments[1], TAB_TAG + 1);
        transaction.add(R.id.fl_content_goods, mFragments[2], TAB_TAG + 2);
        transaction.commit();
    }

    @Override
    protected void initUI() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.base_color);
        showTab(0);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * tabId must be 0 to 2 or the array lookup throws. Every fragment is hidden and the chosen one
     * shown in a single commit, so only one is visible.
     */
    private void showTab(int tabId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.show(mFragments[tabId]);
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(GoodsCategoryChangeTabEvent event){
        // The event's position is used directly as the tab index.
        showTab(event.getPosition());
    }
}
