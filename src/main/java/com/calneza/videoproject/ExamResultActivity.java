/*
 * Submits the exam answers and shows the graded result. onCreate posts paperId, userId and the
 * titles JSON from the launching Intent to the result-submit service. It then fills the score
 * text, and the grid with the answer of each returned detail entry. Leaving by the on-screen back
 * button or the back key broadcasts the "ExamResultActivity" action, which closes the exam screen
 * that started this one.
 */
package com.calneza.videoproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.adapter.ExamResultAdapter;
import com.calneza.bean.ExamResultBean;
import com.calneza.utils.ToastUtil;
import com.calneza.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ExamResultActivity extends AppCompatActivity {

    @ViewInject(R.id.lv_exam)
    private ListView listView;
    @ViewInject(R.id.tv_problem_finish_score)
    private TextView tvScore;
    @ViewInject(R.id.tv_exam_title)
    private TextView tvTitle;
    @ViewInject(R.id.gv_right_answer)
    private GridView gridView;
    @ViewInject(R.id.tv_exam_num)
    private TextView tvNum;
    private long examId;
    private ExamResultAdapter adapter;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        x.view().inject(this);
        examId = getIntent().getLongExtra("examId", 0);
        tvTitle.setText(getIntent().getStringExtra("examTitle"));
        // The count appears as both numerator and denominator, so 10 gives "10/10"; it is 0 when
        // the extra is missing.
        String num = String.valueOf(getIntent().getIntExtra("num", 0));
        tvNum.setText(num + "/" + num);
        list = new ArrayList<>();
        adapter = new ExamResultAdapter(this, list);
        gridView.setAdapter(adapter);
        RequestParams params = new RequestParams(UrlUtil.TESTRESULTPOST);
        params.addBodyParameter("paperId", getIntent().getStringExtra("paperId"));
        params.addBodyParameter("userId", getIntent().getStringExtra("userId"));
        // The titles string is forwarded exactly as ExamDetailActivity serialised it.
        params.addBodyParameter("titles", getIntent().getStringExtra("titles"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ExamResultBean bean = JSONObject.parseObject(result, ExamResultBean.class);
                // Appending an empty string turns the score into text; passing an int straight to
                // setText would be read as a resource id.
                tvScore.setText(bean.getData().getScore() + "");
                List<ExamResultBean.DataEntity.UserTestDetailsEntity> listData = new ArrayList<>();
                listData.addAll(bean.getData().getUserTestDetails());
                // Grid cells follow the order of userTestDetails in the reply, one answer per
                // cell.
                for (int i = 0; i < listData.size(); i++) {
                    list.add(listData.get(i).getAnswer());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("123", "resultOOO_sss: " + ex.getMessage());
                // A failed submit leaves the score and grid empty; nothing is retried.
                ToastUtil.showToastUtil("提交失败，网络异常");

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("123", "resultOOO_: " + cex.getMessage());

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exam_back:
                Intent intent = new Intent();
                // This action matches the filter that ExamDetailActivity registers, so the exam
                // screen finishes as well.
                intent.setAction("ExamResultActivity");
                sendBroadcast(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the same broadcast as the back button, so either way out closes the exam screen.
        Intent intent = new Intent();
        intent.setAction("ExamResultActivity");
        sendBroadcast(intent);
        super.onBackPressed();
    }
}
