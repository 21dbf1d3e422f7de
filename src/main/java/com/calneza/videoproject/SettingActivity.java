/*
 * Settings screen that sets its title bar text and reacts to two clicks: one opens
 * ModifyPwdActivity and the back button finishes the screen.
 */
package com.calneza.videoproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置
 */
public class SettingActivity extends AppCompatActivity {

    @ViewInject(R.id.tv_title_name)
    private TextView tvTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Injection fills tvTitleName, so it must come before the setText call below.
        x.view().inject(this);
        tvTitleName.setText("设置");
    }

    /**
     * Dispatches on the clicked view's id; any other id does nothing.
     */
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.ibtn_back:
                finish();
                break;
        }
    }
}
