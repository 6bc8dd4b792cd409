/*
 * Checks each row of tab 4's menu: a test clicks Tab4_ActivityMain's list, builds the activity
 * named by the recorded intent, and inspects what that screen shows. Tests that need server data
 * start the stub server first through TestSupport.server. One test instead sets the coloo.prefix
 * system property to a local port with no server, to reach the failure toast. Helpers walk the
 * view tree, either to join all visible text or to find the first image.
 */
package com.cyneria.coloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneria.coloo.ui.tab4.Tab4_ActivityMain;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Tab 4 (更多): each row of Tab4_ActivityMain opens its screen, as its onItemClick does.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Test
    public void govNewsListsTheServerItemsAndATapShowsTheContent() throws Exception {
        TestSupport.server();
        Activity news = open(0);
        ListView list = (ListView) news.findViewById(R.id.gov_news_listview);
        // The news list fills from the server asynchronously, so its count of 3 is awaited.
        TestSupport.waitFor("news", () -> list.getAdapter().getCount() == 3);
        assertTrue(list.isShown());
        assertEquals("诚信红黑榜发布", text(list.getAdapter().getView(1, null, list), R.id.news_title));

        // The detail screen opens from the news list in the same way the menu opens the news
        // screen.
        Activity detail = click(news, list, 1);
        String content = ((TextView) detail.findViewById(R.id.textViewContent_id)).getText().toString();
        assertTrue(content, content.startsWith("本季度共有12家餐饮企业进入红榜"));
        // The content is shown as rendered text, with no raw <p> markup left in it.
        assertFalse(content.contains("<p>"));
    }

    @Test
    public void govNewsToastsWhenTheServerIsDown() {
        // Points requests at a loopback port with no stub server, so the fetch fails.
        System.setProperty("coloo.prefix", "http://127.0.0.1:9/");
        Activity news = open(0);
        TestSupport.waitFor("toast", () -> "获取数据失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The list stays shown even when loading fails.
        assertTrue(news.findViewById(R.id.gov_news_listview).isShown());
    }

    @Test
    public void helpScreensShowTheirText() {
        // Rows 1 and 2 are static help screens; text from the whole window is joined and searched.
        assertTrue(allText(open(1).getWindow().getDecorView()).contains("预订成功后"));
        assertTrue(allText(open(2).getWindow().getDecorView()).contains("我的积分"));
    }

    @Test
    public void userAgreementArrivesFromTheServer() throws Exception {
        TestSupport.server();
        Activity guid = open(3);
        TextView agreement = (TextView) guid.findViewById(R.id.textView);
        TestSupport.waitFor("agreement", () -> agreement.getText().toString().startsWith("用户协议"));
        assertFalse(agreement.getText().toString().contains("<p>"));
        // The most recent dialog, shown while the agreement loads, must be closed by the time the
        // text arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qrScreenShowsItsImage() {
        View root = open(4).getWindow().getDecorView();
        assertNotNull(firstImage(root).getDrawable());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForAnUpdate() throws Exception {
        StubServer server = TestSupport.server();
        Activity about = open(5);
        assertEquals("当前版本:1.0", text(about.getWindow().getDecorView(), R.id.textViewCVN));

        View check = about.findViewById(R.id.checkLayout);
        check.performClick();
        // While the server's main version is not newer, the check only toasts the versionnew
        // string.
        String latest = about.getString(R.string.versionnew);
        TestSupport.waitFor("versionnew", () -> latest.equals(ShadowToast.getTextOfLatestToast()));

        for (JsonElement row : server.table("versions")) {
            if (row.getAsJsonObject().get("kind").getAsString().equals("main")) {
                // Raising versionCode to 2 on the main row makes the next check offer an update
                // dialog instead of the toast.
                row.getAsJsonObject().addProperty("versionCode", 2);
            }
        }
        check.performClick();
        TestSupport.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("暂不更新", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    /** Taps the row at position in the tab-4 menu and starts the screen it asks for. */
    private static Activity open(int position) {
        // Each call builds a new tab 4 and passes the row view, inflated from the adapter, to the
        // click.
        Tab4_ActivityMain tab4 = Robolectric.buildActivity(Tab4_ActivityMain.class).setup().get();
        return click(tab4, (ListView) tab4.findViewById(R.id.listView_id), position);
    }

    private static Activity click(Activity from, ListView list, int position) {
        // The position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String allText(View view) {
        // Joins text in depth-first order with no separator, so a contains check can match across
        // two neighbouring views.
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Returns the first ImageView in depth-first order, or null when the tree has none.
     */
    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
