package com.cyneria.coloo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cyneria.coloo.domain.UserLoginInfoObject;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.io.IOException;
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
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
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
