package com.zenvotec.centralplainlion.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.text.TextUtils;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.chat.JoinOrCreateGroupActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.CheckPositionMapActivity;
import com.zenvotec.centralplainlion.ui.fragment.DiscoverNewFragment;
import com.zenvotec.centralplainlion.ui.fragment.MainFragment;
import com.zenvotec.centralplainlion.ui.fragment.MineFragment;
import com.zenvotec.centralplainlion.ui.fragment.SeekHelpFragment;
import com.zenvotec.centralplainlion.util.GpsUtils;

/**
 * The main screen: four tabs over fl_content (0 home, 1 help, 2 invite, 3 mine). Each tab's
 * fragment is made on first selection and then kept, only hidden or shown.
 */
public class MainActivity extends BaseActivity {
    /** Read by the push receiver: whether this screen is in front. */
    public static boolean isForeground = false;

    FrameLayout mFlContent;
    Button mBtnMainMenuTab1;
    Button mBtnMainMenuTab2;
    ImageView mIvMainMenuMic;
    Button mBtnMainMenuTab3;
    Button mBtnMainMenuTab4;

    private final Fragment[] mFragments = new Fragment[4];
    private Button[] mTabs;
    private int lastIndex;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTabs = new Button[]{mBtnMainMenuTab1, mBtnMainMenuTab2, mBtnMainMenuTab3, mBtnMainMenuTab4};
    }

    @Override
    protected void initUI() {
        setSelectedTab(0);
        openDeepLink();
    }

    /**
     * A web link that opened the app (extras from StartActivity or LoginActivity): type 2 shows
     * the order's driver position; a link with only a group command (its id) opens the group join.
     */
    private void openDeepLink() {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra("BUNDLE_DEEPLINK_DEEPLINK", false)) {
            return;
        }
        String type = intent.getStringExtra("BUNDLE_DEEPLINK_TYPE");
        String id = intent.getStringExtra("BUNDLE_DEEPLINK_ID");
        if ("2".equals(type)) {
            Intent position = new Intent();
            position.putExtra("BUNDLE_ORDER_ID", GpsUtils.strToInt(id));
            startActivity(CheckPositionMapActivity.class, position);
        } else if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
            Intent join = new Intent();
            join.putExtra("Command", id);
            startActivity(JoinOrCreateGroupActivity.class, join);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_main_menu_tab1:
                setSelectedTab(0);
                break;
            case R.id.btn_main_menu_tab2:
                setSelectedTab(1);
                break;
            case R.id.btn_main_menu_tab3:
                setSelectedTab(2);
                break;
            case R.id.btn_main_menu_tab4:
                setSelectedTab(3);
                break;
            // iv_main_menu_mic: nothing in the app names what the mic opens, so it opens nothing.
            default:
                break;
        }
    }

    public void setSelectedTab(int index) {
        mTabs[lastIndex].setSelected(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Pick up fragments the manager restored after recreation, so they are reused and hidden.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            }
        }
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            transaction.add(R.id.fl_content, mFragments[index], "main_tab_" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        lastIndex = index;
        mTabs[lastIndex].setSelected(true);
        transaction.commit();
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return MainFragment.newInstance();
            case 1:
                return SeekHelpFragment.newInstance();
            case 2:
                return DiscoverNewFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }
}
