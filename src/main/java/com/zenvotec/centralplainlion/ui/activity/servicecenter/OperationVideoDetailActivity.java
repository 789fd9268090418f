/*
 * Shows one operation video passed in the launching intent, plays it in an embedded player and
 * lets the user rate it good or bad and share it. initData reads the bean and reports a view to
 * the server; initUI then fills the counters, colours the three action rows from the bean's flags
 * and, if a video URL exists, builds the player. Each server call goes through addDisposable and,
 * on result code 1, changes the same bean and redraws the matching views. Leaving by the back key
 * or the left button posts that bean on the default EventBus.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.OperationVideoBean;
import com.zenvotec.centralplainlion.bean.event.OperaQuestionEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class OperationVideoDetailActivity extends BaseActivity {

    Button mBtnRight;
    TextView mTvTitle;
    TextView mTvLookNum;
    TextView mTvShareNum;
    ImageView mIvGood;
    TextView mTvGood;
    TextView mTvGoodNum;
    ImageView mIvBad;
    TextView mTvBad;
    TextView mTvBadNum;
    ImageView mIvShare;
    TextView mTvShare;
    /**
     * Built by initPlayVideo only when the bean has a video URL, yet onPause, onResume and
     * onDestroy all reach it through getCurrentPlayer.
     */
    StandardGSYVideoPlayer videoView;
    private Unbinder mUnbinder;
    private SharePop mSharePop;
    /**
     * Deserialized from the intent extra in initData, read by initUI and changed in place by every
     * server callback, so the counts shown and the bean posted on exit stay in step.
     */
    private OperationVideoBean mOperationVideoBean;

    private OrientationUtils orientationUtils;

    /**
     * Set only in onPrepared, so releasing the player in onDestroy and rotation handling in
     * onConfigurationChanged are both skipped for a video that never started.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume; it stops rotation from switching to fullscreen while the
     * activity is not in front.
     */
    private boolean isPause;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_operation_video_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners through the generated binding; mUnbinder is
        // released in onDestroy, after which those fields are null.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is absent, and every later step
        // dereferences the bean without a check, so the launching intent must carry it.
        mOperationVideoBean = (OperationVideoBean) getIntent().getSerializableExtra("OperationVideoBean");
        browseOperationVideo();
    }

    /**
     * Reports one view of this video for the current user. Only when rc is 1 does it add one to
     * the local browse count and redraw it, so 41 becomes 42 on screen; failures leave the count
     * unchanged.
     */
    private void browseOperationVideo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserUtils.getUid());
        hashMap.put("videoId", mOperationVideoBean.getVideoId());
        addDisposable(ApiManager.getApiService().browseOperationVideo(hashMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean != null && bean.rc == 1) {
                    mOperationVideoBean.setBrowseNum(mOperationVideoBean.getBrowseNum() + 1);
                    mTvLookNum.setText(mOperationVideoBean.getBrowseNum() + "");
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key posts the event; the key is still passed to super so the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postOperaQuestionEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initUI() {
        mBtnRight.setText("...");
        // An empty title keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(mOperationVideoBean.getTitle())) {
            mTvTitle.setText(mOperationVideoBean.getTitle());
        }
        mTvLookNum.setText(mOperationVideoBean.getBrowseNum() + "");
        mTvShareNum.setText(mOperationVideoBean.getShareNum() + "");
        mTvBadNum.setText(mOperationVideoBean.getUnAvailNum() + "");
        mTvGoodNum.setText(mOperationVideoBean.getAvailNum() + "");

        // Each flag equal to 1 draws its row as pressed; any other value draws it normal.
        setLyBad(mOperationVideoBean.getIsUnAvail() == 1);
        setLyGood(mOperationVideoBean.getIsAvail() == 1);
        setLyShare(mOperationVideoBean.getIsShare() == 1);
        // Without a URL no player is built, so orientationUtils stays null and isPlay stays false.
        if (!TextUtils.isEmpty(mOperationVideoBean.getVideoUrl())) {
            initPlayVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases only a player that reached onPrepared.
        if (isPlay) {
            videoView.getCurrentPlayer().release();
        }
        //释放所有
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Unbinding comes after the player release because that release still reads videoView,
        // which unbind sets to null.
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        videoView.getCurrentPlayer().onVideoPause();
        isPause = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoView.getCurrentPlayer().onVideoResume(false);
        isPause = false;
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            videoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Draws the bad row as pressed in blue or normal in grey, count included; it never touches the
     * bean, so callers update the flag themselves.
     */
    private void setLyBad(boolean isPress) {
        if (isPress) {
            mIvBad.setImageResource(R.mipmap.icon_bad);
            mTvBad.setTextColor(getResources().getColor(R.color.md_blue_300));
            mTvBadNum.setTextColor(getResources().getColor(R.color.md_blue_300));
        } else {
            mIvBad.setImageResource(R.mipmap.icon_bad_normal);
            mTvBad.setTextColor(getResources().getColor(R.color.text_color_2));
            mTvBadNum.setTextColor(getResources().getColor(R.color.text_color_2));
        }
    }

    private void setLyGood(boolean isPress) {
        if (isPress) {
            mIvGood.setImageResource(R.mipmap.icon_good_press);
            mTvGood.setTextColor(getResources().getColor(R.color.md_blue_300));
            mTvGoodNum.setTextColor(getResources().getColor(R.color.md_blue_300));
        } else {
            mIvGood.setImageResource(R.mipmap.icon_good_normal);
            mTvGood.setTextColor(getResources().getColor(R.color.text_color_2));
            mTvGoodNum.setTextColor(getResources().getColor(R.color.text_color_2));
        }
    }

    /**
     * Unlike the other two rows, the share count keeps its own colour.
     */
    private void setLyShare(boolean isPress) {
        if (isPress) {
            mIvShare.setImageResource(R.mipmap.icon_share_press);
            mTvShare.setTextColor(getResources().getColor(R.color.md_blue_300));
        } else {
            mIvShare.setImageResource(R.mipmap.icon_share_noraml);
            mTvShare.setTextColor(getResources().getColor(R.color.text_color_2));
        }
    }

    /**
     * Both the right button and the share row open the same share popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left: {
                // The bean is posted before finish, matching the back-key path.
                postOperaQuestionEvent();
                finish();
            }
            break;
            case R.id.button_right: {
                clickShare();
            }
            break;
            case R.id.ly_bad: {
                clickBad();
            }
            break;
            case R.id.ly_good: {
                clickGood();
            }
            break;
            case R.id.ly_share: {
                clickShare();
            }
            break;
        }
    }

    /**
     * The event carries the bean reference itself, so a receiver sees the counts and flags as
     * changed on this screen.
     */
    private void postOperaQuestionEvent() {
        OperaQuestionEvent operaQuestionEvent = new OperaQuestionEvent();
        operaQuestionEvent.setVideoBean(mOperationVideoBean);
        EventBus.getDefault().post(operaQuestionEvent);
    }

    /**
     * Builds a new SharePop on every call. Index 1 and 2 share a webpage through
     * WechatShareManager, differing only in the last argument 0 or 1; index 3 copies the video URL
     * to the clipboard. Each of these then reports the share without waiting for the share's own
     * outcome; any other index does nothing.
     */
    private void clickShare() {
        mSharePop = new SharePop(this);
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int index) {
                WechatShareManager mShareManager = WechatShareManager.getInstance(OperationVideoDetailActivity.this);
                switch (index) {
                    case 1: {
                        mShareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("操作视频分享", CommonUtil.isNullString(mOperationVideoBean.getTitle()), mOperationVideoBean.getUrl(), BitmapFactory.decodeResource(getResources(), R.mipmap.logo_new)), 0);
                        shareOperationVideo();
                    }
                    break;
                    case 2: {
                        mShareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("操作视频分享", CommonUtil.isNullString(mOperationVideoBean.getTitle()), mOperationVideoBean.getUrl(), BitmapFactory.decodeResource(getResources(), R.mipmap.logo_new)), 1);
                        shareOperationVideo();
                    }
                    break;
                    case 3: {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", CommonUtil.isNullString(mOperationVideoBean.getUrl())));
                        showToast("链接已复制，快去粘贴吧~");
                        shareOperationVideo();
                    }
                    break;
                }
            }
        });
        mSharePop.showPopupWindow();
    }

    /**
     * On rc 1 it adds one to the share count; the first successful share also flips isShare to 1
     * and highlights the row, while later shares only raise the count.
     */
    private void shareOperationVideo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserUtils.getUid());
        hashMap.put("videoId", mOperationVideoBean.getVideoId());
        addDisposable(ApiManager.getApiService().shareOperationVideo(hashMap), new BaseObserver() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean != null && bean.rc == 1) {
                    mOperationVideoBean.setShareNum(mOperationVideoBean.getShareNum() + 1);
                    mTvShareNum.setText(mOperationVideoBean.getShareNum() + "");
                    if (mOperationVideoBean.getIsShare() == 0) {
                        mOperationVideoBean.setIsShare(1);
                        setLyShare(true);
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {

            }
        });
    }

    /**
     * Good and bad act as exclusive toggles. If good is set, one request clears it (type 1, state
     * 0). Otherwise, when bad is set, it first sends a request clearing bad (type 2, state 0) and
     * then one setting good (type 1, state 1); both go out without waiting and each reply updates
     * the bean on its own.
     */
    private void clickGood() {
        if (mOperationVideoBean.getIsAvail() == 1) {
            setAvailQuestion(1, 0);
        } else {
            if (mOperationVideoBean.getIsUnAvail() == 1) {
                setAvailQuestion(2, 0);
            }
            setAvailQuestion(1, 1);
        }
    }

    /**
     * type 1 means good and 2 means bad; state 1 sets the mark and 0 clears it. Loading is shown
     * per request and hidden in both callbacks. On rc 1 the matching flag changes and its count
     * moves by one, so type 2, state 0 with 5 bad marks turns the flag off and shows 4.
     */
    private void setAvailQuestion(final int type, final int state) {
        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserUtils.getUid());
        hashMap.put("videoId", mOperationVideoBean.getVideoId());
        hashMap.put("type", type);
        hashMap.put("state", state);
        addDisposable(ApiManager.getApiService().setAvailOperationVideo(hashMap), new BaseObserver() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                if (bean != null && bean.rc == 1) {
                    if (type == 1) {
                        if (state == 0) {
                            mOperationVideoBean.setIsAvail(0);
                            mOperationVideoBean.setAvailNum(mOperationVideoBean.getAvailNum() - 1);
                            setLyGood(false);
                        } else if (state == 1) {
                            setLyGood(true);
                            mOperationVideoBean.setIsAvail(1);
                            mOperationVideoBean.setAvailNum(mOperationVideoBean.getAvailNum() + 1);
                        }
                    } else if (type == 2) {
                        if (state == 0) {
                            mOperationVideoBean.setIsUnAvail(0);
                            mOperationVideoBean.setUnAvailNum(mOperationVideoBean.getUnAvailNum() - 1);
                            setLyBad(false);
                        } else if (state == 1) {
                            mOperationVideoBean.setIsUnAvail(1);
                            mOperationVideoBean.setUnAvailNum(mOperationVideoBean.getUnAvailNum() + 1);
                            setLyBad(true);
                        }
                    }
                    // Both counts are redrawn whatever the type, so after each reply in a
                    // two-request toggle the screen matches the bean.
                    mTvBadNum.setText(mOperationVideoBean.getUnAvailNum() + "");
                    mTvGoodNum.setText(mOperationVideoBean.getAvailNum() + "");
                } else if (bean != null && !TextUtils.isEmpty(bean.errMsg)) {
                    ToastUtil.showToast(bean.errMsg);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(msg);
                }
                showComplete();
            }
        });
    }

    /**
     * Mirror of clickGood with the roles of good and bad swapped.
     */
    private void clickBad() {
        if (mOperationVideoBean.getIsUnAvail() == 1) {
            setAvailQuestion(2, 0);
        } else {
            if (mOperationVideoBean.getIsAvail() == 1) {
                setAvailQuestion(1, 0);
            }
            setAvailQuestion(2, 1);
        }
    }

    /**
     * Hides the player's own title and back button, builds a thumbnail and configures the player
     * for this URL, then replaces the fullscreen button's action.
     */
    private void initPlayVideo() {
        videoView.getTitleTextView().setVisibility(View.GONE);
        videoView.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoView);
        orientationUtils.setEnable(true);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide's frame option takes microseconds, so the thumbnail is the frame one second into
        // the video, cropped to fill.
        Glide.with(this)
                .load(mOperationVideoBean.getVideoUrl())
                .apply(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                )
                .into(imageView);

        // These factory setters are static and affect players created afterwards, which is why
        // they run before build.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);//gsy弱化版ijk播放器
        CacheFactory.setCacheManager(ProxyCacheManager.class);//代理缓存模式，支持所有模式，不支持m3u8等
        GSYVideoType.setRenderType(0);//使用TextureView

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // setNeedLockFull shows a lock button in fullscreen; its listener below ties rotation to
        // that lock.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(mOperationVideoBean.getVideoUrl())
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns to portrait and turns automatic rotation
                            // off.
                            orientationUtils.backToProtVideo();
                            orientationUtils.setEnable(false);
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking disables rotation and unlocking enables it again.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoView);

        // The custom handler rotates first and then opens window fullscreen, hiding both the
        // action bar and the status bar; orientationUtils is never null here because it is created
        // above.
        videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoView.startWindowFullscreen(OperationVideoDetailActivity.this, true, true);
            }
        });
    }

}
