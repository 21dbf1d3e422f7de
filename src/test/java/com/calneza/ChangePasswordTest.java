/*
 * Drives the change-password screen from the Mine tab through settings. It checks that bad input
 * is rejected on the screen and that a valid change sends the user to login, where only the new
 * password works. The fill helper types all three fields and taps submit, so each call is one full
 * attempt on the same ModifyPwdActivity.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.calneza.videoproject.LoginActivity;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.ModifyPwdActivity;
import com.calneza.videoproject.R;
import com.calneza.videoproject.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends TestSupport {

    /**
     * An empty string leaves that field blank, which is how the first attempt below reaches the
     * empty-password message.
     */
    private static void fill(ModifyPwdActivity activity, String old, String pwd, String confirm) {
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_confirm_new_pwd)).setText(confirm);
        activity.findViewById(R.id.btn_modify_pwd).performClick();
    }

    @Test
    public void checksInputsThenChangesAndNewPasswordLogsIn() {
        MainActivity main = main();
        tab(main, R.id.rb_mine, R.id.ibtn_setting).performClick();
        SettingActivity setting = next(main);
        setting.findViewById(R.id.tv_modify_pwd).performClick();
        ModifyPwdActivity modify = next(setting);

        fill(modify, "123456", "", "");
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        fill(modify, "123456", "abc123", "abc124");
        assertEquals("两次密码输入不一致!请确认", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt may start an activity, so the login screen reached later can
        // only come from the valid change.
        assertNull(shadowOf(modify).getNextStartedActivity());

        fill(modify, "123456", "abc123", "abc123");
        // The change finishes asynchronously, so the test polls with peek, which leaves the intent
        // queued for next to consume.
        waitUntil(() -> shadowOf(modify).peekNextStartedActivity() != null);
        LoginActivity login = next(modify);
        logIn(login, "student", "123456");
        // The old password must now get the server's wrong-credentials message before the new one
        // is tried on the same login screen.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "student", "abc123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
