/*
 * Note editor. The complete button posts the typed text to the add-note service with studyType and
 * refId both fixed at 1 and the user id from login_config. On success it returns the text to the
 * caller under "note" with result code 1 and closes. Empty text and the back button close without
 * a request or a result. A network error shows a toast and keeps the screen open.
 */
package com.calneza.videoproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calneza.utils.UrlUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EditNoteActivity extends Activity {

    @ViewInject(R.id.edit_note)
    private EditText etNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);
        x.view().inject(this);
    }

    public void btnClick(View v) {
        // Created on every click but filled and returned only after a successful save.
        final Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_note_back:
                finish();
                break;
            case R.id.tv_complete_ed:
                final String str = etNote.getText().toString();
                if(!TextUtils.isEmpty(str)) {
                    intent.putExtra("note", str);
                    RequestParams params = new RequestParams(UrlUtil.ADDSTUDYNOTEURL);
                    // Asks for a JSON reply, but onSuccess never reads the body, so any successful
                    // HTTP response counts as saved.
                    params.addHeader("Accept","application/json");
                    params.addBodyParameter("studyType","1");
                    params.addBodyParameter("refId","1");
                    params.addBodyParameter("note",str);
                    // A missing userId in login_config is sent as 0.
                    params.addBodyParameter("userId",String.valueOf(getSharedPreferences("login_config",MODE_PRIVATE).getLong("userId",0)));
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        String result = "";
                        @Override
                        public void onSuccess(String result) {
                            Toast.makeText(EditNoteActivity.this,"保存成功!",Toast.LENGTH_SHORT).show();
                            this.result = result;
                            // the note goes back to the list only once it is saved
                            setResult(1,intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(EditNoteActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }else {
                    // Nothing typed: the screen closes without calling setResult, so the caller
                    // sees the default cancelled result.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
