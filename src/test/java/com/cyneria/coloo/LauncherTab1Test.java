/*
 * Exercises the launcher, guide, main tabs, ad screen, update check and tab-1 shop list under
 * Robolectric, against the stub server that setUp starts before each test. Tests drive real
 * widgets with clicks, touch events and key events, then wait through TestSupport.waitFor for
 * asynchronous replies. startTab1 waits for the first page of ten rows. rows and rowText render
 * rows from the adapter wrapped in the pull-to-refresh list. open and choose drive the
 * ExpandTabView popups, and waitForStarted finds the next started intent with a given action.
 */
package com.cyneria.coloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.ui.AppGuideActivity;
import com.cyneria.coloo.ui.AppLauncherActivity;
import com.cyneria.coloo.ui.MainActivity;
import com.cyneria.coloo.ui.adActivity;
import com.cyneria.coloo.ui.tab1.Tab1_ActivityMain;
import com.cyneria.coloo.ui.tab1.Tab1_ShopInfoActivity;
import com.cyneria.coloo.view.ClearEditText;
import com.cyneria.coloo.view.ExpandTabView;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.ViewFlow;

import stubserver.StubServer;

/**
 * The launcher and its companion download, entering the app, the guide, the ad screen, the update
 * check and the tab-1 shop list with its search and filters.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTab1Test {
    /**
     * Kept so a test can edit the server's tables, as the update test does with "versions".
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Mounted external storage and an existing Download folder give the app's APK downloads a
        // place to land; the tests expect the files under Download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
    }

    @Test
    public void companionButtonDownloadsAndInstallsOrOpensTheInstalledApp() {
        // The controller is kept so the test can pause and resume this same launcher.
        ActivityController<AppLauncherActivity> controller = Robolectric.buildActivity(AppLauncherActivity.class).setup();
        AppLauncherActivity launcher = controller.get();
        Button mk = (Button) launcher.findViewById(R.id.launche_mk_btn);
        assertEquals("下载美康 APP", mk.getText().toString());
        mk.performClick();
        // The download runs in the background, so the test waits for the installer intent instead
        // of reading it at once.
        Intent install = waitForStarted(Intent.ACTION_VIEW);
        // The intent's data is a file URI, so its path is the downloaded APK.
        File apk = new File(install.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/mk_1.apk"), apk);
        // A zero-length file would mean the download wrote nothing.
        assertTrue(apk.length() > 0);
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Installed while the installer was in front: the label changes when this screen returns.
        controller.pause();
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.example.vendor.GSP365";
        companion.applicationInfo = new ApplicationInfo();
        companion.applicationInfo.packageName = companion.packageName;
        shadowOf(launcher.getPackageManager()).installPackage(companion);
        controller.resume();
        assertEquals("打开美康 APP", mk.getText().toString());

        // The package is there but its screen is not: the tap downloads the app instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        mk.performClick();
        // Checking is off again, so the next tap's launch intent is simply recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertFalse(launcher.isFinishing());
        // The fallback download reuses the same APK path.
        assertEquals(apk.getPath(), waitForStarted(Intent.ACTION_VIEW).getData().getPath());

        mk.performClick();
        // The third tap opens the companion's main screen and finishes the launcher.
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.vendor.GSP365.MainActivity", open.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // the tap guard re-enables taps
    }

    @Test
    public void guideOnFirstEntryOnlyAndItsLastButtonOpensMain() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        // The first tap counts as the first entry and goes to the guide; the second goes straight
        // to MainActivity.
        launcher.findViewById(R.id.launche_ms_btn).performClick();
        Intent first = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppGuideActivity.class.getName(), first.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // the tap guard re-enables taps
        launcher.findViewById(R.id.launche_ms_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // the tap guard re-enables taps

        // The guide is built from the recorded intent, so it receives whatever extras the launcher
        // gave it.
        AppGuideActivity guide = Robolectric.buildActivity(AppGuideActivity.class, first).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The button lives on the last page, which the pager has not created yet.
        assertNull(guide.findViewById(R.id.btn));
        // Index 2 is the last of the three pages; its views appear only once the pager lays the
        // page out, hence the wait.
        pager.setCurrentItem(2);
        TestSupport.waitFor("the last page", () -> guide.findViewById(R.id.btn) != null);
        guide.findViewById(R.id.btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainRadioButtonsSwitchTheFourTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.getTabHost();
        assertEquals("分类", tabs.getCurrentTabTag());
        // The order starts away from the default "分类" tab and ends on it, so each click changes
        // the current tab.
        int[] buttons = {R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab1};
        String[] tags = {"附近", "我的", "更多", "分类"};
        for (int i = 0; i < buttons.length; i++) {
            ((RadioButton) main.findViewById(buttons[i])).performClick();
            assertEquals(tags[i], tabs.getCurrentTabTag());
        }
    }

    @Test
    public void adScreenOnFirstTab1StartOnlyAndASwipeReportsThePage() throws Exception {
        Tab1_ActivityMain tab1 = startTab1();
        Intent ad = shadowOf(tab1).getNextStartedActivity();
        assertEquals(adActivity.class.getName(), ad.getComponent().getClassName());
        // A second start must not queue the ad screen again.
        startTab1();
        assertNull(shadowOf(tab1).getNextStartedActivity());

        adActivity screen = Robolectric.buildActivity(adActivity.class, ad).setup().get();
        ViewFlow flow = (ViewFlow) screen.findViewById(R.id.ad_view_flow);
        // currentPosition is private, so it is read by reflection.
        java.lang.reflect.Field position = adActivity.class.getDeclaredField("currentPosition");
        position.setAccessible(true);
        // A drag from x 300 to x 20 moves forward one page, to index 1 showing ad2; the reverse
        // drag returns to 0.
        swipe(flow, 300, 20);
        assertEquals(1, position.getInt(screen));
        assertEquals(R.drawable.ad2, shadowOf(((ImageView) flow.findViewById(R.id.img_id)).getDrawable()).getCreatedFromResId());
        swipe(flow, 20, 300);
        assertEquals(0, position.getInt(screen));
    }

    @Test
    public void updateCheckToastsWhenCurrentAndInstallsANewerVersion() {
        startTab1();
        // With the stub's versions unchanged, the check reports that the app is current and opens
        // no dialog.
        TestSupport.waitFor("the version toast", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Only the "main" entry is bumped, to version code 2, so the next check sees a newer
        // build.
        for (JsonElement v : server.table("versions")) {
            if ("main".equals(v.getAsJsonObject().get("kind").getAsString())) {
                v.getAsJsonObject().addProperty("versionCode", 2);
            }
        }
        startTab1();
        TestSupport.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("现在更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = waitForStarted(Intent.ACTION_VIEW);
        // The downloaded file name carries the new version code 2.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/mmdays_2.apk").getPath(), install.getData().getPath());
    }

    @Test
    public void shopListLoadsSearchesPagesAndOpensAShop() {
        Tab1_ActivityMain tab1 = startTab1();
        assertEquals(10, rows(tab1).size());
        assertEquals("知味楼", rows(tab1).get(0));

        ClearEditText edit = (ClearEditText) tab1.findViewById(R.id.edit);
        // Typing alone filters the list, without tapping search.
        edit.setText("海");
        TestSupport.waitFor("the name filter", () -> rows(tab1).equals(Arrays.asList("海港渔村", "浦江海鲜")));
        // The clear icon is the right compound drawable, present only while there is text.
        assertNotNull(edit.getCompoundDrawables()[2]);
        long now = SystemClock.uptimeMillis();
        // x lies 4 pixels inside the right padding edge. That is within the band between width
        // minus total right padding and width minus right padding, which ClearEditText treats as
        // the icon.
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, edit.getWidth() - edit.getPaddingRight() - 4, 4, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
        // Emptying the field brings back the unfiltered first page.
        TestSupport.waitFor("page 1 again", () -> rows(tab1).size() == 10);

        PullToRefreshListView list = (PullToRefreshListView) tab1.findViewById(R.id.pull_refresh_list);
        pullUp(list);
        // Page 2 adds four rows to the ten, and the refresh indicator must have stopped.
        TestSupport.waitFor("page 2", () -> rows(tab1).size() == 14 && !list.isRefreshing());
        pullUp(list);
        // A further pull finds nothing more: the end toast shows and the count stays at 14.
        TestSupport.waitFor("the end toast", () -> "数据已全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, rows(tab1).size());

        // Drains any activity started earlier (the first tab-1 start queues the ad screen), so the
        // next read is the shop screen.
        shadowOf(tab1).getNextStartedActivity();
        // The tapped row's shop id and name travel to the shop screen as extras.
        list.getRefreshableView().performItemClick(null, 3, 0);
        Intent shop = shadowOf(tab1).getNextStartedActivity();
        assertEquals(Tab1_ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("id"));
        assertEquals("蜀香火锅", shop.getStringExtra("name"));
    }

    @Test
    public void emptySearchShakesToastsAndVibratesWithoutARequest() {
        Tab1_ActivityMain tab1 = startTab1();
        ClearEditText edit = (ClearEditText) tab1.findViewById(R.id.edit);
        ViewSwitcher switcher = (ViewSwitcher) tab1.findViewById(R.id.viewSwitcher_id);
        // Search with an empty field must shake the field, show a toast and vibrate. It must also
        // leave the switcher on its list child and the rows untouched, which shows that no request
        // was sent.
        tab1.findViewById(R.id.search_id).performClick();
        assertNotNull(edit.getAnimation());
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) tab1.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals(10, rows(tab1).size());

        edit.setText("火锅");
        TestSupport.waitFor("the typed search", () -> rows(tab1).equals(Arrays.asList("蜀香火锅")));
        tab1.findViewById(R.id.search_id).performClick();
        // A real search shows the loading child 0 at once, and the wait below needs it back at 1.
        assertEquals(0, switcher.getDisplayedChild());
        TestSupport.waitFor("the searched list", () -> rows(tab1).equals(Arrays.asList("蜀香火锅")) && switcher.getDisplayedChild() == 1);

        // Typed quickly, each letter sends a request; only the last text's shops are listed.
        edit.setText("味");
        // setText then append gives two texts in quick succession: "味", then "味斋".
        edit.append("斋");
        TestSupport.waitFor("the last text's shops", () -> rows(tab1).equals(Arrays.asList("京味斋")));
        // The check repeats after settling, so a late reply for "味" cannot pass unnoticed.
        TestSupport.settle();
        assertEquals(Arrays.asList("京味斋"), rows(tab1));
    }

    @Test
    public void filterChoicesSetTheTitleAndTheRequestAndBackClosesThePanelFirst() {
        Tab1_ActivityMain tab1 = startTab1();
        ExpandTabView bar = (ExpandTabView) tab1.findViewById(R.id.expandtab_view);
        // Header 1 starts with its default title before any choice.
        assertEquals("诚信等级", bar.getTitle(1));

        // Row 1 of header 1's list sets both the title and the filter to 红榜, and the matching rows
        // show that level.
        choose(bar, 1, R.id.listView, 1);
        assertEquals("红榜", bar.getTitle(1));
        TestSupport.waitFor("the 红榜 shops", () -> rows(tab1).equals(Arrays.asList("南洋风味", "粤港茶餐厅")));
        assertEquals("红榜", rowText(tab1, 0, R.id.textView_shopXinYi_id));

        PopupWindow left = open(bar, 0);
        ListView groups = (ListView) left.getContentView().findViewById(R.id.listView);
        // Group 2 on the left is picked first, so its entries fill listView2 before choose taps
        // one.
        groups.performItemClick(null, 2, 2);
        choose(bar, 0, R.id.listView2, 2);
        assertEquals("21-50元", bar.getTitle(0));
        TestSupport.waitFor("红榜 at 21-50元", () -> rows(tab1).equals(Arrays.asList("粤港茶餐厅")));

        // Row 0 of header 1 drops the level filter while the price range stays in effect.
        choose(bar, 1, R.id.listView, 0);
        TestSupport.waitFor("all at 21-50元", () -> rows(tab1).equals(Arrays.asList("彩云小馆", "粤港茶餐厅")));
        // Row 4 of the sort panel reorders the two shops and renames the header 人均.
        choose(bar, 2, R.id.listView, 4);
        assertEquals("人均", bar.getTitle(2));
        TestSupport.waitFor("sorted by price", () -> rows(tab1).equals(Arrays.asList("粤港茶餐厅", "彩云小馆")));

        // Other keys go on to the system, so the volume keys work.
        assertFalse(tab1.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        PopupWindow sort = open(bar, 2);
        // Back is sent as a down event and an up event; the first pair only closes the open panel.
        tab1.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tab1.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(sort.isShowing());
        assertFalse(tab1.isFinishing());
        // With no panel open, the second Back finishes the tab.
        tab1.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tab1.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(tab1.isFinishing());
    }

    /** Starts tab 1 as the tab host does and waits for page 1 of the shop list. */
    private static Tab1_ActivityMain startTab1() {
        Tab1_ActivityMain tab1 = Robolectric.buildActivity(Tab1_ActivityMain.class).setup().get();
        // Ten rows is the first page's size.
        TestSupport.waitFor("page 1", () -> rows(tab1).size() == 10);
        return tab1;
    }

    private static List<String> rows(Activity tab1) {
        // The pull-to-refresh list wraps the data adapter in a HeaderViewListAdapter, so
        // unwrapping yields only data rows, without header or footer.
        ListAdapter adapter = ((HeaderViewListAdapter) list(tab1).getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(rowText(tab1, i, R.id.textView_shopName_id));
        }
        return names;
    }

    private static String rowText(Activity tab1, int row, int id) {
        ListAdapter adapter = ((HeaderViewListAdapter) list(tab1).getAdapter()).getWrappedAdapter();
        // Each call builds a fresh row view with nothing to reuse, so rows that are off screen can
        // be read too.
        return ((TextView) adapter.getView(row, null, list(tab1)).findViewById(id)).getText().toString();
    }

    private static ListView list(Activity tab1) {
        return ((PullToRefreshListView) tab1.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** Taps a header of the filter bar and returns the panel it opened. */
    private static PopupWindow open(ExpandTabView bar, int header) {
        // ExpandTabView's only children are its header toggle buttons, so the child index is the
        // header index.
        bar.getChildAt(header).performClick();
        // The shadow application remembers the most recently shown popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Picks a row of a list in a filter panel; the panel must close. */
    private static void choose(ExpandTabView bar, int header, int listId, int row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A panel that is already open, as after a group tap, is reused; another tap on its header
        // would close it instead.
        if (popup == null || !popup.isShowing()) {
            popup = open(bar, header);
        }
        ((ListView) popup.getContentView().findViewById(listId)).performItemClick(null, row, row);
        assertFalse(popup.isShowing());
    }

    /** Drags the list up from its last row, past the footer, and lets go. */
    private static void pullUp(PullToRefreshListView list) {
        // The last data row: the footer row behind it cannot be selected.
        list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 2);
        // Lets the selection scroll settle before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        float y = list.getHeight() - 10;
        // Down near the bottom edge, two small moves up, a move to the top and an up at the top: a
        // drag long enough to trigger the pull from the end.
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 30},
                {MotionEvent.ACTION_MOVE, y - 40}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            // x stays at 100, and all events share one timestamp.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) step[0], 100, step[1], 0));
        }
    }

    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        // The up event comes 100 ms later at toX on the same y, making a quick horizontal drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** Waits for the app to start an activity with this action, skipping others. */
    private static Intent waitForStarted(String action) {
        // A one-element array holds the result, since the lambda may capture only effectively
        // final locals.
        Intent[] found = new Intent[1];
        TestSupport.waitFor("an intent " + action, () -> {
            Intent next;
            // Intents with another action are consumed and dropped while scanning.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (action.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
