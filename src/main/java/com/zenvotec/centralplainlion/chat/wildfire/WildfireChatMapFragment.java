/*
 * Shows a chat group's members as markers on an AMap map, along with the user's own position,
 * inside a chat room activity. initUI relies on fields set in initData: the arguments written by
 * newInstance, the hosting activity and the saved state. initUI then builds the map, adds one
 * marker per member and wires the voice-switch and exit buttons to the activity. The fragment's
 * resume, pause, save and destroy callbacks are forwarded to the MapView. Each own-location fix
 * recentres the camera and replaces the single "me" marker held in mMeMarker, while member markers
 * are added without being tracked.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.bean.GroupMemberBean;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.widget.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class WildfireChatMapFragment extends BaseFragment implements AMap.OnMarkerClickListener, WildfireChatRoomActivity.RefreshUserListListener {

    private static final String TAG = "WF";
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.ivPhoto)
    CircleImageView mIvPhoto;
    @BindView(R.id.ivGroupOwner)
    ImageView mIvGroupOwner;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvRemark)
    TextView mTvRemark;
    @BindView(R.id.ivVoice)
    ImageView mIvVoice;
    @BindView(R.id.layoutOtherSpeak)
    LinearLayout mLayoutOtherSpeak;
    @BindView(R.id.iBtnSwitch)
    ImageButton mIBtnSwitch;
    @BindView(R.id.iBtnExit)
    ImageButton mIBtnExit;
    Unbinder unbinder;

    private AMap mAMap;
    private CoordinateConverter mConverter;

    public FormChatGroup mFormChatGroup;
    public List<GroupMemberBean> allMemberList;
    private MarkerOptions markerOption;
    private Marker mMeMarker;
    private int mType;
    private WildfireChatRoomActivity mActivity;
    /**
     * Kept so initMap can hand the saved state to MapView.onCreate, because initUI receives no
     * bundle.
     */
    private Bundle mSavedState;

    /**
     * The member list is cast to Serializable, so callers must pass a list type that implements
     * it, such as ArrayList, or the cast throws ClassCastException.
     */
    public static WildfireChatMapFragment newInstance(FormChatGroup formChatGroup, List<GroupMemberBean> allMembers) {
        Bundle args = new Bundle();
        args.putSerializable("FormGroup", formChatGroup);
        args.putSerializable("AllMemberList", (Serializable) allMembers);
        WildfireChatMapFragment fragment = new WildfireChatMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wildfirechatmap;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Assumes the fragment was built through newInstance; without those arguments, the lookups
        // or the getGroupType call fail with a NullPointerException.
        Bundle args = getArguments();
        mFormChatGroup = (FormChatGroup) args.getSerializable("FormGroup");
        allMemberList = (List<GroupMemberBean>) args.getSerializable("AllMemberList");
        mType = mFormChatGroup.getGroupType();
        mActivity = (WildfireChatRoomActivity) getActivity();
        mSavedState = savedInstanceState;
    }


    @Override
    protected void initUI() {

        initMap();
        if (allMemberList != null && !allMemberList.isEmpty()) {
            for (GroupMemberBean bean : allMemberList) {
                if (bean != null) {
                    // coordinates are stored in millionths of a degree
                    LatLng latLng = new LatLng(bean.getLat() / 1000000.0, bean.getLon() / 1000000.0);
                    // A stored lat of 34750000 becomes 34.75 degrees. isMe is false, so each
                    // member adds a new marker instead of replacing one.
                    addOrUpdateMarkerToMap(bean.getName(), latLng, false, 0, 0);
                }
            }
        }

        mIBtnSwitch.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                if (mActivity != null) {
                    // Flips the shared activity flag between 0 and 1, with any nonzero value going
                    // to 0, then sends the new state for this group to the activity.
                    if (mActivity.mSwitch == 0) {
                        mActivity.mSwitch = 1;
                    }else{
                        mActivity.mSwitch = 0;
                    }
                    mActivity.setSingleChatVoice(mFormChatGroup.getGroupID(), mActivity.mSwitch);
                }
            }
        });

        mIBtnExit.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            }
        });
    }

    private void initMap() {
        // The MapView must get onCreate before getMap is used, and the saved state lets it restore
        // itself.
        mMap.onCreate(mSavedState);
        // mAMap is cleared in onDestroyView, so a recreated view fetches a fresh AMap from its new
        // MapView here.
        if (mAMap == null) {
            mAMap = mMap.getMap();
        }
        mAMap.setOnMarkerClickListener(this);

        mAMap.animateCamera(CameraUpdateFactory.zoomTo(12));

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The SDK's own location dot is hidden because the position is drawn as a custom marker in
        // the change listener.
        myLocationStyle.showMyLocation(false);
        mAMap.setMyLocationStyle(myLocationStyle.myLocationType(1));//定位一次，且将视角移动到地图中心点LOCATION_TYPE_LOCATE
        mAMap.setMyLocationEnabled(true);

        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                // Every fix redraws the "me" marker, which removes the previous one first.
                addOrUpdateMarkerToMap("", new LatLng(location.getLatitude(), location.getLongitude()), true, 0, 0);
            }
        });

        mAMap.getUiSettings().setZoomControlsEnabled(false);//删除放大缩小图标
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        mAMap.getUiSettings().setRotateGesturesEnabled(false);//屏蔽地图旋转手势
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMap != null) {
            mMap.onResume();
        }
        if (mAMap != null) {
            // Location updates run only while the fragment is resumed; onPause turns them off
            // again.
            mAMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onPause() {
        // Location is disabled before the MapView is paused, the reverse of the order in onResume.
        if (mAMap != null) {
            mAMap.setMyLocationEnabled(false);
        }
        if (mMap != null) {
            mMap.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMap != null) {
            mMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (mAMap != null) {
            // The listener is cleared before mAMap is nulled, so a late location callback cannot
            // reach the null field in onMyLocationChange.
            mAMap.setOnMyLocationChangeListener(null);
        }
        if (mMap != null) {
            mMap.onDestroy();
        }
        mAMap = null;
        mMeMarker = null;
        super.onDestroyView();
    }

    private void addOrUpdateMarkerToMap(String title, LatLng latLng, boolean isMe, int groupId, int chatRoomType) {
        // The inflated layout is never attached. mMap only supplies layout parameters, and the
        // view is rendered to a bitmap to serve as the marker icon.
        View infoWindow = LayoutInflater.from(getContext()).inflate(R.layout.marker_chat_room, mMap, false);
        TextView textView = (TextView) infoWindow.findViewById(R.id.tvMapTitle);
        ImageView imageView = (ImageView) infoWindow.findViewById(R.id.ivMapIcon);
        textView.setText(title);
        if (isMe) {
            if (mMeMarker != null) {
                // Removing the earlier own marker keeps at most one on the map.
                mMeMarker.remove();
            }
            imageView.setBackgroundResource(R.drawable.icon_map_me);
            textView.setTextColor(getResources().getColor(R.color.orange));
            // The own marker always shows "我" in orange, whatever title was passed.
            textView.setText("我");
        }else{
            imageView.setBackgroundResource(R.drawable.icon_map_other);
        }

        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(infoWindow))
                .position(latLng)
                .draggable(false);
        markerOption.setFlat(true);
        if (isMe) {
            // Only the own marker is kept, so member markers cannot be removed or moved later.
            mMeMarker = mAMap.addMarker(markerOption);
        }else{
            mAMap.addMarker(markerOption);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();
        // Returning false leaves AMap's default click handling in effect after the info window is
        // hidden.
        return false;
    }

    @Override
    public void refreshUserList(List<GroupMemberBean> members) {

    }

    @Override
    public void notifyShowViceView(String remark) {

    }

    public void showCurrentTalk(String name, String url) {
        mIvGroupOwner.setVisibility(View.VISIBLE);
        mTvRemark.setVisibility(View.VISIBLE);
        mTvName.setText(name);
        // Reveals the owner badge and remark, shows the speaker's name and loads the avatar as a
        // circle with a default image.
        ImageLoader.LoadCircleImageWithDefalt(mActivity, url, mIvPhoto);

        mIvVoice.setBackgroundResource(R.drawable.animation_voice);
        // The cast holds only because the background was just set to the animation_voice drawable.
        // The animation keeps running, since nothing here stops it.
        AnimationDrawable animationDrawable = (AnimationDrawable) mIvVoice.getBackground();
        animationDrawable.start();
    }

    @Override
    public void refreshVoiceView(int flag) {
        showVoiceView(flag);
    }

    private void showVoiceView(int flag) {
        // Flag 0 shows the sound-off icon and any other value shows sound-on, which matches the
        // 0/1 values the switch button sets.
        if (flag == 0) {
            mIBtnSwitch.setBackgroundResource(R.drawable.icon_chat_sound_close);
        }else{
            mIBtnSwitch.setBackgroundResource(R.drawable.icon_chat_sound);
        }

    }
}
