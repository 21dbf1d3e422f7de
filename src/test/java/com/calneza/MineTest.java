/*
 * Checks the Mine tab's nickname and the eight single-digit fields that show user 1's total watch
 * time. Three viewing logs are posted straight to the server first, and only user 1's two may
 * count. Read together, the fields give days, hours, minutes and seconds as two digits each.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;

import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends TestSupport {

    @Test
    public void nicknameAndTotalWatchTimeInEightDigits() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // 1 h 1 min 1 s twice: the history page shows 0 days, 2 h 2 min 2 s in any time zone
        call("viewLog/add?userId=1&videoId=1&videoTime=3661000");
        call("viewLog/add?userId=1&videoId=2&videoTime=3661000");
        // User 2's 5-second log must stay out of user 1's total.
        call("viewLog/add?userId=2&videoId=2&videoTime=5000");
        MainActivity main = main();
        tab(main, R.id.rb_mine, R.id.tv_8);
        waitUntil(() -> text(main, R.id.tv_8).length() > 0);
        assertEquals("张三", text(main, R.id.tv_nickName));
        StringBuilder digits = new StringBuilder();
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8}) {
            digits.append(text(main, id));
        }
        // 3661000 ms twice is 7322 s, which is 0 days, 2 h, 2 min and 2 s, so the digits read 00
        // 02 02 02.
        assertEquals("00020202", digits.toString());
    }
}
