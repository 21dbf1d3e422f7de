package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calneza.videoproject.ExamDetailActivity;
import com.calneza.videoproject.ExamResultActivity;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        int[] answers = {R.id.rb_answer_b, R.id.rb_answer_b, R.id.rb_answer_a};
        for (int i = 0; i < answers.length; i++) {
            String num = (i + 1) + "/3";
            waitUntil(() -> text(exam, R.id.tv_exam_num).equals(num));
            layOut(question);
            assertEquals(1, rows(question));
            ((RadioButton) question.getChildAt(0).findViewById(answers[i])).setChecked(true);
            exam.findViewById(R.id.btn_next).performClick();
        }

        ExamResultActivity result = next(exam);
        waitUntil(() -> text(result, R.id.tv_problem_finish_score).equals("66"));
        GridView grid = result.findViewById(R.id.gv_right_answer);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("3.D", ((TextView) grid.getAdapter().getView(2, null, grid)).getText().toString());

        result.findViewById(R.id.btn_exam_back).performClick();
        waitUntil(exam::isFinishing);
        assertTrue(result.isFinishing());
    }
}
