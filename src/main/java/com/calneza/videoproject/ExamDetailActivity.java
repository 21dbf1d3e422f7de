/*
 * Runs an exam one question at a time. initData fetches the paper's questions into mList, and the
 * adapter's list holds only the question on screen. The adapter reports each radio choice back
 * into answer. Each next press records the current answer into beanList and shows the following
 * question. After the last question, it serialises beanList to JSON and starts ExamResultActivity
 * with it. A receiver for the "ExamResultActivity" action, which the result screen sends when it
 * closes, finishes this screen too, and onDestroy unregisters it.
 */
package com.calneza.videoproject;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calneza.adapter.ExamAdapter;
import com.calneza.bean.ExamListBean;
import com.calneza.bean.ExamListDataInfo;
import com.calneza.bean.ExamResultPostBean;
import com.calneza.utils.DialogUtil;
import com.calneza.utils.ToastUtil;
import com.calneza.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ExamDetailActivity extends AppCompatActivity {
    @ViewInject(R.id.lv_exam)
    private ListView listView;
    /**
     * Question count reported by the server; this value, not mList.size(), decides when btnClick
     * moves to the results.
     */
    private int total;
    private long id;
    private int positionId;
    /**
     * Index in mList of the question on screen; it reaches total after the last question is
     * answered.
     */
    private int examNum = 0;
    @ViewInject(R.id.tv_exam_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_exam_num)
    private TextView tvNum;
    private String examTitleStr;
    /**
     * Letter of the latest choice; it is null until one is made, so a skipped question is sent
     * with a null answer.
     */
    private String answer;
    private ExamAdapter adapter;
    /**
     * Backing list of the adapter, holding at most the current question.
     */
    private List<ExamListDataInfo> list;
    /**
     * All fetched questions, in the order the server sent them.
     */
    private List<ExamListDataInfo> mList;
    private List<ExamResultPostBean> beanList;
    private SharedPreferences shpref;
    private Receiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        x.view().inject(this);
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ExamResultActivity");
        registerReceiver(receiver, filter);
        shpref = getSharedPreferences("login_config",MODE_PRIVATE);
        examTitleStr = getIntent().getStringExtra("examTitle");
        // Defaults to 1 when the launcher passes no examId extra.
        id = getIntent().getLongExtra("examId", 1);
        tvTitle.setText(examTitleStr);
        list = new ArrayList<>();
        mList = new ArrayList<>();
        beanList = new ArrayList<>();
        adapter = new ExamAdapter(this, list);
        listView.setAdapter(adapter);
        initData();
        adapter.setOnAnswerClick(new ExamAdapter.OnAnswerClick() {
            @Override
            public void onWhichClick(int which, int position) {
                positionId = position;
                // Ids other than the four options leave the previous answer unchanged.
                switch (which) {
                    case R.id.rb_answer_a:
                        answer = "A";
                        break;
                    case R.id.rb_answer_b:
                        answer = "B";
                        break;
                    case R.id.rb_answer_c:
                        answer = "C";
                        break;
                    case R.id.rb_answer_d:
                        answer = "D";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        final Dialog dialog = DialogUtil.createLoadingDialog(ExamDetailActivity.this);
        dialog.show();
        RequestParams params = new RequestParams(UrlUtil.TESTPAPERURL);
        params.addBodyParameter("paperId", String.valueOf(id));
        // Cached replies up to one hour old are accepted.
        params.setCacheMaxAge(60 * 60 * 1000);
        x.http().get(params, new Callback.CacheCallback<String>() {
            private String result = null;

            @Override
            public boolean onCache(String result) {
                this.result = result;
                // Returning false means the cached body is not treated as final, so the network
                // request still runs; onFinished parses whichever body arrived last.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                this.result = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel. With no body at all, result stays null, the
                // parse gives null, and the network toast is shown.
                ExamListBean bean = JSONObject.parseObject(result, ExamListBean.class);
                if (bean == null) {
                    ToastUtil.showToastUtil("网络异常");
                } else if (bean.getStatus() == 1) {
                    mList.addAll(bean.getData().getData());
                    total = bean.getData().getTotal();
                    if (!mList.isEmpty()) {
                        // Shows the first question's position, for example "1/10" when the server
                        // reports a total of 10.
                        tvNum.setText("1/" + total);
                        list.add(mList.get(0));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastUtil(bean.getMsg());
                }
                // The loading dialog is dismissed in every outcome because this callback always
                // runs last.
                dialog.dismiss();
            }
        });
        // Runs as soon as the request is queued, before any reply, while the list is still empty.
        adapter.notifyDataSetChanged();
    }

    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Only one question is shown at a time, so the old one is removed before the next
                // is added.
                list.clear();
                // record the answer chosen for the question currently shown
                if (examNum < mList.size()) {
                    ExamResultPostBean postBean = new ExamResultPostBean();
                    postBean.setTitleId(mList.get(examNum).getId());
                    postBean.setUserAnswer(answer);
                    beanList.add(postBean);
                    // the next question starts unanswered
                    answer = null;
                }
                // With total 3, presses move examNum from 0 to 1 and then 2; the third press makes
                // it 3 and opens the results.
                ++examNum;
                if (examNum < total) {
                    tvNum.setText((examNum + 1) + "/" + total);
                    list.add(mList.get(examNum));
                    adapter.notifyDataSetChanged();
                } else {
                    // Pretty-printed JSON array of titleId and userAnswer pairs, passed on as the
                    // titles extra for the result screen to post.
                    String json_array = JSON.toJSONString(beanList, true);
                    Intent intent = new Intent(this, ExamResultActivity.class);
                    intent.putExtra("examTitle", examTitleStr);
                    intent.putExtra("examId", id);
                    intent.putExtra("num", mList.size());
                    intent.putExtra("paperId", String.valueOf(id));
                    intent.putExtra("titles", json_array);
                    intent.putExtra("userId", String.valueOf(shpref.getLong("userId", 0)));
                    // This screen stays open under the results; the receiver finishes it once the
                    // result screen sends its broadcast.
                    startActivity(intent);
                }
                break;
            case R.id.btn_exam_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras();
            // Any broadcast with this action closes the exam; its extras are not used.
            ExamDetailActivity.this.finish();
        }
    }
}
