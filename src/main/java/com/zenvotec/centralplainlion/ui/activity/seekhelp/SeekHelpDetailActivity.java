/*
 * Loads one help-request post by the id passed in the starting intent and renders it: author
 * header, status badge, text, an image grid or video thumbnail, distance from the device, owner or
 * helper action bars, and an online/on-site tab pager. Control runs initData, then initUI, then
 * getSeekHelpDetail; its success callback stores mSeekHelpDetailBean and calls setUiData.
 * setUiData then starts the location-based distance lookup and builds the fragments before the tab
 * indicator. Most later actions (the more menu, share, status updates, the on-site screen) read
 * the stored bean, so they depend on that first load having succeeded. The activity talks to its
 * tab fragments only through EventBus: it posts sort, reply and status-update events, and it
 * receives help counts and the on-site helper list back.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.event.PublishSeekHelpSuccessEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpNumEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpOnlineUpdateEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpOnsitUpdateEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpOnsiteDataEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpReplyEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpSortTypeEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnsiteBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.OnlineVideoPlayActivity;
import com.zenvotec.centralplainlion.ui.activity.PostEditActivity;
import com.zenvotec.centralplainlion.ui.adapter.MainTabPagerAdapter;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.ui.fragment.seekhelp.SeekHelpOnlineFragment;
import com.zenvotec.centralplainlion.ui.fragment.seekhelp.SeekHelpOnsiteFragment;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SeekHelpOnsitePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.widget.NoSwiperViewPager;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the nine-photo delegate so that taps on grid images open a preview, and the
 * distance-search listener so that the async distance query reports back to onDistanceSearched.
 */
public class SeekHelpDetailActivity extends BaseActivity implements BGANinePhotoLayout.Delegate, DistanceSearch.OnDistanceSearchListener {


    @BindView(R.id.button_right)
    ImageView mButtonRight;

    @BindView(R.id.photoLayout)
    BGANinePhotoLayout photoLayout;

    @BindView(R.id.detail_player)
    RelativeLayout detailPlayer;

    @BindView(R.id.indicator)
    MagicIndicator indicator;


    @BindView(R.id.tv_sort_type)
    TextView tvSortType;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_postFirstType)
    TextView ivPostFirstType;
    @BindView(R.id.iv_postSecondType)
    TextView ivPostSecondType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.iv_auth_realName)
    ImageView ivAuthRealName;
    @BindView(R.id.iv_auth_bindCar)
    ImageView ivAuthBindCar;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.rl_seeker)
    RelativeLayout rlSeeker;
    @BindView(R.id.rl_helper)
    RelativeLayout rlHelper;
    @BindView(R.id.tv_onsite)
    TextView tvOnsite;
    @BindView(R.id.tv_thankpost)
    TextView tvThankpost;
    @BindView(R.id.tv_editpost)
    TextView tvEditpost;
    @BindView(R.id.title_content_text)
    TextView mTitleContentText;
    /**
     * Holds the grid that was last tapped, between the tap and the asynchronous storage-permission
     * callback that reads it.
     */
    private BGANinePhotoLayout mCurrentClickPhoto;
    /**
     * A pager whose swiping can be switched off; initFragments disables it when the on-site tab
     * has no title.
     */
    @BindView(R.id.vp_seekhelp)
    NoSwiperViewPager vp;

    /**
     * Created only inside getDistanceV, after location permission is granted, so it stays null if
     * permission is denied or the detail never loads; onDestroy relies on that null check.
     */
    private LocationManager mLocationManager;
    private DistanceSearch distanceSearch;
    private AMapLocation mAMapLocation;

    /**
     * Both menus are built lazily on their first show and then reused, so their selection
     * listeners are attached only once. Their entries are refreshed on every show.
     */
    private MenuPop mMenuPop;
    private MenuPop mMenuMorePop;

    /**
     * Starts at 1, which matches the first entry of createMenuData. The sort listener compares
     * against it so that picking the current sort again posts no event.
     */
    private int mCurrentSortType = 1;

    /**
     * Read from the intent and 0 when the extra is absent. It is used for the detail request,
     * collecting, the share link and the energy request; the status update instead uses the id
     * inside the loaded bean.
     */
    private int mPostId;

    private List<Fragment> fragments;
    /**
     * Always holds two titles once setUiData has run. An empty second title marks the on-site tab
     * as unavailable, and initIndicator and initFragments both test for that.
     */
    private List<String> tabList;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter mcommonNavigatorAdapter;
    private SharePop mSharePop;
    /**
     * Set only for video posts that have at least one URL, to the first URL; otherwise it stays
     * null when the player view is tapped.
     */
    private String mVideoPath;

    /**
     * Gates the location listener so that only the first fix with usable coordinates sends a
     * distance query. If coordinates are zero it stays true, and later fixes are checked again.
     */
    private boolean firstTimeGetAddress = true;

    private SeekHelpDetailBean mSeekHelpDetailBean;

    /**
     * Set when the user picks a share target. shareSuccess rewards only while it is set and clears
     * it in both branches, so a share result that arrives without a selection here earns nothing.
     */
    private boolean mShareState = false;

    /**
     * Starts as an empty event and is replaced by each one the on-site fragment posts. The resolve
     * pop and isMeHaveSign read its data list.
     */
    private SeekHelpOnsiteDataEvent currentSeekHelpOnsiteDataEvent = new SeekHelpOnsiteDataEvent();

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seek_help_detail;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list must exist before initFragments appends to it from the detail callback.
        fragments = new ArrayList<>();
        Intent intent = getIntent();
        mPostId = intent.getIntExtra("BUNDLE_POST_ID", 0);


    }

    @Override
    protected void initUI() {
        mTitleContentText.setText("求助详情");
        photoLayout.setDelegate(this);
        // The only trigger for loading; all rendering happens later, in the network callback.
        getSeekHelpDetail();
    }

    /**
     * Requests fine and coarse location. hasPermission runs getDistanceV even when isAll is false,
     * so one granted permission is enough to try. A permanent denial (quick) sends the user to the
     * app's permission settings.
     */
    public void getDistance() {
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        getDistanceV();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(SeekHelpDetailActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Must only run after mSeekHelpDetailBean is set, because the listener reads the post's
     * lat/lon strings. setUiData guarantees this by calling getDistance at its end.
     */
    private void getDistanceV() {
        // The application context is passed so that the shared location manager instance does not
        // hold on to this activity.
        mLocationManager = LocationManager.getInstance(this.getApplicationContext());
        distanceSearch = new DistanceSearch(this);
        // Results of calculateRouteDistanceAsyn are delivered to this activity's
        // onDistanceSearched.
        distanceSearch.setDistanceSearchListener(this);

        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
            @Override
            public void onLocationChange(AMapLocation amapLocation) {
                if (firstTimeGetAddress) {
                    mAMapLocation = amapLocation;
                    LatLonPoint latLonPoint = new LatLonPoint(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());

                    // the post's coordinates are stored in millionths of a degree
                    double destLatitude = GpsUtils.strToLong(mSeekHelpDetailBean.getLat()) / 1000000.0;
                    // Worked example: a stored latitude string "34757975" becomes 34757975 /
                    // 1000000.0 = 34.757975 degrees.
                    double destLongitude = GpsUtils.strToLong(mSeekHelpDetailBean.getLon()) / 1000000.0;

                    // A zero on either side is treated as an unknown position, so the distance
                    // label is hidden instead of showing a bogus value. The flag stays true, so
                    // the next fix is tested again.
                    if (mAMapLocation.getLatitude() != 0 && mAMapLocation.getLongitude() != 0 &&
                            destLatitude != 0 && destLongitude != 0) {
                        LatLonPoint duestLatLonPoint = new LatLonPoint(destLatitude, destLongitude);
                        List<LatLonPoint> list = new ArrayList<>();
                        // The query has exactly one origin, which is why onDistanceSearched reads
                        // only index 0 of the results.
                        list.add(latLonPoint);
                        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
                        distanceQuery.setOrigins(list);
                        distanceQuery.setDestination(duestLatLonPoint);
                        distanceQuery.setType(DistanceSearch.TYPE_DISTANCE);
                        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);//开始算路请求
                        // Cleared only after a query has been sent, so later location updates
                        // neither overwrite mAMapLocation nor send more queries.
                        firstTimeGetAddress = false;
                    } else {
                        tvDistance.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
        // The listener is registered before starting, so the first fix is not missed.
        mLocationManager.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when location permission was never granted or the detail never loaded, because
        // getDistanceV never ran.
        if (mLocationManager != null){
            mLocationManager.stopLocation();
        }
    }

    /**
     * Sends the current user id and the intent's post id. A success response whose data is null
     * leaves the screen as inflated; a failure only shows the server's message.
     */
    private void getSeekHelpDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);

        addDisposable(ApiManager.getApiService().getSeekHelpDetail(params), new BaseObserver<BaseBean<SeekHelpDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<SeekHelpDetailBean> baseBean) {
                if (baseBean.data != null) {
                    mSeekHelpDetailBean = baseBean.data;
                    setUiData();
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast(errorMsg);
            }
        });
    }


    /**
     * Renders everything that depends on the bean, in this order: header fields, status badge,
     * badges, content, media, location, distance lookup, action bars, then tab titles, fragments
     * and indicator.
     */
    private void setUiData() {

        if (mSeekHelpDetailBean != null) {
            ImageLoader.LoadProfile(this, mSeekHelpDetailBean.getProfileUrl(), ivHeadImg);
            tvName.setText(mSeekHelpDetailBean.getName());
            ivPostFirstType.setText(mSeekHelpDetailBean.getFirstName());
            ivPostSecondType.setText(mSeekHelpDetailBean.getSecondName());
            tvTime.setText(TimeUtils.getFriendlyTime(mSeekHelpDetailBean.getPostTime()));

            // Status 1, 2 and 3 each set their own background, color and label. Any other value
            // leaves the badge as the layout defined it. updateSeekHelpPostStatus repeats this
            // mapping after a change.
            switch (mSeekHelpDetailBean.getPostStatus()) {
                case 1:
                    tvStatus.setBackgroundResource(R.drawable.shape_seekhelp_bt_unsolved);
                    tvStatus.setTextColor(getResources().getColor(R.color.red));
                    tvStatus.setText("未解决");
                    break;
                case 2:
                    tvStatus.setBackgroundResource(R.drawable.shape_seekhelp_bt_solved);
                    tvStatus.setTextColor(getResources().getColor(R.color.green));
                    tvStatus.setText("已关闭");
                    break;
                case 3:
                    tvStatus.setBackgroundResource(R.drawable.shape_seekhelp_bt_closed);
                    tvStatus.setTextColor(getResources().getColor(R.color.gray));
                    tvStatus.setText("已解决");
                    break;
            }


            // A state of 0 hides the badge and any other value shows it.
            ivAuthRealName.setVisibility(mSeekHelpDetailBean.getRealNameAuthState() == 0 ? View.GONE : View.VISIBLE);
            ivAuthBindCar.setVisibility(mSeekHelpDetailBean.getBindCarState() == 0 ? View.GONE : View.VISIBLE);

            // Only htmlFormat 1 is parsed as HTML; every other value is shown as raw text, tags
            // included.
            if (mSeekHelpDetailBean.getHtmlFormat() == 1) {
                tvContent.setText(Html.fromHtml(mSeekHelpDetailBean.getContent()));
            } else {
                tvContent.setText(mSeekHelpDetailBean.getContent());
            }


           // The URLs are copied into an ArrayList, which the grid's setData takes. A null or
           // empty list gives an empty copy, so the video branch below hides the player.
           List<String> strings = mSeekHelpDetailBean.getUrlList();
            ArrayList<String> list = new ArrayList<>();
            if (strings!=null&&!strings.isEmpty()) {
                for (String url : strings) {
                    list.add(url);
                }
            }
            // Resource type 1 shows the image grid and type 2 shows a video thumbnail. Other types
            // change neither view.
            if (mSeekHelpDetailBean.getResourceType() == 1) {
                photoLayout.setData(list);
                photoLayout.setVisibility(View.VISIBLE);
                detailPlayer.setVisibility(View.GONE);
            } else if (mSeekHelpDetailBean.getResourceType() == 2) {
                photoLayout.setVisibility(View.GONE);
                if (list.size() == 0) {
                    detailPlayer.setVisibility(View.GONE);
                } else {
                    detailPlayer.setVisibility(View.VISIBLE);
                    // Glide's frame option is given in microseconds, so 1000000 takes the still
                    // image from one second into the first video URL.
                    Glide.with(this)
                            .load(list.get(0))
                            .apply(new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .placeholder(R.drawable.icon_placeholder))
                            .into(ivVideo);

                    mVideoPath = list.get(0);
                }

            }
            // Only a non-empty location replaces the layout's text.
            if (mSeekHelpDetailBean.getLocation()!=null&&mSeekHelpDetailBean.getLocation().length()>0) {
                tvLocation.setText(mSeekHelpDetailBean.getLocation());
            }
            // Called here, after the bean is stored, because the location listener reads the
            // post's coordinates from it.
            getDistance();


            // Status 2 hides both bars. Otherwise the thank/edit buttons are styled by status, and
            // the owner check below decides which bar is visible, overriding the visibility set in
            // the status-3 branch.
            if (mSeekHelpDetailBean.getPostStatus() == 2){
                //post and comment invisible
                rlSeeker.setVisibility(View.GONE);
                rlHelper.setVisibility(View.GONE);
            }else {
                if (mSeekHelpDetailBean.getPostStatus() == 3){
                    rlHelper.setVisibility(View.GONE);
                    rlSeeker.setVisibility(View.VISIBLE);
                    tvThankpost.setBackgroundResource(R.drawable.shape_post_comment);
                    tvEditpost.setBackgroundResource(R.drawable.shape_post_comment_gray);
                    tvThankpost.setClickable(true);
                    tvEditpost.setClickable(false);
                }else {
                    // Every status other than 3 (here 1 or an unknown value) enables editing and
                    // disables the thank-you post.
                    tvThankpost.setBackgroundResource(R.drawable.shape_post_comment_gray);
                    tvEditpost.setBackgroundResource(R.drawable.shape_post_comment);
                    tvThankpost.setClickable(false);
                    tvEditpost.setClickable(true);
                }
                // The post's integer owner id is compared with the logged-in uid string after
                // GpsUtils.strToInt. A match shows the owner bar and any other result shows the
                // helper bar.
                if (mSeekHelpDetailBean.getUserId() == GpsUtils.strToInt(UserUtils.getUid())) {
                    rlSeeker.setVisibility(View.VISIBLE);
                    rlHelper.setVisibility(View.GONE);
                } else {
                    rlSeeker.setVisibility(View.GONE);
                    rlHelper.setVisibility(View.VISIBLE);
                }
            }

            // A post without on-site help, or in the "信息求问" category, still gets a two-entry list
            // but with an empty second title, and the on-site button is hidden. The same condition
            // picks the resolve flow in showMoreMenu.
            if (mSeekHelpDetailBean.getOnsiteHelp() == 0 || mSeekHelpDetailBean.getFirstName().equals("信息求问")) {
                tabList = Arrays.asList("线上帮助", "");
                tvOnsite.setVisibility(View.GONE);
            } else {
                tabList = Arrays.asList("线上帮助", "到场救援");
            }
            // The pager gets its adapter first, so the indicator is bound to a pager that already
            // holds its pages.
            initFragments();
            initIndicator();
        }
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        mcommonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reads the field on every call, so title changes made by onSeekHelpNumEvent
                // appear after notifyDataSetChanged.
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
                        // When the on-site tab has no title, taps on either tab are ignored.
                        // Together with disabled swiping, this keeps the pager on the online page.
                        if (tabList.get(1).length()==0){
                            return;
                        }
                        vp.setCurrentItem(index);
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
        };
        commonNavigator.setAdapter(mcommonNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, vp);
    }


    /**
     * setUiData always passes a two-entry tabList, so both fragments are always created, each with
     * ownership, post id and status. The on-site fragment exists even when its tab is unavailable,
     * and only swiping is turned off.
     */
    private void initFragments() {
        boolean isMine;
        // Uses the same ownership test as setUiData, so fragment ownership matches the visible
        // action bar.
        if (mSeekHelpDetailBean.getUserId() == GpsUtils.strToInt(UserUtils.getUid())) {
            isMine = true;
        } else {
            isMine = false;
        }
        int postId = mSeekHelpDetailBean.getPostId();

        if (tabList.size() == 2) {

            SeekHelpOnlineFragment seekHelpOnlineFragment = SeekHelpOnlineFragment.newInstance(isMine, postId, mSeekHelpDetailBean.getPostStatus());
            fragments.add(seekHelpOnlineFragment);

            SeekHelpOnsiteFragment seekHelpOnsiteFragment = SeekHelpOnsiteFragment.newInstance(isMine, postId, mSeekHelpDetailBean.getPostStatus());
            fragments.add(seekHelpOnsiteFragment);
            if (tabList.get(1).length() == 0) {
                vp.setScrollable(false);
            } else {
                vp.setScrollable(true);
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        // The adapter receives the same list objects that initIndicator and onSeekHelpNumEvent use
        // for titles.
        MainTabPagerAdapter adapter = new MainTabPagerAdapter(fm, fragments, tabList);
        vp.setAdapter(adapter);
    }

    /**
     * One handler serves every bound button, branching on the view id.
     */
    @OnClick({R.id.tv_sort_type, R.id.button_left, R.id.button_right, R.id.detail_player, R.id.tv_call, R.id.tv_help, R.id.tv_onsite, R.id.tv_thankpost, R.id.tv_editpost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_type:
                showSortMenu();
                break;
            case R.id.button_left:
                finish();
                break;
            case R.id.button_right:
                showMoreMenu();
                break;
            case R.id.detail_player:
                //video player

                Bundle bundle = new Bundle();
                // Passes the path saved by setUiData, which is null unless the post is a video
                // with at least one URL.
                bundle.putString("BUNDLE_VIDEO_PATH", mVideoPath);
                startActivity(OnlineVideoPlayActivity.class, bundle);
                break;
            case R.id.tv_call:
                // A missing bean or an empty phone number gives a toast instead of opening the
                // dialer.
                if (mSeekHelpDetailBean != null && !TextUtils.isEmpty(mSeekHelpDetailBean.getPhone())) {
                    callPhone(mSeekHelpDetailBean.getPhone());
                }else {
                    showToast("该用户还未预留电话!");
                }


                break;
            case R.id.tv_help:
                // The event carries no data; it only signals any subscriber (such as a tab
                // fragment) that the user tapped the reply button.
                SeekHelpReplyEvent event = new SeekHelpReplyEvent();
                EventBus.getDefault().post(event);
                break;
            case R.id.tv_onsite:
                goToPresentRescueActivity();
                break;
            case R.id.tv_thankpost:

                Bundle thankpostBudle = new Bundle();
                // The new post is linked to this post's id and opened with a preset post type; the
                // editor reads these keys.
                thankpostBudle.putInt("BUNDLE_POST_LINKPOSTID", mSeekHelpDetailBean.getPostId());
                thankpostBudle.putSerializable("BUNDLE_BEAN_POST_TYPE", new TypeBean("感谢信", 8));
                thankpostBudle.putInt("BUNDLE_INT", 1);
                startActivity(PostEditActivity.class, thankpostBudle);

                break;
            case R.id.tv_editpost:
                Intent intent = new Intent();
                // Hands the whole loaded bean to the edit screen as an extra. The button is
                // clickable only while the status is not 3.
                intent.putExtra("SeekHelpDetailBean", mSeekHelpDetailBean);
                startActivity(SeekHelpEditActivity.class, intent);
                break;
        }
    }

    private void goToPresentRescueActivity(){
        Intent intent = new Intent();
        // Computes, from the latest on-site list, whether the current user has already signed up,
        // and stores that in the bean before it is passed on.
        mSeekHelpDetailBean.setMeSign(isMeHaveSign());
        intent.putExtra("SeekHelpDetailBean", mSeekHelpDetailBean);
        startActivity(PresentRescueActivity.class, intent);
    }

    public void callPhone(String phoneNum){
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still presses call.
        Intent intent=new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }


    /**
     * The label is updated on every selection, but a sort event is posted only when the type
     * changes. Example: with the current type 1, picking type 2 posts an event with 2; picking
     * type 2 again only resets the label.
     */
    private void showSortMenu() {
        if (mMenuPop == null) {
            mMenuPop = new MenuPop(this);
            mMenuPop.setBackgroundColor(0);
            mMenuPop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean typeBean) {
                    tvSortType.setText(typeBean.getName());
                    if (mCurrentSortType != typeBean.getType()) {
                        mCurrentSortType = typeBean.getType();
                        SeekHelpSortTypeEvent event = new SeekHelpSortTypeEvent();
                        event.setSortType(mCurrentSortType);
                        EventBus.getDefault().post(event);
                    }
                }
            });
        }
        mMenuPop.setData(createMenuData());
        mMenuPop.showPopupWindow(tvSortType);
    }

    private List<TypeBean> createMenuData() {
        List<TypeBean> list = new ArrayList<>();
        list.add(new TypeBean("按时间排序", 1));
        list.add(new TypeBean("按点赞数排序", 2));
        return list;
    }


    private void showMoreMenu() {
        if (mMenuMorePop == null) {
            mMenuMorePop = new MenuPop(this);
            mMenuMorePop.setBackgroundColor(0);
            mMenuMorePop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean typeBean) {
                    // Any status above 1 (closed or solved) blocks every menu action, collect and
                    // share included, and shows an information dialog with an empty cancel
                    // handler.
                    if (mSeekHelpDetailBean != null && mSeekHelpDetailBean.getPostStatus()>1){
                        CommonDialog dialog = new CommonDialog(SeekHelpDetailActivity.this);
                        dialog.initDialog(new CommonDialog.CancelListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                        dialog.setDialogTitle("该求助已关闭或已解决，不能再进行该操作了");
                        dialog.setCancelBtnText("确定");
                        dialog.show();
                    }else {
                        // The menu types map to collect (1), share (2), close (3, after confirming
                        // it sets status 2) and resolve (4, sets status 3).
                        if (typeBean.getType() == 1) {
                            collect();
                        } else if (typeBean.getType() == 2) {
                            share();
                        } else if (typeBean.getType() == 3) {
                            new MessagePop(SeekHelpDetailActivity.this).setTitle("确定要关闭求助吗?")
                                    .setCancelable(false)
                                    .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            updateSeekHelpPostStatus(2,"");
                                        }
                                    })
                                    .show();
                        }else if (typeBean.getType() == 4){

                            // Posts without on-site help resolve with a plain confirmation and an
                            // empty uid string. Otherwise the user picks helpers from the on-site
                            // list that was last posted by the fragment, and the pop's uid string
                            // is sent as onsiteUidArray.
                            if (mSeekHelpDetailBean.getOnsiteHelp() == 0 || mSeekHelpDetailBean.getFirstName().equals("信息求问")) {
                                new MessagePop(SeekHelpDetailActivity.this).setTitle("确认问题已解决吗?")
                                        .setCancelable(false)
                                        .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                                            @Override
                                            public void onConfirmClick() {
                                                updateSeekHelpPostStatus(3, "");
                                            }
                                        })
                                        .show();
                            } else {
                            //需要选择到场救援卡友
                            new SeekHelpOnsitePop(SeekHelpDetailActivity.this).setTitle("请确认到场帮助的卡友")
                                    .setCancelable(false)
                                    .setData(currentSeekHelpOnsiteDataEvent.getData())
                                    .setConfirm("确定", new SeekHelpOnsitePop.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(String uids) {
                                            updateSeekHelpPostStatus(3, uids);
                                        }
                                    })
                                    .show();
                            }
                        }
                    }
                }
            });
        }
        mMenuMorePop.setData(createMoreMenuData());
        mMenuMorePop.showPopupWindow(mButtonRight);
    }

    /**
     * Only the post's owner gets the close and resolve entries. Other users, or any user before
     * the bean loads, see only collect and share, so types 3 and 4 are reachable only by the
     * owner.
     */
    private List<TypeBean> createMoreMenuData() {
        List<TypeBean> list = new ArrayList<>();
        if (mSeekHelpDetailBean != null) {
            if (mSeekHelpDetailBean.getUserId() == GpsUtils.strToInt(UserUtils.getUid())) {
                list.add(new TypeBean("收藏", 1));
                list.add(new TypeBean("分享", 2));
                list.add(new TypeBean("关闭求助", 3));
                list.add(new TypeBean("问题已解决", 4));
            } else {
                list.add(new TypeBean("收藏", 1));
                list.add(new TypeBean("分享", 2));
            }
        } else {
            list.add(new TypeBean("收藏", 1));
            list.add(new TypeBean("分享", 2));
        }
        return list;
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // The grid is stored because the preview is built later, in the permission callback.
        mCurrentClickPhoto = ninePhotoLayout;
        photoPreview();
    }

    /**
     * Asks for external-storage write permission before opening the preview, which is given
     * DOWNLOAD_PICTURE_PATH as the directory for saving images.
     */
    private void photoPreview() {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Guards against the callback running with no grid recorded.
                        if (mCurrentClickPhoto == null) {
                            return;
                        }
                        File downloadDir = new File(Config.DOWNLOAD_PICTURE_PATH);
                        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(SeekHelpDetailActivity.this);
                        photoPreviewIntentBuilder.saveImgDir(downloadDir);
                        // One image is previewed on its own. More than one opens the whole list at
                        // the tapped position. With a count of 0, neither branch runs and the
                        // builder is started as is.
                        if (mCurrentClickPhoto.getItemCount() == 1) {
                            // 预览单张图片
                            photoPreviewIntentBuilder.previewPhoto(mCurrentClickPhoto.getCurrentClickItem());
                        } else if (mCurrentClickPhoto.getItemCount() > 1) {
                            // 预览多张图片
                            photoPreviewIntentBuilder.previewPhotos(mCurrentClickPhoto.getData())
                                    .currentPosition(mCurrentClickPhoto.getCurrentClickItemPosition());
                        }
                        startActivity(photoPreviewIntentBuilder.build());
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(SeekHelpDetailActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {

        // Only a success code updates the label; every other code hides it.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            //解析result获取距离结果
            DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
            // Index 0 is safe to read here because getDistanceV always sends exactly one origin.
            float distance = distanceItem.getDistance(); //出发点到目的地的距离，单位：米
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // Meters are converted to kilometers with one decimal. Example: 1530 m becomes 1.53
            // km, formatted as "1.5".
            String s = decimalFormat.format(distance * 0.001);
            tvDistance.setText("距离我" + s + "Km");
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends state 1 for this post and the current user, and only toasts the outcome. It is
     * reachable only while the post status is 1 or lower.
     */
    private void collect() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mPostId);
        params.put("state", 1);
        addDisposable(ApiManager.getApiService().collectSeekHelp(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("收藏成功!");
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast("收藏失败!");
            }
        });
    }


    /**
     * The pop and its listener are built once, and only after the bean has loaded; before that,
     * the method returns without showing anything.
     */
    private void share() {
        if (mSharePop == null) {
            if (mSeekHelpDetailBean == null) {
                return;
            }
            mSharePop = new SharePop(this);
            mSharePop.setSelectListener(new SharePop.SelectListener() {
                @Override
                public void onSelectFinish(int type) {
                    WechatShareManager mWechatShareManager = WechatShareManager.getInstance(SeekHelpDetailActivity.this);
                    // Marks that a share was started from this screen, so the later
                    // WeChatShareEvent can be credited.
                    mShareState = true;

                    String title = mSeekHelpDetailBean.getTitle();
                    // Posts without a title are shared as "first category/second category".
                    if (TextUtils.isEmpty(mSeekHelpDetailBean.getTitle())) {
                        title = mSeekHelpDetailBean.getFirstName() + "/" + mSeekHelpDetailBean.getSecondName();
                    }
                    // Both targets share the same title, content, link (the server address plus
                    // this post id) and logo bitmap; they differ only in the last argument, 0 or
                    // 1.
                    switch (type) {
                        case 1:
                            mWechatShareManager.shareByWebchat((WechatShareManager.ShareContentWebpage)
                                    mWechatShareManager.getShareContentWebpag(title
                                            , mSeekHelpDetailBean.getContent(), ApiService.SERVER_ADDRESS + "statics/html/seek_help_detail.html?id=" + mPostId
                                            , BitmapFactory.decodeResource(SeekHelpDetailActivity.this.getResources(), R.drawable.logo_new)), 0);
                            break;
                        case 2:
                            mWechatShareManager.shareByWebchat((WechatShareManager.ShareContentWebpage)
                                    mWechatShareManager.getShareContentWebpag(title
                                            , mSeekHelpDetailBean.getContent(), ApiService.SERVER_ADDRESS + "statics/html/seek_help_detail.html?id=" + mPostId
                                            , BitmapFactory.decodeResource(SeekHelpDetailActivity.this.getResources(), R.drawable.logo_new)), 1);
                            break;
                    }

                }
            });

        }
        mSharePop.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent event) {
        // Only a result with state 1 that follows a selection in this screen triggers both reward
        // requests. Either way the flag is cleared, so one selection gives at most one reward
        // attempt.
        if (event.getState() == 1 && mShareState) {
            sharePoints();
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    /**
     * Reports the share with type 2; both success and failure are ignored.
     */
    private void sharePoints() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", 2);
        addDisposable(ApiManager.getApiService().sharePoints(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {

            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {

            }
        });
    }

    /**
     * On success it toasts and broadcasts PublishSeekHelpSuccessEvent with type 3. This activity's
     * own handler finishes only on type 1, so it stays open.
     */
    private void shareGetEnergyBean() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", 2);
        params.put("postId", mPostId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showToast("分享成功");
                EventBus.getDefault().post(new PublishSeekHelpSuccessEvent(3));
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast("分享失败");
            }
        });
    }

    /**
     * Takes the post id from the loaded bean (0 if none). uids is empty for closing and for
     * resolving without on-site help. The local status and views change only after the server
     * accepts the update.
     */
    private void updateSeekHelpPostStatus(int postStatus, String uids) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("postId", mSeekHelpDetailBean != null ? mSeekHelpDetailBean.getPostId() : 0);
        params.put("postStatus", postStatus);
        params.put("onsiteUidArray", uids);

        addDisposable(ApiManager.getApiService().updateSeekHelpPostStatus(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Stores the new status locally, so later menu opens see it; for example, after
                // closing, any menu choice shows the blocked dialog.
                mSeekHelpDetailBean.setPostStatus(postStatus);
                switch (mSeekHelpDetailBean.getPostStatus()) {
                    case 1:
                        tvStatus.setBackgroundResource(R.drawable.shape_seekhelp_bt_unsolved);
                        tvStatus.setTextColor(getResources().getColor(R.color.red));
                        tvStatus.setText("未解决");
                        break;
                    case 2:
                        tvStatus.setBackgroundResource(R.drawable.shape_seekhelp_bt_solved);
                        tvStatus.setTextColor(getResources().getColor(R.color.green));
                        tvStatus.setText("已关闭");
                        break;
                    case 3:
                        tvStatus.setBackgroundResource(R.drawable.shape_seekhelp_bt_closed);
                        tvStatus.setTextColor(getResources().getColor(R.color.gray));
                        tvStatus.setText("已解决");
                        break;
                }
                // Repeats setUiData's bar rules for the new status. Closing (2) hides both bars,
                // and solving (3) enables the thank-you button and disables editing.
                if (mSeekHelpDetailBean.getPostStatus() == 2){
                    //post and comment invisible
                    rlSeeker.setVisibility(View.GONE);
                    rlHelper.setVisibility(View.GONE);
                }else {
                    if (mSeekHelpDetailBean.getPostStatus() == 3){
                        tvThankpost.setBackgroundResource(R.drawable.shape_post_comment);
                        tvEditpost.setBackgroundResource(R.drawable.shape_post_comment_gray);
                        tvThankpost.setClickable(true);
                        tvEditpost.setClickable(false);
                    }else {
                        tvThankpost.setBackgroundResource(R.drawable.shape_post_comment_gray);
                        tvEditpost.setBackgroundResource(R.drawable.shape_post_comment);
                        tvThankpost.setClickable(false);
                        tvEditpost.setClickable(true);
                    }
                    if (mSeekHelpDetailBean.getUserId() == GpsUtils.strToInt(UserUtils.getUid())) {
                        rlSeeker.setVisibility(View.VISIBLE);
                        rlHelper.setVisibility(View.GONE);
                    } else {
                        rlSeeker.setVisibility(View.GONE);
                        rlHelper.setVisibility(View.VISIBLE);
                    }
                }
                // Both tab fragments are told the new status so they can update their own views.
                EventBus.getDefault().post(new SeekHelpOnsitUpdateEvent(mSeekHelpDetailBean.getPostStatus()));
                EventBus.getDefault().post(new SeekHelpOnlineUpdateEvent(mSeekHelpDetailBean.getPostStatus()));
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * A positive help count renames the first tab; otherwise a positive on-site count renames the
     * second. An event with both positive updates only the first. Example: helpNum 5 gives
     * "线上帮助(5)". Arrays.asList lists allow set, which is the only change made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeekHelpNumEvent(SeekHelpNumEvent event) {
        if (mSeekHelpDetailBean != null) {
            if (event.getHelpNum() > 0) {
                mSeekHelpDetailBean.setHelpNum(event.getHelpNum());
                tabList.set(0, "线上帮助(" + mSeekHelpDetailBean.getHelpNum() + ")");
                // The navigator and its adapter are both notified so the title views are rebuilt
                // with the new text.
                commonNavigator.notifyDataSetChanged();
                mcommonNavigatorAdapter.notifyDataSetChanged();
            } else if (event.getPresentHlNum() > 0) {
                mSeekHelpDetailBean.setPresentHlNum(event.getPresentHlNum());
                tabList.set(1, "到场救援(" + mSeekHelpDetailBean.getPresentHlNum() + ")");
                commonNavigator.notifyDataSetChanged();
                mcommonNavigatorAdapter.notifyDataSetChanged();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeekHelpOnsiteDataEvent(SeekHelpOnsiteDataEvent event) {
        // Keeps only the most recent list; goToPresentRescueActivity and the resolve pop read it
        // when they run.
        currentSeekHelpOnsiteDataEvent = event;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(PublishSeekHelpSuccessEvent event) {
        if (event != null){
            // Only type 1 closes this screen; the type 3 event posted after a share leaves it
            // open.
            if (event.getType() ==  1){
                finish();
            }
        }
    }


    /**
     * Returns true when any entry's user id, turned into a string, equals the logged-in uid.
     * Example: uid "102" matches userId 102. An empty list gives false.
     */
    private boolean isMeHaveSign(){

        List<SeekHelpDetailOnsiteBean> list = currentSeekHelpOnsiteDataEvent.getData();

        for (int i = 0; i < list.size(); i++){
            SeekHelpDetailOnsiteBean bean = list.get(i);
            if (UserUtils.getUid().equals(""+bean.getUserId())){
                return true;
            }
        }
        return  false;
    }
}
