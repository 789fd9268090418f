/*
 * Shows the user's level, points and a progress bar across six level markers. Data comes first
 * from a `MyInfoBean` passed in the intent, and is then refreshed from the server. `initUI` draws
 * everything from `myInfoBean`. `getMyInfo` either adopts the server bean and runs `initUI` when
 * no bean was passed, or updates only the level and points in place. When the refresh changes the
 * point count, a `RefreshUserInfoEvent` is posted on the default EventBus so other screens can
 * reload.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyLevelActivity extends BaseActivity {
    TextView mTxtPointDetail;
    ProgressBar mProLevel;
    ImageView mIvHeaad;
    TextView mTxtName;
    Button mTextLevel;
    TextView mTxtPoint;
    ImageView mIvZs;
    ImageView mIvYs;
    ImageView mIvSj;
    ImageView mIvZj;
    ImageView mIvShangj;
    ImageView mIvYshuai;
    private MyInfoBean myInfoBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mylevel;
    }

    @Override
    protected String getHeaderTitle() {
        return "我的级别";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The bean may be absent. In that case the screen stays empty until `getMyInfo` returns
        // and calls `initUI`.
        myInfoBean = (MyInfoBean) getIntent().getSerializableExtra("myInfo");
        getMyInfo();
    }

    @Override
    protected void initUI() {
        // Without a bean nothing is drawn. The server callback later fills the bean and runs this
        // method again.
        if (myInfoBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(myInfoBean.getHeadImgUrl())) {
            ImageLoader.LoadCircleImage(this, myInfoBean.getHeadImgUrl(),
                    mIvHeaad);
        }

        if (myInfoBean.getNickname() != null && myInfoBean.getNickname()
                .length() > 0) {
            mTxtName.setText(myInfoBean.getNickname());
        }
        // The real name replaces the nickname only when the nickname is empty. If both are empty,
        // the text view keeps its layout text.
        if (!TextUtils.isEmpty(myInfoBean.getName()) && TextUtils.isEmpty(myInfoBean.getNickname()
                )) {//昵称为空时显示名字
            mTxtName.setText(myInfoBean.getName());
        }
        if (!TextUtils.isEmpty(myInfoBean.getLevel())) {
            mTextLevel.setText(myInfoBean.getLevel());
        }
        mTxtPoint.setText("积分:" + myInfoBean.getPoint());
        int point = myInfoBean.getPoint();
        double value = 0;//进度条的值
        int itag = 0;
        // The points range is split into bands with bounds 200, 800, 2000, 6000 and 10000. Each
        // band covers 0.18 of the bar, filled linearly within the band. For example, 500 points
        // falls in the second band: 0.18 + 0.18 × 300 / 600 = 0.27. The matching marker gets the
        // current-level icon and `itag` records the band index. Negative points match no band, so
        // `value` stays 0 and no marker is changed.
        if (point >= 0 && point < 200) {
            value = 0 + (0.18 * (point - 0) / (200 - 0));
            mIvZs.setImageResource(R.drawable.icon_mine_point_this);
        } else if (point >= 200 && point < 800) {
            value = 0.18 + (0.18 * (point - 200) / (800 - 200));
            itag = 1;
            mIvYs.setImageResource(R.drawable.icon_mine_point_this);
        } else if (point >= 800 && point < 2000) {
            value = 0.36 + (0.18 * (point - 800) / (2000 - 800));
            itag = 2;
            mIvSj.setImageResource(R.drawable.icon_mine_point_this);
        } else if (point >= 2000 && point < 6000) {
            value = 0.54 + (0.18 * (point - 2000) / (6000 - 2000));
            itag = 3;
            mIvZj.setImageResource(R.drawable.icon_mine_point_this);
        } else if (point >= 6000 && point < 10000) {
            value = 0.72 + (0.18 * (point - 6000) / (10000 - 6000));
            itag = 4;
            mIvShangj.setImageResource(R.drawable.icon_mine_point_this);
        } else if (point >= 10000) {
            // The top band has no upper bound in the check, and it scales against a span of 4000
            // points above 10000.
            value = 0.8999999999999999 + (0.18 * (point - 10000) / (14000 - 10000));
            itag = 5;
            mIvYshuai.setImageResource(R.drawable.icon_mine_point_this);
        }
        // A fixed offset of 0.05 is added before scaling to percent, and `intValue` truncates. So
        // 0 points gives progress 5, and 500 points gives about 32.
        int i = new Double((value + 0.05) * 100).intValue();
        mProLevel.setProgress(i);
        // mark every level below the current one as passed
        switch (itag) {
            // The cases have no `break`, so each case falls through and marks every lower marker.
            // For example, `itag` 3 marks the `mIvSj`, `mIvYs` and `mIvZs` markers. `itag` 0
            // matches no case.
            case 5:
                mIvShangj.setImageResource(R.drawable.icon_mine_point_low);
            case 4:
                mIvZj.setImageResource(R.drawable.icon_mine_point_low);
            case 3:
                mIvSj.setImageResource(R.drawable.icon_mine_point_low);
            case 2:
                mIvYs.setImageResource(R.drawable.icon_mine_point_low);
            case 1:
                mIvZs.setImageResource(R.drawable.icon_mine_point_low);
        }
    }

    /**
     * Passes the currently held bean, which may still be null, to the point detail screen under
     * the same `myInfo` key.
     */
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(MyLevelActivity.this, PointDetailActivity.class);
        intent.putExtra("myInfo", myInfoBean);
        startActivity(intent);
    }

    private void getMyInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService()
                .getMyInfo(param), new BaseObserver<BaseBean<MyInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<MyInfoBean> myInfoBeanBaseBean) {
                if (myInfoBeanBaseBean != null) {
                    MyInfoBean myInfo = myInfoBeanBaseBean.data;
                    // The cached user info is replaced with the response data before the null
                    // check below.
                    UserUtils.setUserInfo(myInfoBeanBaseBean.data);
                    if (myInfo != null) {
                        // When no bean came with the intent, the server bean is adopted and the
                        // full UI is drawn. In that case `pointChanged` below is false, because
                        // both references point to the same object.
                        if (myInfoBean == null) {
                            myInfoBean = myInfo;
                            initUI();
                        }
                        if (!TextUtils.isEmpty(myInfo.getLevel())) {
                            myInfoBean.setLevel(myInfo.getLevel());
                            mTextLevel.setText(myInfoBean.getLevel());
                        }
                        // The comparison is made before `setPoint` overwrites the held value.
                        // Otherwise the check would always be false.
                        boolean pointChanged = myInfo.getPoint() != myInfoBean.getPoint();
                        myInfoBean.setPoint(myInfo.getPoint());
                        mTxtPoint.setText("积分:" + myInfo.getPoint());
                        // The refresh event is posted only on an actual change, so an unchanged
                        // refresh does not make listeners reload.
                        if (pointChanged) {
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                ToastUtil.showToast(message);
            }
        });
    }
}
