/*
 * Exercises the shop page and every screen reached from it (details, map, dialing, sharing,
 * collecting, hot dishes, complaints, comments, dish picking and booking) under Robolectric
 * against the stub server. Screens are checked by their texts, and the server by the JSON tables
 * it stores. follow() builds the screen that the previous one started, using the Intent the app
 * made, while start() builds a screen from a hand-made Intent. Each test begins logged out and
 * logs in partway through, so the refusal toast is seen before the member path. submit() clicks a
 * labelled button and waits for a new toast, and fields() reads back the row stored last.
 */
package com.cyneria.coloo;

import static com.cyneria.coloo.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.cyneria.coloo.domain.CommentObject;
import com.cyneria.coloo.domain.FeedBackObject;
import com.cyneria.coloo.ui.tab1.*;
import com.cyneria.coloo.ui.tab3.MyDingDanActivity;
import com.cyneria.coloo.ui.tab3.MyPingLunActivity;
import com.cyneria.coloo.ui.tab3.MyTouSuFanKuiActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The shop page, opened from a list row, and every screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ShopPageTest {
    /**
     * The four record buttons, which are enabled only for a shop that has records.
     */
    private static final int[] RECORD_BUTTONS = {R.id.shop_cxjl_id, R.id.shop_xzcl_id, R.id.shop_jlxx_id, R.id.shop_sstx_id};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set before each test; tests edit its tables to shape later replies and read them to check
     * what the app stored.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // Logging out before each test means the first member action in a test always meets the
        // login refusal.
        TestSupport.logout(app);
    }

    @Test
    public void shopPageShowsDetailsRecordsDishesNewestCommentAndComplaint() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        // openShop waits only for the details; the dishes, newest comment and complaint arrive
        // later, so the test waits until all three show.
        waitFor("the rest", () -> shop.findViewById(R.id.textViewCaiName3_id).isShown()
                && !text(shop, R.id.textViewContent_pinglun_id).isEmpty() && !text(shop, R.id.textViewContent).isEmpty());
        // The texts are joined with pipes in the order of the ids, so a mismatch shows the whole
        // page at once.
        assertEquals("知味楼-已有3人预定|诚信|12点评|杭州市上城区湖滨路10号|0571-87000001|东坡肉|西湖醋鱼|龙井虾仁|东坡肉入口即化，值得再来。|餐具有破损。|13800000001",
                texts(shop, R.id.textViewTitle_id, R.id.textView_shopXinYi_id, R.id.textView_shopDianPingCount_id, R.id.textViewAddress_id,
                        R.id.textViewPhoneNumber_id, R.id.textViewCaiName1_id, R.id.textViewCaiName2_id, R.id.textViewCaiName3_id,
                        R.id.textViewContent_pinglun_id, R.id.textViewContent, R.id.textViewPhoneNum));
        // The integrity level 诚信 is drawn in the level1 colour.
        assertEquals(app.getResources().getColor(R.color.level1), ((TextView) shop.findViewById(R.id.textView_shopXinYi_id)).getCurrentTextColor());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.orderButton).getVisibility());
        for (int id : RECORD_BUTTONS) assertTrue(shop.findViewById(id).isEnabled());

        // Shop 2 has no records, no dishes, no integrity level and takes no bookings.
        Tab1_ShopInfoActivity plain = openShop("2", "老街面馆");
        waitFor("the rest", () -> !plain.findViewById(R.id.shop_sstx_id).isEnabled()
                && plain.findViewById(R.id.hot_food_bar).getVisibility() == View.GONE);
        for (int id : RECORD_BUTTONS) assertFalse(plain.findViewById(id).isEnabled());
        assertEquals("未评定", text(plain, R.id.textView_shopXinYi_id));
        assertEquals(View.GONE, plain.findViewById(R.id.imageView_shopXinYi_id).getVisibility());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.orderButton).getVisibility());

        // With exactly two recommended dishes both are shown, in slots 1 and 2.
        server.table("dishes").get(2).getAsJsonObject().addProperty("is_recommend", 0);
        // A new page is opened because the first one has already read the dishes.
        Tab1_ShopInfoActivity two = openShop("1", "知味楼");
        waitFor("two dishes", () -> two.findViewById(R.id.textViewCaiName2_id).isShown());
        assertTrue(two.findViewById(R.id.textViewCaiName1_id).isShown());
        assertEquals("东坡肉|西湖醋鱼", texts(two, R.id.textViewCaiName1_id, R.id.textViewCaiName2_id));
    }

    @Test
    public void detailsScreenShowsEveryLineOfTheLoadedShop() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        // The link is found by its text, and its nearest clickable ancestor is clicked.
        click(shop, "商家介绍(更多详情)");
        ShopDeatilInfoActivity details = follow(shop, ShopDeatilInfoActivity.class);
        // The last line is compared with the cuisine text on the shop page, so both screens must
        // show the same value.
        assertEquals("营业面积:1200平方米|大厅容量:360人|环境风格:江南园林|包场:可以|4008000001|10:00-22:00|湖滨路10号一至三楼|地铁1号线龙翔桥站B口步行200米"
                + "|酒水、海鲜|酒水|周末八八折|有|支持|12间|免费WiFi、代客泊车|百年老字号，主营杭帮菜。|" + text(shop, R.id.textView_caiType_id),
                texts(details, R.id.textViewArea_id, R.id.textViewPeopleCount_id, R.id.textViewEnvStyle_id, R.id.textViewBaoChang_id,
                        R.id.textViewYuDingPhoneNumber, R.id.textViewYingYeShiJian, R.id.textViewYingYeAddress, R.id.textViewluXian,
                        R.id.textViewWuZheKouXiang, R.id.textViewWuFanFenXiang, R.id.textViewAction, R.id.textViewCanPaking,
                        R.id.textViewCanShuaKa, R.id.textViewCanBaoJian, R.id.textViewTeSeFuWu, R.id.textViewDesc, R.id.textViewCaiStyle));
    }

    @Test
    public void collectNeedsLoginThenStoresTheShopOnce() {
        Tab1_ShopInfoActivity shop = openShop("13", "浦江海鲜");
        // Counted first so the checks below can tell that only one row was added in the whole
        // test.
        int before = server.table("collects").size();
        submit(shop, "收藏", "您还没有登陆,无法收藏,请登录后收藏！");
        // The refused attempt stores nothing.
        assertEquals(before, server.table("collects").size());
        TestSupport.login(app);
        submit(shop, "收藏", "收藏成功！");
        // The last stored row links member 1 to shop 13.
        assertEquals("1|13", fields("collects", "member_id", "enterprise_id"));
        submit(shop, "收藏", "您已经收藏过！");
        // The repeat attempt is refused, so the table has grown by exactly one.
        assertEquals(before + 1, server.table("collects").size());
    }

    @Test
    public void phoneDialsTheShopAndShareNeedsLoginAndAnAppThatTakesIt() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        // Tapping the number starts ACTION_DIAL with a tel: URI, which opens the dialer rather
        // than placing the call.
        click(shop, "0571-87000001");
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0571-87000001", dial.getAction() + " " + dial.getDataString());

        submit(shop, "分享", "您还没有登陆,无法分享,请登录后分享！");
        TestSupport.login(app);
        click(shop, "分享");
        // Logged in, but with no app able to take ACTION_SEND, nothing is started.
        assertNull(shadowOf(shop).getNextStartedActivity());
        // Registers an app for text/plain sends, so the next share starts an Intent.
        installAppFor(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        click(shop, "分享");
        Intent send = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " 美食美康", send.getAction() + " " + send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void addressOpensTheMapWithTheShopsCoordinates() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        click(shop, "杭州市上城区湖滨路10号");
        MapActivity map = follow(shop, MapActivity.class);
        // The coordinates appear as stored, with four decimals here.
        assertEquals("纬度: 30.2741\n经度: 120.1551", text(map, R.id.map_location_id));
        // With no app for the geo Intent, the button gives the 没有可用的地图应用 toast.
        submit(map, "在地图应用中查看", "没有可用的地图应用");
        // The same coordinates serve as both the point and the query of the geo URI.
        Uri geo = Uri.parse("geo:30.2741,120.1551?q=30.2741,120.1551");
        installAppFor(new Intent(Intent.ACTION_VIEW, geo));
        click(map, "在地图应用中查看");
        assertEquals(geo, shadowOf(map).getNextStartedActivity().getData());
    }

    @Test
    public void hotDishesComeTenAtATimeByTheFooter() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        shop.findViewById(R.id.hot_food_bar).performClick();
        ListView list = follow(shop, HotCaiActivity.class).findViewById(R.id.listView_id);
        // Ten per page; the second page adds the last two of shop one's twelve dishes.
        waitFor("page 1", () -> rows(list) == 10);
        loadMore(list);
        waitFor("page 2", () -> rows(list) == 12);
        // Once everything is loaded, the footer button gives only the hasloadfinished toast, and
        // the row count stays 12.
        expectToast(() -> loadMore(list), app.getString(R.string.hasloadfinished));
        assertEquals(12, rows(list));
    }

    @Test
    public void complaintsPageByFiveAndANewOneIsCheckedStoredAndListed() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        shop.findViewById(R.id.feedback_bar).performClick();
        TouSuJuBaoActivity complaints = follow(shop, TouSuJuBaoActivity.class);
        ListView list = complaints.findViewById(R.id.listView_id);
        // Five per page; shop one has seven complaints, so page two adds two.
        waitFor("page 1", () -> rows(list) == 5);
        loadMore(list);
        waitFor("page 2", () -> rows(list) == 7);

        click(complaints, "我要投诉");
        FaBiaoTouSuJuBaoActivity write = follow(complaints, FaBiaoTouSuJuBaoActivity.class);
        // The checks run in this order: login, name, a valid mobile number, then content. The
        // seven-digit 1390000 fails, and the eleven digits below pass.
        submit(write, "提交", "你还没有登录,请登录后发表!");
        TestSupport.login(app);
        submit(write, "提交", "请输入姓名!");
        setText(write, R.id.name, "李四");
        setText(write, R.id.mobile, "1390000");
        submit(write, "提交", "请输入合法的手机号!");
        setText(write, R.id.mobile, "13900000002");
        submit(write, "提交", "请输入内容!");
        setText(write, R.id.editPl, "门口堆放垃圾。");
        // The 女士 choice is stored as contact_sex 2.
        click(write, "女士");
        submit(write, "提交", "发表投诉举报成功!");
        // A successful complaint closes the form.
        assertTrue(write.isFinishing());
        assertEquals("门口堆放垃圾。|李四|13900000002|2|1|1",
                fields("feedbacks", "content", "contact_name", "contact_tel", "contact_sex", "member_id", "enterprise_id"));

        // A fresh screen built from the same Intent reloads page one, still five rows, with the
        // new complaint first.
        ListView again = start(TouSuJuBaoActivity.class, complaints.getIntent()).findViewById(R.id.listView_id);
        waitFor("it first", () -> rows(again) == 5
                && "门口堆放垃圾。".equals(((FeedBackObject) item(again, 0)).getContent()));
        memberListShowsFirst(MyTouSuFanKuiActivity.class, "门口堆放垃圾。");

        // A server error page instead of JSON is told, and the list shown.
        System.setProperty("coloo.prefix", server.prefix() + "files/");
        // The prefix now points at the server's files path, so this screen's load fails.
        TouSuJuBaoActivity failed = start(TouSuJuBaoActivity.class, complaints.getIntent());
        // Child 1 of the switcher is the list side.
        waitFor("the failure toast", () -> ((ViewSwitcher) failed.findViewById(R.id.viewSwitcher_id)).getDisplayedChild() == 1);
        assertEquals("获取数据失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondStopAtTheFooterWhileAPageLoadsAsksForNoOtherPage() {
        // Appends a copy of each row for shop one, so its 12 dishes become 24 and its 7 complaints
        // become 14. The loop walks a deep copy, so the added rows are not visited again.
        for (String table : new String[]{"dishes", "feedbacks"}) {
            JsonArray rows = server.table(table);
            for (JsonElement row : rows.deepCopy()) {
                if (row.getAsJsonObject().get("enterprise_id").getAsString().equals("1")) rows.add(row);
            }
        }
        // Only the id and name are given, and all three screens are built straight from this
        // Intent.
        Intent shop = new Intent().putExtra("id", "1").putExtra("name", "知味楼");
        // Hot dishes, dish picking and complaints page the same way, so one loop checks all three.
        // screens, lists, pages and totals are matched by index.
        Activity[] screens = {start(HotCaiActivity.class, shop), start(SelectReCommandCai.class, shop), start(TouSuJuBaoActivity.class, shop)};
        int[] lists = {R.id.listView_id, R.id.mlistView_id, R.id.listView_id};
        int[] pages = {10, 10, 5};
        int[] totals = {24, 24, 14};
        for (int i = 0; i < screens.length; i++) {
            ListView list = screens[i].findViewById(lists[i]);
            int page = pages[i];
            waitFor("page 1", () -> rows(list) == page);
            // Each screen is its own scroll listener, so it gets two stops at the footer while
            // page two is still loading.
            TestSupport.restTwiceAtFooter((AbsListView.OnScrollListener) screens[i], list);
            // The test waits for at least two pages, settles any late replies, and then requires
            // exactly two pages; a third page would mean the second stop sent its own request.
            waitFor("page 2", () -> rows(list) >= 2 * page);
            TestSupport.settle();
            assertEquals(screens[i].getClass().getSimpleName(), 2 * page, rows(list));
            // A footer click afterwards still loads the remaining rows: 10+10+4 = 24 dishes, or
            // 5+5+4 = 14 complaints.
            loadMore(list);
            int total = totals[i];
            waitFor("page 3", () -> rows(list) == total);
        }
    }

    @Test
    public void commentsLoadTheNextPageWhenPulledUp() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        shop.findViewById(R.id.comment_bar).performClick();
        PullToRefreshListView pull = follow(shop, PingLunActivity.class).findViewById(R.id.comments_list_view);
        ListView list = pull.getRefreshableView();
        waitFor("page 1", () -> rows(list) == 10);
        while (list.canScrollList(1)) list.scrollListBy(200);
        // The drag moves from y 400 up to y 50, pulling up past the end, which asks for page two.
        drag(pull, 400, 50);
        waitFor("page 2", () -> rows(list) == 12);
    }

    @Test
    public void aCommentTakesPickedDishesIsStoredOnceAndShowsFirst() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        shop.findViewById(R.id.comment_bar).performClick();
        PingLunActivity comments = follow(shop, PingLunActivity.class);
        click(comments, "写评论");
        FaBiaoPingLunActivity write = follow(comments, FaBiaoPingLunActivity.class);
        // The checks run in this order: login, average price, dishes, then content.
        submit(write, "发表", "你还没有登录,无法评论!");
        TestSupport.login(app);
        submit(write, "发表", "请输入人均消费!");
        setText(write, R.id.editAvgPrice, "80");
        submit(write, "发表", "请选择推荐菜!");

        // A drag that starts and ends at the same point is a tap; on the dish field it starts the
        // dish picker for a result.
        drag(write.findViewById(R.id.editCaiName), 5, 5);
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        // The picker is built from the Intent the form asked for, as the system would build it.
        SelectReCommandCai select = start(SelectReCommandCai.class, pick.intent);
        ListView dishes = select.findViewById(R.id.mlistView_id);
        waitFor("page 1", () -> rows(dishes) == 10);
        // Brings row 9 into view so the footer below it can be reached.
        dishes.setSelection(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the footer in view
        loadMore(dishes);
        TestSupport.tapRow(dishes, 10); // on the footer while the page loads: no dish toggles
        waitFor("page 2", () -> rows(dishes) == 12);
        // With no dish picked, 确定 gives a toast and returns no result.
        submit(select, "确定", "您还没有选择推荐菜!");
        for (int position : new int[]{0, 11}) {
            // Rows 0 and 11 (the first and last dish) are clicked with real row views, so the
            // adapter can mark them as picked.
            dishes.performItemClick(dishes.getAdapter().getView(position, null, dishes), position, position);
        }
        // A picked row's name is drawn in the searchbg colour.
        TextView checked = dishes.getAdapter().getView(11, null, dishes).findViewById(R.id.textView1_id);
        assertEquals(app.getResources().getColor(R.color.searchbg), checked.getCurrentTextColor());
        click(select, "确定");
        Intent picked = shadowOf(select).getResultIntent();
        // Result code 1, the names joined by commas, and the ids 1 and 12 in the order they were
        // picked.
        assertEquals("1 东坡肉,定胜糕 1,12", shadowOf(select).getResultCode() + " " + picked.getStringExtra("name") + " " + picked.getStringExtra("id"));
        // Hands the result back to the comment form as the system would once the picker finishes.
        shadowOf(write).receiveResult(pick.intent, 1, picked);
        assertEquals("东坡肉,定胜糕", text(write, R.id.editCaiName));
        submit(write, "发表", "请输入评论内容!");
        ((RatingBar) write.findViewById(R.id.ratingbarTotalScore)).setRating(4);
        setText(write, R.id.editPl, "鱼羹鲜美。");
        submit(write, "发表", "发表评论成功!");
        // The rating of 4 is stored as 4.0, and dish_ids keeps the picked ids as 1,12.
        assertEquals("鱼羹鲜美。|1,12|4.0|1|1", fields("comments", "content", "dish_ids", "score", "member_id", "enterprise_id"));

        // The same member comments on the same shop again: state 7, nothing stored.
        int total = server.table("comments").size();
        // The same Intent means the same shop, and the member is still logged in.
        FaBiaoPingLunActivity twice = start(FaBiaoPingLunActivity.class, write.getIntent());
        setText(twice, R.id.editAvgPrice, "60");
        setText(twice, R.id.editCaiName, "东坡肉");
        setText(twice, R.id.editPl, "再来一次。");
        submit(twice, "发表", "您已经对商户发表过评论!");
        assertEquals(total, server.table("comments").size());

        ListView list = ((PullToRefreshListView) start(PingLunActivity.class, comments.getIntent()).findViewById(R.id.comments_list_view)).getRefreshableView();
        // The new comment comes first on a fresh page one.
        waitFor("it first", () -> rows(list) == 10 && "鱼羹鲜美。".equals(((CommentObject) item(list, 0)).getContent()));
        // The shop's review count has gone from 12 to 13.
        assertEquals("13点评", text(openShop("1", "知味楼"), R.id.textView_shopDianPingCount_id));
        memberListShowsFirst(MyPingLunActivity.class, "鱼羹鲜美。");
    }

    @Test
    public void bookingIsForMembersAndChecksEachFieldBeforeStoringTheOrder() {
        Tab1_ShopInfoActivity shop = openShop("1", "知味楼");
        View order = shop.findViewById(R.id.orderButton);
        expectToast(order::performClick, "您还没有登陆,无法预定,请登录后再进行预定!");
        // Logged out, the order button only gives a toast and starts no screen.
        assertNull(shadowOf(shop).getNextStartedActivity());
        TestSupport.login(app);
        order.performClick();
        ShopYuDingActivity book = follow(shop, ShopYuDingActivity.class);
        // The phone field is filled in with the logged-in member's number.
        assertEquals("13800000001", text(book, R.id.editPhoneNumber));
        submit(book, "提交预定", "还没有选择就餐日期");
        // The chosen day is one day after today.
        LocalDate day = LocalDate.now().plusDays(1);
        drag(book.findViewById(R.id.editDate), 5, 5);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        confirmDialog();
        // The field shows the date in yyyy-MM-dd form, the same as LocalDate.toString().
        waitFor("date", () -> day.toString().equals(text(book, R.id.editDate)));
        submit(book, "提交预定", "还没有选择就餐时间");
        drag(book.findViewById(R.id.editTime), 5, 5);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(18, 30);
        confirmDialog();
        waitFor("time", () -> "18:30".equals(text(book, R.id.editTime)));
        submit(book, "提交预定", "还没有输入就餐人数");
        setText(book, R.id.editPeopleNum, "7");
        submit(book, "提交预定", "还没有输入联系姓名");
        setText(book, R.id.editName, "王五");
        setText(book, R.id.editPhoneNumber, "1380");
        // The four-digit 1380 is rejected, and the eleven digits below pass.
        submit(book, "提交预定", "输入的手机号码不合法");
        setText(book, R.id.editPhoneNumber, "13800000001");
        // The 包间 choice is stored as area_demands.
        click(book, "包间");
        submit(book, "提交预定", "预定成功,请您准时就餐!");
        assertTrue(book.isFinishing());
        // Seven people are stored as the range 7-8, the time gets seconds added, and the order
        // state is 已预约.
        assertEquals(day + " 18:30:00|7-8|包间|王五|1|1|已预约", fields("orders", "appointment_time", "appointment_number",
                "area_demands", "contact", "member_id", "enterprise_id", "order_state"));
        memberListShowsFirst(MyDingDanActivity.class, "就餐时间:" + day + " 18:30:00");
    }

    /** Opens one of the member's own lists as tab 3 does and waits for the text in its first row. */
    private void memberListShowsFirst(Class<? extends Activity> screen, String text) {
        // The screen is built from an Intent with no extras, the way tab 3 opens it.
        ListView list = start(screen, new Intent(app, screen)).findViewById(R.id.listView_id);
        // Only the view of the first row is searched for the exact text.
        waitFor(text + " first", () -> rows(list) > 0 && find(list.getAdapter().getView(0, null, list), text) != null);
    }

    /** Opens the shop page as a row of the tab-1 list does, and waits for its details. */
    private Tab1_ShopInfoActivity openShop(String id, String name) {
        Intent intent = new Intent(app, Tab1_ShopInfoActivity.class).putExtra("id", id).putExtra("name", name);
        Tab1_ShopInfoActivity shop = start(Tab1_ShopInfoActivity.class, intent);
        // The title only gets its booking-count ending once the details have loaded, so that
        // ending marks the page as ready.
        waitFor("shop " + id, () -> text(shop, R.id.textViewTitle_id).endsWith("人预定"));
        return shop;
    }

    /** Starts the screen the last click asked for, with the Intent the app built. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the app started a different screen from the one expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Clicks the view showing this text, or the row holding it. */
    private static void click(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        // The label is named in the failure if no view shows this text.
        assertNotNull(label, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String label) {
        // A depth-first search for an exact text match; the first match in child order wins.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    private static void drag(View view, float fromY, float toY) {
        // A down, ten evenly spaced moves 10 ms apart, and an up at 200 ms, all at x 5. From 400
        // to 50 each move goes up 35 px, and with equal y values the gesture is a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 5, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 5, toY, 0));
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void submit(Activity activity, String button, String toast) {
        expectToast(() -> click(activity, button), toast);
    }

    private static void expectToast(Runnable action, String toast) {
        // Counting toasts before the action means an older toast with the same text cannot satisfy
        // the wait.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor("toast " + toast, () -> ShadowToast.shownToastCount() > shown && toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void loadMore(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The last position of the full adapter is the footer, and its button_id asks for the next
        // page.
        adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.button_id).performClick();
    }

    private static int rows(ListView list) {
        // Counts data rows only, leaving out header and footer rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static Object item(ListView list, int row) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(row);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texts(Activity activity, int... ids) {
        // Joins the texts with pipes, in the order the ids are given.
        return Arrays.stream(ids).mapToObj(id -> text(activity, id)).collect(Collectors.joining("|"));
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Another app on the device that takes this Intent. */
    private void installAppFor(Intent intent) {
        // A ResolveInfo naming another package makes the shadow package manager report an app for
        // this Intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Each call builds a new activity through create, start, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The given fields of the row the server stored last in a table. */
    private String fields(String table, String... keys) {
        // The row appended last stands for what the last submit stored; a missing key gives a null
        // element and a NullPointerException.
        JsonArray rows = server.table(table);
        JsonObject row = rows.get(rows.size() - 1).getAsJsonObject();
        return Arrays.stream(keys).map(key -> row.get(key).getAsString()).collect(Collectors.joining("|"));
    }
}
