/*
 * Drives the union radio screen under Robolectric, checking text and voice broadcasts, read marks,
 * an admin's mute, block and delete, and stopping a recording on back. The helpers read the list
 * straight from the RecyclerView's quick adapter, open the send popup with the phone channel
 * ticked, confirm the latest dialog, and fake the prompt tone and the microphone. Each test
 * switches users with loggedIn before acting as them, so the order of those calls decides who
 * sends, reads or deletes next. Background work is awaited with waitFor, while tasks posted to the
 * main looper only run when the looper is idled.
 */
package com.zenvotec.centralplainlion.ui.activity.uinon;

import static com.zenvotec.centralplainlion.Backend.dataCount;
import static android.os.Looper.getMainLooper;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.DatePicker;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.union.UnionRadioBean;
import com.zenvotec.centralplainlion.chat.wildfire.OperateGroupMemberActivity;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** The road radio: broadcasting text and voice, reading, and the admin's member rules. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @SuppressWarnings("unchecked")
    private static List<UnionRadioBean> rows(UnionRadioActivity radio) {
        // Reads the rows live from the list's adapter, so each call sees the current data; the
        // cast only holds while the screen's adapter is a BaseQuickAdapter of UnionRadioBean.
        return ((BaseQuickAdapter<UnionRadioBean, ?>) ((RecyclerView) radio.findViewById(R.id.rcy_union_radio_list)).getAdapter()).getData();
    }

    private static int position(UnionRadioActivity radio, String content) {
        // Scans for the first row whose content equals the text and gives -1 when none does, which
        // the waitFor loops read as not loaded yet; calling equals on the given text keeps a row
        // with null content from throwing.
        for (int i = 0; i < rows(radio).size(); i++) if (content.equals(rows(radio).get(i).getContent())) return i;
        return -1;
    }

    /** Opens the send popup with the phone channel ticked. */
    private static View sendPopup(UnionRadioActivity radio) {
        click(radio, R.id.tv_send);
        // Ticking phone_ck chooses a channel; without one, sending is refused with the toast
        // checked in the first test.
        View pop = popup();
        ((CheckBox) pop.findViewById(R.id.phone_ck)).setChecked(true);
        return pop;
    }

    private static void sendText(UnionRadioActivity radio, String text) {
        View pop = sendPopup(radio);
        ((TextView) pop.findViewById(R.id.et_input)).setText(text);
        pop.findViewById(R.id.tv_send).performClick();
        // Runs the tasks the send click posted to the main looper, so the waits that follow only
        // cover background work.
        shadowOf(getMainLooper()).idle();
    }

    /** The last dialog shown: picks the date when it has a date picker, then confirms. */
    private static void confirmDialog(LocalDate date) {
        // Acts on whichever dialog was shown last, so it must be called right after that dialog
        // opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (date != null) {
            ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        }
        dialog.findViewById(R.id.button_dialog_confirm).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The prompt tone lasts 300 ms; the microphone (a device) gives sound in real time. */
    private static void microphone() {
        // Every media file reports a 300 ms length, so idling the looper 400 ms later lets the
        // tone finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The fake microphone blocks for as long as the requested bytes would take to record and
        // then reports them all read, so the recording's length follows wall-clock time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // For example a 3200-byte read sleeps 100 ms; integer division means reads
                    // under 32 bytes do not wait at all.
                    Thread.sleep(size / 32);                                // 16 kHz, 16 bit: 32 bytes a millisecond
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the thread that called read can still see the
                    // interrupt.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // Grants the recording and storage permissions up front so the screen's permission checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aTextAndAVoiceBroadcastAppearAndAreMarkedRead() throws Exception {
        Store.User other = loggedIn("13516160002");
        // Both users are set up before the screen opens; the one logged in last is the sender.
        Store.User user = loggedIn("13516160001");
        UnionRadioActivity radio = Robolectric.buildActivity(UnionRadioActivity.class).setup().get();

        click(radio, R.id.tv_send);
        popup().findViewById(R.id.tv_send).performClick();
        assertEquals("请选择广播渠道", ShadowToast.getTextOfLatestToast());
        // Runs whatever the refused send left on the main looper before the real send.
        shadowOf(getMainLooper()).idle();
        sendText(radio, "107国道新乡段拥堵");
        waitFor(() -> position(radio, "107国道新乡段拥堵") >= 0);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The new broadcast is expected last, so before counts the rows and the voice broadcast
        // will land at index before.
        int before = rows(radio).size();
        UnionRadioBean text = rows(radio).get(before - 1);
        assertEquals("107国道新乡段拥堵", text.getContent());
        assertEquals(1, text.getRadioType());
        assertEquals(user.phone, text.getPhone());

        // a voice broadcast: the prompt tone plays, the microphone (a device) gives 2 s of sound
        microphone();
        sendPopup(radio).findViewById(R.id.et_voice).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));      // the tone ends, recording starts
        File recordings = new File(RuntimeEnvironment.getApplication().getFilesDir(), "audio");
        waitFor(() -> recordings.listFiles() != null && recordings.listFiles().length == 1 && recordings.listFiles()[0].length() > 0);
        // After the first non-empty file appears, about a second more of sound is recorded; the
        // duration checked below is expected to be 1.
        Thread.sleep(1100);
        popup().findViewById(R.id.rl_container).performClick();           // stop
        waitFor(() -> rows(radio).size() == before + 1);
        UnionRadioBean voice = rows(radio).get(before);
        assertEquals(2, voice.getRadioType());
        assertEquals(1, voice.getDuration());
        // Holds the store's newest radio record; the waits below reread its readBy set, so they
        // rely on this list and map showing later changes.
        List<Map<String, Object>> radios = Backend.get().store().list("radios");
        Map<String, Object> stored = radios.get(radios.size() - 1);
        assertEquals(voice.getContent(), stored.get("content"));

        // the other user hears it: playing marks it read; then all read
        loggedIn(other);
        UnionRadioActivity theirs = Robolectric.buildActivity(UnionRadioActivity.class).setup().get();
        waitFor(() -> rows(theirs).size() == before + 1);
        // Status 0 means unread for the other user; tapping the shared content plays the voice,
        // which should add them to readBy.
        assertEquals(0, rows(theirs).get(before).getStatus());
        RecyclerView list = theirs.findViewById(R.id.rcy_union_radio_list);
        Backend.row(list, before).findViewById(R.id.rl_sharedContent).performClick();
        waitFor(() -> ((java.util.Set<?>) stored.get("readBy")).contains(other.uid));
        // Marks all read: the text broadcast, second newest in the store, must gain the other user
        // in readBy, then show status 1 in the list.
        click(theirs, R.id.button_right);
        waitFor(() -> ((java.util.Set<?>) radios.get(radios.size() - 2).get("readBy")).contains(other.uid));
        waitFor(() -> rows(theirs).get(before - 1).getStatus() == 1);      // once the app has the answer
    }

    @Test
    public void anAdminMutesAndBlocksAMemberAndDeletesABroadcast() {
        Store.User member = loggedIn("13516160012");
        // The member's screen stays open so the member can try to send again after being muted and
        // blocked.
        UnionRadioActivity theirs = Robolectric.buildActivity(UnionRadioActivity.class).setup().get();
        sendText(theirs, "前方收费站排队");
        waitFor(() -> position(theirs, "前方收费站排队") >= 0);

        Store.User admin = loggedIn("13516160011");
        // The admin-only search and long-press delete below rely on isAdmin being raised before
        // pastMain and before the screen opens.
        admin.isAdmin = 1;
        Backend.pastMain(admin);
        UnionRadioActivity radio = Robolectric.buildActivity(UnionRadioActivity.class).setup().get();
        click(radio, R.id.btn_search);
        SearchRadioMemberActivity search = Robolectric.buildActivity(SearchRadioMemberActivity.class, nextStarted()).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("16160012");
        RecyclerView found = search.findViewById(R.id.rlv_shop);
        waitFor(() -> dataCount(found) == 1);
        Backend.clickItem(found, 0);
        OperateGroupMemberActivity operate = Robolectric.buildActivity(OperateGroupMemberActivity.class, nextStarted()).setup().get();

        click(operate, R.id.iv_set_mute);
        Dialog mute = ShadowDialog.getLatestDialog();
        mute.findViewById(R.id.tv_mute_date).performClick();
        // A date before today is refused with a toast while the mute dialog stays open, so the
        // same dialog is reused for a date three days ahead.
        confirmDialog(LocalDate.now().minusDays(1));
        assertEquals("不可选择今天之前的时间！", ShadowToast.getTextOfLatestToast());
        mute.findViewById(R.id.tv_mute_date).performClick();
        confirmDialog(LocalDate.now().plusDays(3));
        mute.findViewById(R.id.button_dialog_confirm).performClick();
        waitFor(() -> "设置禁言成功！".equals(ShadowToast.getTextOfLatestToast()));
        click(operate, R.id.iv_set_block);
        waitFor(() -> "设置拉黑成功！".equals(ShadowToast.getTextOfLatestToast()));

        loggedIn(member);
        // Back as the member, the second send is refused with a toast instead of being added.
        sendText(theirs, "再发一条");
        waitFor(() -> "您已被禁止发送广播".equals(ShadowToast.getTextOfLatestToast()));

        loggedIn(admin);
        RecyclerView list = radio.findViewById(R.id.rcy_union_radio_list);
        // The long press opens a confirm dialog without a date picker, hence null; the final
        // assert checks the store itself, not only the list.
        Backend.row(list, position(radio, "前方收费站排队")).performLongClick();
        confirmDialog(null);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.get().store().list("radios").stream().noneMatch(r -> "前方收费站排队".equals(((Map<?, ?>) r).get("content"))));
    }

    @Test
    public void backWhileRecordingStopsTheRecorder() throws Exception {
        loggedIn("13516160021");
        UnionRadioActivity radio = Robolectric.buildActivity(UnionRadioActivity.class).setup().get();
        microphone();
        sendPopup(radio).findViewById(R.id.et_voice).performClick();
        // Idles past the 300 ms tone so recording has begun before back is pressed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));      // the tone ends, recording starts
        Backend.backStopsTheRecording();
    }
}
