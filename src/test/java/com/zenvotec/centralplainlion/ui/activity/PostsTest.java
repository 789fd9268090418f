package com.zenvotec.centralplainlion.ui.activity;

import static com.zenvotec.centralplainlion.Backend.certified;
import static com.zenvotec.centralplainlion.Backend.click;
import static com.zenvotec.centralplainlion.Backend.nextStarted;
import static com.zenvotec.centralplainlion.Backend.popup;
import static com.zenvotec.centralplainlion.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.centralplainlion.Backend;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.ui.fragment.MainFragment;
import com.zenvotec.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Posts: reading one with its comments, likes, follows, collections, sharing, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /** A post of the given author, as publishPost keeps it. */
    private static Store.Post post(Store.User author, String content) {
        Store.Post p = new Store.Post();
        p.postId = Backend.get().store().nextId();
        p.userId = author.uid;
        p.postType = 2;
        p.content = content;
        p.postTime = "2026-12-01 08:00:00";
        Backend.get().store().<Store.Post>list("posts").add(p);
        return p;
    }

    private static Fragment page(MainActivity main, int index) {
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        home.setSelectPage(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home.getChildFragmentManager().getFragments().get(index);
    }

    /** The list laid out, so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A feed's rows (waiting for count of them) in a page of the main screen. */
    private static RecyclerView feed(Fragment page, int listId, int count) {
        RecyclerView list = page.getView().findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Opens the post at the row of the hot feed by its text. */
    private static PostDetailActivity openFromHotFeed(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int posts = Math.min(10, Backend.get().store().list("posts").size());
        RecyclerView hot = feed(page(main, 3), R.id.rlv_home_hot, posts);
        row(hot, position).findViewById(R.id.tv_content).performClick();
        return Robolectric.buildActivity(PostDetailActivity.class, nextStarted()).setup().get();
    }

    /** The post detail's comment list with its header (position 0), once count comments are shown. */
    private static RecyclerView comments(PostDetailActivity detail, int count) {
        RecyclerView list = detail.findViewById(R.id.rlv_post_detail);
        waitFor(() -> list.getAdapter().getItemCount() == count + 1);
        return laidOut(list);
    }

    private static void send(String text) {
        View input = popup();
        ((TextView) input.findViewById(R.id.et_input)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void readAPostCommentReplyLikeAndDeleteAndItAllStaysAfterAReload() {
        Store.User author = certified("13600000011");
        Store.Post post = post(author, "京港澳高速新乡段施工");
        Store.User me = certified("13600000012");
        PostDetailActivity detail = openFromHotFeed(0);
        RecyclerView list = comments(detail, 0);
        waitFor(() -> text(row(list, 0), R.id.tv_content).equals("京港澳高速新乡段施工"));
        assertEquals(author.nickname, text(row(list, 0), R.id.tv_name));
        assertEquals("卡友闲聊", text(row(list, 0), R.id.tv_post_type));

        click(detail, R.id.tv_comment_post);
        send("谢谢提醒");
        toast("评论成功!");
        comments(detail, 1);
        assertEquals("谢谢提醒", text(row(list, 1), R.id.tv_comment_content));

        row(list, 1).findViewById(R.id.tv_comment_num).performClick();
        send("不客气");
        toast("评论成功!");
        row(list, 0).findViewById(R.id.tv_like_num).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_like_num).equals("1"));
        row(list, 1).findViewById(R.id.tv_comment_like).performClick();
        waitFor(() -> text(row(list, 1), R.id.tv_comment_like).equals("赞1"));

        // another reload of the screen shows what the server kept
        detail = Robolectric.buildActivity(PostDetailActivity.class, detail.getIntent()).setup().get();
        RecyclerView again = comments(detail, 1);
        waitFor(() -> text(row(again, 0), R.id.tv_like_num).equals("1"));
        assertEquals("赞1", text(row(again, 1), R.id.tv_comment_like));
        RecyclerView replies = row(again, 1).findViewById(R.id.rlv_child_comments);
        assertTrue(text(row(laidOut(replies), 0), R.id.tv_comment_child_content).contains("不客气"));

        row(again, 0).findViewById(R.id.tv_like_num).performClick();
        waitFor(() -> text(row(again, 0), R.id.tv_like_num).equals("0"));
        assertTrue(post.likes.isEmpty());
        row(again, 1).findViewById(R.id.tv_del_content).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_dialog_confirm).performClick();
        toast("删除成功！");
        comments(detail, 0);
        assertTrue(Backend.get().store().<Store.Comment>list("comments").stream().noneMatch(c -> c.postId == post.postId));
    }
}
