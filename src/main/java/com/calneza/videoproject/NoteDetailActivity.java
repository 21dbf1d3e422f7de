/*
 * Shows one note's time and content, taken from the "msg" bundle extra, under a fixed title; the
 * back button finishes the activity.
 */
package com.calneza.videoproject;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoteDetailActivity extends Activity {

    @ViewInject(R.id.tv_title_name)
    private TextView tvTitleName;
    @ViewInject(R.id.tv_note_detail_time)
    private TextView noteTime;
    @ViewInject(R.id.tv_note_detail)
    private TextView noteDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        x.view().inject(this);
        tvTitleName.setText("心得详情");
        Bundle bundle = getIntent().getBundleExtra("msg");
        // Without the bundle the time and content views are left unset.
        if (bundle != null) {
            noteTime.setText(bundle.getString("time"));
            noteDetail.setText(bundle.getString("content"));
        }
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }
}
