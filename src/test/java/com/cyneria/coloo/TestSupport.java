package com.cyneria.coloo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyneria.coloo.domain.UserLoginInfoObject;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stub server the tests talk to, and waiting for the network to answer.
 */
public final class TestSupport {
    private static StubServer server;

    /**
     * Starts the stub server once, restores its seed data and points the app at it.
     */
    public static StubServer server() throws IOException {
        if (server == null) {
            server = StubServer.start();
        }
        server.reset();
        System.setProperty("coloo.prefix", server.prefix());
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Waits, without running the main looper, until the server's data shows the condition; then
     * gives the reply time to be queued for the main looper.
     */
    public static void waitForServer(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
        sleep(200);
    }

    /** Runs the main looper for 300 ms, so replies still on their way arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor("300 ms", () -> System.currentTimeMillis() > end);
    }

    /**
     * Brings the list's footer into view under its last row, and lets scrolling come to rest there
     * twice, quickly, as the list tells its scroll listener.
     */
    public static void restTwiceAtFooter(AbsListView.OnScrollListener listener, ListView list) {
        list.setSelection(list.getAdapter().getCount() - list.getFooterViewsCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Taps the list's row at this position, which must be on screen, as a finger would. */
    public static void tapRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 100));
    }

    /**
     * Stores the seed member as logged in, as the member screen does after a login.
     */
    public static void login(Context context) {
        SharedPreferenceUtils.getInstance(context).saveUserInfoForLogin(new Gson().fromJson(
                "{\"id\":\"1\",\"username\":\"13800000001\",\"nickname\":\"美食家\"}", UserLoginInfoObject.class));
    }

    public static void logout(Context context) {
        SharedPreferenceUtils.getInstance(context).setUserid();
    }
}
