/*
 * Hosts four child pages in a ViewPager under a MagicIndicator tab strip whose titles come from
 * mTitles, and handles the sign-in and messages entries. Requests run through addDisposable with a
 * BaseObserver and always send the current uid from uidMap. On the first lazy load, the user info
 * request refreshes the unread badge and stores the returned info through UserUtils. The sign-in
 * flow is a loop over the shared mSignPop field: a tap fetches the sign detail and opens the
 * popup; finishing in the popup calls sign(); a successful sign fetches the detail again, which
 * now refreshes the open popup instead of creating another.
 */
package com.zenvotec.centralplainlion.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.bean.sign.SignBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.mine.MyMessagesActivity;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.SignPop;
import com.zenvotec.centralplainlion.util.UserUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home tab: pages home, follow, topic (page 2) and hot posts under a tab strip; the sign-in
 * popup and the messages entry with the unread count.
 */
public class MainFragment extends BaseLazyFragment {
    MagicIndicator mIndicator;
    ViewPager mVp;
    TextView mIvSignIn;
    ImageView mIvNews;
    LinearLayout mRlNews;
    TextView mTvBadge;

    /**
     * Read by both the pager adapter and the indicator, so its order and size must match the
     * fragments list built in initUI.
     */
    private final List<String> mTitles = Arrays.asList("首页", "关注", "话题", "热门");
    /**
     * Kept between requests so a second detail response can tell whether a popup is already on
     * screen and refresh it in place.
     */
    private SignPop mSignPop;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        // List order defines the page indexes: 0 home, 1 follow, 2 topic, 3 hot. setSelectPage
        // callers and mTitles rely on these positions.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(FollowFragment.newInstance());
        fragments.add(TopicFragment.newInstance());
        fragments.add(HotPostFragment.newInstance());
        mVp.setAdapter(new MainTabPagerAdapter(getChildFragmentManager(), fragments, mTitles));
        // A limit of 4 with 4 pages keeps every page alive, so switching tabs never destroys and
        // recreates a child fragment or reloads its data.
        mVp.setOffscreenPageLimit(fragments.size());
        // Runs after the adapter is set, because ViewPagerHelper.bind links the indicator to the
        // pager's current pages.
        initIndicator();
    }

    @Override
    protected void onLazyLoad() {
        // Only the unread count loads lazily; the pages load their own data.
        getUnreadCount();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        // Adjust mode spreads the four titles across the full width of the strip instead of
        // letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mTitles.get(index));
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#fa513a"));
                titleView.setTextSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the third title selects page 2.
                        mVp.setCurrentItem(index);
                    }
                });
                return titleView;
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
        // Keeps the strip and the pager in step both ways: swipes move the indicator, and title
        // taps move the pager through the listener above.
        ViewPagerHelper.bind(mIndicator, mVp);
    }

    /** Called by the home page's topic banner. */
    public void setSelectPage(int index) {
        // ViewPager clamps an out-of-range index to the nearest page, so a value such as 9 shows
        // the last page.
        mVp.setCurrentItem(index);
    }

    /**
     * Any id other than these two is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_in:
                getSignDetail();
                break;
            case R.id.iv_news:
                startActivity(MyMessagesActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * A new map on each call, so each request reads the uid stored at that moment.
     */
    private Map<String, Object> uidMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        return map;
    }

    /** Shows the unread messages (MyInfoBean.news) on the messages entry. */
    private void getUnreadCount() {
        addDisposable(ApiManager.getApiService().getMyInfo(uidMap()), new BaseObserver<BaseBean<MyInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<MyInfoBean> result) {
                // The user info is stored only when data is present, so an empty response leaves
                // the saved info unchanged.
                if (result.data != null) UserUtils.setUserInfo(result.data);
                // A null body counts as zero unread. For example, news 3 shows "3" on a visible
                // badge, while 0 or no data hides it.
                int news = result.data == null ? 0 : result.data.getNews();
                mTvBadge.setText(String.valueOf(news));
                mTvBadge.setVisibility(news > 0 ? View.VISIBLE : View.GONE);
            }

            // On failure the badge keeps whatever it last showed, and no message is shown.
            @Override
            public void onFailure(String message, ErrorType errorType) {
            }
        });
    }

    /** Opens the sign-in popup with today's state, or refreshes it after a sign-in. */
    private void getSignDetail() {
        addDisposable(ApiManager.getApiService().getSignDetail(uidMap()), new BaseObserver<BaseBean<SignBean>>() {
            @Override
            public void onSuccess(BaseBean<SignBean> result) {
                // A response that arrives while the popup is open, such as the one sign()
                // triggers, only updates its content.
                if (mSignPop != null && mSignPop.isShowing()) {
                    mSignPop.refreshUI(result.data);
                    return;
                }
                // A dismissed popup is replaced, not reused, and its listener is attached again.
                mSignPop = new SignPop(getAttachActivity(), result.data);
                mSignPop.setSignListener(new SignPop.SignListener() {
                    @Override
                    public void onSignFinish() {
                        // The popup reports a finished sign-in, and the fragment makes the sign
                        // request itself.
                        sign();
                    }
                });
                mSignPop.showPopupWindow();
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showToast(message);
            }
        });
    }

    private void sign() {
        addDisposable(ApiManager.getApiService().sign(uidMap()), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                showToast("签到成功");
                // The detail is fetched again only after a successful sign, so the still-open
                // popup shows the new state through the refresh branch above.
                getSignDetail();
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showToast(message);
            }
        });
    }
}
