/*
 * Screen for writing a comment. onCreate reads the target id and type from the launching Intent
 * and the user id from the login_config preferences. The send button posts these with the text to
 * the add-comment service. On a reply status of 1, it broadcasts a "comment" Intent that carries
 * the text, then closes. Any other status or a network error only shows a toast and leaves the
 * screen open for another try.
 */
package com.calneza.videoproject;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.calneza.bean.CommentBean;
import com.calneza.utils.ToastUtil;
import com.calneza.utils.UrlUtil;
import com.calneza.view.CommentEditText;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommentEditActivity extends Activity {

    @ViewInject(R.id.et_comment_content)
    private CommentEditText edContent;
    /**
     * Id of the item being commented on, sent as refId; it is 0 when the launcher passes no
     * videoId extra.
     */
    private long Id;
    private SharedPreferences shpref;
    private String type;
    @ViewInject(R.id.btn_comment_send)
    private Button btnComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commment_edit);
        x.view().inject(this);
        // userId is read from this file at send time; if it is absent, 0 is sent.
        shpref = getSharedPreferences("login_config",MODE_PRIVATE);
        Id = getIntent().getLongExtra("videoId",0);
        // Passed to the server unchanged as the type field; it is null when the extra is missing.
        type = getIntent().getStringExtra("type");
    }

    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment_send:
                // Blank text does nothing: no request is sent and no toast is shown.
                if (!TextUtils.isEmpty(edContent.getText().toString())) {
                    // Built before the request so the success callback can broadcast the same text
                    // that was posted.
                    final Intent intent = new Intent("comment");
                    intent.putExtra("content", edContent.getText().toString());
                    RequestParams params = new RequestParams(UrlUtil.ADDCOMMENTURL);
                    params.addBodyParameter("type",type);
                    params.addBodyParameter("refId", String.valueOf(Id));
                    params.addBodyParameter("content", edContent.getText().toString());
                    params.addBodyParameter("userId",String.valueOf(shpref.getLong("userId",0)));
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            CommentBean commentBean = JSONObject.parseObject(result,CommentBean.class);
                            // Only status 1 counts as stored; every other value keeps the typed
                            // text on screen.
                            if(commentBean.getStatus() == 1){
                                ToastUtil.showToastUtil("评论成功!");
                                // the lists reload only once the comment is stored
                                sendBroadcast(intent);
                                finish();
                            }else {
                                ToastUtil.showToastUtil("评论失败");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtil.showToastUtil("网络异常");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The screen finishes here, and the default key handling below still runs, so the key is
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
