/*
 * Hosts two pages in a pager that is driven by a radio group in the title bar rather than by tabs.
 * initData creates the fragment list that initUI then fills, so initData must run first. Checking
 * a radio button switches the pager to the matching page. The title list stays empty and is passed
 * to the adapter as is.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.fragment.mine.MyHelpFragment;
import com.zenvotec.centralplainlion.ui.fragment.mine.MyHelpListFragment;
import com.zenvotec.centralplainlion.widget.NoSwiperViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyHelpActivity extends BaseActivity {

    Button mButtonLeft;
    RadioGroup mTitleRadiogroup;
    NoSwiperViewPager mVp;
    //fragment的集合
    private List<Fragment> fragments;
    private List<String> tabList=new ArrayList<>();

    @Override
    protected void initUI() {
        initFragments();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<Fragment>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seekhelp_detail;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // R.id.my_help selects page 0 and R.id.myseek selects page 1; other ids change nothing.
        mTitleRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedid) {
                //根据传递的id，实现每个title对应展示不同的页面
                switch (checkedid) {
                    case R.id.my_help:
                        mVp.setCurrentItem(0);
                        break;
                    case R.id.myseek:
                        mVp.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {
        MyHelpFragment myhelp = MyHelpFragment.newInstance();
        fragments.add(myhelp);
        MyHelpListFragment myseekhelp = MyHelpListFragment.newInstance();
        myseekhelp.setInType(3);
        // The order of adding sets the page indices: MyHelpFragment is page 0 and the list
        // fragment is page 1, matching the radio mapping.
        fragments.add(myseekhelp);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MainTabPagerAdapter fragmentAdapter = new MainTabPagerAdapter(fragmentManager, fragments, tabList);
        mVp.setAdapter(fragmentAdapter);
    }

    /**
     * Only the left title button is handled here, and it closes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            default:
                break;
        }
    }
}
