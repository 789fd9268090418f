/*
 * Drives the feedback screen end to end under Robolectric. Two PNG files are added through the
 * photo grid's add cell, the popup and a MatisseActivity built from the captured intent, and the
 * gallery's result is handed back to the feedback activity. The form is then submitted three
 * times, so the content check and the phone check fire before a valid send. Finally the stub
 * server's feedbacks list is read to confirm the stored uid, content and image count.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.mineTab;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.open;
import static com.zenvotec.centralplainlion.ui.activity.mine.MineProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lxj.matisse.MatisseActivity;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.stubserver.MineEndpoints;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** Mine tab: feedback with photos reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    /**
     * Writes a real 8x8 PNG into the app's cache dir and returns its absolute path, so the gallery
     * and the grid get files that exist on disk. A file with the same name is overwritten.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void feedbackWithTwoPhotosIsStored() throws Exception {
        Store.User user = loggedIn("13500000301");
        FeedBackActivity feedback = open(mineTab(user), R.id.ll_feedback);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("f1.png"));
        photos.add(photo("f2.png"));
        // Both storage permissions are granted before the add cell is tapped, so the photo flow
        // finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BGASortableNinePhotoLayout grid = feedback.findViewById(R.id.photoLayout);
        grid.getChildAt(grid.getChildCount() - 1).performClick();        // the "+" cell
        popup().findViewById(R.id.tv_photo).performClick();               // choose photos
        // the gallery (a device): the user ticks both photos and confirms
        Intent pick = nextStarted();
        // The captured intent carries the two paths under MatisseActivity.EXTRA_GALLERY, so the
        // gallery built from it lists exactly these files.
        pick.putStringArrayListExtra(MatisseActivity.EXTRA_GALLERY, photos);
        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // Reaches the list by going down from the content root to its first child and then that
        // child's first child, so it depends on the gallery's view nesting. Every child but the
        // last is a CheckBox, one per photo, and the last child is the confirm control.
        LinearLayout list = (LinearLayout) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < list.getChildCount() - 1; i++) ((CheckBox) list.getChildAt(i)).setChecked(true);
        list.getChildAt(list.getChildCount() - 1).performClick();
        // Passes the gallery's result code and intent back as the answer to the pick request. The
        // grid must then hold the chosen paths in the same order as photos.
        shadowOf(feedback).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(photos, grid.getData());

        // First submit has no content and is refused; the second has a seven-digit phone and is
        // refused with the phone toast; the third uses a full number and goes through.
        click(feedback, R.id.button_right);
        toast("请填写内容");
        type(feedback, R.id.ed_content, "签到页打不开");
        type(feedback, R.id.ed_phone, "1350000");
        click(feedback, R.id.button_right);
        toast("请输入正确的手机号码");
        type(feedback, R.id.ed_phone, "13500000301");
        click(feedback, R.id.button_right);
        // Success finishes the screen, and the success toast is read only after that, as the
        // latest toast.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        List<MineEndpoints.Feedback> sent = Backend.get().store().list("feedbacks");
        // The newest entry of the store's feedbacks list is the one just sent; images holds 2
        // entries, one per picked photo.
        MineEndpoints.Feedback f = sent.get(sent.size() - 1);
        assertEquals(user.uid, f.uid);
        assertEquals("签到页打不开", f.content);
        assertEquals(2, f.images.size());
    }
}
