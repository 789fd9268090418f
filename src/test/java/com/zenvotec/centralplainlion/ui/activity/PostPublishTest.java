/*
 * Drives the post editor under Robolectric from picking photos to publishing, then reopens the
 * same post in a second editor. Two tiny PNGs are written into the app's cache directory and added
 * through the grid's "+" cell, the popup and a simulated gallery activity. The stub server's store
 * (Backend.get().store()) holds the state that both the app's requests and the assertions read.
 * The second editor gets a PostDetailBean built with Gson and must show the same local paths, in
 * the same order.
 */
package com.zenvotec.centralplainlion.ui.activity;

import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.loggedIn;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.type;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lxj.matisse.MatisseActivity;

import com.google.gson.Gson;
import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.PostDetailBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** Publishing a post with photos; the photos kept for it on the device come back when it is edited. */
@RunWith(RobolectricTestRunner.class)
public class PostPublishTest {

    /**
     * Writes an 8×8 ARGB_8888 bitmap as a PNG into the cache directory and returns its absolute
     * path. A file of that name is overwritten, so reusing a name gives the same path.
     */
    static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The gallery (a device): the user ticks every photo offered and confirms. */
    static void pickFromGallery(Activity screen, ArrayList<String> photos) {
        // Takes the intent the screen started last, which must be the gallery request, and adds
        // the paths to offer before the gallery is built from that intent.
        Intent pick = nextStarted();
        pick.putStringArrayListExtra(MatisseActivity.EXTRA_GALLERY, photos);
        MatisseActivity gallery = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // The gallery's list is reached by position: the content view, its first child, then that
        // child's first child. That last view is a LinearLayout holding one CheckBox per offered
        // photo, followed by a confirm view.
        LinearLayout list = (LinearLayout) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Stops one short of the end so the confirm view is never cast to CheckBox. With two
        // photos, children 0 and 1 are ticked and child 2 is clicked.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            ((CheckBox) list.getChildAt(i)).setChecked(true);
        }
        list.getChildAt(list.getChildCount() - 1).performClick();
        // Hands the gallery's result code and intent back to the screen as the answer to the same
        // pick intent. This reaches the screen's result handler without a real activity stack.
        shadowOf(screen).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void aPublishedPhotoPostIsStoredAndItsPhotosComeBackForEditing() throws Exception {
        // The returned user's uid is what the stored post must carry later.
        Store.User user = loggedIn("13700000001");
        Intent intent = new Intent().putExtra("BUNDLE_BEAN_POST_TYPE", new TypeBean("路况信息", 1));
        PostEditActivity edit = Robolectric.buildActivity(PostEditActivity.class, intent).setup().get();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        // Storage permissions are granted before the grid's "+" cell starts the picking flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BGASortableNinePhotoLayout grid = edit.findViewById(R.id.photoLayout);
        grid.getChildAt(grid.getChildCount() - 1).performClick();        // the "+" cell
        popup().findViewById(R.id.tv_photo).performClick();               // choose photos
        pickFromGallery(edit, photos);
        // The grid must hold exactly the picked paths, in pick order.
        assertEquals(photos, grid.getData());

        // The first publish has photos but no text, so it must be refused with a toast and leave
        // the screen open.
        click(edit, R.id.button_right);
        waitFor(() -> "内容不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        type(edit, R.id.et_content, "郑州到洛阳路况良好");
        Thread.sleep(1000);                                             // the screen ignores taps within a second
        click(edit, R.id.button_right);
        // A successful publish is seen as the editor finishing itself, and the toast is read only
        // after that.
        waitFor(edit::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());

        List<Store.Post> posts = Backend.get().store().list("posts");
        // The newest post is taken to be the last entry of the store's list.
        Store.Post post = posts.get(posts.size() - 1);
        assertEquals(user.uid, post.userId);
        assertEquals("郑州到洛阳路况良好", post.content);

        // the post as the detail screen gets it from the server, handed to the editor
        PostDetailBean detail = new Gson().fromJson("{postId: " + post.postId + ", resourceType: 1}", PostDetailBean.class);
        Intent again = new Intent().putExtra("PostDetailBean", detail);
        PostEditActivity reopened = Robolectric.buildActivity(PostEditActivity.class, again).setup().get();
        // Equality with the original list means the reopened editor shows the same local file
        // paths.
        assertEquals(photos, ((BGASortableNinePhotoLayout) reopened.findViewById(R.id.photoLayout)).getData());
    }
}
