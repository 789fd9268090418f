/*
 * Exercises the post screens against the in-process stub server under Robolectric. The screens
 * covered are the main screen's feed pages, the post detail with its comment list, the editor,
 * topic screens, the place picker and the share answer path. Each test seeds the stub store
 * directly with users, posts and comments, drives the UI through taps and popups, and waits for
 * asynchronous replies with waitFor. It then checks both the screen and the store objects it holds
 * references to, which reflect what the server changed. Helpers lay out lists at a fixed size so
 * rows exist, find menu entries by their text, and keep editor taps a second apart.
 */
package com.zenvotec.centralplainlion.ui.activity;

import static com.zenvotec.centralplainlion.Backend.certified;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zenvotec.centralplainlion.ui.activity.topic.TopicPostDetailActivity;
import com.zenvotec.centralplainlion.ui.fragment.MainFragment;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.wxapi.WXEntryActivity;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** Posts: reading one with its comments, likes, follows, collections, sharing, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /** A post of the given author, as publishPost keeps it. */
    private static Store.Post post(Store.User author, String content) {
        Store.Post p = new Store.Post();
        // The id comes from the store's nextId, the same source comment() uses for comment ids.
        p.postId = Backend.get().store().nextId();
        p.userId = author.uid;
        // The first test shows that postType 2 is rendered in the detail header as the column name
        // it asserts.
        p.postType = 2;
        p.content = content;
        p.postTime = "2026-12-01 08:00:00";
        // Adding straight to the store's list makes the post visible to the next server request
        // without a publish call.
        Backend.get().store().<Store.Post>list("posts").add(p);
        return p;
    }

    /**
     * Page indexes used by these tests: 0 holds the float button, 1 the follow feed, 2 the topics
     * and 3 the hot feed.
     */
    private static Fragment page(MainActivity main, int index) {
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        home.setSelectPage(index);
        // Idling the main looper lets the selected page fragment attach before it is fetched from
        // the child fragment manager by the same index.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getChildFragmentManager().getFragments().get(index);
    }

    /** The list laid out, so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Pending main-thread work, such as adapter updates, runs first. An exact 1080×20000
        // measure and layout then gives every row these tests read a view holder.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out again on each call, so the row reflects the adapter's latest data. A
        // position with no bound holder gives null here, and the test fails on itemView.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A feed's rows (waiting for count of them) in a page of the main screen. */
    private static RecyclerView feed(Fragment page, int listId, int count) {
        RecyclerView list = page.getView().findViewById(listId);
        // Waits for an exact item count, so callers pass the number the server is expected to
        // return.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Opens the post at the row of the hot feed by its text. */
    private static PostDetailActivity openFromHotFeed(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At most 10 posts are expected in the hot feed: with 14 stored the count to wait for is
        // 10, with 3 stored it is 3.
        int posts = Math.min(10, Backend.get().store().list("posts").size());
        RecyclerView hot = feed(page(main, 3), R.id.rlv_home_hot, posts);
        // Tapping the row's content text starts the detail screen. The intent it started is then
        // built into a real activity.
        row(hot, position).findViewById(R.id.tv_content).performClick();
        return Robolectric.buildActivity(PostDetailActivity.class, nextStarted()).setup().get();
    }

    /** The post detail's comment list with its header (position 0), once count comments are shown. */
    private static RecyclerView comments(PostDetailActivity detail, int count) {
        RecyclerView list = detail.findViewById(R.id.rlv_post_detail);
        // The adapter counts one header plus the comments, so count 0 waits for 1 item and count 2
        // waits for 3.
        waitFor(() -> list.getAdapter().getItemCount() == count + 1);
        return laidOut(list);
    }

    private static void send(String text) {
        // The input is the popup shown last. Its text is set and then sent with tv_send.
        View input = popup();
        ((TextView) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
    }

    /** Picks the entry of the post's menu (the screen's own title bar button). */
    private static void menu(PostDetailActivity detail, String name) {
        detail.findViewById(R.id.base_content).findViewById(R.id.button_right).performClick();
        // Idling lets the menu popup appear before choose looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        choose(name);
    }

    /** Picks the entry of the menu popup shown last. */
    private static void choose(String name) {
        RecyclerView items = laidOut(popup().findViewById(R.id.rlv_menu));
        // Entries are compared in adapter order by their tv_type_name text, and the first match is
        // tapped. No match ends in an AssertionError naming the entry.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            if (text(row(items, i), R.id.tv_type_name).equals(name)) {
                row(items, i).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /** Taps a view of the editor, which ignores a tap within a second of the last one (of any editor). */
    private static void tap(PostEditActivity edit, int id) {
        try {
            // Sleeping one second before and after the click keeps both this tap and the next one,
            // on any editor, outside the editor's one-second window. An interrupt becomes a test
            // failure.
            Thread.sleep(1000);
            click(edit, id);
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting after a match means a later call with the same text needs a new toast, not the
        // one already seen.
        ShadowToast.reset();
    }

    @Test
    public void readAPostCommentReplyLikeAndDeleteAndItAllStaysAfterAReload() {
        Store.User author = certified("13650000011");
        Store.Post post = post(author, "京港澳高速新乡段施工");
        Store.User me = certified("13650000012");
        // Row 0 of the hot feed is expected to be the post just stored.
        PostDetailActivity detail = openFromHotFeed(0);
        RecyclerView list = comments(detail, 0);
        // The header at position 0 binds asynchronously, so its content is awaited before the name
        // and column are read.
        waitFor(() -> text(row(list, 0), R.id.tv_content).equals("京港澳高速新乡段施工"));
        assertEquals(author.nickname, text(row(list, 0), R.id.tv_name));
        assertEquals("卡友闲聊", text(row(list, 0), R.id.tv_post_type));

        // The comment button opens the input popup. After the toast is seen, the list must grow to
        // the header plus one comment.
        click(detail, R.id.tv_comment_post);
        send("谢谢提醒");
        toast("评论成功!");
        comments(detail, 1);
        assertEquals("谢谢提醒", text(row(list, 1), R.id.tv_comment_content));

        // The comment row's reply count opens a reply input. The reply stays out of the top-level
        // rows, as the reload below still counts one comment.
        row(list, 1).findViewById(R.id.tv_comment_num).performClick();
        send("不客气");
        toast("评论成功!");
        // The like on the post (header) and the like on the comment are each awaited before moving
        // on.
        row(list, 0).findViewById(R.id.tv_like_num).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_like_num).equals("1"));
        row(list, 1).findViewById(R.id.tv_comment_like).performClick();
        waitFor(() -> text(row(list, 1), R.id.tv_comment_like).equals("赞1"));

        // another reload of the screen shows what the server kept
        detail = Robolectric.buildActivity(PostDetailActivity.class, detail.getIntent()).setup().get();
        // The rebuilt activity uses the same intent, so what it shows comes from the server and
        // not from the first screen's state.
        RecyclerView again = comments(detail, 1);
        waitFor(() -> text(row(again, 0), R.id.tv_like_num).equals("1"));
        assertEquals("赞1", text(row(again, 1), R.id.tv_comment_like));
        RecyclerView replies = row(again, 1).findViewById(R.id.rlv_child_comments);
        // The reply appears in the comment's nested list. Only containment of the reply text is
        // checked, not equality.
        assertTrue(text(row(laidOut(replies), 0), R.id.tv_comment_child_content).contains("不客气"));

        // Tapping the post's like again removes it, and the seeded post object's likes list must
        // then be empty.
        row(again, 0).findViewById(R.id.tv_like_num).performClick();
        waitFor(() -> text(row(again, 0), R.id.tv_like_num).equals("0"));
        assertTrue(post.likes.isEmpty());
        row(again, 1).findViewById(R.id.tv_del_content).performClick();
        // Deleting a comment goes through a confirm dialog, taken as the latest dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_dialog_confirm).performClick();
        toast("删除成功！");
        comments(detail, 0);
        // After the delete, the store must hold no comment at all with this post's id.
        assertTrue(Backend.get().store().<Store.Comment>list("comments").stream().noneMatch(c -> c.postId == post.postId));
    }

    @Test
    public void followingTheAuthorBringsThePostToTheFollowFeedAndCollectKeepsIt() {
        Store.User author = certified("13650000021");
        Store.Post post = post(author, "洛阳服务区的烩面不错");
        Store.User me = certified("13650000022");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment follows = page(main, 1);
        // The follow feed is first read empty, so the later count of 1 shows the follow brought
        // the post in.
        feed(follows, R.id.rlv_home_follow, 0);
        RecyclerView hot = feed(page(main, 3), R.id.rlv_home_hot, Math.min(10, Backend.get().store().list("posts").size()));
        row(hot, 0).findViewById(R.id.tv_content).performClick();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, nextStarted()).setup().get();
        RecyclerView list = comments(detail, 0);
        // Before following, the header's follow label must show the not-yet-followed text.
        waitFor(() -> text(row(list, 0), R.id.tv_follow).equals("+ 关注"));

        row(list, 0).findViewById(R.id.tv_follow).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_follow).equals("已关注"));
        // The follow page fetched at the start, still attached, must refresh to one row without
        // being opened again.
        RecyclerView followed = feed(follows, R.id.rlv_home_follow, 1);
        assertEquals("洛阳服务区的烩面不错", text(row(followed, 0), R.id.tv_content));

        menu(detail, "收藏");
        toast("收藏成功!");
        // The collect is checked on the user object in the store, not only by its toast.
        assertTrue(me.collectedPosts.contains(post.postId));
    }

    @Test
    public void theAuthorEditsThePostAndDeletingItTakesItOffTheFeeds() {
        Store.User me = certified("13650000031");
        Store.Post post = post(me, "周末郑州东站附近堵车");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int shown = Math.min(10, Backend.get().store().list("posts").size());
        RecyclerView hot = feed(page(main, 3), R.id.rlv_home_hot, shown);
        row(hot, 0).findViewById(R.id.tv_content).performClick();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, nextStarted()).setup().get();
        RecyclerView list = comments(detail, 0);
        waitFor(() -> text(row(list, 0), R.id.tv_content).equals("周末郑州东站附近堵车"));

        menu(detail, "修改帖子");
        // Editing is started for a result. That exact intent is given to a new editor and later
        // used to route the result back.
        Intent editing = shadowOf(detail).getNextStartedActivityForResult().intent;
        PostEditActivity edit = Robolectric.buildActivity(PostEditActivity.class, editing).setup().get();
        // The editor opens with the post's current content already filled in.
        assertEquals("周末郑州东站附近堵车", text(edit.getWindow().getDecorView(), R.id.et_content));
        Backend.type(edit, R.id.et_content, "周末郑州东站附近已经不堵了");
        tap(edit, R.id.button_right);
        waitFor(edit::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The editor's result code reaches the detail with no data, and the header must then
        // reload to the new content.
        shadowOf(detail).receiveResult(editing, shadowOf(edit).getResultCode(), null);
        waitFor(() -> text(row(list, 0), R.id.tv_content).equals("周末郑州东站附近已经不堵了"));
        // Editing keeps the column the post was stored with (postType 2).
        assertEquals(2, post.postType);

        menu(detail, "删除帖子");
        // Deleting from the menu closes the detail screen.
        waitFor(detail::isFinishing);
        // a reload sent before the delete may be answered after it, with its own toast
        assertTrue(ShadowToast.showedToast("成功删除"));
        // The hot feed fragment from the start must drop the post: row 0 no longer shows its old
        // text, and the row count again equals min(10, stored posts).
        waitFor(() -> text(row(hot, 0), R.id.tv_content).equals("周末郑州东站附近堵车") == false
                && hot.getAdapter().getItemCount() == Math.min(10, Backend.get().store().list("posts").size()));
        // The post must also be gone from the store itself.
        assertTrue(Backend.get().store().<Store.Post>list("posts").stream().noneMatch(p -> p.postId == post.postId));
    }

    @Test
    public void sharingShowsTheAppsMessageWithoutWeChatAndWeChatsAnswerEarnsTheReward() {
        Store.User author = certified("13650000041");
        Store.Post post = post(author, "新手上路，多多关照");
        Store.User me = certified("13650000042");
        PostDetailActivity detail = openFromHotFeed(0);
        RecyclerView list = comments(detail, 0);
        waitFor(() -> text(row(list, 0), R.id.tv_content).equals("新手上路，多多关照"));

        menu(detail, "分享");
        // WeChat is absent in the test environment, so choosing it shows the app's own message,
        // consumed by toast().
        popup().findViewById(R.id.tv_wechat).performClick();
        toast("请安装微信");

        // WeChat's part: it answers that the page was sent
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = BaseResp.ErrCode.ERR_OK;
        // The answer is delivered straight to onResp of a newly built WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(sent);
        toast("分享成功");
        waitFor(() -> me.point == 1);                                    // sharePoints answers on its own
        // Points and energy beans each rise by 1, and the post's share count rises by 1.
        assertEquals(1, me.energyBean);
        assertEquals(1, post.shareNum);
    }

    @Test
    public void aTopicShowsItsPostsAndJoiningItPublishesIntoIt() throws Exception {
        Store.User me = certified("13650000051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected count is the number of topics in the store's seed, so the list must show
        // every seeded topic.
        int topics = Backend.get().store().seed("topics").getAsJsonArray().size();
        RecyclerView list = feed(page(main, 2), R.id.rlv_home_topic, topics);
        assertEquals("最好吃的服务区", text(row(list, 1), R.id.tv_title));
        row(list, 1).performClick();
        ActivityController<TopicPostDetailActivity> screen = Robolectric.buildActivity(TopicPostDetailActivity.class, nextStarted()).setup();
        TopicPostDetailActivity topic = screen.get();
        RecyclerView posts = topic.findViewById(R.id.rlv_home_topic);
        // Row 0 of the topic screen is the topic itself, so a count of 1 means it has no posts
        // yet.
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("最好吃的服务区", text(row(posts, 0), R.id.tv_title));

        click(topic, R.id.topic_btn_join);
        // Joining starts the editor, and that intent opens it.
        PostEditActivity edit = Robolectric.buildActivity(PostEditActivity.class, nextStarted()).setup().get();
        Backend.type(edit, R.id.et_content, "信阳服务区的板栗鸡");
        tap(edit, R.id.button_right);
        waitFor(edit::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        screen.pause().resume();                                         // back on the topic
        // Resuming reloads the list: the header plus the new post makes 2. The post shows the
        // topic's name as its column, and the header's total reads 1.
        waitFor(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals("信阳服务区的板栗鸡", text(row(posts, 1), R.id.tv_content));
        assertEquals("最好吃的服务区", text(row(posts, 1), R.id.tv_post_type));
        assertEquals("1", text(row(posts, 0), R.id.tv_comment_total_num));
    }

    @Test
    public void aTopicsAuthorIsFollowedFromTheTopic() {
        Store.User me = certified("13650000052");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = feed(page(main, 2), R.id.rlv_home_topic, Backend.get().store().seed("topics").getAsJsonArray().size());
        row(list, 0).performClick();
        TopicPostDetailActivity topic = Robolectric.buildActivity(TopicPostDetailActivity.class, nextStarted()).setup().get();
        TextView follow = row(topic.findViewById(R.id.rlv_home_topic), 0).findViewById(R.id.tv_follow);   // the topic's header
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("已关注"));
        // The follow is checked against the uid of the store user with the phone number the seeded
        // topic author has.
        assertTrue(me.follows.contains(Backend.get().store().userByPhone("13700000100").uid));
    }

    @Test
    public void theFloatButtonPublishesAPostWithAColumnTwoPhotosAndANearbyPlaceIntoTheHotFeed() throws Exception {
        certified("13650000061");
        // The device location comes from the device.location system property as a
        // latitude,longitude pair, set before the main screen starts.
        System.setProperty("device.location", "34.7536,113.6651");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, 0).getView().findViewById(R.id.float_btn_main).performClick();
        SelectPostTypeActivity columns = Robolectric.buildActivity(SelectPostTypeActivity.class, nextStarted()).setup().get();
        RecyclerView types = columns.findViewById(R.id.rlv_post_type);
        // Four columns are expected, and the first one is used here.
        waitFor(() -> types.getAdapter().getItemCount() == 4);
        assertEquals("路况信息", text(row(types, 0), R.id.tv_type_name));
        row(types, 0).performClick();
        PostEditActivity edit = Robolectric.buildActivity(PostEditActivity.class, nextStarted()).setup().get();

        BGASortableNinePhotoLayout grid = edit.findViewById(R.id.photoLayout);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        popup().findViewById(R.id.tv_photo).performClick();
        ArrayList<String> photos = new ArrayList<>(List.of(PostPublishTest.photo("c.png"), PostPublishTest.photo("d.png")));
        PostPublishTest.pickFromGallery(edit, photos);

        // The location control is tapped through tap(), as it lives on the editor.
        tap(edit, R.id.li_location);
        AddressSelectActivity places = Robolectric.buildActivity(AddressSelectActivity.class, nextStarted()).setup().get();
        RecyclerView nearby = places.findViewById(R.id.rlv_address);
        // The wait ends once more than the header row is shown, meaning places have arrived.
        Backend.waitForFix(() -> nearby.getAdapter().getItemCount() > 1);
        // the header row, then the places within 1500 m (the map's coordinates shift a GPS fix a little)
        assertEquals(4, nearby.getAdapter().getItemCount());
        // Scanning starts at row 1, past the header, until the wanted title is found, so no fixed
        // position is assumed for it.
        int place = 1;
        while (!text(row(nearby, place), R.id.tv_title).equals("德化街")) place++;
        row(nearby, place).performClick();
        // Choosing a place returns its title to the editor's location label.
        assertEquals("德化街", text(edit.getWindow().getDecorView(), R.id.tv_location));

        Backend.type(edit, R.id.et_content, "二七商圈今天限行");
        tap(edit, R.id.button_right);
        waitFor(edit::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // Publishing also finishes the column picker that opened the editor.
        assertTrue(columns.isFinishing());
        RecyclerView hot = feed(page(main, 3), R.id.rlv_home_hot, Math.min(10, Backend.get().store().list("posts").size()));
        waitFor(() -> text(row(hot, 0), R.id.tv_content).equals("二七商圈今天限行"));
        assertEquals("德化街", text(row(hot, 0), R.id.tv_location));
        assertEquals("路况信息", text(row(hot, 0), R.id.tv_post_type));
        // The stored post must carry both picked photos as its files.
        assertEquals(2, Backend.get().store().<Store.Post>list("posts").stream()
                .filter(p -> "二七商圈今天限行".equals(p.content)).findFirst().get().files.size());
    }

    @Test
    public void aVideoPostIsPreviewedBeforePublishingAndPlaysFromItsDetail() throws Exception {
        certified("13650000071");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.mp4");
        // The file holds 4096 zero bytes, well under the 25 MB limit tested further down.
        Files.write(video.toPath(), new byte[4096]);
        Intent column = new Intent().putExtra("BUNDLE_BEAN_POST_TYPE", new TypeBean("行车经验", 3));
        PostEditActivity edit = Robolectric.buildActivity(PostEditActivity.class, column).setup().get();
        BGASortableNinePhotoLayout grid = edit.findViewById(R.id.photoLayout);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        popup().findViewById(R.id.tv_video).performClick();
        PostPublishTest.pickFromGallery(edit, new ArrayList<>(List.of(video.getAbsolutePath())));
        // A picked video shows the rl_video panel.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rl_video).getVisibility());

        tap(edit, R.id.iv_video_play);
        VideoPlayActivity preview = Robolectric.buildActivity(VideoPlayActivity.class, nextStarted()).setup().get();
        // The preview plays the local file path.
        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) preview.findViewById(R.id.video_view)).getVideoPath());

        Backend.type(edit, R.id.et_content, "雨天跑高速一定要开灯");
        tap(edit, R.id.button_right);
        waitFor(edit::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        List<Store.Post> posts = Backend.get().store().list("posts");
        Store.Post post = posts.get(posts.size() - 1);
        // The stored post has resourceType 2, while PostPublishTest's photo post is reopened with
        // resourceType 1.
        assertEquals(2, post.resourceType);
        assertEquals("trip.mp4", post.files.get(0).name);

        // The detail screen is opened by post id alone.
        Intent open = new Intent().putExtra("BUNDLE_POST_ID", post.postId);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
        RecyclerView list = comments(detail, 0);
        waitFor(() -> row(list, 0).findViewById(R.id.detail_player).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.detail_player).performClick();
        Intent play = nextStarted();
        assertEquals(OnlineVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Online playback gets the stored file's url, not the local path.
        assertEquals(post.files.get(0).url, play.getStringExtra("BUNDLE_VIDEO_PATH"));
    }

    private static Store.Comment comment(Store.Post post, Store.User author, String content, int likes) {
        Store.Comment c = new Store.Comment();
        c.commentId = Backend.get().store().nextId();
        c.postId = post.postId;
        c.userId = author.uid;
        c.content = content;
        c.postTime = "2026-12-02 09:00:00";
        // Each like is a distinct id from 90000 upward, so likes = 3 adds 90000, 90001 and 90002.
        for (int i = 0; i < likes; i++) c.likes.add(90000 + i);
        Backend.get().store().<Store.Comment>list("comments").add(c);
        return c;
    }

    @Test
    public void commentRulesCertificationEmptyTextOthersCommentsAndSortingByLikes() {
        // addUser only stores the user, while the users who view the post here are logged in
        // separately.
        Store.User author = Backend.get().store().addUser("13650000081");
        Store.Post post = post(author, "求推荐郑州附近的修理厂");
        comment(post, author, "金水区那家不错", 3);
        comment(post, author, "我也想知道", 0);
        Backend.loggedIn("13650000082");                                 // certification sent, not yet passed
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("BUNDLE_POST_ID", post.postId)).setup().get();
        RecyclerView list = comments(detail, 2);
        // Before any sorting, the comment with no likes sits in row 1, the first comment row.
        assertEquals("我也想知道", text(row(list, 1), R.id.tv_comment_content));
        // Its delete control is INVISIBLE for this viewer, who did not write it.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.tv_del_content).getVisibility());

        click(detail, R.id.tv_comment_post);
        // A user whose certification is still pending gets a dialog with this title instead of the
        // input.
        assertEquals("您已经提交认证，请查看认证进度！", text(popup(), R.id.tv_title));

        // A certified user is now in place on the same open detail screen, so the comment input
        // opens.
        certified("13650000083");
        click(detail, R.id.tv_comment_post);
        // Sending empty text is refused with a toast.
        send("");
        toast("请输入内容!");

        // The header's sort control opens a menu. After sorting by likes, the comment with 3 likes
        // must move into row 1.
        row(list, 0).findViewById(R.id.tv_sort_type).performClick();
        choose("按点赞数排序");
        waitFor(() -> text(row(list, 1), R.id.tv_comment_content).equals("金水区那家不错"));
        assertEquals("赞3", text(row(list, 1), R.id.tv_comment_like));
    }

    @Test
    public void aVideoOver25MbIsRefused() throws Exception {
        certified("13650000091");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "long.mp4");
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(video, "rw")) {
            // setLength makes a file of 25 × 1024 × 1024 + 1 = 26214401 bytes without writing
            // them, one byte over 25 MiB.
            f.setLength(25L * 1024 * 1024 + 1);
        }
        Intent column = new Intent().putExtra("BUNDLE_BEAN_POST_TYPE", new TypeBean("行车经验", 3));
        PostEditActivity edit = Robolectric.buildActivity(PostEditActivity.class, column).setup().get();
        BGASortableNinePhotoLayout grid = edit.findViewById(R.id.photoLayout);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        popup().findViewById(R.id.tv_video).performClick();
        PostPublishTest.pickFromGallery(edit, new ArrayList<>(List.of(video.getAbsolutePath())));
        int posts = Backend.get().store().list("posts").size();
        Backend.type(edit, R.id.et_content, "一段很长的视频");
        tap(edit, R.id.button_right);
        toast("文件过大，请重新选择");
        // The refused publish leaves the number of stored posts unchanged.
        assertEquals(posts, Backend.get().store().list("posts").size());
        video.delete();
    }

    @Test
    public void sharingAThankYouNoteEarnsTheThankYouReward() {
        Store.User author = certified("13650000101");
        Store.Post post = post(author, "感谢热心卡友帮我换胎");
        // The post's type is changed to 8 after seeding and before the detail loads it.
        post.postType = 8;
        Store.User me = certified("13650000102");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("BUNDLE_POST_ID", post.postId)).setup().get();
        RecyclerView list = comments(detail, 0);
        waitFor(() -> text(row(list, 0), R.id.tv_content).equals("感谢热心卡友帮我换胎"));
        menu(detail, "分享");
        popup().findViewById(R.id.tv_wechat_circle).performClick();
        SendMessageToWX.Resp sent = new SendMessageToWX.Resp();
        sent.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(sent);
        toast("分享成功");
        List<java.util.Map<String, Object>> shares = Backend.get().store().list("shares");
        // The stored share record for this post must have type 5. postId is boxed with
        // Integer.valueOf so that equals compares it with the map's value as an Integer.
        assertEquals(5, shares.stream().filter(m -> Integer.valueOf(post.postId).equals(m.get("postId"))).findFirst().get().get("type"));
        assertEquals(1, post.shareNum);
    }

    @Test
    public void onlyAnAdminsMenuUnpinsAnothersPost() {
        Store.User author = Backend.get().store().addUser("13650000111");
        Store.Post post = post(author, "置顶：春运安全提示");
        // The post starts pinned.
        post.stuck = true;
        Store.User admin = certified("13650000112");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("BUNDLE_POST_ID", post.postId)).setup().get();
        RecyclerView list = comments(detail, 0);
        waitFor(() -> text(row(list, 0), R.id.tv_content).equals("置顶：春运安全提示"));
        detail.findViewById(R.id.base_content).findViewById(R.id.button_right).performClick();
        RecyclerView items = laidOut(popup().findViewById(R.id.rlv_menu));
        assertEquals(3, items.getAdapter().getItemCount());                 // 收藏, 分享, 关注TA

        // The role is raised both on the store user and in AppSpUtil. The menu, opened again, must
        // then offer the unpin entry.
        admin.role = 2;
        AppSpUtil.setRole(2);
        menu(detail, "取消全站置顶");
        toast("取消置顶成功");
        // Unpinning clears the flag on the stored post object.
        assertFalse(post.stuck);
    }
}
