/*
 * Drives tab 3 and the screens it opens in Robolectric against a stub server. Robolectric only
 * records the intents an activity fires, so each test clicks a row or button, takes the recorded
 * intent and builds that screen itself through start. When a screen was started for a result,
 * returnResult passes its result code and intent back to the caller, which lets tab 3 or the order
 * list refresh. List screens are checked through loaded, loadMore and pick: rows are counted
 * without the footer and inflated with getView, and server tables are edited to set up data or
 * read to confirm a change.
 */
package com.cyneria.coloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyneria.coloo.ui.tab3.Tab3_ActivityMain;
import com.cyneria.coloo.utils.SharedPreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Tab 3 (我的): login, registration and the member screens, each opened the way tab 3 opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Reassigned in setUp before each test; tests read and edit its tables directly, either to
     * arrange data or to check what a screen stored.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void loginChecksItsInputAndTab3ShowsTheMember() {
        // Logged out first, so tab 3 shows the login and register buttons this test taps.
        TestSupport.logout(RuntimeEnvironment.getApplication());
        Tab3_ActivityMain tab3 = Robolectric.buildActivity(Tab3_ActivityMain.class).setup().get();
        tab3.findViewById(R.id.btn_login).performClick();
        // Login is started for a result; request keeps the intent that returnResult later answers.
        IntentForResult request = shadowOf(tab3).getNextStartedActivityForResult();
        Activity login = start(request.intent);

        // A seven-digit number fails a check on the device, so the toast is asserted at once with
        // no waitFor.
        type(login, R.id.editTextAcc, "1380000");
        type(login, R.id.editTextPwd, "123456");
        login.findViewById(R.id.btnlogin_id).performClick();
        assertEquals("输入的手机号码不合法", ShadowToast.getTextOfLatestToast());
        // A well-formed number with a wrong password is refused by the server, so the toast is
        // awaited and the login screen must stay open.
        type(login, R.id.editTextAcc, "13800000001");
        type(login, R.id.editTextPwd, "654321");
        login.findViewById(R.id.btnlogin_id).performClick();
        TestSupport.waitFor("refusal", () -> "登录失败,账号或密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.editTextPwd, "123456");
        login.findViewById(R.id.btnlogin_id).performClick();
        TestSupport.waitFor("login", login::isFinishing);
        // Tab 3 only updates once it receives the login result, so the nickname and hidden buttons
        // are checked after this call.
        returnResult(tab3, request, login);
        assertEquals("昵称:美食家", text(tab3, R.id.textViewUseName_id));
        assertEquals(View.GONE, tab3.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, tab3.findViewById(R.id.btn_register).getVisibility());
        // The order counter is polled rather than asserted, because it fills in after the
        // nickname.
        TestSupport.waitFor("counters", () -> text(tab3, R.id.textView_dd_num_id).equals("我的订单 12"));
    }

    @Test
    public void registerWithTheSmsCodeCreatesTheMember() {
        TestSupport.logout(RuntimeEnvironment.getApplication());
        Tab3_ActivityMain tab3 = Robolectric.buildActivity(Tab3_ActivityMain.class).setup().get();
        tab3.findViewById(R.id.btn_register).performClick();
        IntentForResult request = shadowOf(tab3).getNextStartedActivityForResult();
        Activity register = start(request.intent);

        type(register, R.id.editTextPhone, "13800000001");
        register.findViewById(R.id.get_code_button).performClick();
        // 13800000001 is the account that logs in above, so the server refuses to send it a code.
        TestSupport.waitFor("taken", () -> "该手机号码已注册!".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.editTextPhone, "13900000099");
        register.findViewById(R.id.get_code_button).performClick();
        // The code is read from the stub server's record for this number, and the test waits until
        // the server has one.
        TestSupport.waitFor("code", () -> server.smsCode("13900000099") != null);

        type(register, R.id.code_edit_text, server.smsCode("13900000099"));
        type(register, R.id.pwd_edit_text, "abcdef");
        // The confirmation differs by one letter; the mismatch is rejected before the agreement
        // check, so the agreement toast only shows once the passwords match.
        type(register, R.id.pwd_again_edit_text, "abcdeg");
        register.findViewById(R.id.btnRegister_id).performClick();
        assertEquals("2次输入的密码不一样.", ShadowToast.getTextOfLatestToast());
        type(register, R.id.pwd_again_edit_text, "abcdef");
        register.findViewById(R.id.btnRegister_id).performClick();
        assertEquals("请阅读并同意用户协议!", ShadowToast.getTextOfLatestToast());

        // The agreement text appears in a dialog; it is dismissed so that later clicks reach the
        // register screen.
        register.findViewById(R.id.protocoltextView_id).performClick();
        TestSupport.waitFor("agreement", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(agreement).getMessage().toString().startsWith("用户协议"));
        agreement.dismiss();

        register.findViewById(R.id.checkBox_id).performClick();
        register.findViewById(R.id.btnRegister_id).performClick();
        TestSupport.waitFor("registered", register::isFinishing);
        returnResult(tab3, request, register);
        // A new member has no nickname, so tab 3 shows the phone number with its middle masked:
        // 13900000099 becomes 139****0099, keeping the first three and last four digits.
        assertEquals("昵称:139****0099", text(tab3, R.id.textViewUseName_id));
        TestSupport.waitFor("counters", () -> text(tab3, R.id.textView_dd_num_id).equals("我的订单 0"));
        assertEquals(12, server.table("members").size());
    }

    @Test
    public void countersShowTheMembersTotals() {
        Tab3_ActivityMain tab3 = loggedInTab3();
        // When tab 3 is built already logged in, the name is shown without the 昵称: prefix seen
        // after a login result.
        assertEquals("美食家", text(tab3, R.id.textViewUseName_id));
        // Only the points counter is awaited; the other counters are asserted straight after, so
        // they are expected to be filled by then.
        TestSupport.waitFor("counters", () -> text(tab3, R.id.textViewJiFen_id).equals("我的积分 77.0"));
        assertEquals("我的收藏 12", text(tab3, R.id.textView_sc_num_id));
        assertEquals("我的评论 商户12 菜品4", text(tab3, R.id.textView_pl_num_id));
        assertEquals("我的订单 12", text(tab3, R.id.textView_dd_num_id));
        assertEquals("我的投诉反馈 投诉11 已处理6", text(tab3, R.id.textView_FK_num_id));
    }

    @Test
    public void ordersPageAndFilterByTimeAndReview() {
        // The first page holds 10 orders, and one load-more brings the total to 12.
        Activity orders = open(R.id.textView_dd_num_id);
        ListView list = loaded(orders, 10);
        loadMore(list, 12);
        // Tab 0, item 6 is the 一年前 time filter, which leaves two orders.
        pick(orders, 0, 6);
        TestSupport.waitFor("一年前", () -> rows(list) == 2);
        assertEquals("订单编号:100010", text(row(list, 0), R.id.textView_orderNumber_id));
        // A tap on the footer while it shows the next page loading opens no row.
        shadowOf(orders.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
        list.scrollListBy(list.getHeight()); // to the footer
        // Child indexes count from the first visible row, so adapter position 2, the footer after
        // the two rows, is position 2 minus getFirstVisiblePosition.
        ViewSwitcher footer = (ViewSwitcher) list.getChildAt(2 - list.getFirstVisiblePosition());
        // Child 1 of the footer is the load-more button; tapping it starts a load, and the row tap
        // that follows must start no activity.
        footer.getChildAt(1).performClick();
        TestSupport.tapRow(list, 2);
        assertNull(shadowOf(orders).getNextStartedActivity());
        // When the page comes back with nothing further, the footer switches back to child 1.
        TestSupport.waitFor("the end of 一年前", () -> footer.getDisplayedChild() == 1);
        // Tab 2, item 1 filters by review state (待评价), on top of the 一年前 time filter, leaving only
        // order 100012.
        pick(orders, 2, 1);
        TestSupport.waitFor("待评价", () -> rows(list) == 1);
        assertEquals("订单编号:100012", text(row(list, 0), R.id.textView_orderNumber_id));
    }

    @Test
    public void cancellingAnOrderFromItsDetailMarksTheRow() {
        Activity orders = open(R.id.textView_dd_num_id);
        ListView list = loaded(orders, 10);
        // Tab 1, item 1 is 已预约, which leaves two orders; order 100011 is at position 1.
        pick(orders, 1, 1);
        TestSupport.waitFor("已预约", () -> rows(list) == 2);
        list.performItemClick(row(list, 1), 1, 1);
        IntentForResult request = shadowOf(orders).getNextStartedActivityForResult();
        Activity detail = start(request.intent);
        assertTrue(text(detail, R.id.contentInfo).contains("订单编号:100011"));

        // Cancelling goes through the server; once it succeeds the detail screen disables its
        // cancel button.
        detail.findViewById(R.id.cancel_button).performClick();
        TestSupport.waitFor("cancelled", () -> "订单取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.findViewById(R.id.cancel_button).isEnabled());
        // Back finishes the detail screen with its result, which returnResult requires.
        detail.onBackPressed();
        returnResult(orders, request, detail);
        // The row is inflated again from adapter data, so it shows the new state. The server's
        // order record must agree.
        assertEquals("已取消", text(row(list, 1), R.id.order_statue));
        assertEquals("已取消", order("100011").get("order_state").getAsString());
    }

    @Test
    public void reviewingADinedOrderMarksItsRow() {
        // Order 100002 is edited before the screen loads, so the first fetched page already
        // reflects the change; under 待评价 it is the first of three rows.
        order("100002").addProperty("total_case", 0);
        Activity orders = open(R.id.textView_dd_num_id);
        ListView list = loaded(orders, 10);
        pick(orders, 2, 1);
        TestSupport.waitFor("待评价", () -> rows(list) == 3);
        // Runs pending layout so getChildAt(0) returns a real on-screen row; the review button is
        // clicked there, not on an inflated copy.
        shadowOf(orders.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.btn2_id).performClick();
        IntentForResult request = shadowOf(orders).getNextStartedActivityForResult();
        Activity review = start(request.intent);
        ((RatingBar) review.findViewById(R.id.ratingbarTotalScore)).setRating(4);
        type(review, R.id.editAvgPrice, "80");
        type(review, R.id.editCaiName, "水煮鱼");
        type(review, R.id.editPl, "味道不错");
        review.findViewById(R.id.btnok_id).performClick();
        TestSupport.waitFor("review", review::isFinishing);
        returnResult(orders, request, review);
        // Checks the on-screen row first, then a freshly bound one, so the new label comes from
        // adapter data and not only from the live view.
        assertEquals("本订单已评价", ((TextView) list.getChildAt(0).findViewById(R.id.btn2_id)).getText().toString());
        assertEquals("本订单已评价", text(row(list, 0), R.id.btn2_id)); // bound again, as after scrolling
        // The server links the stored review to the order under evaluate_id.
        assertTrue(order("100002").has("evaluate_id"));
    }

    @Test
    public void pointsPageAndFilterByFlow() {
        Activity points = open(R.id.textViewJiFen_id);
        ListView list = loaded(points, 10);
        // The first record is a spend, shown with its sign as -20.
        assertEquals("积分：-20", text(row(list, 0), R.id.textViewJiFen_id));
        loadMore(list, 12);
        // Tab 0, item 1 keeps only income (收入积分): 7 records, the first +8 at 知味楼.
        pick(points, 0, 1);
        TestSupport.waitFor("收入积分", () -> rows(list) == 7);
        assertEquals("积分：+8", text(row(list, 0), R.id.textViewJiFen_id));
        assertEquals("知味楼", text(row(list, 0), R.id.textViewShopName_id));
    }

    @Test
    public void commentsPageAndFilterByTime() {
        Activity comments = open(R.id.textView_pl_num_id);
        ListView list = loaded(comments, 10);
        loadMore(list, 12);
        // Tab 0, item 1 is 近一周: three comments. The second has no order, so its order-number view
        // is hidden and the shop name is shown.
        pick(comments, 0, 1);
        TestSupport.waitFor("近一周", () -> rows(list) == 3);
        assertEquals("订单编号:100001", text(row(list, 0), R.id.textViewNumber_id));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.textViewNumber_id).getVisibility());
        assertEquals("老街面馆", text(row(list, 1), R.id.textViewName_id));
    }

    @Test
    public void complaintsPageAndFilterByReply() {
        Activity complaints = open(R.id.textView_FK_num_id);
        ListView list = loaded(complaints, 10);
        // This member has 11 complaints, so the second page adds only one.
        loadMore(list, 11);
        // Tab 1, item 0 keeps complaints that have a reply (已反馈): 6 rows, each with its reply
        // text.
        pick(complaints, 1, 0);
        TestSupport.waitFor("已反馈", () -> rows(list) == 6);
        assertEquals("菜里有头发。", text(row(list, 0), R.id.textViewContent_id));
        assertEquals("已加强后厨卫生管理。", text(row(list, 0), R.id.textViewRet_id));
    }

    @Test
    public void removingAFavouriteDropsItsRow() {
        Activity favourites = open(R.id.textView_sc_num_id);
        ListView list = loaded(favourites, 10);
        assertEquals("知味楼", text(row(list, 0), R.id.textViewShopName_id));
        // Removing the top favourite leaves 9 rows, and the server's collects table drops to 11.
        row(list, 0).findViewById(R.id.btn4_id).performClick();
        TestSupport.waitFor("removed", () -> rows(list) == 9);
        assertEquals("老街面馆", text(row(list, 0), R.id.textViewShopName_id));
        assertEquals(11, server.table("collects").size());

        // Two removals before the first reply: each drops its own row.
        row(list, 0).findViewById(R.id.btn4_id).performClick();
        // Waits on the server table rather than on the list, so the second tap happens while the
        // screen still shows the row removed first. Row 1 is then the entry after 老街面馆, and the
        // list must end at 7 rows, starting with 南洋风味 and 海港渔村.
        TestSupport.waitForServer("the first removal", () -> server.table("collects").size() == 10);
        row(list, 1).findViewById(R.id.btn4_id).performClick();
        TestSupport.waitFor("both removed", () -> rows(list) == 7);
        assertEquals("南洋风味", text(row(list, 0), R.id.textViewShopName_id));
        assertEquals("海港渔村", text(row(list, 1), R.id.textViewShopName_id));
    }

    @Test
    public void aSecondStopAtTheFooterWhileAPageLoadsAsksForNoOtherPage() {
        // The three paged screens, paired by index with the server table each one reads.
        int[] screens = {R.id.textViewJiFen_id, R.id.textView_pl_num_id, R.id.textView_FK_num_id};
        String[] tables = {"integrals", "comments", "feedbacks"};
        for (int i = 0; i < screens.length; i++) {
            JsonArray table = server.table(tables[i]);
            int mine = 0;
            // Iterates a copy because the loop appends to table itself.
            for (JsonElement row : table.deepCopy()) {
                if (row.getAsJsonObject().get("member_id").getAsString().equals("1")) {
                    table.add(row);
                    // Counts each of member 1's rows twice, once for the original and once for the
                    // copy, so mine is the total after every page loads; 12 rows of the member's
                    // own give 24.
                    mine += 2;
                }
            }
            Activity screen = open(screens[i]);
            ListView list = loaded(screen, 10);
            // The activity is its own list's scroll listener; the helper reports two stops at the
            // footer, which must cause only one page request.
            TestSupport.restTwiceAtFooter((AbsListView.OnScrollListener) screen, list);
            // Waits for at least 20 rows, lets pending work finish, then requires exactly 20. A
            // second request during the load would push past 20.
            TestSupport.waitFor("page 2", () -> rows(list) >= 20);
            TestSupport.settle();
            assertEquals(tables[i], 20, rows(list));
            // Loading the rest must end exactly at mine, so no page was skipped or fetched twice.
            loadMore(list, mine);
        }
    }

    @Test
    public void logoutReturnsToTheLoginButtons() {
        Tab3_ActivityMain tab3 = loggedInTab3();
        click(tab3, "个人设置");
        IntentForResult request = shadowOf(tab3).getNextStartedActivityForResult();
        Activity settings = start(request.intent);
        click(settings, "退出登录");
        // Settings signals logout with result code 2, which tab 3 acts on once the result is
        // handed back.
        assertEquals(2, shadowOf(settings).getResultCode());
        returnResult(tab3, request, settings);
        // "-1" is the stored user id after logout.
        assertEquals("-1", SharedPreferenceUtils.getInstance(tab3).getUserid());
        assertEquals(View.VISIBLE, tab3.findViewById(R.id.btn_login).getVisibility());
        assertEquals("您还没有登陆", text(tab3, R.id.textViewUseName_id));
    }

    @Test
    public void changePasswordChecksItsInputAndTheServersAnswer() {
        Activity pwd = fromSettings("修改密码");
        type(pwd, R.id.editTextOldPwd, "123456");
        type(pwd, R.id.editTextNewPwd, "abcdef");
        type(pwd, R.id.editTextAgainNewPwd, "abcdeg");
        pwd.findViewById(R.id.btnUpdate_id).performClick();
        // Matching is checked before length, so the mismatched pair never reaches the length
        // check.
        assertEquals("2次输入的新密码不一样.", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.editTextNewPwd, "abc");
        type(pwd, R.id.editTextAgainNewPwd, "abc");
        pwd.findViewById(R.id.btnUpdate_id).performClick();
        assertEquals("新密码需大于6位", ShadowToast.getTextOfLatestToast());

        // Each entry holds the old password, the new password and the expected toast. The first
        // two are refused by the server; only the third is accepted.
        String[][] answers = {{"654321", "abcdef", "旧密码输入错误!"}, {"123456", "123456", "新旧密码不能相同!"},
                {"123456", "abcdef", "密码修改成功,请牢记!"}};
        for (String[] answer : answers) {
            type(pwd, R.id.editTextOldPwd, answer[0]);
            type(pwd, R.id.editTextNewPwd, answer[1]);
            type(pwd, R.id.editTextAgainNewPwd, answer[1]);
            pwd.findViewById(R.id.btnUpdate_id).performClick();
            TestSupport.waitFor(answer[2], () -> answer[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the accepted change finishes the screen, after the two refusals left it open.
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void editedProfileIsShownWhenOpenedAgain() {
        Activity profile = fromSettings("修改个人信息");
        // The profile loads from the server after the screen starts, so the nickname is awaited.
        TestSupport.waitFor("profile", () -> text(profile, R.id.edittextNickName_id).equals("美食家"));
        assertTrue(((RadioButton) profile.findViewById(R.id.mRadioButtonM)).isChecked());
        type(profile, R.id.edittextNickName_id, "老饕");
        // A seven-digit mobile number is rejected on the device before anything is sent.
        type(profile, R.id.edittextmobile_id, "1390000");
        profile.findViewById(R.id.btnUpdate_id).performClick();
        assertEquals("输入的手机号码不合法", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.edittextmobile_id, "13900000002");
        profile.findViewById(R.id.mRadioButtonFM).performClick();
        profile.findViewById(R.id.btnUpdate_id).performClick();
        TestSupport.waitFor("saved", profile::isFinishing);

        // Reopening the screen reads the profile again; the birthday was never edited and must
        // stay 1990-05-01.
        Activity again = fromSettings("修改个人信息");
        TestSupport.waitFor("reloaded", () -> text(again, R.id.edittextNickName_id).equals("老饕"));
        assertEquals("13900000002", text(again, R.id.edittextmobile_id));
        assertEquals("1990-05-01", text(again, R.id.edittextBir_id));
        assertTrue(((RadioButton) again.findViewById(R.id.mRadioButtonFM)).isChecked());
    }

    /**
     * Logs in before building, so the activity starts in the logged-in state.
     */
    private static Tab3_ActivityMain loggedInTab3() {
        TestSupport.login(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Tab3_ActivityMain.class).setup().get();
    }

    /** Taps the tab-3 row with the given id and starts the screen it opens. */
    private static Activity open(int rowId) {
        // Each call builds a new logged-in tab 3, which does not start for a result.
        Tab3_ActivityMain tab3 = loggedInTab3();
        tab3.findViewById(rowId).performClick();
        return start(shadowOf(tab3).getNextStartedActivity());
    }

    private static Activity fromSettings(String row) {
        Tab3_ActivityMain tab3 = loggedInTab3();
        click(tab3, "个人设置");
        // Settings is started for a result, so its intent is read from the for-result queue; the
        // row inside it starts a plain activity.
        Activity settings = start(shadowOf(tab3).getNextStartedActivityForResult().intent);
        click(settings, row);
        return start(shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Builds the activity class named in the intent with that same intent, so its extras reach the
     * screen; setup brings it up to resumed. A missing class fails the test as an AssertionError.
     */
    private static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity caller, IntentForResult request, Activity finished) {
        // Only a finishing screen has a final result to pass on.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Waits for exactly this many rows, then the screen's switcher must show its second child.
     */
    private static ListView loaded(Activity screen, int rows) {
        ListView list = (ListView) screen.findViewById(R.id.listView_id);
        TestSupport.waitFor("first page", () -> rows(list) == rows);
        assertEquals(1, ((ViewSwitcher) screen.findViewById(R.id.viewSwitcher_id)).getDisplayedChild());
        return list;
    }

    /** Taps the footer's 加载更多 button. */
    private static void loadMore(ListView list, int rows) {
        // The footer sits at the adapter position just past the last row, e.g. position 10 after
        // ten rows; rows is the expected total after the click.
        ViewSwitcher footer = (ViewSwitcher) list.getAdapter().getView(rows(list), null, list);
        footer.getChildAt(1).performClick();
        TestSupport.waitFor("next page", () -> rows(list) == rows);
    }

    /** Opens filter tab and chooses the item at that position in its panel. */
    private static void pick(Activity screen, int tab, int item) {
        ((ViewGroup) screen.findViewById(R.id.expandtab_view)).getChildAt(tab).performClick();
        // The filter panel opens as a popup window, so its item list is taken from the latest
        // popup.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listView);
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    private static int rows(ListView list) {
        // The ListView's adapter counts footer views too, so a page of 10 rows with its footer
        // reports 11.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int position) {
        // Passing no view to reuse makes the adapter bind a fresh view from its current data.
        return list.getAdapter().getView(position, null, list);
    }

    private JsonObject order(String orderNo) {
        for (JsonElement row : server.table("orders")) {
            // Searches by order number and fails with that number if it is missing.
            if (row.getAsJsonObject().get("order_no").getAsString().equals(orderNo)) return row.getAsJsonObject();
        }
        throw new AssertionError(orderNo);
    }

    private static String text(Activity screen, int id) {
        // Searches from the decor view, so the whole window is covered.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view showing exactly this text. */
    private static void click(Activity screen, String label) {
        // The label is the failure message when no view matches.
        assertTrue(label, click(screen.getWindow().getDecorView(), label));
    }

    /**
     * Depth-first in child order; the first view whose text matches exactly gets the click. That
     * includes Buttons, which are TextViews.
     */
    private static boolean click(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
