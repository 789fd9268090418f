/*
 * Shows a paged list of radio broadcast entries anchored to the bottom, and lets the user publish
 * text or voice broadcasts, play voice entries and mark entries read; admins can also delete
 * entries or open a member's management screen. getUnionRadioList is the one loader. A fresh load
 * (isLoadMore false) clears unionRadioList, while pull-to-refresh sets startIndex to the current
 * row count and prepends the next page. Voice publishing is a chain of steps: the send pop stores
 * mSendAudioBean, checkRecord asks for permissions, playRaw plays a cue and then opens the
 * recorder, and the recorder's success callback uploads the file through sendVoiceLoadShare.
 * Successful sends and each RefreshRadioListEvent reset startIndex to 0 and reload the list.
 * UnionRadiolistAdpter binds rows by radioType and shares voiceManager, voiceAnimation and
 * lastPosition with the activity to control playback.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshRadioListEvent;
import com.zenvotec.centralplainlion.bean.event.RefreshRadioNoticeEvent;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.bean.union.SendAudioBean;
import com.zenvotec.centralplainlion.bean.union.UnionRadioBean;
import com.zenvotec.centralplainlion.chat.WebViewTalkActivity;
import com.zenvotec.centralplainlion.chat.wildfire.OperateGroupMemberActivity;
import com.zenvotec.centralplainlion.chat.wildfire.RecordPop;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadSingleFileListener;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UIUtils;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.util.voicemanager.VoiceManager;
import com.zenvotec.lame.LameMp3Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnionRadioActivity extends BaseActivity {
    Button buttonRight;
    Button mBtnSearch;
    RecyclerView rcyUnionRadioList;
    SmartRefreshLayout refreshLayout;
    LinearLayout rootLayout;
    private UnionRadiolistAdpter mUnionRadiolistAdpter;

    private SendAudioBean mSendAudioBean;
    private SendAudioBroadCastPop mAudioPop;
    /**
     * Holds the animation of the row that is playing, so onPause, a tap on another row or
     * playFinish can stop it and reset it to frame 0.
     */
    private AnimationDrawable voiceAnimation;// 声音播放动画
    /**
     * Indexed by level % 4 - 1 in convert: level 1 picks the first icon, level 2 the second and
     * level 3 the third.
     */
    private int[] radioLevel = {R.drawable.icon_level_emery,
                                R.drawable.icon_level_import,
                                R.drawable.icon_level_normal};
    private VoiceManager voiceManager;
    /**
     * Adapter position of the last tapped voice row, -1 before any tap. Together with
     * voiceManager.isPlaying it decides whether a tap stops playback or restarts it on another
     * row.
     */
    private int lastPosition = -1;
    /**
     * Backing list of the adapter; code mutates it in place and then calls notifyDataSetChanged
     * rather than handing the adapter a new list.
     */
    private ArrayList<UnionRadioBean> unionRadioList = new ArrayList<>();
    /**
     * Offset sent as "start" on the next page request: 0 for a fresh load, the current row count
     * for pull-to-refresh.
     */
    private int startIndex = 0;
    /**
     * Also blocks a second pull while one is in flight, and tells getUnionRadioList whether to
     * keep the existing rows or clear them.
     */
    private boolean isLoadMore = false;//是否加载更多
    /**
     * True between showRecord starting the recorder and the recorder's success or failure
     * callback.
     */
    private boolean isRecord;
    private UnionRecordPop mRecordPop; //录音类

    /**
     * Last coordinates delivered to the listener set up in getMyLocation.
     */
    private double mLon;
    private double mLat;
    /**
     * Lets only the first location fix trigger a list load; later fixes just update mLon and mLat.
     */
    private boolean mIsFirst = true;
    private LocationManager mLocationManager;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_union_radio;

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Replaces the list instance; the adapter built in initUI keeps the instance it was
        // constructed with, so both must refer to the same list for updates here to show.
        unionRadioList=new ArrayList<>();
        // One shared player, so starting any voice row replaces whatever was playing.
        voiceManager=VoiceManager.getInstance(this);
        buttonRight.setText("全部已读");
        // startIndex is still 0 here, so this is a fresh load that clears the list on success.
        showLoading();
        getUnionRadioList();
    }

    @Override
    protected void initUI() {
        //初始化适配器
        mUnionRadiolistAdpter = new UnionRadiolistAdpter(R.layout.item_union_radio, unionRadioList);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(this.getResources().getDrawable(R.drawable.divider_recyclerview));
        rcyUnionRadioList.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows fill from the bottom, so the last row in unionRadioList sits at the bottom of the
        // screen and short lists hug the lower edge.
        layoutManager.setStackFromEnd(true);
        rcyUnionRadioList.setLayoutManager(layoutManager);
        rcyUnionRadioList.setAdapter(mUnionRadiolistAdpter);
        MyInfoBean userInfo = UserUtils.getUserInfo();
        // The search button stays hidden unless the logged-in user has isAdmin == 1.
        if(userInfo!=null){
            if(userInfo.getIsAdmin()==1){
                mBtnSearch.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新要做的
                if (isLoadMore) {
                    return;
                }
                // With 20 rows shown, startIndex becomes 20 and the request asks for the next 10,
                // which getUnionRadioList then inserts in front of the existing rows.
                startIndex = mUnionRadiolistAdpter.getData().size();
                isLoadMore = true;
                getUnionRadioList();
            }
        });
        mUnionRadiolistAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyInfoBean userInfo = UserUtils.getUserInfo();
                // Only rl_head is registered as a child click (in convert), and only admins act on
                // it.
                if(userInfo!=null && userInfo.getIsAdmin()==1 && view.getId()==R.id.rl_head){
                    UnionRadioBean item = (UnionRadioBean) adapter.getItem(position);
                    if(item!=null){
                        // Compares the stored user name with the row's phone after isNullString; a
                        // match means the admin tapped their own row, which only shows a toast.
                        if(!AppSpUtil.getUserName().equals(CommonUtil.isNullString(item.getPhone()))){
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("BUNDLE_MEMBER_FROM_CHAT", false);
                            bundle.putString("BUNDLE_MEMBER_NAME", item.getName());
                            // The member ID is passed as a string, while the block and mute flags
                            // go in as ints.
                            bundle.putString("BUNDLE_MEMBER_ID", item.getRadioMemberID()+"");
                            bundle.putString("BUNDLE_MEMBER_PHONE", item.getPhone());
                            bundle.putString("BUNDLE_MEMBER_URL", item.getHeadImgUrl());
                            bundle.putInt("BUNDLE_MEMBER_BLOCK", item.getIsBlock());
                            bundle.putInt("BUNDLE_MEMBER_MUTE", item.getIsMute());
                            bundle.putString("BUNDLE_MEMBER_MUTE_DATE", item.getMuteDate());
                            startActivity(OperateGroupMemberActivity.class,bundle);
                        }else {
                            showToast("这是您自己！");
                        }
                    }
                }
            }
        });
        mUnionRadiolistAdpter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MyInfoBean userInfo = UserUtils.getUserInfo();
                // Non-admins get no dialog, but the method still returns true, so the long press
                // is consumed either way.
                if(userInfo!=null && userInfo.getIsAdmin()==1){
                    UnionRadioBean unionRadioBean= (UnionRadioBean) adapter.getItem(position);
                    if(unionRadioBean!=null){
                        CommonDialog dialog=new CommonDialog(UnionRadioActivity.this);
                        dialog.initDialog(new CommonDialog.ConfirmListener() {
                            @Override
                            public void onClick() {
                                //删除记录
                               deleteRadioRecord(unionRadioBean.getRadioID(),position);
                            }
                        });
                        // Builds the title with the sender's name and a possessive suffix only
                        // when the name is non-empty.
                        dialog.setDialogTitle("确定删除"+(TextUtils.isEmpty(unionRadioBean.getName())?"":unionRadioBean.getName()+"的")+"该条广播记录？");
                        dialog.setConfirmBtnText("确定");
                        dialog.setCancelBtnText("取消");
                        dialog.show();

                    }

                }
                return true;
            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();
        //停止播放
        if (null != voiceManager && voiceManager.isPlaying()) {
            voiceManager.stopPlay();
        }
        if (null != voiceAnimation) {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
        }

    }

    @Override
    protected String getHeaderTitle() {
        return "路况电台";
    }

    /**
     * Dispatches header and toolbar taps by view id: mark all read, open the hot-topic page, open
     * the send pop, or open member search.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //全部已读
            case R.id.button_right:
                setAllRadioRead();
                break;
            //热点
            case R.id.tv_hot:
                Intent intent = new Intent();
                // Opens a fixed web page in WebViewTalkActivity through the "weburl" extra.
                intent.putExtra("weburl", "https://mp.weixin.qq.com/s/dN7RxdGq5MHRpkn4xYOu3A");
                startActivity(WebViewTalkActivity.class, intent);
                break;
            //发送
            case R.id.tv_send:
                //广播信息弹窗
                showSendAudioPop();
                break;
            case R.id.btn_search:
                // Reachable only while the button is visible, which initUI allows for admins.
                startActivity(SearchRadioMemberActivity.class);
                break;
        }
    }

    /**
     * 网络请求---广播电台列表
     */
    private void getUnionRadioList() {
        // Requests a page of 10 entries starting at startIndex for the current uid.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("start", startIndex);
        map.put("length", 10);
        addDisposable(ApiManager.getApiService().getMyUnionRadioList(map), new BaseObserver<BaseBean<List<UnionRadioBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<UnionRadioBean>> bean) {
                // Clears the loading state first, whatever the branch below, so the spinner from
                // showLoading does not linger.
                showComplete();
                // A pull keeps the rows already shown and only closes the refresh header; a fresh
                // load clears the list before the new page is added.
                if (isLoadMore) {
                    refreshLayout.finishRefresh();
                    isLoadMore = false;
                } else {
                    unionRadioList.clear();
                }
                if (null != bean.data) {
                    if (null != bean.data && bean.data.size() > 0) {
                        //这步处理是数据颠倒
                        for (int i = 0; i < bean.data.size(); i++) {
                            unionRadioList.add(0, bean.data.get(i));
                        }
                        mUnionRadiolistAdpter.notifyDataSetChanged();
                        // Jumps to the last row, which the bottom-anchored layout shows at the
                        // bottom of the screen.
                        if (mUnionRadiolistAdpter.getData().size() > 0) {
                            rcyUnionRadioList.scrollToPosition(mUnionRadiolistAdpter.getData().size() - 1);
                        }

                    }
                }
                // Shows the empty state only when nothing is left after merging, so a pull that
                // returns no data keeps the existing rows visible.
                if(unionRadioList.size()==0){
                    showEmpty();
                }

            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                // On failure a pull keeps the rows it had; a fresh load that failed before any
                // data arrived falls through to the empty state below.
                if (isLoadMore) {
                    refreshLayout.finishRefresh();
                    isLoadMore = false;
                }
                showComplete();
                showToast(message);
                if(unionRadioList.size()==0){
                    showEmpty();
                }
            }
        });
    }

    /**
     * 网络请求---电台语音消息已读
     */
    private void setRadioRead(String radioIDs) {
        // Called from convert with a single radio ID turned into a string.
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("radioIDs", radioIDs);
        addDisposable(ApiManager.getApiService().setRadioRead(param), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (null != bean) {
                    // After the server accepts the request, every local row with status 0 is
                    // switched to 1, not only the ID that was sent.
                    for (UnionRadioBean radioBean : unionRadioList) {
                        if (radioBean.getStatus() == 0) {
                            radioBean.setStatus(1);
                        }
                    }
                    mUnionRadiolistAdpter.notifyDataSetChanged();
                }
                // Posted whether or not bean is null, so subscribers refresh their read counts
                // after any successful call.
                EventBus.getDefault().post(new RefreshRadioNoticeEvent());
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showToast(message);
            }
        });
    }
    /**
     * 网络请求---电台消息全部已读
     */
    private void setAllRadioRead() {
        // Sends only the uid; on success the same local loop as setRadioRead marks every unread
        // row as read.
        HashMap<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().setAllRadioRead(param), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (null != bean) {
                    for (UnionRadioBean radioBean : unionRadioList) {
                        if (radioBean.getStatus() == 0) {
                            radioBean.setStatus(1);
                        }
                    }
                    mUnionRadiolistAdpter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new RefreshRadioNoticeEvent());
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showToast(message);
            }
        });
    }

    /**
     * 弹出发送音频文字弹窗
     */
    private void showSendAudioPop() {
        // A new pop is built on each tap; mAudioPop then points to the latest one, which the
        // record and send callbacks dismiss.
        mAudioPop = new SendAudioBroadCastPop(this);
        mAudioPop.setPopupGravity(Gravity.BOTTOM);
        mAudioPop.showPopupWindow();
        mAudioPop.setSendContentListener(new SendAudioBroadCastPop.SendContentListener() {
            @Override
            public void sendContent(SendAudioBean sendAudioBean) {
                //发送文字
                sendTextLoadShare(sendAudioBean);
            }

            @Override
            public void onStartRecord(SendAudioBean sendAudioBean) {
                // Keeps the channel, group and urgency chosen in the pop; sendVoiceLoadShare reads
                // them later, so this must be set before any upload starts.
                mSendAudioBean = sendAudioBean;
                checkRecord();
                LogUtil.d("长按开始");
            }

            @Override
            public void onEndRecord() {
                //结束录音
                if (mRecordPop != null) {
                    mRecordPop.stopRecord();
                }
                LogUtil.d("长按结束");
                //延迟关闭弹窗
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAudioPop != null) {
                            mAudioPop.dismiss();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onCancelRecord() {
                // For a recording that is too short, the toast shows at once, while stopping the
                // recorder and dismissing the pop both wait one second.
                LogUtil.d("录音时间太短");
                ToastUtil.showToast("录音时间太短");
                //延迟停止录音并关闭弹窗
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecordPop != null) {
                            mRecordPop.stopRecord();
                        }
                        if (mAudioPop != null) {
                            mAudioPop.dismiss();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * 文字广播
     */
    private void sendTextLoadShare(SendAudioBean sendAudioBean) {
        // Text broadcasts send the pop's fields directly, with radioType 0.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("chanel", sendAudioBean.getChanel());
        param.put("group", sendAudioBean.getGroup());
        param.put("urgency", sendAudioBean.getUrgency());
        param.put("sendText", sendAudioBean.getSendText());
        param.put("radioType", 0);
        addDisposable(ApiManager.getApiService().sendTextBroadCast(param), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                if (mAudioPop != null) {
                    mAudioPop.dismiss();
                }
                ToastUtil.showToast("发送成功");
                //统计
                CommonUtil.onEventObject("publishRadio");
                // Resets paging so the reload is a fresh first page that includes the new
                // broadcast, then posts the send notice.
                startIndex = 0;
                isLoadMore = false;
                getUnionRadioList();
                sendMessageNotice();

            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }
    /**
     * 语音广播
     */
    private void sendVoiceLoadShare(int duration, String content) {
        // Raw map whose values are all turned into strings with "" + before the upload.
        Map param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("chanel", "" + mSendAudioBean.getChanel());
        param.put("group", "" + mSendAudioBean.getGroup());
        param.put("urgency", "" + mSendAudioBean.getUrgency());
        param.put("duration", "" + duration);
        // content is the local file path to upload, together with the form fields above.
        UploadHelper.getInstance().uploadAudioFile(param, content, new UploadSingleFileListener() {

            @Override
            public void onSuccess(BaseBean response) {
                // rc == 1 marks success; the list reload's callbacks then clear the loading state.
                // Any other code shows errMsg.
                if (response.rc == 1) {
                    //统计
                    CommonUtil.onEventObject("publishRadio");
                    startIndex = 0;
                    isLoadMore = false;
                    getUnionRadioList();
                    sendMessageNotice();
                } else {
                    showComplete();
                    showToast(response.errMsg);
                }
            }

            @Override
            public void onError(String msg) {
                showComplete();
                showToast(msg);
            }
        });
    }

    /**
     * 检查权限
     */
    private void checkRecord() {
        // Stops any voice playback before recording, so the cue and the microphone don't overlap
        // with it.
        if (null != voiceManager && voiceManager.isPlaying()) {
            voiceManager.stopPlay();
        }
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // All three permissions are needed; with a partial grant only a toast
                        // appears and neither the cue nor the recorder starts.
                        if (!isAll) {
                            ToastUtil.showToast("部分权限未正常授予,请重新授权");
                        } else {
                            // Plays the start cue with bRecord true, so the recorder opens only
                            // after the cue has finished.
                            playRaw(R.raw.record_didi, true);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick means the request was permanently denied, so the user is sent to
                        // the system permission settings.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(UnionRadioActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 播放声音
     *  @param raw     声音id
     * @param bRecord true 播放完显示录音界面
     */
    private void playRaw(int raw, final boolean bRecord) {
        // Plays a raw resource once; if setup throws, the catch swallows the exception and, for
        // bRecord true, the recorder does not open on that attempt.
        try {
            final MediaPlayer mp = new MediaPlayer();
            AssetFileDescriptor file = this.getResources().openRawResourceFd(raw);
            mp.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The player no longer needs the descriptor once setDataSource has returned, so it is
            // closed right away.
            file.close();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mp.start();
                }
            });
            // Preparation is asynchronous, so start runs in onPrepared rather than after this
            // call.
            mp.prepareAsync();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {
                    // The player is released once the sound ends; when bRecord is true the
                    // recorder opens only at that point.
                    mp.release();
                    if (bRecord) {
                        showRecord();
                    }
                }
            });

            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    // Returning false makes MediaPlayer call the OnCompletionListener after an
                    // error, so the player is still released and the recorder still opens.
                    return false;
                }
            });
        } catch (Exception e) {
            //出现异常加个容错
        }

    }

    /**
     * 显示录音
     */
    private void showRecord() {
        // The recorder pop and its listener are created once and reused for later recordings.
        if (mRecordPop == null) {
            mRecordPop = new UnionRecordPop(this);
            mRecordPop.setRecordListener(new RecordPop.OnRecordListener() {
                @Override
                public void onRecordSuccess(String pcmPath, String mp3Path, int duration) {
                    // Plays the end cue with bRecord false, so no new recording starts after it.
                    playRaw(R.raw.record_xiu, false);
                    final File pcmFile = new File(pcmPath);
                    final File mp3File = new File(pcmPath);
                    // Sends the file at pcmPath with its duration only after the existence check
                    // passes; isRecord is cleared in both branches.
                    if (pcmFile.exists() && mp3File.exists()) {
                        //发送短信和文件
                        sendVoiceLoadShareInfo(pcmPath, duration);
                    }
                    isRecord = false;
                }

                @Override
                public void onRecordFail(String message) {
                    isRecord = false;
                }

                @Override
                public void onRecordStateChanged(RecordPop.RecordState state) {

                }
            });
        }

        // Order matters: the pop is shown, the file type is set to mp3, and only then does
        // recording start.
        isRecord = true;
        mRecordPop.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        mRecordPop.setFileType("mp3");
        mRecordPop.startRecord();
    }

    /**
     * PCM转mp3
     */
    private String pcmToMp3(String pcmPath, String mp3Path, int duration) {
        try {
            // Configures the converter before each conversion; the argument values are passed
            // through as written.
            LameMp3Utils.init(16000, 1, 0, 16000, 16, 5);
            LameMp3Utils.convertMp3(pcmPath, mp3Path);
            // Uploads only if the converter actually produced the mp3 file.
            if (new File(mp3Path).exists()) {
                //发送短信和文件
                sendVoiceLoadShareInfo(mp3Path, duration);
            }
            LogUtil.i("PcmToMp3 转换完成", true);
            // The source file is deleted after the conversion attempt, whether or not the mp3
            // exists.
            CommonUtil.deleteFile(pcmPath);
        } catch (Exception e) {
        }
        // The mp3 path is returned even when conversion threw, so callers must check that the file
        // exists.
        return mp3Path;
    }

    /**
     * 发送短消息和文件
     */
    private void sendVoiceLoadShareInfo(String pcmPath, int duration) {
        // A duration of exactly 60 closes the send pop here; other recordings rely on onEndRecord
        // or onCancelRecord to close it.
        if (duration == 60) {
            if (mAudioPop != null) {
                mAudioPop.dismiss();
            }
        }
        File pcmFile = new File(pcmPath);
        // Files that have gone missing are skipped without any message.
        if (pcmFile.exists()) {
            sendVoiceLoadShare(duration, pcmPath);
        }
    }

    /**
     * Asks the server to delete one broadcast by radio ID, and removes it locally only after the
     * server confirms.
     */
    private void deleteRadioRecord(int id,int positon){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("radioID",id);
        addDisposable(ApiManager.getApiService().deleteRadioRecord(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                ToastUtil.showToast("删除成功");
                // Removes the row whose radio ID matches the deleted record.
                for (int i = 0; i < unionRadioList.size(); i++) {
                    // Matches on the ID rather than the position, so the right row is removed even
                    // if the list shifted after the dialog opened.
                    if (unionRadioList.get(i).getRadioID() == id) {
                        unionRadioList.remove(i);
                        break;
                    }
                }
                mUnionRadiolistAdpter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
           });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRadioList(RefreshRadioListEvent event) {
        startIndex=0;
        isLoadMore = false;
        getUnionRadioList();
    }


    /**
     * 发送消息完成推送
     */
    private void sendMessageNotice(){
        // Notifies the server that a broadcast was published (type 1); both outcomes are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("type",1);
        addDisposable(ApiManager.getApiService().sendMessageNotice(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
            }
            @Override
            public void onFailure(String message, ErrorType errorType) {
            }
        });
    }
    /**
     * Requests the fine and coarse location permissions and, once granted, starts location updates
     * that store mLon and mLat.
     */
    public void getMyLocation() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Uses the shared LocationManager; its listener runs for each fix until
                        // onDestroy stops location.
                        mLocationManager = LocationManager.getInstance(UnionRadioActivity.this);
                        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
                            @Override
                            public void onLocationChange(AMapLocation location) {
                                mLon = location.getLongitude();
                                mLat = location.getLatitude();
                                // Only the first fix shows loading and reloads the list, using
                                // whatever startIndex is current.
                                if(mIsFirst) {
                                    mIsFirst = false;
                                    showLoading();
                                    getUnionRadioList();
                                }
                            }
                        });
                        mLocationManager.startLocation();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(UnionRadioActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates only if getMyLocation created the manager.
        if(null != mLocationManager){
            mLocationManager.stopLocation();
        }
    }

    /**
     * Non-static inner adapter, so convert can reach voiceManager, voiceAnimation, lastPosition
     * and setRadioRead on the activity.
     */
    class UnionRadiolistAdpter extends BaseQuickAdapter<UnionRadioBean, BaseViewHolder> {

        public UnionRadiolistAdpter(int layoutResId, List<UnionRadioBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, UnionRadioBean item) {

            ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
            // Resets the recycled view to the default avatar before any load, so a row without a
            // URL never keeps another row's picture.
            imageView.setImageResource(R.drawable.icon_default_head);
            if (null != item) {
                // Loads the circular avatar only when the URL is non-empty after isNullString.
                if (CommonUtil.isNullString(item.getHeadImgUrl()).length() > 0) {
                    ImageLoader.LoadCircleImageForMine(UnionRadioActivity.this, item.getHeadImgUrl(), imageView);
                }
            }
            if (item.getTime() != null) {
                helper.setText(R.id.tv_sharedTime, item.getTime());
            } else {
                helper.setText(R.id.tv_sharedTime, "");
            }
            //用户名称显示 优先显示姓名

            if (item.getName() != null) {
                helper.setText(R.id.tv_name, item.getName());
            } else if (item.getPhone() != null) {
                helper.setText(R.id.tv_name, item.getPhone());
            } else {
                helper.setText(R.id.tv_name, "");
            }
            // radioType 1 shows the text bubble and hides the voice bubble and the notice line.
            if (item.getRadioType() == 1) {//文字
                helper.setGone(R.id.tv_warn,false);
                helper.setGone(R.id.ll_radio_normal, true);
                helper.setGone(R.id.tv_sharedContent, true);
                helper.setGone(R.id.rl_sharedContent, false);
                helper.setText(R.id.tv_sharedContent, CommonUtil.isNullString(item.getContent()));
            } else if (item.getRadioType() == 2) {//语音
                helper.setGone(R.id.tv_warn,false);
                helper.setGone(R.id.ll_radio_normal, true);
                helper.setGone(R.id.tv_sharedContent, false);
                helper.setGone(R.id.rl_sharedContent, true);
                final ImageView iv_audio = helper.getView(R.id.iv_audio);
                RelativeLayout rl_sharedContent = (RelativeLayout) helper.getView(R.id.rl_sharedContent);
                int halfWidth = UIUtils.getDisplayWidth() / 2;
                // Pixels per second of the recording limit, using integer division: half of a
                // 1080-pixel display is 540, and a limit of 30 would give 18.
                int duration_audio = halfWidth / Config.DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND;
                int mPlayWidth = duration_audio * item.getDuration();
                ViewGroup.LayoutParams layoutParams = rl_sharedContent.getLayoutParams();
                // The base 55 plus duration × step goes through dip2Px; with a step of 18, a
                // 5-second clip gets 55 + 90 = 145 dp.
                layoutParams.width = UIUtils.dip2Px(55) + UIUtils.dip2Px(mPlayWidth);
                rl_sharedContent.setLayoutParams(layoutParams);
                helper.setText(R.id.tv_duration, item.getDuration() + "″");
                rl_sharedContent.setOnClickListener(new YXOnClickListener() {
                    @Override
                    public void onNewClick(View view) {
                        if (null != voiceAnimation) {
                            voiceAnimation.stop();
                            voiceAnimation.selectDrawable(0);
                        }
                        // A tap on the row that is already playing only stops it; any other tap
                        // stops the current clip and starts this one.
                        if (voiceManager.isPlaying() && lastPosition == helper.getAdapterPosition()) {
                            voiceManager.stopPlay();
                        } else {
                            voiceManager.stopPlay();
                            // The speaker icon's background must be an AnimationDrawable for this
                            // cast to succeed.
                            voiceAnimation = (AnimationDrawable) iv_audio.getBackground();
                            voiceAnimation.start();
                            voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                                @Override
                                public void playStart() {
                                }

                                @Override
                                public void voiceTotalLength(long totalLength, String filePath) {
                                }

                                @Override
                                public void playDoing(long currentLength, String filePath) {
                                }

                                @Override
                                public void playPause() {

                                }

                                @Override
                                public void playFinish() {
                                    // Rewinds the animation when the clip ends; voiceAnimation may
                                    // by then belong to a newer row.
                                    if (null != voiceAnimation) {
                                        voiceAnimation.stop();
                                        voiceAnimation.selectDrawable(0);
                                    }
                                }
                            });
                            // The row's content is used as the audio source for playback.
                            voiceManager.startPlay(item.getContent(), false);
                            //设置该条语音已读
                            item.setStatus(1);
                            setRadioRead(item.getRadioID()+"");
                            mUnionRadiolistAdpter.notifyDataSetChanged();
                        }
                        // Updated after every tap, including stops, so the next tap on the same
                        // row is compared against it.
                        lastPosition = helper.getAdapterPosition();
                    }
                });
            }else {
                // Any other radioType is rendered as a one-line notice instead of a message
                // bubble.
                helper.setGone(R.id.ll_radio_normal, false);
                helper.setGone(R.id.tv_warn,true);
                // Prefixes the content with a second-person word when the row's phone equals the
                // stored user name, otherwise with the administrator label and the row's name.
                if(AppSpUtil.getUserName().equals(CommonUtil.isNullString(item.getPhone()))){
                    helper.setText(R.id.tv_warn,CommonUtil.isNullString("您"+item.getContent()));
                }else {
                    helper.setText(R.id.tv_warn,CommonUtil.isNullString("管理员"+item.getName()+item.getContent()));
                }
                helper.setGone(R.id.ll_radio_normal, false);
            }
            // Shows the mute icon only for isMute == 1.
            if (item.getIsMute() == 1) {
                helper.setVisible(R.id.iv_mute, true);
            } else {
                helper.setVisible(R.id.iv_mute, false);
            }
            //1已读，其余未读
            helper.setVisible(R.id.iv_unRead, false);
            // Status 1 means read; any other value shows the unread dot.
            helper.setVisible(R.id.iv_unRead, !(item.getStatus() == 1));
            // Picks the level icon from radioLevel; levels 1 to 3 map to indices 0 to 2.
            helper.setImageResource(R.id.iv_level, radioLevel[item.getLevel() % 4 - 1]);
            // Registers rl_head so taps on it reach the child-click listener set in setListener.
            helper.addOnClickListener(R.id.rl_head);
        }
    }
}
