/*
 * Checks commenting on a video. An empty comment is refused without storing anything, a real one
 * is stored under type 2 and shows when the video's list reloads, and a send with the server
 * stopped keeps the editor open. The video helper opens VideoDetailActivity for video 3 with its
 * title, and each editor is reached from its comment button through next.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.calneza.videoproject.CommentEditActivity;
import com.calneza.videoproject.R;
import com.calneza.videoproject.VideoDetailActivity;
import com.calneza.view.CommentEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentTest extends TestSupport {

    private VideoDetailActivity video() {
        // Both extras go on the intent that VideoDetailActivity is created with; video 3 is the
        // one whose list should hold only the new comment.
        Intent intent = new Intent().putExtra("videoId", 3L).putExtra("videoTitle", "信号机的分类");
        return start(VideoDetailActivity.class, intent);
    }

    @Test
    public void sentCommentIsStoredWithTypeAndShowsOnReload() {
        loggedIn(1, "张三");
        VideoDetailActivity video = video();
        video.findViewById(R.id.btn_comment).performClick();
        CommentEditActivity edit = next(video);

        edit.findViewById(R.id.btn_comment_send).performClick();
        // An empty send must not close the editor or store anything: the server's count of type 1
        // comments stays at 2.
        assertFalse(edit.isFinishing());
        assertEquals(2, call("evalInfo/pageList?type=1").getJSONObject("data").getIntValue("total"));

        ((CommentEditText) edit.findViewById(R.id.et_comment_content)).setText("信号机讲解很好");
        edit.findViewById(R.id.btn_comment_send).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        // A type 2 total of 1 shows the new comment was stored under type 2, not added to the type
        // 1 comments.
        assertEquals(1, call("evalInfo/pageList?type=2").getJSONObject("data").getIntValue("total"));

        // the video's list reloads with this video's comments only
        ListView comments = video.findViewById(R.id.lv_comment);
        // The list reloads asynchronously after the editor finishes, and layOut is needed before
        // getChildAt can return a row view.
        waitUntil(() -> rows(comments) == 1);
        layOut(comments);
        assertEquals("信号机讲解很好", text(comments.getChildAt(0), R.id.tv_comment_content));
        assertEquals("城轨运营1班", text(comments.getChildAt(0), R.id.tv_comment_class));

        // With the server down the send fails, so the editor must show the network error message
        // and stay open.
        server.stop();
        video.findViewById(R.id.btn_comment).performClick();
        CommentEditActivity failed = next(video);
        ((CommentEditText) failed.findViewById(R.id.et_comment_content)).setText("再评一次");
        failed.findViewById(R.id.btn_comment_send).performClick();
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.isFinishing());
    }
}
