/*
 * Robolectric tests that sign in as zhangsan through the shared App helper and drive the main
 * activity's tabs, Home rows and message list. Results are checked against the screen, the local
 * message cache in DataManager and the server's store. push() simulates a server push: PushApi
 * records the message on the server, and its returned extras are broadcast as a JPush
 * MESSAGE_RECEIVED intent. received() instead writes rows straight into the local cache, so it
 * must run before sign-in for Home to show them. Helpers call app.settle() after each action so
 * that queued work finishes before any assertion reads the screen.
 */
package com.peldeza.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldeza.finance.activity.AddCustomerActivity;
import com.peldeza.finance.activity.EditVisitActivity;
import com.peldeza.finance.activity.KnowladgeActivity;
import com.peldeza.finance.activity.LoginActivity;
import com.peldeza.finance.activity.MainActivityTwo;
import com.peldeza.finance.activity.NoteActivity;
import com.peldeza.finance.activity.RsrbActivity;
import com.peldeza.finance.activity.VisitActivity;
import com.peldeza.finance.activity.WebViewActivityTwo;
import com.peldeza.finance.activity.YiqingInfoLoadActivity;
import com.peldeza.finance.bean.MessageBean;
import com.peldeza.finance.database.DataManager;
import com.peldeza.finance.utils.MyUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.PushApi;

/** The main screen's tabs, Home, the message inbox, and push messages as JPush delivers them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit builds a new test instance for every test method, so each test starts with its own App
     * and shares no screen state with other tests.
     */
    private final App app = new App();

    @After
    public void close() {
        app.close();
    }

    /** What the push service does when the server pushes a message to zhangsan. */
    private Map<String, Object> push(String type, String title, String content, String customerId, String planId) throws Exception {
        // setPackage limits the broadcast to this app's own receivers.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.app.getPackageName());
        // Every extra PushApi returns is copied as a string extra, so the receiver sees the same
        // fields the server recorded for user 1001.
        for (Map.Entry<String, String> e : PushApi.push(App.server(), "1001", type, title, content, customerId, planId).entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        app.app.sendBroadcast(intent);
        // Lets the receiver and the UI updates it triggers run before the stored row is read back.
        app.settle();
        List<Map<String, Object>> pushed = App.server().store.table("messages");
        // The newest row of the messages table is taken as the one just pushed; tests use its
        // "url" to check what the app stored and loaded.
        return pushed.get(pushed.size() - 1);
    }

    private void openNotification() {
        // The intent carries no extras, so the app's response can depend only on the action.
        app.app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.app.getPackageName()));
        app.settle();
    }

    /** A message received earlier, seconds ago, as the push handling keeps it. */
    private static void received(String title, int secondsAgo) {
        MessageBean.ResultBean.RowsBean row = new MessageBean.ResultBean.RowsBean();
        // Id and title are both set to the title, so every title passed in must be unique.
        row.setId(title);
        row.setTitle(title);
        row.setBfcontent(title + "内容");
        // Status "0" counts as unread; opening a row later turns its status into "1".
        row.setStatus("0");
        // The long literal 1000L keeps the multiplication in long arithmetic. For example,
        // secondsAgo = 150 gives a time 150 000 ms back, which Home shows as "2分钟前".
        row.setCrtdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - secondsAgo * 1000L)));
        DataManager.getInstance().cacheMessageToDB(row);
    }

    /** The count badge over a view, or "" while it is hidden. */
    private String badge(int target) {
        // The badge is the second child of the target's parent, so this depends on that layout
        // shape. isShown() is false while the badge or any of its ancestors is hidden.
        TextView badge = (TextView) ((ViewGroup) app.view(target).getParent()).getChildAt(1);
        return badge.isShown() ? badge.getText().toString() : "";
    }

    /** Home's two message rows: text and time of each. */
    private List<String> homeMessages() {
        // The order is first row text, first row time, second row text, second row time; tests
        // compare sublists of it.
        return List.of(app.text(R.id.tv_home_sysmsg), app.text(R.id.tv_home_systimer), app.text(R.id.tv_home_actmsg), app.text(R.id.tv_home_acttimer));
    }

    private int rows() {
        // The adapter count includes rows scrolled off screen, not only the child views that are
        // laid out.
        return ((RecyclerView) app.view(R.id.lv_message)).getAdapter().getItemCount();
    }

    private String rowTitle(int position) {
        return ((TextView) app.row(R.id.lv_message, position).findViewById(R.id.tv_massege_title)).getText().toString();
    }

    private void clickInRow(int position, int id) {
        app.row(R.id.lv_message, position).findViewById(id).performClick();
        app.settle();
    }

    @Test
    public void tabsSwitchFragmentsAndMessageTabCountsNewMessages() throws Exception {
        app.signIn("zhangsan");
        assertTrue(app.texts().contains("备忘录"));
        app.click(R.id.rb_home_zuji);
        assertTrue(app.texts().contains("日清分"));
        assertFalse(app.texts().contains("备忘录"));
        app.click(R.id.rb_home_exercise);
        assertTrue(app.texts().contains("添加"));
        assertFalse(app.texts().contains("日清分"));
        app.click(R.id.rb_home_manage);
        assertTrue(app.texts().containsAll(List.of("张三", "退出登录")));
        assertFalse(app.texts().contains("添加"));
        push("7", "通知一", "第一条", null, null);
        push("7", "通知二", "第二条", null, null);
        // Two pushes that arrive while another tab is showing give a count of 2; opening the
        // message tab hides the badge.
        assertEquals("2", badge(R.id.rb_home_massege));
        app.click(R.id.rb_home_massege);
        assertEquals("", badge(R.id.rb_home_massege));
        assertTrue(app.texts().containsAll(List.of("通知一", "第一条", "通知二", "第二条")));
        assertFalse(app.texts().contains("退出登录"));
        app.click(R.id.rb_home_home);
        assertTrue(app.texts().contains("备忘录"));
        assertFalse(app.texts().contains("通知一"));
    }

    @Test
    public void pushedMessageIsStoredAndItsNotificationOpensTheMessageTab() throws Exception {
        app.signIn("zhangsan");
        app.click(R.id.ll_home_sys);
        app.top(NoteActivity.class);
        // The pushed message names customer C1 and plan V1, and the next asserts check that all of
        // these fields reach the local cache.
        Map<String, Object> sent = push("7", "走访提醒", "请今天走访王建国", "C1", "V1");
        List<MessageBean.ResultBean.RowsBean> kept = DataManager.getInstance().readMessageFromDB(15, 0);
        assertEquals(1, kept.size());
        assertEquals("请今天走访王建国", kept.get(0).getBfcontent());
        assertEquals("走访提醒", kept.get(0).getTitle());
        assertEquals(sent.get("url"), kept.get(0).getContenturl());
        assertEquals("C1", kept.get(0).getUserId());
        assertEquals("V1", kept.get(0).getPlanId());
        assertEquals(1, DataManager.getInstance().readUnreadMessageCountFromDB());
        // The notification is opened while NoteActivity is on top, and it must bring back the main
        // screen on the message tab, not Home.
        openNotification();
        app.top(MainActivityTwo.class);
        assertTrue(app.texts().containsAll(List.of("走访提醒", "请今天走访王建国", "查看", "走访", "编辑")));
        assertFalse(app.texts().contains("备忘录"));
    }

    @Test
    public void pushThatTheAccountIsUsedElsewhereSignsOut() throws Exception {
        app.signIn("zhangsan");
        // Type "1" means the account was signed in elsewhere. Confirming the dialog must return to
        // login and leave both the login id and the confirmed flag empty.
        push("1", "下线通知", "", null, null);
        assertEquals("您的账号在异地登陆，请重新登陆！", app.text(R.id.tv_dialog_title));
        app.click(R.id.tv_dialog_sure);
        app.top(LoginActivity.class);
        assertEquals("", MyUtil.getCookieLoginId(app.app));
        assertEquals("", MyUtil.getConfirmed(app.app));
    }

    @Test
    public void pushOfANewVersionOffersTheUpdate() throws Exception {
        // The storage permission is granted and the server version is raised to 1.1 above the
        // app's 1.0, so a type "2" push has an update to offer.
        shadowOf(app.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.signIn("zhangsan");
        App.server().store.record("app").put("version", "1.1");
        push("2", "版本更新", "", null, null);
        // The dialog appears only after asynchronous work, so the test polls for up to 5000 ms.
        app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前版本：1.0\n最新版本：1.1", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void homeShowsTheNewestMessagesAndOpensTheMessageTab() throws Exception {
        // The message is 150 seconds old, so the first Home row shows "2分钟前" and the second row
        // shows "暂无".
        received("旧消息", 150);
        app.signIn("zhangsan");
        assertEquals(List.of("旧消息内容", "2分钟前", "暂无"), homeMessages().subList(0, 3));
        assertEquals(View.INVISIBLE, app.view(R.id.iv_home_red).getVisibility());
        push("7", "新消息", "请今天走访李秀英", null, null);
        // A push sets the red dot and a count of 1, and the newest message moves into the first
        // row as "刚刚".
        assertEquals(View.VISIBLE, app.view(R.id.iv_home_red).getVisibility());
        assertEquals("1", badge(R.id.ll_home_msg));
        assertEquals(List.of("请今天走访李秀英", "刚刚"), homeMessages().subList(0, 2));
        // Opening the message tab from Home marks everything seen, so on return the dot and both
        // badges are cleared, while the rows keep the two newest messages.
        app.click(R.id.ll_home_actmsg);
        assertTrue(app.texts().containsAll(List.of("新消息", "旧消息")));
        assertEquals("", badge(R.id.rb_home_massege));
        app.click(R.id.rb_home_home);
        assertEquals(List.of("请今天走访李秀英", "刚刚", "旧消息内容", "2分钟前"), homeMessages());
        assertEquals(View.INVISIBLE, app.view(R.id.iv_home_red).getVisibility());
        assertEquals("", badge(R.id.ll_home_msg));
    }

    @Test
    public void messageListShowsNewestFirstByPagesWithRefreshAndLoadMore() throws Exception {
        // Message i is i seconds old, so 消息1 is the newest and 消息17 the oldest; the first page
        // holds 15 rows.
        for (int i = 1; i <= 17; i++) received("消息" + i, i);
        app.signIn("zhangsan");
        app.click(R.id.rb_home_massege);
        assertEquals(15, rows());
        assertEquals("消息1", rowTitle(0));
        assertEquals("消息15", rowTitle(14));
        // A negative drag loads the next page, giving all 17 rows; a positive drag at 211
        // refreshes back to a first page of 15.
        app.pull(R.id.srl_message_freshlayout, -600);
        assertEquals(17, rows());
        assertEquals("消息17", rowTitle(16));
        // A push while the list is open inserts at the top, so the count becomes 18 with no pull.
        push("7", "最新", "最新内容", null, null);
        assertEquals(18, rows());
        assertEquals("最新", rowTitle(0));
        app.pull(R.id.srl_message_freshlayout, 600);
        assertEquals(15, rows());
        assertEquals("最新", rowTitle(0));
        assertEquals("消息14", rowTitle(14));
        // All 18 rows are still unread; clicking row 1 marks only that row read, so the count
        // falls to 17.
        assertEquals(18, DataManager.getInstance().readUnreadMessageCountFromDB());
        clickInRow(1, R.id.fl_massege_parent);
        assertEquals(17, DataManager.getInstance().readUnreadMessageCountFromDB());
        assertEquals("1", DataManager.getInstance().readMessageFromDB(1, 1).get(0).getStatus());
    }

    @Test
    public void messageButtonsOpenThePageTheVisitAndTheCustomer() throws Exception {
        app.signIn("zhangsan");
        Map<String, Object> sent = push("7", "走访提醒", "请今天走访王建国", "C1", "V1");
        app.click(R.id.rb_home_massege);
        // Check opens the message page with the stored url, the visit button passes plan V1 as
        // "id", and edit passes customer C1 with plantype 1.
        clickInRow(0, R.id.ll_message_check);
        WebViewActivityTwo page = app.top(WebViewActivityTwo.class);
        assertEquals("消息详情", app.text(R.id.tv_titletwo));
        assertEquals(sent.get("url"), shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl());
        app.back();
        clickInRow(0, R.id.tv_message_zf);
        assertEquals("V1", app.top(EditVisitActivity.class).getIntent().getStringExtra("id"));
        app.back();
        app.top(MainActivityTwo.class);
        clickInRow(0, R.id.tv_message_edit);
        Intent edit = app.top(AddCustomerActivity.class).getIntent();
        assertEquals(1, edit.getIntExtra("plantype", 0));
        assertEquals("C1", edit.getStringExtra("customerid"));
    }

    @Test
    public void messageButtonsSayWhenTheServerHasNoVisitOrCustomer() throws Exception {
        app.signIn("zhangsan");
        // The server has no visit for V9 and no customer for C9, so both buttons must only toast
        // and leave the main screen on top.
        push("7", "走访提醒", "请走访新客户", "C9", "V9");
        app.click(R.id.rb_home_massege);
        clickInRow(0, R.id.tv_message_zf);
        assertTrue(app.waitToast("暂无走访记录", 3000));
        clickInRow(0, R.id.tv_message_edit);
        assertTrue(app.waitToast("暂无客户信息", 3000));
        assertTrue(app.top() instanceof MainActivityTwo);
    }

    @Test
    public void emptyInboxShowsNoMessages() throws Exception {
        app.signIn("zhangsan");
        // With an empty cache both Home rows show "暂无" with "1分钟前", and neither pull on the empty
        // list adds rows.
        assertEquals(List.of("暂无", "1分钟前", "暂无", "1分钟前"), homeMessages());
        assertEquals(View.INVISIBLE, app.view(R.id.iv_home_red).getVisibility());
        assertEquals("", badge(R.id.ll_home_msg));
        app.click(R.id.ll_home_actmsg);
        assertEquals(0, rows());
        app.pull(R.id.srl_message_freshlayout, 600);
        app.pull(R.id.srl_message_freshlayout, -600);
        assertEquals(0, rows());
        assertEquals("", badge(R.id.rb_home_massege));
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        app.signIn("zhangsan");
        // shortcuts[i] must open screens[i]. After each one, back must return to the main screen
        // before the next click.
        int[] shortcuts = {R.id.ll_home_sys, R.id.ll_home_lr, R.id.ll_home_rb, R.id.ll_home_knowledge};
        Class<?>[] screens = {NoteActivity.class, YiqingInfoLoadActivity.class, RsrbActivity.class, KnowladgeActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            app.click(shortcuts[i]);
            app.top(screens[i].asSubclass(Activity.class));
            app.back();
            app.top(MainActivityTwo.class);
        }
        // Each entry holds a shortcut id, the expected cons flag (1 means true) and the expected
        // zfType. Because the default passed to getIntExtra is 0, the -1 case proves the extra is
        // really set.
        int[][] visits = {{R.id.ll_home_zf, 0, -1}, {R.id.ll_home_unzf, 1, 1}, {R.id.ll_home_unws, 1, 2}};
        for (int[] v : visits) {
            app.click(v[0]);
            Intent intent = app.top(VisitActivity.class).getIntent();
            assertEquals(v[1] == 1, intent.getBooleanExtra("cons", false));
            assertEquals(v[2], intent.getIntExtra("zfType", 0));
            app.back();
            app.top(MainActivityTwo.class);
        }
        app.click(R.id.ll_home_yx);
        // This shortcut only shows a toast and opens no screen.
        assertEquals("敬请期待。。。", App.toast());
    }

    @Test
    public void doubleBackWithinTwoSecondsLeavesTheApp() {
        app.signIn("zhangsan");
        // The first back only shows the toast. Waiting 2100 ms, beyond the two-second window,
        // makes the next back count as a first press again, so only the third back closes the app.
        app.back();
        assertEquals("在按一次退出程序", App.toast());
        app.settle(2100);
        app.back();
        assertTrue(app.top() instanceof MainActivityTwo);
        app.back();
        assertNull(app.top());
        // With no activity left, opening a notification must start a new main screen on the
        // message tab.
        openNotification();
        app.top(MainActivityTwo.class);
        assertTrue(app.texts().contains("消息"));
        assertFalse(app.texts().contains("备忘录"));
    }
}
