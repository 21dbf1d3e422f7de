/*
 * Tests LoginActivity started as the launcher starts the app. A blank password is rejected before
 * anything starts, and a wrong pair shows the server's message. A good pair opens MainActivity,
 * stores the user's id and nickname in login_config, and fills both fields when login opens again.
 * The login helper builds the launch intent from the package manager and submits the form through
 * logIn.
 */
package com.calneza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.calneza.videoproject.LoginActivity;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

    private LoginActivity login(String name, String pwd) {
        Context app = RuntimeEnvironment.getApplication();
        // The app's own launch intent gives the activity the same intent a launcher start would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity activity = start(LoginActivity.class, launcher);
        logIn(activity, name, pwd);
        return activity;
    }

    @Test
    public void emptyFieldShowsCheckAndSendsNothing() {
        LoginActivity activity = login("student", "");
        assertEquals("账号或密码不能为空！", ShadowToast.getTextOfLatestToast());
        // No started activity shows the empty-field check ended the login before anything was
        // opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPairShowsServerMessage() {
        login("student", "wrong");
        // The message arrives after the server replies, so it is polled rather than asserted at
        // once.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodPairStoresUserAndOpensMain() {
        LoginActivity activity = login("student", "123456");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = activity.getSharedPreferences("login_config", Context.MODE_PRIVATE);
        // getLong defaults to 0, so a missing userId fails this check rather than passing it.
        assertEquals(1, prefs.getLong("userId", 0));
        assertEquals("张三", prefs.getString("nickName", ""));
        // A null intent starts login without the launch intent, and both fields must still come
        // back filled with the name and password just used.
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals("student", ((EditText) again.findViewById(R.id.et_userName)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }
}
