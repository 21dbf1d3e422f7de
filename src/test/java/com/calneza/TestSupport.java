package com.calneza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calneza.videoproject.LoginActivity;
import com.calneza.videoproject.MainActivity;
import com.calneza.videoproject.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.cache.DiskCacheEntity;
import org.xutils.config.DbConfigs;
import org.xutils.x;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.RestServer;

/** Base of the tests: the stand-in server on loopback, reached through the proxy settings. */
public abstract class TestSupport {
    protected RestServer server;

    @Before
    public void startServer() throws Exception {
        // each test starts without the responses an earlier one left in xUtils' cache
        x.getDb(DbConfigs.HTTP.getConfig()).delete(DiskCacheEntity.class);
        server = RestServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Calls the stand-in server directly, as the test's own check of what it stored. */
    public JSONObject call(String call) {
        try {
            URL url = new URL("http://127.0.0.1:" + server.port() + "/sp-itr-restful/services/" + call);
            try (InputStream in = url.openConnection(Proxy.NO_PROXY).getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** MainActivity opened by a logged-in user 1. */
    public static MainActivity main() {
        loggedIn(1, "张三");
        return start(MainActivity.class, null);
    }

    /** Taps a bottom tab of MainActivity and returns the view with that id once its fragment shows it. */
    public static <T extends View> T tab(MainActivity main, int tab, int id) {
        main.findViewById(tab).performClick();
        waitUntil(() -> main.findViewById(id) != null);
        return main.findViewById(id);
    }

    /** Scrolls the list to its last row and lets it settle, as LoadMore watches for. */
    public static void scrollToBottom(ListView list) {
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int count = list.getAdapter().getCount();
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Fills in LoginActivity's fields and taps its login button. */
    public static void logIn(LoginActivity login, String name, String pwd) {
        ((EditText) login.findViewById(R.id.et_userName)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Rows of the list, without its footer. */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Stores a logged-in user as LoginActivity does. */
    public static void loggedIn(long userId, String nickName) {
        RuntimeEnvironment.getApplication().getSharedPreferences("login_config", Context.MODE_PRIVATE).edit()
                .putLong("userId", userId).putString("nickName", nickName).apply();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity that this one started last, started in turn. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays the list out tall enough for all its rows to be views. */
    public static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** A quick finger tap on the list's first row; the list lays out its rows on the way up. */
    public static void touchFirstRow(ListView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    public static void tapRow(ListView list, int position) {
        layOut(list);
        list.performItemClick(list.getChildAt(position), position, position);
    }
}
