/*
 * Exercises a group room across two logins: one user talks, the other's room plays the voice and
 * marks the speaker, and the history screen leads to a report stored on the server. devices()
 * makes Robolectric's media players report 300 ms clips and gives its audio recorder a source
 * whose reads block in proportion to their size, so recordings take real time. talk presses
 * record, idles past the prompt tone, waits the given time, then taps the recording popup to stop
 * and send. speaking reads a member row's voice icon.
 */
package com.zenvotec.centralplainlion.chat.wildfire;

import static android.os.Looper.getMainLooper;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.chat.ReportComplaintsActivity;
import com.zenvotec.centralplainlion.chat.VoiceGroupTest;
import com.zenvotec.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.wildfirechat.remote.ChatManager;

/** The group room: push to talk, the other members hear it, history, reporting a member. */
@RunWith(RobolectricTestRunner.class)
public class GroupRoomTest {

    @Before
    public void devices() {
        // The chat SDK's manager is initialised against the test application before each test.
        ChatManager.init(RuntimeEnvironment.getApplication(), null);
        // the prompt tones and voices play 300 ms; the microphone (a device) gives sound in real time
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Each media source reports a 300 ms duration and no preparation delay, so talk's 400 ms
        // idle outlasts the prompt tone before recording begins.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Each read sleeps size/32 ms, at least 1. A 3200-byte read takes 100 ms, so
                    // recording length follows wall-clock time.
                    Thread.sleep(Math.max(1, size / 32));
                } catch (InterruptedException e) {
                    // The interrupt flag is set again, so the recording thread can still see that
                    // it was interrupted.
                    Thread.currentThread().interrupt();
                }
                // Reports every requested byte as read, without writing to the buffer.
                return size;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Talks for about ms milliseconds in the room. */
    static void talk(WildfireChatRoomActivity room, long ms) throws InterruptedException {
        click(room, R.id.btn_record);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));          // the tone ends, recording starts
        // The recording popup is fetched after the tone, so its container can be tapped to stop.
        View pop = popup();
        // This is a real sleep rather than looper idling, because the recorder's reads are paced
        // in real time.
        Thread.sleep(ms);
        pop.findViewById(R.id.rl_container).performClick();
        // Idling lets the stop, the length check and the send run before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static boolean speaking(WildfireChatRoomActivity room, int member) {
        RecyclerView members = room.findViewById(R.id.rlvUser);
        // The count is checked first, so row() is never asked for a position that is not bound
        // yet.
        return members.getAdapter().getItemCount() > member
                && Backend.row(members, member).findViewById(R.id.iv_voice).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aVoiceMessageReachesTheOtherMembersRoomAndHistoryWhereItsSenderIsReported() throws Exception {
        Store.User talker = loggedIn("13830000002");
        String code = VoiceGroupTest.createGroup();
        Store.User listener = loggedIn("13830000001");
        // The listener enters first and keeps this room open, so it can receive the talker's
        // voice.
        WildfireChatRoomActivity theirs = VoiceGroupTest.enterRoom(code);

        // on the talker's device (the other one stays connected)
        loggedIn(talker);
        talk(VoiceGroupTest.enterRoom(code), 1500);
        // the listener's room fetches the voice and plays it: the talker's row shows it speaking
        waitFor(() -> speaking(theirs, 0));
        assertEquals(talker.nickname, ((TextView) Backend.row(theirs.findViewById(R.id.rlvUser), 0)
                .findViewById(R.id.tvName)).getText().toString());

        // back on the listener's device: the history holds the voice; its sender is reported
        loggedIn(listener);
        // A fresh room for the listener, whose history should hold the one voice that was sent.
        WildfireChatRoomActivity again = VoiceGroupTest.enterRoom(code);
        click(again, R.id.btn_history);
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class, nextStarted()).setup().get();
        RecyclerView list = history.findViewById(R.id.rlv_chat_history);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = Backend.row(list, 0);
        assertEquals(talker.nickname, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the sender's head opens the report screen for that sender.
        row.findViewById(R.id.iv_head).performClick();
        ReportComplaintsActivity report = Robolectric.buildActivity(ReportComplaintsActivity.class, nextStarted()).setup().get();
        Backend.type(report, R.id.et_content, "辱骂他人");
        List<Map<String, Object>> reports = Backend.get().store().list("chatReports");
        int before = reports.size();
        click(report, R.id.button_right);
        waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));     // the app has the answer
        assertEquals(before + 1, reports.size());
        // The report is stored with the talker's uid as chatUid and the typed text as content.
        assertEquals(talker.uid, reports.get(before).get("chatUid"));
        assertEquals("辱骂他人", reports.get(before).get("content"));
    }

    @Test
    public void aShortRecordingIsNotSentAndAReportNeedsText() throws Exception {
        loggedIn("13830000003");
        String code = VoiceGroupTest.createGroup();
        WildfireChatRoomActivity room = VoiceGroupTest.enterRoom(code);
        talk(room, 0);                          // a tap: under a second of real time even on a loaded machine
        assertEquals("录音时间过短！", ShadowToast.getTextOfLatestToast());
        click(room, R.id.btn_history);
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class, nextStarted()).setup().get();
        shadowOf(getMainLooper()).idle();
        // The short tap sent nothing, so the history stays empty.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rlv_chat_history)).getAdapter().getItemCount());

        ReportComplaintsActivity report = Robolectric.buildActivity(ReportComplaintsActivity.class).setup().get();
        // Submitting a report with no text gives a prompt.
        click(report, R.id.button_right);
        assertEquals("请输入需要反馈的内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWhileTalkingStopsTheRecorder() throws Exception {
        loggedIn("13830000004");
        WildfireChatRoomActivity room = VoiceGroupTest.enterRoom(VoiceGroupTest.createGroup());
        click(room, R.id.btn_record);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));          // the tone ends, recording starts
        // With the recorder running, the shared helper presses back and checks that recording
        // stops.
        Backend.backStopsTheRecording();
    }
}
