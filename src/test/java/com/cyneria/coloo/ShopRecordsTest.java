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
        List<String> rows = rows(open(ChengXinRecordActivity.class, "1"));
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).endsWith("诚信"));
        assertTrue(rows.get(1), rows.get(1).endsWith("守信"));
        assertTrue(rows.get(2), rows.get(2).endsWith("警示"));
    }

    @Test
    public void inspectionsShowTheirFindingsWithoutTheDateLine() throws Exception {
        List<String> rows = rows(open(CheckInfoActivity.class, "1"));
        assertEquals("2024-03-12|知味楼|上城区市场监督管理局|后厨卫生良好\r\n冷藏记录齐全", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("2023-09-05|"));
    }

    @Test
    public void penaltiesShowCaseNumberAndDecision() throws Exception {
        List<String> rows = rows(open(AdministrativePenaltyActivity.class, "1"));
        assertEquals("超范围经营案|杭上市监罚〔2023〕101号|2023-10-08|知味楼|上城区市场监督管理局|"
                + "未经许可销售散装白酒\r\n罚款人民币伍仟元", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("食品标签不合格案|"));
    }

    @Test
    public void awardsShowNewestFirst() throws Exception {
        List<String> rows = rows(open(AwardActivity.class, "1"));
        assertEquals("餐饮服务食品安全示范单位|HZ-2023-018|杭州市市场监督管理局|2023-12-01", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("浙江老字号|"));
    }

    @Test
    public void camerasShowTheirNames() throws Exception {
        assertEquals(List.of("后厨操作间", "凉菜间"), rows(open(CameraListActivity.class, "1")));
    }

    @Test
    public void anUnreachableServerToastsAndShowsTheEmptyList() {
        System.setProperty("coloo.prefix", "http://127.0.0.1:9/");
        Activity activity = Robolectric.buildActivity(AwardActivity.class, intent(AwardActivity.class, "1"))
                .setup().get();
        ViewSwitcher switcher = activity.findViewById(R.id.viewSwitcher_id);
        TestSupport.waitFor("the failure", () -> switcher.getDisplayedChild() == 1);
        assertEquals("获取数据失败!", ShadowToast.getTextOfLatestToast());
    }

    private static Intent intent(Class<? extends Activity> type, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id);
    }

    private static Intent open(Class<? extends Activity> type, String id) throws Exception {
        TestSupport.server();
        return intent(type, id);
    }

    /** Starts the screen with the intent, waits for its list and returns each row's texts joined by "|". */
    private static List<String> rows(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ListView list = activity.findViewById(R.id.listView_id);
        TestSupport.waitFor("the records", () -> list.getChildCount() > 1);
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.viewSwitcher_id)).getDisplayedChild());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /** The texts the code sets: those of views with ids (labels have none). */
    private static void collect(View view, List<String> texts) {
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
