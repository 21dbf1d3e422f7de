/*
 * Changes the signed-in user's password through a remote reset service. btnClick reads the three
 * fields on every click, validates them with inputChecked, and posts the old and new passwords
 * together with the user id and access token stored in "login_config". A response with status 1
 * opens LoginActivity, any other status shows the server's message, and the back button finishes
 * the screen.
 */
package com.calneza.videoproject;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.bean.ResetPwdBean;
import com.calneza.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ModifyPwdActivity extends AppCompatActivity {
    @ViewInject(R.id.tv_tab_titel)
    private TextView tvTitle;
    @ViewInject(R.id.et_new_pwd)
    private EditText etNewPwd;
    @ViewInject(R.id.et_old_pwd)
    private EditText etOldPwd;
    @ViewInject(R.id.et_confirm_new_pwd)
    private EditText etConfirmPwd;
    private SharedPreferences shpref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        x.view().inject(this);
        shpref = getSharedPreferences("login_config", MODE_PRIVATE);
        tvTitle.setText("修改密码");
    }
    public void btnClick(View view) {
        // The fields are read before the switch, so this also happens on the back-button click.
        String newPwd = etNewPwd.getText().toString();
        String oldPwd = etOldPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();

        switch (view.getId()) {
            case R.id.btn_modify_pwd:
                if (inputChecked(newPwd, oldPwd, confirmPwd)){
                    RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/userInfo/resetPwd");
                    // The user id falls back to 0 when no login has been stored.
                    params.addBodyParameter("userId", String.valueOf(shpref.getLong("userId", 0)));
                    params.addBodyParameter("oldPwd", oldPwd);
                    params.addBodyParameter("newPwd", newPwd);
                    // With no saved token the literal text "null" is sent in its place.
                    params.addBodyParameter("access_token", shpref.getString("access_token", "null"));
                    params.addBodyParameter("api_request_way", "0");
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            ResetPwdBean resetPwdBean = JSONObject.parseObject(result, ResetPwdBean.class);
                            Log.d("123", "修改密码：" + resetPwdBean.getMsg());
                            if (resetPwdBean.getStatus() == 1) {
                                // This screen is not finished first, so it stays on the back stack
                                // beneath the login screen.
                                Intent intent = new Intent(ModifyPwdActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToastUtil(resetPwdBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Only errors are reported; a cancelled request shows nothing.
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
            case R.id.ibtn_tab_back:
                finish();
                break;
        }

    }

    /**
     * Checks for empty fields first, then that the new and confirmed passwords match; for example
     * new "abc", old "x", confirm "abd" fails with the mismatch toast, while confirm "abc" returns
     * true. The old password is only checked for being non-empty.
     */
    public boolean inputChecked(String newPwd, String oldPwd, String confirmPwd) {
        boolean flag = false;
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToastUtil("密码不能为空！");
        }else if (!newPwd.equals(confirmPwd)){
            ToastUtil.showToastUtil("两次密码输入不一致!请确认");
        }else {
            flag = true;
        }

        return flag;
    }
}
