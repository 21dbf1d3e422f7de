package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calneza.bean.VideoListDataInfo;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.R;
import com.calneza.videoproject.VideoDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideosTest extends TestSupport {

    @Test
    public void pagesLoadMoreStopAndRefresh() {
        MainActivity main = main();
        ListView list = main.findViewById(R.id.lv_video);
        waitUntil(() -> rows(list) == 10);
        // A ListView builds its child views only on layout, so getChildAt(0) needs this call
        // before reading the first row's title.
        layOut(list);
        assertEquals("列车自动控制系统概述", text(list.getChildAt(0), R.id.tv_video_list_title));

        scrollToBottom(list);
        // The first page holds 10 rows, and scrolling to the bottom fetches the next page, which
        // adds the remaining 3 videos for 13 in all.
        waitUntil(() -> rows(list) == 13);
        assertEquals("行车安全规章", ((VideoListDataInfo) list.getItemAtPosition(12)).getVideoTitle());

        // A third scroll finds nothing more, so the app toasts instead of fetching, and the count
        // stays at 13.
        scrollToBottom(list);
        assertEquals("已经没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(13, rows(list));

        PtrFrameLayout refresh = main.findViewById(R.id.video_refresh_layout);
        ((PtrHandler) ReflectionHelpers.getField(refresh, "mPtrHandler")).onRefreshBegin(refresh);
        waitUntil(() -> rows(list) == 10);
    }

    @Test
    public void serverDownEndsTheLoadingDialogOfEachList() {
        // Stopping the server before the activity starts makes every request from it fail.
        server.stop();
        MainActivity main = main();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // The study tab has its own list and its own loading dialog, so its failure is checked
        // separately.
        tab(main, R.id.rb_study_res, R.id.lv_study_res);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void watchingShowsCommentsAndStoresWatchTime() throws Exception {
        MainActivity main = main();
        ListView list = main.findViewById(R.id.lv_video);
        waitUntil(() -> rows(list) == 10);
        tapRow(list, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 is the second video, whose id is 2.
        assertEquals(2, intent.getLongExtra("videoId", 0));
        assertEquals("道岔结构与维护", intent.getStringExtra("videoTitle"));

        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity detail = controller.get();
        ListView comments = detail.findViewById(R.id.lv_comment);
        waitUntil(() -> rows(comments) == 1);
        assertEquals("评论（1）", ((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());
        // a reload empties the list before the reply: the list must be told at once. The
        // stand-in answers nothing while the test holds it.
        layOut(comments);
        synchronized (server) {
            detail.sendBroadcast(new Intent("comment"));
            // Running the main looper here delivers the broadcast while the server is still held,
            // so the touch below meets the emptied list before any reply refills it.
            shadowOf(Looper.getMainLooper()).idle();
            touchFirstRow(comments);
        }
        waitUntil(() -> rows(comments) == 1);

        // The test expects pausing the detail screen to post the time watched. After 50 ms asleep,
        // the server's sum of videoTime over user 1's logs must reach at least 50.
        Thread.sleep(50);
        controller.pause();
        waitUntil(() -> call("viewLog/getViewTime?userId=1").getLongValue("data") >= 50);
    }
}
