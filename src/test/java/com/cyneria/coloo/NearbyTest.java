/*
 * Drives the tab-2 nearby-shops screen under Robolectric against the stub server. Each test plants
 * a last known location with the shadow LocationManager, builds the activity with start(), and
 * waits for the list to reach a row count. It then checks texts, toasts, started Intents and
 * filter popups. The helpers read shops through the adapter wrapped inside the pull-to-refresh
 * list, and pick and open drive the ExpandTabView filter popups. controller and tab hold the
 * activity from the latest start() call, so every view helper must run after it.
 */
package com.cyneria.coloo;

import static com.cyneria.coloo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.domain.EnterpriseObject;
import com.cyneria.coloo.ui.tab1.Tab1_ShopInfoActivity;
import com.cyneria.coloo.ui.tab2.Tab2_ActivityMain;
import com.cyneria.coloo.view.ExpandTabView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Tab 2: shops near the device's last known location, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    /**
     * Kept next to tab so a test can walk the same activity through pause, stop, restart and
     * resume.
     */
    private ActivityController<Tab2_ActivityMain> controller;
    private Tab2_ActivityMain tab;

    @Before
    public void setUp() throws Exception {
        // Obtains the stub server before any activity is built; the returned server is not kept
        // here.
        TestSupport.server();
    }

    @Test
    public void shopsWithinTheChosenDistanceNearestFirstByNameAndPage() {
        // Planted before start() so the fix taken while the activity is set up can find it; the
        // retry test shows the result without it.
        locateAtShopOne(LocationManager.NETWORK_PROVIDER);
        start();
        // At the starting 50 m distance only shop one, which sits on the planted point, is in
        // range.
        waitFor("the shops within 50 m", () -> shops().size() == 1);
        // The line shows latitude, then longitude, each with six decimals, so 30.2741 becomes
        // 30.274100.
        assertEquals("30.274100, 120.155100", text(R.id.textViewLocation));
        assertEquals("知味楼", shops().get(0).getEnterprise_name());

        // The search box is still empty here, so the search answers with the notempty toast.
        tab.findViewById(R.id.search_id).performClick();
        assertEquals(tab.getString(R.string.notempty), ShadowToast.getTextOfLatestToast());

        // Distance panel, group 3, entry 6, which the title check below confirms is 1000 m.
        pick(0, 3, 6);
        // Pages hold ten shops, so the first page is full.
        waitFor("the first page within 1000 m", () -> shops().size() == 10);
        assertEquals("1000米", ((ExpandTabView) tab.findViewById(R.id.expandtab_view)).getTitle(0));
        assertTrue(nearestFirst());
        // The second page adds two shops, taking the list from 10 to 12, and each one must still
        // be within the chosen 1000 m.
        tab.onRefresh((PullToRefreshListView) tab.findViewById(R.id.pull_refresh_list)); // as a pull-up releases
        waitFor("the second page", () -> shops().size() == 12);
        assertTrue(shops().get(11).getDistance() <= 1000);

        ((TextView) tab.findViewById(R.id.edit)).setText("火锅");
        // Typing a name filters the shops by name, and only shop id 3 matches.
        waitFor("the name search", () -> shops().size() == 1 && shops().get(0).getId().equals("3"));

        // Typed quickly, each letter sends a request; only the last text's shops are listed.
        ((TextView) tab.findViewById(R.id.edit)).setText("味");
        ((TextView) tab.findViewById(R.id.edit)).append("斋");
        waitFor("the last text's shops", () -> shops().size() == 1 && shops().get(0).getId().equals("9"));
        // Lets any late reply arrive; the list must still hold only the single shop for "味斋", so
        // an earlier reply for "味" must not replace it.
        TestSupport.settle();
        assertEquals(1, shops().size());
    }

    @Test
    public void withoutALocationTheLineOffersARetry() {
        // No location is planted in this test, so the fix fails.
        start();
        waitFor("the failed fix", () -> "定位失败,点我重试".equals(text(R.id.textViewLocation)));
        // The failure toast carries the location error code, here 62.
        assertEquals("定位失败,错误码:62", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shops().size());

        locateAtShopOne(LocationManager.GPS_PROVIDER); // a GPS fix counts too
        // Tapping the failed location line asks for a fix again.
        tab.findViewById(R.id.textViewLocation).performClick();
        waitFor("the shops after the retry", () -> shops().size() == 1);
        assertEquals("30.274100, 120.155100", text(R.id.textViewLocation));

        // Leaving the tab stops the client; a tap after coming back locates again.
        controller.pause().stop().restart().start().resume();
        // Right after this tap the list is empty, and shops come back only once the new fix has
        // led to a reload.
        tab.findViewById(R.id.textViewLocation).performClick();
        assertEquals(0, shops().size());
        waitFor("the shops after the tab came back", () -> shops().size() == 1);
    }

    @Test
    public void aRowOpensTheShopAndBackClosesAnOpenFilterFirst() {
        locateAtShopOne(LocationManager.NETWORK_PROVIDER);
        start();
        waitFor("the shops within 50 m", () -> shops().size() == 1);
        // Group 3, entry 1 widens the distance to 100 m, which brings in a second shop.
        pick(0, 3, 1);
        waitFor("the shops within 100 m", () -> shops().size() == 2);
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Positions passed to a ListView count its header row, so position 2 lands on the second
        // shop, 老街面馆.
        list.performItemClick(null, 2, 0);
        // The row click starts the shop page and passes the shop's id and name as extras.
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(Tab1_ShopInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("id"));
        assertEquals("老街面馆", started.getStringExtra("name"));

        PopupWindow filter = open(1);
        // While a filter popup is open, Back is consumed (true) and only closes the popup.
        assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(filter.isShowing());
        // Other keys go on to the system, so the volume keys work.
        assertFalse(tab.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void aChosenSortReplacesNearestFirst() {
        locateAtShopOne(LocationManager.NETWORK_PROVIDER);
        start();
        waitFor("the shops within 50 m", () -> shops().size() == 1);
        pick(0, 3, 6);
        waitFor("the first page within 1000 m", () -> shops().size() == 10);
        // Group -1 means the sort panel has one list, so entry 1 is tapped in it directly.
        pick(2, -1, 1);
        // byScore() is a copy of the list sorted by descending score, so equality means the list
        // is already in that order.
        waitFor("the best rated first", () -> shops().size() == 10 && byScore().equals(shops()));
        // The score order differs from the distance order here, which shows that the chosen sort
        // replaced nearest first.
        assertFalse(nearestFirst());
    }

    @Test
    public void aFailedLoadIsToldAndTheListShown() throws Exception {
        locateAtShopOne(LocationManager.NETWORK_PROVIDER);
        // No server, then a server that answers with an error page instead of JSON.
        for (String prefix : new String[]{"http://127.0.0.1:9/", TestSupport.server().prefix() + "files/"}) {
            // Clears earlier toasts so each pass waits for its own failure toast and not the
            // previous pass's.
            ShadowToast.reset();
            // The prefix is read when the activity starts, so it is set before each start();
            // nothing listens on port 9 of localhost, so the first pass cannot connect.
            System.setProperty("coloo.prefix", prefix);
            start();
            waitFor("the failure toast", () -> "获取企业列表失败!".equals(ShadowToast.getTextOfLatestToast()));
            // Child 1 of the switcher is the list side, and it is shown even though loading
            // failed.
            assertEquals(1, ((ViewSwitcher) tab.findViewById(R.id.viewSwitcher_id)).getDisplayedChild());
        }
    }

    /**
     * Makes shop one's coordinates the provider's last known location, stamped with the current
     * time.
     */
    private void locateAtShopOne(String provider) {
        Location location = new Location(provider);
        location.setLatitude(30.2741);
        location.setLongitude(120.1551);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(provider, location);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist
     * before the test reads them.
     */
    private void start() {
        controller = Robolectric.buildActivity(Tab2_ActivityMain.class).setup();
        tab = controller.get();
    }

    /** Opens a filter tab and taps the entry, in the left panel after its group (group -1: no groups). */
    private void pick(int filter, int group, int entry) {
        // Opens the filter popup first so the panel's lists can be reached through its content
        // view.
        View panel = open(filter).getContentView();
        // With groups, the left list picks the group and the right list, listView2, holds that
        // group's entries; without groups the entries sit in the left list.
        if (group >= 0) {
            ((ListView) panel.findViewById(R.id.listView)).performItemClick(null, group, 0);
        }
        ((ListView) panel.findViewById(group >= 0 ? R.id.listView2 : R.id.listView)).performItemClick(null, entry, 0);
    }

    private PopupWindow open(int filter) {
        ((ExpandTabView) tab.findViewById(R.id.expandtab_view)).getChildAt(filter).performClick();
        // Takes the latest popup the application shadow has seen, so it must be read right after
        // the tab click that opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private List<EnterpriseObject> shops() {
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Unwrapping the header adapter makes the indices count shops only, not header or footer
        // rows.
        Adapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<EnterpriseObject> shops = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shops.add((EnterpriseObject) adapter.getItem(i));
        }
        return shops;
    }

    private boolean nearestFirst() {
        // Checks that distances never decrease; an empty or one-row list counts as nearest first.
        // shops() is rebuilt on every call.
        for (int i = 1; i < shops().size(); i++) {
            if (shops().get(i - 1).getDistance() > shops().get(i).getDistance()) {
                return false;
            }
        }
        return true;
    }

    private List<EnterpriseObject> byScore() {
        List<EnterpriseObject> sorted = new ArrayList<>(shops());
        // Comparing b to a gives descending score; List.sort is stable, so tied shops keep their
        // list order and the equality check still holds.
        sorted.sort((a, b) -> Float.compare(b.getScore(), a.getScore()));
        return sorted;
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
