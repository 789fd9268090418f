/*
 * Multi-party audio screen that hands connection work to PeerConnectionHelper. It creates the
 * helper in initData, passes the entered room to joinRoom, and leaves through exit. As the
 * IViewCallback, it keeps only the first video track of the local stream; the other callbacks do
 * nothing. onDestroy calls exit and then peerRelese and drops the helper.
 */
package com.zenvotec.centralplainlion.webrtc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.webrtc.multi.IViewCallback;
import com.zenvotec.centralplainlion.webrtc.multi.PeerConnectionHelper;

import java.util.List;

import org.webrtc.MediaStream;
import org.webrtc.VideoTrack;

/**
 * 多人音频通话
 */
public class AudioMultiActivity extends BaseActivity implements IViewCallback {

    EditText mEtRoomNum;
    Button mBtnJoinRoom;

    private PeerConnectionHelper mHelper;
    private VideoTrack mLocalVideoTrack;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity is passed twice, once as context and once as the callback that receives
        // stream events.
        mHelper = new PeerConnectionHelper(this, this,false);
    }

    @Override
    protected void initUI() {
    }

    /**
     * The trimmed room text must be non-empty, as on the one-to-one screen. No audio permission is
     * requested before joining here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_join_room:
                final String room = mEtRoomNum.getText().toString().trim();
                if (TextUtils.isEmpty(room)) {
                    showToast("请输入房间号!");
                    return;
                }
                mHelper.joinRoom("https://signal.example:3443",room);
                break;
            case R.id.btn_leave_room:
                // The helper is kept after leaving, so the room can be joined again; it is
                // released only in onDestroy.
                mHelper.exit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSetLocalStream(MediaStream stream, String socketId) {
            List<VideoTrack> tracks = stream.videoTracks;
            // For an audio-only stream the list can be empty, and then mLocalVideoTrack keeps its
            // previous value.
            if (tracks.size() > 0) {
                mLocalVideoTrack = tracks.get(0);
            }
    }

    @Override
    public void onAddRemoteStream(MediaStream stream, String socketId) {

    }

    @Override
    public void onCloseWithId(String socketId) {

    }

    @Override
    public void onCreatePeerConnectionError(String socketId) {

    }

    /**
     * mHelper is nulled after release, so a second call skips the whole block.
     */
    private void exit() {
        if (mHelper != null) {
            mHelper.exit();
            mHelper.peerRelese();
            mHelper = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exit();
    }
}
