/*
 * Checks the notice tab and its local copy of notices. The three loaded notices are saved to the
 * local Notice database, and opening one marks only that one read and shows its title, sender and
 * text. With the server stopped, a fresh MainActivity still lists the three notices. The test
 * reads the database through DBUtil.createDB to check what was stored.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calneza.bean.NoticeMsgDbTable;
import com.calneza.utils.DBUtil;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.NoticeDetailActivity;
import com.calneza.videoproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.DbManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends TestSupport {

    @Test
    public void storedListedReadAndShownWithServerDown() throws Exception {
        MainActivity main = main();
        ListView list = tab(main, R.id.rb_notice, R.id.lv_notice);
        waitUntil(() -> rows(list) == 3);
        DbManager db = DBUtil.createDB(main, "Notice");
        assertEquals(3, db.findAll(NoticeMsgDbTable.class).size());

        tapRow(list, 1);
        // Read again after the tap; index 1 is the tapped row, so stored entries are expected in
        // the list's order.
        List<NoticeMsgDbTable> stored = db.findAll(NoticeMsgDbTable.class);
        assertTrue(stored.get(1).getIsRead());
        assertEquals(false, stored.get(0).getIsRead());

        NoticeDetailActivity detail = next(main);
        waitUntil(() -> text(detail, R.id.tv_notice_detail_title).equals("考试通知"));
        assertEquals("教务处", text(detail, R.id.tv_notice_detail_name));
        assertEquals("信号基础测试已开放，请在本周内完成。", text(detail, R.id.tv_notice_detail_content));

        server.stop();
        // A new MainActivity is started, so its list cannot come from the first screen and must be
        // rebuilt while the server is down.
        ListView offline = tab(main(), R.id.rb_notice, R.id.lv_notice);
        waitUntil(() -> rows(offline) == 3);
        layOut(offline);
        assertEquals("系统上线公告", text(offline.getChildAt(0), R.id.tv_notice_list_title));
    }
}
