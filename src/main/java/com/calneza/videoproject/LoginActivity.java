/*
 * Signs a user in against a remote login service and stores the session locally. onCreate injects
 * the two input fields and prefills them from the "login_config" preferences. btnClick checks
 * connectivity, validates the fields through inputCheck and posts them asynchronously. A response
 * with status 1 writes the credentials and the user's profile back to the same preferences, where
 * other screens read values such as userId, and then starts MainActivity; any other status shows
 * the server's message.
 */
package com.calneza.videoproject;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calneza.bean.LoginBean;
import com.calneza.utils.NetWorkUtil;
import com.calneza.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoginActivity extends AppCompatActivity{

    @ViewInject(R.id.et_userName)
    private TextView tvName;
    @ViewInject(R.id.et_password)
    private TextView tvPassword;
    /**
     * Copied from the fields at click time and read later inside the async callback, so the stored
     * values are the ones that were actually sent.
     */
    private String userName;
    private String userPassword;
    /**
     * Shared "login_config" store; keys written here are read by other screens, for example userId
     * and access_token by ModifyPwdActivity.
     */
    private SharedPreferences shpref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        x.view().inject(this);
        shpref = getSharedPreferences("login_config", MODE_PRIVATE);
        // The empty default leaves both fields blank when nothing has been saved yet.
        tvName.setText(shpref.getString("loginName",""));
        tvPassword.setText(shpref.getString("loginPwd",""));
    }

    //检查登陆参数
    private boolean inputCheck(String userName, String userPassword) {
        // Returns false and shows a toast when either value is null or empty, otherwise true.
        boolean flag = false;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword)) {
            ToastUtil.showToastUtil("账号或密码不能为空！");
        }else {
            flag =true;
        }
        return flag;
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Connectivity is checked before the fields are read, so with no network the input
                // is never validated.
                if (NetWorkUtil.isNetworkAvailable(LoginActivity.this)) {
                    userName = tvName.getText().toString();
                    userPassword = tvPassword.getText().toString();
                    if (inputCheck(userName,userPassword)) {
                        RequestParams params = new RequestParams("http://203.0.113.10:8080/sp-itr-restful/services/userInfo/login");
                        params.addBodyParameter("loginName", userName);
                        params.addBodyParameter("loginPwd", userPassword);
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Log.d("123", result);
                                // Status 1 in the parsed LoginBean marks a successful login; any
                                // other value carries a message to show.
                                LoginBean bean = JSONObject.parseObject(result,LoginBean.class);
                                if (bean.getStatus() == 1){
                                    // apply queues the disk write in the background, but the new
                                    // values are visible to later reads right away.
                                    shpref.edit().putString("loginName", userName)
                                            .putString("loginPwd", userPassword)
                                            .putLong("userId", bean.getData().getId())
                                            .putString("nickName",bean.getData().getNickName() )
                                            .putInt("sex", bean.getData().getSex())
                                            .putString("imageUrl", bean.getData().getImgUrl()).apply();
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }else {
                                    ToastUtil.showToastUtil(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // Errors and cancellation show the same network error toast as the
                                // no-network branch.
                                ToastUtil.showToastUtil("网络异常");
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                ToastUtil.showToastUtil("网络异常");
                            }

                            @Override
                            public void onFinished() {

                            }
                        });


                    }
                }else {
                    ToastUtil.showToastUtil("网络异常");
                }
                break;
        }
    }

}
