/*
 * Checks rules the flow tests depend on, with plain views in a bare Activity and no server: when
 * LoadMore fires, how dates are formatted, and which icon the exam and notice adapters pick. The
 * scroll listener is taken from the ListView by reflection and called directly, so scroll
 * positions and states can be fed in a chosen order.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.calneza.adapter.ExamListAdapter;
import com.calneza.adapter.NoticeAdapter;
import com.calneza.bean.ExamListDataBean;
import com.calneza.bean.NoticeMsgDbTable;
import com.calneza.utils.DataFromatUtil;
import com.calneza.utils.LoadMore;
import com.calneza.videoproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** Rules that the jobs rest on and that no job test takes. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * A bare Activity built for each test instance gives the views and adapters a context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadMoreOnlyAtTheBottomOnceSettledOneAtATimeAndFooterRemovedWhenDone() {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        LoadMore loadMore = new LoadMore(activity, list);
        int[] calls = {0};
        loadMore.setOnLoadMore(() -> calls[0]++);
        // The listener is read from the list's private field, so the test can call it without any
        // real scrolling.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");

        // First 0 with 2 visible of 3 leaves the last row off screen, so settling here must not
        // load.
        listener.onScroll(list, 0, 2, 3);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, calls[0]);
        // First 1 plus 2 visible reaches all 3 rows, but a fling is still moving, so nothing loads
        // yet.
        listener.onScroll(list, 1, 2, 3);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertEquals(0, calls[0]);
        // Settling at the bottom loads once and adds the footer.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, calls[0]);
        assertEquals(1, list.getFooterViewsCount());
        // Another idle while the load is pending must not call it again or add a second footer.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, calls[0]);
        assertEquals(1, list.getFooterViewsCount());
        // completeLoadMore takes the footer off again.
        loadMore.completeLoadMore();
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void datesShowAsYearMonthDay() {
        // The zone is fixed so the result does not depend on the machine's zone; the format is
        // year.month.day with two-digit month and day.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("1970.01.01", DataFromatUtil.Long2String(0));
        assertEquals("2023.11.14", DataFromatUtil.Long2String(1700000000000L));
    }

    /**
     * Gives the resource id the row's ImageView drawable was created from, so icons can be
     * compared as ids.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void examIconsCycleFiveColoursAndNoticeIconsFollowType() {
        List<ExamListDataBean.DataEntity.ExamDataEntity> papers = new ArrayList<>();
        // Six blank papers: the colour depends only on position and cycles every five, so the
        // sixth repeats the first.
        for (int i = 0; i < 6; i++) {
            papers.add(new ExamListDataBean.DataEntity.ExamDataEntity());
        }
        ExamListAdapter exams = new ExamListAdapter(activity, papers);
        int[] colours = {R.mipmap.test_list_green, R.mipmap.test_list_purple, R.mipmap.test_list_orange,
                R.mipmap.test_list_red, R.mipmap.test_list_blue, R.mipmap.test_list_green};
        for (int i = 0; i < 6; i++) {
            assertEquals(colours[i], icon(exams.getView(i, null, new ListView(activity)), R.id.iv_exam_list));
        }

        List<NoticeMsgDbTable> notices = new ArrayList<>();
        // Types 1 to 4 should give the announcement, notice, course and notice icons, so types 2
        // and 4 share one icon.
        for (String type : new String[]{"1", "2", "3", "4"}) {
            NoticeMsgDbTable notice = new NoticeMsgDbTable();
            notice.setType(type);
            notices.add(notice);
        }
        NoticeAdapter adapter = new NoticeAdapter(activity, notices);
        int[] icons = {R.mipmap.announcement, R.mipmap.notice, R.mipmap.course, R.mipmap.notice};
        for (int i = 0; i < 4; i++) {
            assertEquals(icons[i], icon(adapter.getView(i, null, new ListView(activity)), R.id.iv_notice_list));
        }
    }
}
