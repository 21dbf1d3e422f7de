/*
 * Covers the exam tab end to end. Picking a paper shows its questions one per page with a counter,
 * and the result screen shows the score and one answer per question. Pull-to-refresh reloads the
 * paper list, and with the server stopped both the question and result screens show an error.
 * Screens are reached with tapRow and next, and each asynchronous step is awaited with waitUntil
 * on what the screen shows.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calneza.videoproject.ExamDetailActivity;
import com.calneza.videoproject.ExamResultActivity;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExamTest extends TestSupport {

    @Test
    public void questionsOneAtATimeThenGradedResult() {
        MainActivity main = main();
        ListView papers = tab(main, R.id.rb_exam, R.id.lv_exam_list);
        waitUntil(() -> rows(papers) == 3);
        tapRow(papers, 0);
        ExamDetailActivity exam = next(main);
        assertEquals("信号基础测试", text(exam, R.id.tv_exam_title));

        ListView question = exam.findViewById(R.id.lv_exam);
        // the second question is left unanswered: it starts unchecked and counts as wrong
        int[] answers = {R.id.rb_answer_b, 0, R.id.rb_answer_a};
        for (int i = 0; i < answers.length; i++) {
            // num is made in the loop body because the lambda below cannot capture the changing i;
            // the counter should read 1/3, then 2/3, then 3/3.
            String num = (i + 1) + "/3";
            waitUntil(() -> text(exam, R.id.tv_exam_num).equals(num));
            layOut(question);
            assertEquals(1, rows(question));
            // -1 is RadioGroup's id for no selection, so each question must open without the
            // previous answer carried over.
            assertEquals(-1, ((RadioGroup) question.getChildAt(0).findViewById(R.id.rg_exam)).getCheckedRadioButtonId());
            if (answers[i] != 0) {
                ((RadioButton) question.getChildAt(0).findViewById(answers[i])).setChecked(true);
            }
            exam.findViewById(R.id.btn_next).performClick();
        }

        ExamResultActivity result = next(exam);
        // 33 is the score expected for these three answers; the grid then has one entry per
        // question, and the third reads 3.D in number.letter form.
        waitUntil(() -> text(result, R.id.tv_problem_finish_score).equals("33"));
        GridView grid = result.findViewById(R.id.gv_right_answer);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("3.D", ((TextView) grid.getAdapter().getView(2, null, grid)).getText().toString());

        result.findViewById(R.id.btn_exam_back).performClick();
        // The back button closes both the result screen and the question screen, not just the
        // result.
        waitUntil(exam::isFinishing);
        assertTrue(result.isFinishing());
    }

    @Test
    public void refreshEmptiesTheListAtOnceReloadsAndCloses() {
        MainActivity main = main();
        ListView papers = tab(main, R.id.rb_exam, R.id.lv_exam_list);
        waitUntil(() -> rows(papers) == 3);
        layOut(papers);
        PtrFrameLayout refresh = main.findViewById(R.id.exam_refresh_layout);
        // no header animation: the paused looper's clock stands still
        refresh.setDurationToClose(0);
        refresh.setDurationToCloseHeader(0);
        // autoRefresh(true, 0) starts a refresh at once with no delay.
        refresh.autoRefresh(true, 0);
        // The tap is dispatched while the refresh is under way, and the reload must still bring
        // back all 3 papers.
        touchFirstRow(papers);
        waitUntil(() -> rows(papers) == 3);
        // One second of looper time lets the zero-length close run, after which the layout must no
        // longer be refreshing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void serverDownIsShownOnQuestionsAndResult() {
        // Stopped before either screen opens, so every request they make fails.
        server.stop();
        loggedIn(1, "张三");
        start(ExamDetailActivity.class, new Intent().putExtra("examId", 1L));
        // The question screen's dialog must be dismissed once the failed load is handled.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // paperId goes in as a string here, while examId above is a long extra.
        start(ExamResultActivity.class, new Intent().putExtra("paperId", "1"));
        waitUntil(() -> "提交失败，网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
