/*
 * Covers study notes on the Mine tab. User 1's one note is listed, and a note saved through
 * EditNoteActivity is stored and shows at the top once the result is passed back. Opening it shows
 * its text and date, and a save with the server stopped keeps the editor open. The editor is
 * started for a result, so the test keeps the request intent and hands the editor's result to main
 * itself with receiveResult.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.calneza.utils.DataFromatUtil;
import com.calneza.videoproject.EditNoteActivity;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.NoteDetailActivity;
import com.calneza.videoproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesTest extends TestSupport {

    @Test
    public void userNotesListedNewNoteAppearsAndOpens() {
        MainActivity main = main();
        ListView notes = tab(main, R.id.rb_mine, R.id.lv_study_insight);
        waitUntil(() -> rows(notes) == 1);
        layOut(notes);
        assertEquals("信号机颜色含义要牢记", text(notes.getChildAt(0), R.id.tv_note_title));

        main.findViewById(R.id.btn_add_note).performClick();
        // The add button starts the editor for a result; its intent is kept so both editors below
        // start with it and the reply can be delivered to main.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        EditNoteActivity edit = start(EditNoteActivity.class, request.intent);
        ((EditText) edit.findViewById(R.id.edit_note)).setText("道岔要定期检查");
        edit.findViewById(R.id.tv_complete_ed).performClick();
        waitUntil(edit::isFinishing);
        // A server total of 2 shows the note was saved before the list is checked.
        assertEquals(2, call("studyNote/pageList?userId=1").getJSONObject("data").getIntValue("total"));
        // The editor's result code and data are delivered to main here, after which the list must
        // reload to two rows.
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> rows(notes) == 2);

        // Row 0 must be the new note, so the newest note is expected first.
        tapRow(notes, 0);
        NoteDetailActivity detail = next(main);
        assertEquals("道岔要定期检查", text(detail, R.id.tv_note_detail));
        // Long2String is applied to the current time, so the detail's time field must show today
        // in the same format.
        assertEquals(DataFromatUtil.Long2String(System.currentTimeMillis()), text(detail, R.id.tv_note_detail_time));

        // a note that can't be saved stays on screen and goes back to no list
        server.stop();
        EditNoteActivity failed = start(EditNoteActivity.class, request.intent);
        ((EditText) failed.findViewById(R.id.edit_note)).setText("保存不了的笔记");
        failed.findViewById(R.id.tv_complete_ed).performClick();
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(failed.isFinishing());
        // RESULT_CANCELED is the code an activity has when setResult was never called, so main
        // gets nothing to reload from.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
    }
}
