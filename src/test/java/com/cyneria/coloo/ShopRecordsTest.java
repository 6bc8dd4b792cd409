/*
 * Opens shop 1's page against the stub server, clicks one record link, checks that the started
 * Intent names the expected screen, then starts that screen and reads its list rows. fromShopPage
 * waits for the shop's integrity text and checks that all four record links are enabled before the
 * click. rows turns each laid-out row into the texts of its id'd views, joined by "|". toastOf
 * covers the empty and failed replies, reading the toast and the empty list. TestSupport.server
 * resets the seed data and sets the coloo.prefix property that RestClient reads on every request.
 */
package com.cyneria.coloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.ui.tab1.AdministrativePenaltyActivity;
import com.cyneria.coloo.ui.tab1.AwardActivity;
import com.cyneria.coloo.ui.tab1.CameraListActivity;
import com.cyneria.coloo.ui.tab1.CheckInfoActivity;
import com.cyneria.coloo.ui.tab1.ChengXinRecordActivity;
import com.cyneria.coloo.ui.tab1.Tab1_ShopInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's records: integrity history, inspections, penalties, awards and cameras, each opened
 * from the shop page and filled from the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopRecordsTest {

    @Test
    public void integrityHistoryShowsTheRatingsNewestFirst() throws Exception {
        List<String> rows = rows(fromShopPage(R.id.textView_shopXinYi_id), ChengXinRecordActivity.class);
        assertEquals(3, rows.size());
        // Only the endings are checked, so the three rating labels must come in exactly this
        // order.
        assertTrue(rows.get(0), rows.get(0).endsWith("诚信"));
        assertTrue(rows.get(1), rows.get(1).endsWith("守信"));
        assertTrue(rows.get(2), rows.get(2).endsWith("警示"));
    }

    @Test
    public void inspectionsShowTheirFindingsWithoutTheDateLine() throws Exception {
        List<String> rows = rows(fromShopPage(R.id.shop_cxjl_id), CheckInfoActivity.class);
        // The whole first row is compared, so any id'd text view added to or dropped from the row
        // layout fails here; the findings keep their CRLF line break.
        assertEquals("2024-03-12|知味楼|上城区市场监督管理局|后厨卫生良好\r\n冷藏记录齐全", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("2023-09-05|"));
    }

    @Test
    public void penaltiesShowCaseNumberAndDecision() throws Exception {
        List<String> rows = rows(fromShopPage(R.id.shop_xzcl_id), AdministrativePenaltyActivity.class);
        assertEquals("超范围经营案|杭上市监罚〔2023〕101号|2023-10-08|知味楼|上城区市场监督管理局|"
                + "未经许可销售散装白酒\r\n罚款人民币伍仟元", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("食品标签不合格案|"));
    }

    @Test
    public void awardsShowNewestFirst() throws Exception {
        List<String> rows = rows(fromShopPage(R.id.shop_jlxx_id), AwardActivity.class);
        assertEquals("餐饮服务食品安全示范单位|HZ-2023-018|杭州市市场监督管理局|2023-12-01", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("浙江老字号|"));
    }

    @Test
    public void camerasShowTheirNames() throws Exception {
        assertEquals(List.of("后厨操作间", "凉菜间"), rows(fromShopPage(R.id.shop_sstx_id), CameraListActivity.class));
    }

    @Test
    public void noRecordsAndAnUnreachableServerEachToast() throws Exception {
        TestSupport.server();
        // Shop 3 has no integrity records in the seed data, so its empty answer brings the
        // all-loaded toast.
        toastOf(ChengXinRecordActivity.class, "3", "数据已全部加载完毕");
        // Set after server(), so this request goes to port 9 on loopback; the refused connection
        // brings the failure toast. The next call to server() puts the stub prefix back.
        System.setProperty("coloo.prefix", "http://127.0.0.1:9/");
        toastOf(AwardActivity.class, "1", "获取数据失败!");
    }

    /** Starts the screen for the shop, waits until it shows its (empty) list and checks the toast. */
    private static void toastOf(Class<? extends Activity> screen, String id, String toast) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        ViewSwitcher switcher = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.viewSwitcher_id);
        // The switcher moves to child 1, the list, once an answer, good or failed, has been
        // handled.
        TestSupport.waitFor("the answer", () -> switcher.getDisplayedChild() == 1);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) switcher.findViewById(R.id.listView_id)).getCount());
    }

    /** Opens shop 1's page as the tab-1 list does, clicks the view and returns the Intent it started. */
    private static Intent fromShopPage(int viewId) throws Exception {
        // Runs first, so the shop page's own request already meets fresh seed data.
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tab1_ShopInfoActivity.class)
                .putExtra("id", "1").putExtra("name", "知味楼");
        Activity shop = Robolectric.buildActivity(Tab1_ShopInfoActivity.class, intent).setup().get();
        TextView integrity = shop.findViewById(R.id.textView_shopXinYi_id);
        // The links are checked only after the shop data has arrived, because that is when the
        // integrity text is filled.
        TestSupport.waitFor("the shop", () -> integrity.getText().length() > 0);
        for (int id : new int[] {R.id.shop_cxjl_id, R.id.shop_xzcl_id, R.id.shop_jlxx_id, R.id.shop_sstx_id}) {
            assertTrue(shop.findViewById(id).isEnabled());
        }
        shop.findViewById(viewId).performClick();
        return shadowOf(shop).getNextStartedActivity();
    }

    /** Starts the screen as the app would, waits for its list and returns each row's texts joined by "|". */
    private static List<String> rows(Intent intent, Class<? extends Activity> screen) {
        // Fails early with both class names when the click opened a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView_id);
        // Each case here expects two or more rows, so waiting for more than one child waits for
        // the reply to be shown.
        TestSupport.waitFor("the records", () -> list.getChildCount() > 1);
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.viewSwitcher_id)).getDisplayedChild());
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled off screen would not be returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /** The texts the code sets: those of views with ids (labels have none). */
    private static void collect(View view, List<String> texts) {
        // Labels from the layout have no id, which keeps them out of the joined text.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
