/*
 * Checks three shared behaviours. The user agreement text falls back to a fixed message when its
 * request cannot connect. CommonUtil.isMobileNO accepts and rejects sample numbers. Shop icons in
 * the tab-1 list end up as bitmaps downloaded from the stub server rather than the app's
 * placeholders.
 */
package com.cyneria.coloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyneria.coloo.app.MyApplication;
import com.cyneria.coloo.ui.tab1.Tab1_ActivityMain;
import com.cyneria.coloo.utils.CommonUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared joins every screen rests on: the agreement fallback, the mobile rule, images from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void agreementFallsBackWhenTheServerIsDown() throws Exception {
        // Port 9 on the loopback address normally has no listener, so the agreement request fails
        // to connect.
        System.setProperty("coloo.prefix", "http://127.0.0.1:9/");
        // The call runs on the common pool, and get() blocks for its result, keeping the request
        // off the test thread.
        String got = CompletableFuture.supplyAsync(() -> MyApplication.getInstance().getGuidHtmlStr()).get();
        assertEquals("获取用户协议失败,请稍后重试!", got);
    }

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue(CommonUtil.isMobileNO("13800000001"));
        assertTrue(CommonUtil.isMobileNO("19912345678"));
        assertFalse(CommonUtil.isMobileNO(""));
        assertFalse(CommonUtil.isMobileNO(null));
        assertFalse(CommonUtil.isMobileNO("12800000001"));
        assertFalse(CommonUtil.isMobileNO("1380000000"));
        assertFalse(CommonUtil.isMobileNO("138000000012"));
    }

    @Test
    public void shopImagesLoadFromTheServer() throws Exception {
        TestSupport.server();
        Tab1_ActivityMain tab = Robolectric.buildActivity(Tab1_ActivityMain.class).setup().get();
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestSupport.waitFor("the shop image", () -> {
            // At least two rows must exist before child 1 can be read.
            if (list.getChildCount() < 2) {
                return false;
            }
            Drawable icon = ((ImageView) list.getChildAt(1).findViewById(R.id.imageView_shopIcon_id)).getDrawable();
            // The server's placeholder images are 16 pixels wide, the app's own placeholders 64.
            return icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap().getWidth() == 16;
        });
    }
}
