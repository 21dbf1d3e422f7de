/*
 * Exercises the study resources tab: the first page shows ten rows, and scrolling to the bottom
 * loads two more. Opening a row downloads a PDF whose path the detail screen puts in pdf_view,
 * then its comment tab lists one comment. The detail screen is built with its own
 * ActivityController rather than start, so the test can destroy it and check its comment receiver
 * is gone.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.ListView;

import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.R;
import com.calneza.videoproject.StudyResDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends TestSupport {

    @Test
    public void listsPagesAndLoadsMore() {
        MainActivity main = main();
        ListView list = tab(main, R.id.rb_study_res, R.id.lv_study_res);
        // scrollToBottom calls the list's scroll listener at the last row and settles it. rows
        // leaves out the load-more footer, so the count goes from 10 to exactly 12.
        waitUntil(() -> rows(list) == 10);
        scrollToBottom(list);
        waitUntil(() -> rows(list) == 12);
        layOut(list);
        // Index 11 is the twelfth row, one that arrived with the second page.
        assertEquals("教务处", text(list.getChildAt(11), R.id.tv_res_from_user));
    }

    @Test
    public void detailHandsDownloadedFileToViewerAndListsComments() throws Exception {
        MainActivity main = main();
        ListView list = tab(main, R.id.rb_study_res, R.id.lv_study_res);
        waitUntil(() -> rows(list) == 10);
        tapRow(list, 1);
        ActivityController<StudyResDetailActivity> controller =
                Robolectric.buildActivity(StudyResDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        StudyResDetailActivity detail = controller.get();
        // pdf_view holds a file path that stays empty until the download finishes, so the test
        // waits for any text before reading the file.
        waitUntil(() -> text(detail, R.id.pdf_view).length() > 0);
        String pdf = new String(Files.readAllBytes(new File(text(detail, R.id.pdf_view)).toPath()));
        // The content must start with the PDF header and contain the expected handbook text, so
        // the path points at the downloaded document.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Signalling equipment handbook"));

        detail.findViewById(R.id.rb_res_comment).performClick();
        ListView comments = detail.findViewById(R.id.lv_comment);
        waitUntil(() -> rows(comments) == 1);
        layOut(comments);
        assertEquals("资料很实用", text(comments.getChildAt(0), R.id.tv_comment_content));

        // the comment list stops listening for new comments with the screen
        controller.destroy();
        // After destroy, no receiver registered on the application may match an Intent with the
        // action comment.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("comment")).size());
    }
}
